#!/usr/bin/env python3
"""Checks that the generated R classes hold every drawable/string/style/color/dimen name that the
survey (gaps.md D.2) lists as used by the code. Layouts and ids are not checked here.
Run after `mvn -q compile` from the project root:
    python3 tools/check_res_names.py [/work/shared/survey/gaps.md]"""
import os, re, sys

KINDS = ('drawable', 'string', 'style', 'color', 'dimen')
gaps = sys.argv[1] if len(sys.argv) > 1 else '/work/shared/survey/gaps.md'
text = open(gaps, encoding='utf-8').read()
text = text[text.index('### D.2'):]
missing, checked = [], 0
for m in re.finditer(r'^#### `([\w.]+)\.R\.(\w+)` \(\d+\)\n(.*?)(?=^#### |\Z)', text, re.S | re.M):
    pkg, kind, body = m.groups()
    if kind not in KINDS:
        continue
    rfile = os.path.join('target/generated-sources/r', pkg.replace('.', '/'), 'R.java')
    if not os.path.exists(rfile):
        missing.append('%s: no %s' % (pkg, rfile))
        continue
    r = open(rfile, encoding='utf-8').read()
    block = re.search(r'public static final class %s \{(.*?)\n    \}' % kind, r, re.S)
    have = set(re.findall(r'public static final int (\w+)\s*=', block.group(1))) if block else set()
    for name in re.findall(r'^- `(\w+)`:', body, re.M):
        checked += 1
        if name not in have:
            missing.append('%s.R.%s.%s' % (pkg, kind, name))
print('checked %d names; missing %d' % (checked, len(missing)))
for x in missing:
    print('  ' + x)
sys.exit(1 if missing else 0)
