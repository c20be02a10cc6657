#!/usr/bin/env python3
"""Build step for an Android app built by Maven (run from exec-maven-plugin in generate-sources).

0. Copies src/main/java, minus the files named in build-exclude.txt, into target/src-built (the
   build's source directory), so that kotlinc and javac compile only the files that are in.

1. Explodes every AAR listed (in Maven class-path order) in target/aar-main.txt / target/aar-test.txt,
   copies its classes.jar (+ libs/*.jar) content into target/classes (test-only AARs: target/test-classes).
2. Merges the library manifests into the app manifest (components + permissions only).
3. Links src/main/res + every AAR's res/ with aapt v1 against framework-res.apk into target/app-res.apk,
   writes R.java for the app package (constant ids: @OnClick and switch need them) and for EXTRA_R, and, from each AAR's R.txt, an R.java for each
   library package holding only that library's symbols (values taken from the app's R.txt).
4. Writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
"""
import os, re, shutil, subprocess, sys, zipfile, xml.etree.ElementTree as ET

ANDROID = 'http://schemas.android.com/apk/res/android'
TOOLS = 'http://schemas.android.com/tools'
ET.register_namespace('android', ANDROID)
ET.register_namespace('tools', TOOLS)
A = '{%s}' % ANDROID

basedir = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.join(basedir, 'target')
framework = os.environ.get('ANDROID_FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
aapt = os.environ.get('AAPT', 'aapt')
min_sdk, target_sdk = '21', '29'

# Library packages whose R the code reads; aapt writes each as a copy of the app's R.
EXTRA_R = ['com.zenvivel.dtcommon', 'com.zenvivel.switchmodel', 'com.zenvivel.toutiaolibrary',
           'com.tools.permissions.library', 'com.pelverix.body', 'com.bratalia.appwall', 'com.dorvovik.card3d']

def copy_sources():
    src = os.path.join(basedir, 'src/main/java')
    out = os.path.join(target, 'src-built')
    excluded = set()
    listing = os.path.join(basedir, 'build-exclude.txt')
    if os.path.exists(listing):
        for line in open(listing, encoding='utf-8'):
            line = line.split('#', 1)[0].strip()
            if line:
                excluded.add(line)
    wanted = set()
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src).replace(os.sep, '/')
            if rel not in excluded:
                wanted.add(rel)
    for d, _, files in os.walk(out):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), out).replace(os.sep, '/')
            if rel not in wanted:
                os.remove(os.path.join(d, f))
    for rel in wanted:
        s, o = os.path.join(src, rel), os.path.join(out, rel)
        if not os.path.exists(o) or os.path.getmtime(o) != os.path.getmtime(s):
            os.makedirs(os.path.dirname(o), exist_ok=True)
            shutil.copy2(s, o)
    print('android_res: %d source files in, %d left out by build-exclude.txt' % (len(wanted), len(excluded)))

copy_sources()

def aar_list(name):
    p = os.path.join(target, name)
    if not os.path.exists(p):
        return []
    out = []
    for f in open(p).read().strip().split(os.pathsep):
        if f and f not in out:
            out.append(f)
    return out

main_aars = aar_list('aar-main.txt')
test_aars = [a for a in aar_list('aar-test.txt') if a not in main_aars]

def fix_res_for_aapt1(res):
    """AARs are built with aapt2; rewrite the few aapt2-only forms in values XML that aapt v1 rejects."""
    if not os.path.isdir(res):
        return
    for sub in os.listdir(res):
        if not sub.startswith('values'):
            # aapt2 accepts forward references @id/x to ids declared later; aapt v1 wants @+id/x
            for f in os.listdir(os.path.join(res, sub)):
                p = os.path.join(res, sub, f)
                if f.endswith('.xml'):
                    t = open(p, encoding='utf-8').read()
                    n = t.replace('"@id/', '"@+id/')
                    if n != t:
                        open(p, 'w', encoding='utf-8').write(n)
            continue
        for f in os.listdir(os.path.join(res, sub)):
            p = os.path.join(res, sub, f)
            if not f.endswith('.xml'):
                continue
            t = open(p, encoding='utf-8').read()
            n = t
            # <id name="x"/>  ->  <item type="id" name="x"/>
            n = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', n)
            n = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', n)
            # <attr format="dimension" name="android:foo"/> (redeclared format of a framework attr)
            n = re.sub(r'<attr\s+(?:format="[^"]*"\s+)?name="(android:[^"]+)"(?:\s+format="[^"]*")?\s*/>', r'<attr name="\1"/>', n)
            if n != t:
                open(p, 'w', encoding='utf-8').write(n)

def explode(aar):
    d = os.path.join(target, 'aar', os.path.basename(aar)[:-4])
    stamp = os.path.join(d, '.stamp')
    if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        fix_res_for_aapt1(os.path.join(d, 'res'))
        open(stamp, 'w').close()
    return d

def copy_classes(d, dest):
    jars = [os.path.join(d, 'classes.jar')]
    libs = os.path.join(d, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for j in jars:
        if not os.path.exists(j):
            continue
        with zipfile.ZipFile(j) as z:
            for n in z.namelist():
                if n.endswith('/') or n == 'META-INF/MANIFEST.MF' or n.endswith('module-info.class') \
                        or re.match(r'META-INF/.*\.(SF|RSA|DSA)$', n):
                    continue
                out = os.path.join(dest, n)
                if os.path.exists(out):
                    continue  # first AAR in class-path order wins
                copied.append(out)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with z.open(n) as src, open(out, 'wb') as o:
                    o.write(src.read())

# When the AAR set changes (version bump without `mvn clean`), remove the classes copied last time.
os.makedirs(os.path.join(target, 'aar'), exist_ok=True)
record = os.path.join(target, 'aar', 'copied.txt')
state = '\n'.join(main_aars + ['--'] + test_aars)
if os.path.exists(record):
    old_state, _, old_files = open(record).read().partition('\n==\n')
    if old_state != state:
        for f in old_files.split('\n'):
            if f and os.path.exists(f):
                os.remove(f)
copied = []

libs = []  # (dir, package)
for aar in main_aars:
    d = explode(aar)
    copy_classes(d, os.path.join(target, 'classes'))
    pkg = ET.parse(os.path.join(d, 'AndroidManifest.xml')).getroot().get('package')
    libs.append((d, pkg))
for aar in test_aars:
    copy_classes(explode(aar), os.path.join(target, 'test-classes'))
prev = open(record).read().partition('\n==\n')[2].split('\n') if os.path.exists(record) else []
with open(record, 'w') as f:
    kept = [x for x in prev if x and os.path.exists(x)]
    f.write(state + '\n==\n' + '\n'.join(sorted(set(kept + copied))))

# ---- manifest merge (minimal) ----
app_manifest = os.path.join(basedir, 'src/main/AndroidManifest.xml')
tree = ET.parse(app_manifest)
root = tree.getroot()
app_pkg = root.get('package')
application = root.find('application')
def qualify(name, pkg):
    return pkg + name if name.startswith('.') else (name if '.' in name else pkg + '.' + name)
seen = {(e.tag, qualify(e.get(A + 'name'), app_pkg)) for e in application}
seen |= {(e.tag, e.get(A + 'name')) for e in root if e.tag == 'uses-permission'}
for d, pkg in libs:
    txt = open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read().replace('${applicationId}', app_pkg)
    lroot = ET.fromstring(txt)
    for e in lroot.findall('uses-permission'):
        k = (e.tag, e.get(A + 'name'))
        if k not in seen:
            seen.add(k); root.insert(list(root).index(application), e)
    lapp = lroot.find('application')
    if lapp is None:
        continue
    for e in lapp:
        if e.get(A + 'name') is None:
            continue
        e.set(A + 'name', qualify(e.get(A + 'name'), pkg))
        k = (e.tag, e.get(A + 'name'))
        if k not in seen:
            seen.add(k); application.append(e)
merged_dir = os.path.join(target, 'merged')
os.makedirs(merged_dir, exist_ok=True)
merged_manifest = os.path.join(merged_dir, 'AndroidManifest.xml')
tree.write(merged_manifest, encoding='utf-8', xml_declaration=True)

# ---- aapt v1 link ----
gen = os.path.join(target, 'generated-sources', 'r')
symdir = os.path.join(target, 'aapt')
os.makedirs(gen, exist_ok=True); os.makedirs(symdir, exist_ok=True)
apk = os.path.join(target, 'app-res.apk')
cmd = [aapt, 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '--extra-packages', ':'.join(EXTRA_R),
       '--min-sdk-version', min_sdk, '--target-sdk-version', target_sdk,
       '-M', merged_manifest, '-I', framework, '-S', os.path.join(basedir, 'src/main/res')]
for d, pkg in libs:
    r = os.path.join(d, 'res')
    if os.path.isdir(r) and os.listdir(r):
        cmd += ['-S', r]
assets = os.path.join(basedir, 'src/main/assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
cmd += ['-m', '-J', gen, '--output-text-symbols', symdir, '-F', apk]
with open(os.path.join(target, 'aapt-command.txt'), 'w') as f:
    f.write(' '.join(cmd) + '\n')
res = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
if res.returncode != 0:
    sys.stderr.write(res.stdout)
    sys.exit('aapt failed (%d); command in target/aapt-command.txt' % res.returncode)

# ---- library R classes from R.txt ----
def read_rtxt(path):
    syms = {}  # (type, name) -> (javatype, value)
    for line in open(path, encoding='utf-8'):
        m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)$', line.strip())
        if m:
            syms[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    return syms
app_syms = read_rtxt(os.path.join(symdir, 'R.txt'))
per_pkg = {}
for d, pkg in libs:
    rtxt = os.path.join(d, 'R.txt')
    if pkg == app_pkg or not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
        continue
    keys = per_pkg.setdefault(pkg, set())
    for k in read_rtxt(rtxt):
        if k in app_syms:
            keys.add(k)
for pkg, keys in per_pkg.items():
    by_type = {}
    for t, n in sorted(keys):
        by_type.setdefault(t, []).append(n)
    out = ['/* Generated by tools/android_res.py from R.txt. */', 'package %s;' % pkg, '', 'public final class R {']
    for t in sorted(by_type):
        out.append('  public static final class %s {' % t)
        for n in by_type[t]:
            jt, v = app_syms[(t, n)]
            if jt == 'int[]':
                v = v.strip()
                out.append('    public static int[] %s = %s;' % (n, v))
            else:
                out.append('    public static int %s = %s;' % (n, v))
        out.append('  }')
    out.append('}')
    p = os.path.join(gen, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, 'w', encoding='utf-8').write('\n'.join(out) + '\n')

# ---- Robolectric build-system config ----
cfg = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\n' % merged_manifest)
    f.write('android_resource_apk=%s\n' % apk)
    f.write('android_custom_package=%s\n' % app_pkg)
print('android_res: %d main AARs, %d test AARs, %d library R classes, %s' % (len(main_aars), len(test_aars), len(per_pkg), apk))
