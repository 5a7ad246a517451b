#!/usr/bin/env python3
"""The build's resource step (run by Maven in android-libs' generate-sources phase).

Usage: prep.py TARGET_DIR APP_MAIN_DIR

1. Extracts classes.jar and libs/*.jar of every AAR in TARGET/aars into TARGET/classes (kotlin_module kept).
2. Copies each AAR's res/ into TARGET/libres and rewrites what Debian's aapt (v1, API 29 framework) can't read.
3. Runs aapt over the app's res (first: first match wins) and the library res, giving TARGET/resources.ap_.
4. Writes the R classes (app, com.norberex.epgmodule, every library package) from aapt's symbols.
5. Writes com/android/tools/test_config.properties, through which Robolectric finds the resources.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.project.onnetplayer'
EXTRA_PACKAGES = ['com.norberex.epgmodule']
# Libraries compiled first keep the first definition of an enum/flag attr defined twice (rule R4).
FIRST = ['appcompat', 'appcompat-resources', 'core', 'fragment', 'activity', 'recyclerview', 'leanback',
         'constraintlayout', 'cardview', 'material', 'media3-ui']

target, app = sys.argv[1], sys.argv[2]
classes, libres = os.path.join(target, 'classes'), os.path.join(target, 'libres')
shutil.rmtree(libres, ignore_errors=True)
os.makedirs(classes, exist_ok=True)


def unjar(data):
    with zipfile.ZipFile(__import__('io').BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith('/') or name.startswith('META-INF/') and not name.endswith('.kotlin_module'):
                continue
            path = os.path.join(classes, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as out:
                out.write(jar.read(name))


# 1 and 2: classes, res copies, packages and symbol lists
libs = []  # (name, package, R.txt lines)
aars = sorted(f for f in os.listdir(os.path.join(target, 'aars')) if f.endswith('.aar'))
for aar in aars:
    name = re.sub(r'-\d[\w.\-]*\.aar$', '', aar)
    with zipfile.ZipFile(os.path.join(target, 'aars', aar)) as z:
        for entry in z.namelist():
            if entry == 'classes.jar' or entry.startswith('libs/') and entry.endswith('.jar'):
                unjar(z.read(entry))
        package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        symbols = z.read('R.txt').decode().splitlines() if 'R.txt' in z.namelist() else []
        res = [e for e in z.namelist() if e.startswith('res/') and not e.endswith('/')]
        empty = all(re.fullmatch(rb'\s*(<\?xml[^>]*>)?\s*<resources\s*/?>\s*(</resources>)?\s*', z.read(e))
                    for e in res)
        if res and not empty:
            for e in res:
                if re.match(r'res/[a-z]+-.*v(\d+)/', e) and int(re.match(r'res/[a-z]+-.*v(\d+)/', e).group(1)) >= 31:
                    continue  # R6: API 31+ folders use attrs and colours the API 29 framework lacks
                path = os.path.join(libres, name, e)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, 'wb') as out:
                    out.write(z.read(e))
    libs.append((name, package, symbols, bool(res) and not empty))

framework_attrs = set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)',
                                 subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK],
                                                capture_output=True, text=True).stdout))
order = sorted((l for l in libs if l[3]), key=lambda l: (FIRST.index(l[0]) if l[0] in FIRST else len(FIRST), l[0]))
files = [os.path.join(root, f) for name, _, _, _ in order
         for root, _, fs in sorted(os.walk(os.path.join(libres, name, 'res'))) for f in sorted(fs) if f.endswith('.xml')]
macros = {}
for path in files:
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()))
seen_enums = set()
ENUM_ATTR = r'<attr\b[^>/]*?\bname="(\w+)"[^>/]*>\s*<(?:enum|flag)(?:.(?!<attr\b))*?</attr>'


def enum_attr(m, in_styleable):  # R4: an enum/flag attr defined again by a later library keeps its first definition
    if m.group(1) in seen_enums:
        return '<attr name="%s"/>' % m.group(1) if in_styleable else ''
    seen_enums.add(m.group(1))
    return m.group(0)


def styleable(block):
    def framework_attr(tag):
        name = re.search(r'\bname="android:(\w+)"', tag.group(0)).group(1)
        if name not in framework_attrs:
            return ''  # R8: the API 29 framework lacks this attr
        return re.sub(r'\s+format="[^"]*"', '', tag.group(0))  # R3: no new format for a framework attr
    block = re.sub(r'\s*<attr\b[^>]*\bname="android:\w+"[^>]*/>', framework_attr, block)
    return re.sub(ENUM_ATTR, lambda m: enum_attr(m, True), block, flags=re.S)


for path in files:
    text = original = open(path, encoding='utf-8').read()
    text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)  # R2
    if os.path.basename(os.path.dirname(path)).startswith('values'):
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        text = re.sub(r'<id name="([^"]+)"\s*(/>|></id>)', r'<item type="id" name="\1"/>', text)  # R1
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%p?)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)  # R7
        parts = re.split(r'(<declare-styleable.*?</declare-styleable>)', text, flags=re.S)
        text = ''.join(styleable(p) if p.startswith('<declare-styleable') else
                       re.sub(ENUM_ATTR, lambda m: enum_attr(m, False), p, flags=re.S) for p in parts)
    else:
        for ref in set(re.findall(r'"@id/(\w+)"', text)):  # R5: a forward reference declares the id
            if 0 <= text.find('"@+id/%s"' % ref) and text.find('"@+id/%s"' % ref) > text.find('"@id/%s"' % ref):
                text = text.replace('"@id/%s"' % ref, '"@+id/%s"' % ref, 1)
    if text != original:
        open(path, 'w', encoding='utf-8').write(text)

# 3: one resource table for the app and every library (app res first)
gen = os.path.join(target, 'aapt')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
command = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', os.path.join(app, 'AndroidManifest.xml'),
           '-I', FRAMEWORK, '-F', os.path.join(target, 'resources.ap_'), '-J', gen, '--output-text-symbols', gen]
for res in [os.path.join(app, 'res')] + [os.path.join(libres, l[0], 'res') for l in order]:
    command += ['-S', res]
if os.path.isdir(os.path.join(app, 'assets')):
    command += ['-A', os.path.join(app, 'assets')]
subprocess.run(command, check=True)

# 4: R classes from the table's symbols: all of them for the app's packages, a library's own for each library
table = {}
for line in open(os.path.join(gen, 'R.txt')):
    kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
    table[(rtype, name)] = (kind, value)
for rtype, name in list(table):  # R9: core reads this index, which rule R8 removed from the table
    if rtype == 'styleable' and name == 'ColorStateListItem_lStar':
        table[('styleable', 'ColorStateListItem_android_lStar')] = table[(rtype, name)]


def write_r(package, keys):
    types = {}
    for key in dict.fromkeys(keys):
        if key in table:
            types.setdefault(key[0], []).append(key[1])
    lines = ['/* Written by android-libs/prep.py from the aapt resource table. */', 'package %s;' % package, '',
             'public final class R {']
    for rtype in sorted(types):
        lines.append('    public static final class %s {' % rtype)
        for name in types[rtype]:
            kind, value = table[(rtype, name)]
            lines.append('        public static final %s %s = %s;' % (kind, name, value.replace('{', 'new int[] {', 1)
                                                                        if kind == 'int[]' else value))
        lines.append('    }')
    lines.append('}')
    folder = os.path.join(target, 'generated-sources', 'r', *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, 'R.java'), 'w').write('\n'.join(lines) + '\n')


shutil.rmtree(os.path.join(target, 'generated-sources', 'r'), ignore_errors=True)
for package in [APP_PACKAGE] + EXTRA_PACKAGES:
    write_r(package, list(table))
for name, package, symbols, _ in libs:
    keys = [tuple(s.split(' ', 3)[1:3]) for s in symbols if s.strip()]
    if keys and package not in [APP_PACKAGE] + EXTRA_PACKAGES:
        write_r(package, keys)

# 5: where Robolectric finds the resource apk, the manifest and the assets
os.makedirs(os.path.join(target, 'assets'), exist_ok=True)
config = os.path.join(classes, 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as out:
    out.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
              'android_custom_package=%s\n' % (os.path.abspath(os.path.join(target, 'resources.ap_')),
                                               os.path.abspath(os.path.join(app, 'AndroidManifest.xml')),
                                               os.path.abspath(os.path.join(app, 'assets')
                                                               if os.path.isdir(os.path.join(app, 'assets'))
                                                               else os.path.join(target, 'assets')),
                                               APP_PACKAGE))
