"""Checks that every layout holds each id the code needs, with the type it casts to."""
import os
HERE=os.path.dirname(os.path.abspath(__file__))
ROOT=os.path.abspath(os.path.join(HERE,"..",".."))
import json,re,glob,os
import xml.etree.ElementTree as ET
A='{http://schemas.android.com/apk/res/android}'
exec(open(os.path.join(HERE,'spec.py')).read())
lay=json.load(open(os.path.join(ROOT,'target/lay_all.json')))
FQN={}
exec(re.search(r"FQN=\{.*?\}\n",open(os.path.join(HERE,'gen.py')).read(),re.S).group(0))
D=os.path.join(ROOT,'src/main/res/layout/')
def ids_of(l):
    out={}
    root=ET.parse(D+l+'.xml').getroot()
    for e in root.iter():
        i=e.get(A+'id')
        if i: out[i.split('/')[-1]]=e.tag
        if e.tag=='include': out.update(ids_of(e.get('layout').split('/')[-1]))
    return out
bad=0
for l,d in lay.items():
    got=ids_of(l)
    for i,t,inc,src in d['views']:
        i=RENAME.get((l,i),i)
        if i in DROP.get(l,()): continue
        if i not in got: print('MISSING',l,i,src); bad+=1; continue
        if t in ('View','?'): continue
        if got[i]!=FQN.get(t,t) and not (got[i]=='include'): print('TYPE',l,i,t,got[i],src); bad+=1
print('bad',bad)
