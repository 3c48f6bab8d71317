#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml from the numeric resource classes of the
first commit (com.caldario.epaper.*Ids, EpaperDimens, com.caldario.mobilelib.*Res, StyleableIds),
so that aapt gives each resource that exists in src/main/res the number the code holds.
Run it again after adding resources: python3 .ci/public_ids.py"""
import glob, os, re
J = 'src/main/java/com/caldario/'
TYPES = {1: 'attr', 2: 'drawable', 3: 'mipmap', 4: 'layout', 5: 'anim', 8: 'string',
         10: 'dimen', 11: 'style', 14: 'color', 15: 'id'}
vals = {}  # (type, name) -> value
for f in glob.glob(J + 'epaper/*.java') + glob.glob(J + 'mobilelib/*.java'):
    src = open(f, encoding='utf-8').read()
    for m in re.finditer(r'\b(\w+)\s*=\s*(\d{10})\s*;', src):
        v = int(m.group(2))
        if v >> 24 == 0x7f and (v >> 16) & 0xff in TYPES:
            vals[(TYPES[(v >> 16) & 0xff], m.group(1))] = v
    if f.endswith('StyleableIds.java'):
        arrays = {m.group(1): [int(x) for x in re.findall(r'\d+', m.group(2))]
                  for m in re.finditer(r'int\[\]\s+(\w+)\s*=\s*\{([^}]*)\}', src)}
        for m in re.finditer(r'int\s+(\w+)\s*=\s*(\d+)\s*;', src):
            for a, ids in arrays.items():
                if m.group(1).startswith(a + '_') and int(m.group(2)) < len(ids):
                    vals[('attr', m.group(1)[len(a) + 1:])] = ids[int(m.group(2))]
defined = set()
for path in glob.glob('src/main/res/*/*'):
    d = os.path.basename(os.path.dirname(path)).split('-')[0]
    name = os.path.basename(path).split('.')[0]
    if d == 'values':
        if name in ('public', 'ids'):
            continue
        src = open(path, encoding='utf-8').read()
        for m in re.finditer(r'<(string|dimen|color|style|attr|item)\b([^>]*?)\bname="([^"]+)"([^>]*)>', src):
            t = m.group(1)
            if t == 'item':
                tm = re.search(r'type="(\w+)"', m.group(2) + m.group(4))
                if not tm:
                    continue
                t = tm.group(1)
            defined.add((t, m.group(3).replace('.', '_') if t == 'style' else m.group(3)))
        for m in re.finditer(r'<attr\s+name="(\w+)"', src):
            defined.add(('attr', m.group(1)))
    elif d in TYPES.values():
        defined.add((d, name))
styles = {}
for path in glob.glob('src/main/res/values*/*.xml'):
    for m in re.finditer(r'<style\s+name="([^"]+)"', open(path, encoding='utf-8').read()):
        styles[m.group(1).replace('.', '_')] = m.group(1)
out = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Made by .ci/public_ids.py -->', '<resources>']
ids = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Made by .ci/public_ids.py -->', '<resources>']
for (t, n), v in sorted(vals.items(), key=lambda kv: kv[1]):
    if t == 'id':
        ids.append('    <item type="id" name="%s"/>' % n)
    elif (t, n) not in defined:
        continue
    out.append('    <public type="%s" name="%s" id="0x%08x"/>' % (t, styles.get(n, n) if t == 'style' else n, v))
for f, lines in (('public.xml', out), ('ids.xml', ids)):
    with open('src/main/res/values/' + f, 'w', encoding='utf-8') as fh:
        fh.write('\n'.join(lines + ['</resources>', '']))
