#!/usr/bin/env python3
"""Remakes the pom's ordered not-yet list: compiles the normal build, moves every file that has a javac
error into the list, and repeats until the rest compiles. Run from the checkout: python3 build/notyet.py"""
import os, re, subprocess, sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
B = os.environ.get('BUILD_DIR', 'target-notyet')
SRC = 'src/main/java/'
# The files left out for good: the whole-build profile's exclude list in the pom.
OUT = [x.replace('**', '') for x in re.findall(r'<exclude>(.*?)</exclude>', open('pom.xml').read().split('<id>whole</id>')[1])]

def write(excluded, tag='notyet', tag_name='exclude'):
    p = open('pom.xml').read()
    body = ''.join(f'            <{tag_name}>{f}</{tag_name}>\n' for f in sorted(excluded))
    p = re.sub(r'(            <!-- ' + tag + r':begin -->\n).*?(            <!-- ' + tag + r':end -->)', lambda m: m.group(1) + body + m.group(2), p, flags=re.S)
    open('pom.xml', 'w').write(p)

files = sorted(os.path.relpath(os.path.join(d, f), SRC) for d, _, fs in os.walk(SRC) for f in fs if f.endswith('.java'))
files = [f for f in files if not any(f.startswith(o) for o in OUT)]
excluded = set()
subprocess.run(['mvn', '-q', f'-Dbuild.dir={B}', 'initialize'], check=True)
while True:
    write(excluded)
    subprocess.run(['rm', '-rf', f'{B}/classes', f'{B}/maven-status'])
    r = subprocess.run(['mvn', '-B', f'-Dbuild.dir={B}', 'compile'], capture_output=True, text=True)
    bad = set(m for m in re.findall(r'^\[ERROR\] /\S*?/src/main/java/(\S+?\.java):\[', r.stdout, re.M))
    stubs = set(re.findall(r'^\[ERROR\] (/\S*?/stubs/\S+?\.java):\[', r.stdout, re.M))
    if stubs:
        sys.exit('errors in stubs/: ' + ', '.join(sorted(stubs)))
    if r.returncode == 0:
        break
    if not bad - excluded:
        print(r.stdout[-3000:]); sys.exit('build fails for another reason')
    excluded |= bad
    print(f'{len(excluded)} not yet, {len(files) - len(excluded)} built')
print(f'done: {len(files) - len(excluded)} of {len(files)} files built, {len(excluded)} not yet')

# Tests that name classes still out of the build stay out of the test build the same way.
tests_out = set()
while True:
    write(tests_out, 'testnotyet', 'testExclude')
    r = subprocess.run(['mvn', '-B', '-o', f'-Dbuild.dir={B}', 'test-compile'], capture_output=True, text=True)
    bad = set(re.findall(r'^\[ERROR\] /\S*?/src/test/java/(\S+?\.java):\[', r.stdout, re.M))
    if r.returncode == 0:
        break
    if not bad - tests_out:
        print(r.stdout[-3000:]); sys.exit('test build fails for another reason')
    tests_out |= bad
# Robolectric starts the manifest's Application class: until it builds, no Robolectric test can run.
if 'newyear/photo/frame/editor/MyApplication.java' in excluded:
    for d, _, fs in os.walk('src/test/java'):
        for f in fs:
            path = os.path.join(d, f)
            if 'RobolectricTestRunner' in open(path).read():
                tests_out.add(os.path.relpath(path, 'src/test/java'))
    write(tests_out, 'testnotyet', 'testExclude')
print(f'tests not yet: {len(tests_out)}')
