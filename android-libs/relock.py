#!/usr/bin/env python3
"""Flattens the library graph of graph.xml into pom.xml (between the LOCK markers).

Gradle-published POMs name AARs without <type>aar</type> and pin siblings with exact ranges, so Maven's
own transitive resolution fails. This collects the graph once (POMs only) and lists every node explicitly:
highest version seen, type aar when an edge or the POM's packaging says so, empty KMP root modules dropped,
and every transitive edge excluded. Run it from android-libs/ after changing graph.xml.
"""
import os, re, subprocess

REPO = os.path.expanduser('~/.m2/repository')
TREE = 'target/graph-tree.txt'


def vkey(v):
    return [(0, int(x)) if x.isdigit() else (1, x) for x in re.split(r'[.\-]', v)]


os.makedirs('target', exist_ok=True)
subprocess.run(['mvn', '-B', '-q', '-f', 'graph.xml',
                'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree',
                '-DoutputType=text', '-DoutputFile=' + os.path.abspath(TREE)], check=True)
best = {}
for line in open(TREE):
    parts = re.sub(r'^[-| +\\]*', '', line.strip()).split(':')
    if len(parts) < 5 or parts[3] == 'unspecified' or parts[1] == 'android-libs-graph':
        continue
    g, a, t, v = parts[:4]
    old = best.get((g, a))
    aar = t == 'aar' or (old is not None and old[1])
    best[(g, a)] = (v if old is None or vkey(v) > vkey(old[0]) else old[0], aar)
lines = []
for (g, a), (v, aar) in sorted(best.items()):
    if (g, a + '-android') in best or (g, a + '-jvm') in best:
        continue  # KMP root module: metadata only
    if a in ('kotlin-stdlib-jdk7', 'kotlin-stdlib-jdk8', 'kotlin-stdlib-common'):
        continue  # merged into kotlin-stdlib 2.x
    pom = os.path.join(REPO, g.replace('.', '/'), a, v, '%s-%s.pom' % (a, v))
    aar = aar or (os.path.exists(pom) and '<packaging>aar</packaging>' in open(pom).read())
    kind = '<type>aar</type><optional>true</optional>' if aar else ''
    lines.append('    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s'
                 '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
                 '</dependency>\n' % (g, a, v, kind))
pom = open('pom.xml').read()
start, end = pom.index('<!-- LOCK START -->\n') + len('<!-- LOCK START -->\n'), pom.index('    <!-- LOCK END -->')
open('pom.xml', 'w').write(pom[:start] + ''.join(lines) + pom[end:])
