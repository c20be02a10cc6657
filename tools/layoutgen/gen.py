"""Writes src/main/res/layout/*.xml from target/lay_all.json (run parse.py first) and the hand-made choices in spec.py."""
import os
HERE=os.path.dirname(os.path.abspath(__file__))
ROOT=os.path.abspath(os.path.join(HERE,"..",".."))
import json,re,os,sys
from xml.sax.saxutils import escape
lay=json.load(open(os.path.join(ROOT,'target/lay_all.json')))
OUT=os.path.join(ROOT,'src/main/res/layout')
os.makedirs(OUT,exist_ok=True)
FQN={'AppCompatEditText':'androidx.appcompat.widget.AppCompatEditText','ConstraintLayout':'androidx.constraintlayout.widget.ConstraintLayout',
'RecyclerView':'androidx.recyclerview.widget.RecyclerView','XStateController':'cn.droidlover.xstatecontroller.XStateController',
'WheelPicker':'com.aigestudio.wheelpicker.WheelPicker','WheelDatePicker':'com.aigestudio.wheelpicker.widgets.WheelDatePicker',
'WheelView':'com.contrarywind.view.WheelView','FlipCardTime1View':'com.cytedex.timer.view.FlipCardTime1View',
'WaveOvalViewJava':'com.cytedex.timer.view.WaveOvalViewJava','NumCardView':'com.dorvovik.card3d.NumCardView',
'BarChart':'com.github.mikephil.charting.charts.BarChart','PieChart':'com.github.mikephil.charting.charts.PieChart',
'MaterialCalendarView':'com.prolificinteractive.materialcalendarview.MaterialCalendarView','SwipeRecyclerView':'com.yanzhenjie.recyclerview.SwipeRecyclerView',
'WebView':'android.webkit.WebView'}
CONTAINERS={'LinearLayout','RelativeLayout','ConstraintLayout','FrameLayout','XStateController'}
CUR=None
BTN=r'(sure|[cC]annel|[cC]ancel|confirm|_ok$|btn|Btn|[cC]lick|agree|privacy_none|skip|buyTxt|determine|popu_finish|diss|subhelp|vip_xieyi|dingyue|refresh|txt_start|txt_select_product|getVip|splash_vip|quick_|tomato_start|txt_rest|txt_go_noise|tomato_title_add|txtTomatoHelp|first_text|second_text|third_text|button|message_text|title_text|txt(Day|Week|Month|Year)$)'
exec(open(os.path.join(HERE,'spec.py')).read())   # TYPES, ROOTS, EXTRA, GROUPS, NOFILL, DROP, RENAME
def snake(n): return re.sub(r'(?<!^)([A-Z])', r'_\1', n).lower()
def label(i):
    if (CUR,i) in LABEL: return LABEL[(CUR,i)]
    s=re.sub(r'([a-z])([A-Z])',r'\1 \2',i).replace('_',' ').lower().split()
    s0=s
    s=[w for w in s if w not in ('txt','text','btn','click','img','layout','tv','image','chk')] or s
    s=[WORDS.get(x,x) for x in s]
    w=' '.join(x for x in s if x) or ' '.join(s0)
    return w[:1].upper()+w[1:]
def build(l,d):
    ids={}; order=[]
    for i,t,inc,src in d['views']:
        i=RENAME.get((l,i),i)
        if i in DROP.get(l,()): continue
        e=ids.get(i)
        if not e: e=ids[i]={'types':set(),'src':set(),'inc':inc}; order.append(i)
        e['types'].add(t); e['src'].add(src)
    for i,t in EXTRA.get(l,[]):
        if i not in ids: ids[i]={'types':{'View' if t.startswith('@') else t},'src':{'extra'},'inc':t[1:] if t.startswith('@') else None}; order.append(i)
    root=ROOTS.get(l,(d.get('root') or 'LinearLayout', None))
    rtype,rid=root
    if rid is None and d.get('rootid'): 
        r=d['rootid']; rid={'rootLayout':'root_layout','qcClick':'qc_click'}.get(r,r)
        if rid in ('layout','shareLayout'): rid=None
    nodes={}
    for i in order:
        e=ids[i]; ts=e['types']-{'View','?'}
        t=TYPES.get((l,i)) or (ts.pop() if len(ts)==1 else None)
        assert len(ts)==0 or TYPES.get((l,i)), (l,i,e['types'])
        if not t: t='View'; print('WARN untyped',l,i)
        stale=all(s.endswith('_VB') for s in e['src'])
        nodes[i]={'id':i,'type':t,'inc':e['inc'],'gone':stale or bool(re.search(r'Guide|imgKnow',i)),'kids':[],'orient':'vertical','clk':any('OnClick' in s for s in e['src']) or bool(re.search(BTN,i))}
    if not rid and 'root_layout' in nodes and nodes['root_layout']['type']==rtype and l!='activity_buyknow': rid='root_layout'
    if rid and rid in nodes: del nodes[rid]; order.remove(rid)
    g=GROUPS.get(l,{})
    placed=set()
    for c,(kids,orient) in g.items():
        if c not in nodes: nodes[c]={'id':None if c.startswith('_') else c,'type':'LinearLayout','inc':None,'gone':False,'kids':[],'orient':orient,'clk':False}
        nodes[c]['orient']=orient
    for c,(kids,orient) in g.items():
        for k in kids:
            assert k in nodes,(l,k); nodes[c]['kids'].append(k); placed.add(k)
    top=[]
    for c in list(g): 
        if c not in placed and c not in order: order.append(c)
    seen=set()
    for i in order:
        if i not in placed and i not in seen: top.append(i); seen.add(i)
    FIRST=['_top','_h','top_layout','setting_layout','titleLayout','tt_lin','title','title_txt','title_text','txt_title']
    LAST=['_b','_ctl','start_cut_layout','quick_layout','control_layout','submit_layout','buy_know_layout','bottom_group_layout','noise_left_layout']
    def pri(i):
        if i in FIRST: return (0,FIRST.index(i))
        if i in LAST: return (2,LAST.index(i))
        if nodes[i]['gone']: return (3,0)
        return (1,0)
    top.sort(key=pri)
    return rtype,rid,nodes,top
def attrs_for(n,parent_orient,main):
    t=n['type']; i=n['id']; a={}
    W,H='match_parent','wrap_content'
    if t in ('TextView','Button','CheckBox'):
        W='wrap_content' if parent_orient=='horizontal' else 'match_parent'
        a['android:text']=n.get('text') or (label(i) if i else '')
        a['android:textSize']=SIZE.get(i,'16sp'); a['android:padding']='8dp'; a['android:textColor']='#222222'
        if t=='Button' or n['clk']: 
            if t=='TextView': a['android:background']='#DDE6F0'; a['android:gravity']='center'
            W='wrap_content'
        if t=='TextView' and not n['clk'] and parent_orient!='horizontal': W='match_parent'
    elif t in ('EditText','AppCompatEditText'):
        a['android:hint']=label(i); a['android:inputType']='text'; a['android:textSize']='16sp'
        W='0dp' if parent_orient=='horizontal' else 'match_parent'
        if parent_orient=='horizontal': a['android:layout_weight']='1'
    elif t=='ImageView':
        W=H='40dp'; a['android:padding']='6dp'; a['android:background']='#B0BEC5'; a['android:contentDescription']=label(i)
        if 'bg' in i.lower() or 'Bg' in i: W='match_parent'; H='24dp'
    elif t in ('RecyclerView','SwipeRecyclerView','ListView'):
        if main: H='0dp'; a['android:layout_weight']='1'
        else: H='240dp'
    elif t in ('PieChart','BarChart'): H='240dp'
    elif t=='MaterialCalendarView': pass
    elif t in ('WheelPicker','WheelView','WheelDatePicker'):
        H='180dp'
        if parent_orient=='horizontal': W='0dp'; a['android:layout_weight']='1'
    elif t=='FlipCardTime1View': H='120dp'
    elif t=='NumCardView': W='40dp'; H='64dp'; a['android:layout_margin']='2dp'
    elif t=='WaveOvalViewJava': W=H='120dp'
    elif t in ('WebView','XStateController') and main: H='0dp'; a['android:layout_weight']='1'
    elif t=='WebView': H='match_parent'
    elif t=='ProgressBar':
        W='wrap_content'
        if 'webview' in (i or ''): W='match_parent'; a['style']='?android:attr/progressBarStyleHorizontal'
    elif t=='SeekBar': pass
    elif t=='View': H='1dp'; a['android:background']='#CCCCCC'
    elif t in CONTAINERS:
        a['android:padding']='4dp'
        if i and (n['clk'] or 'click' in i.lower() or (not n['kids'] and i not in NOFILL.get(CUR,()) and label(i))): a['android:background']='#DDE6F0'; a['android:layout_margin']='2dp'
        if parent_orient=='horizontal' and not n['kids']: W='wrap_content'
        if parent_orient=='horizontal' and n['kids']: W='0dp'; a['android:layout_weight']='1'
    if (CUR,i) in HEIGHT:
        H=HEIGHT[(CUR,i)]
        if H=='0dp': a['android:layout_weight']='1'
    if n.get('share'): W='0dp'; a['android:layout_weight']='1'; a['android:textSize']='14sp'; a['android:padding']='4dp'
    if n['gone']: a['android:visibility']='gone'
    return W,H,a
def tag(t): return FQN.get(t,t)
def emit_node(n,nodes,ind,parent_orient,main,out,l):
    t=n['type']; sp='    '*ind
    if n['inc']:
        out.append(f'{sp}<include\n{sp}    android:id="@+id/{n["id"]}"\n{sp}    layout="@layout/{n["inc"]}"\n{sp}    android:layout_width="match_parent"\n{sp}    android:layout_height="wrap_content" />'); return
    W,H,a=attrs_for(n,parent_orient,main)
    head=f'{sp}<{tag(t)}'
    lines=[]
    if n['id']: lines.append(f'android:id="@+id/{n["id"]}"')
    lines.append(f'android:layout_width="{W}"'); lines.append(f'android:layout_height="{H}"')
    if t=='LinearLayout': lines.append(f'android:orientation="{n["orient"]}"')
    if n['id'] in CENTER.get(l,()): lines.append('android:gravity="center"')
    for k,v in a.items(): lines.append(f'{k}="{escape(v,{chr(34):"&quot;"})}"')
    kids=n['kids'][:]
    if kids and t in CONTAINERS and n['id'] and label(n['id']) and all(nodes[k]['type']=='ImageView' for k in kids):
        nodes['_lbl_'+n['id']]={'id':None,'type':'TextView','inc':None,'gone':False,'kids':[],'orient':'vertical','clk':False,'text':label(n['id'])}; kids.append('_lbl_'+n['id'])
    fill = t in CONTAINERS and not kids and n['id'] not in NOFILL.get(l,()) and n['id'] and label(n['id'])
    body=[]
    if kids:
        if t=='LinearLayout':
            share(n,nodes)
            for k in kids: emit_node(nodes[k],nodes,ind+1,n['orient'],False,body,l)
        elif n['id'] in OVERLAP.get(l,()):
            for k in kids: emit_node(nodes[k],nodes,ind+1,'vertical',False,body,l)
        else:
            inner={'id':None,'type':'LinearLayout','inc':None,'gone':False,'kids':kids,'orient':n['orient'],'clk':False}
            nodes['__'+str(id(inner))]=inner
            emit_inner(inner,nodes,ind+1,body,l,'match_parent' if t!='LinearLayout' else None)
    elif fill:
        body.append(f'{sp}    <TextView\n{sp}        android:layout_width="wrap_content"\n{sp}        android:layout_height="wrap_content"\n{sp}        android:padding="8dp"\n{sp}        android:textSize="16sp"\n{sp}        android:textColor="#222222"\n{sp}        android:text="{label(n["id"])}" />')
    j=('\n'+sp+'    ')
    if body: out.append(head+j+j.join(lines)+'>'); out.extend(body); out.append(f'{sp}</{tag(t)}>')
    else: out.append(head+j+j.join(lines)+' />')
def share(n,nodes):
    TX=('TextView','Button','CheckBox')
    if n['orient']=='horizontal' and len(n['kids'])>=4 and all(nodes[k]['type'] in TX for k in n['kids']):
        for k in n['kids']: nodes[k]['share']=True
def emit_inner(n,nodes,ind,out,l,h):
    share(n,nodes)
    sp='    '*ind
    out.append(f'{sp}<LinearLayout\n{sp}    android:layout_width="match_parent"\n{sp}    android:layout_height="wrap_content"\n{sp}    android:orientation="{n["orient"]}">')
    for k in n['kids']: emit_node(nodes[k],nodes,ind+1,n['orient'],False,out,l)
    out.append(f'{sp}</LinearLayout>')
def gen(l,d):
    global CUR; CUR=l
    rtype,rid,nodes,top=build(l,d)
    out=['<?xml version="1.0" encoding="utf-8"?>']
    root_orient=ROOT_ORIENT.get(l,'vertical')
    ns='xmlns:android="http://schemas.android.com/apk/res/android"'
    rl=[ns]
    if rid: rl.append(f'android:id="@+id/{rid}"')
    rh=ROOT_H.get(l,'match_parent' if not l.startswith(('item_','task_rec','study_rec','pay_order','custom_marker','layout_')) and l not in DIALOGS else 'wrap_content')
    rl+= [f'android:layout_width="match_parent"',f'android:layout_height="{rh}"','android:background="#FFFFFF"']
    body=[]
    if rtype=='LinearLayout':
        rl.append(f'android:orientation="{root_orient}"'); rl.append('android:padding="8dp"')
        for k in top: emit_node(nodes[k],nodes,1,root_orient,rh=='match_parent' and root_orient=='vertical',body,l)
    elif top and l in SCROLL:
        body.append(f'    <ScrollView\n        android:layout_width="match_parent"\n        android:layout_height="match_parent">')
        body.append(f'        <LinearLayout\n            android:layout_width="match_parent"\n            android:layout_height="wrap_content"\n            android:orientation="vertical"\n            android:padding="8dp">')
        for k in top: emit_node(nodes[k],nodes,3,'vertical',False,body,l)
        body.append('        </LinearLayout>')
        body.append('    </ScrollView>')
    elif top:
        body.append(f'    <LinearLayout\n        android:layout_width="match_parent"\n        android:layout_height="{"match_parent" if rh=="match_parent" else "wrap_content"}"\n        android:orientation="{root_orient}"\n        android:padding="8dp">')
        for k in top: emit_node(nodes[k],nodes,2,root_orient,rh=='match_parent' and root_orient=='vertical',body,l)
        body.append('    </LinearLayout>')
    j='\n    '
    if body: out.append(f'<{tag(rtype)} '+j.join(rl)+'>'); out+=body; out.append(f'</{tag(rtype)}>')
    else: out.append(f'<{tag(rtype)} '+j.join(rl)+' />')
    open(os.path.join(OUT,l+'.xml'),'w').write('\n'.join(out)+'\n')
for l in sorted(lay):
    if l in SKIP: continue
    gen(l,lay[l])
