#!/usr/bin/env python3
"""Developer-time: recompute build/left-out.txt, the first-commit source files that do not compile yet.

Compiles src/main/java (+ stubs/ + the generated R sources) with kotlinc (tools/kc.sh) and javac
outside Maven, drops every first-commit file that has an error, and repeats until both compile
cleanly (a file whose dependency was dropped drops in a later round). Each dropped file is written
with a short reason taken from its first errors. A file that is not in the first commit (new code)
must compile: its errors stop the run.
Needs `mvn -o generate-sources` and target/cp.txt (see tools/kc.sh). Usage: tools/leftout.py [--keep]
(--keep starts from the current list instead of an empty one).
"""
import subprocess, re, os, sys, time, fcntl, collections
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
S = 'src/main/java'; W = 'target/leftout'; os.makedirs(W, exist_ok=True)
sh = lambda c: subprocess.run(c, shell=True, capture_output=True, text=True).stdout.split('\n')
first = sh("git rev-list --max-parents=0 HEAD | tail -1")[0]
orig = {p[len(S) + 1:] for p in sh(f"git ls-tree -r --name-only {first} {S}") if p.endswith(('.kt', '.java'))}
renamed = {l.split('\t')[2][len(S) + 1:] for l in sh(f"git diff -M --name-status --diff-filter=R {first} -- {S}") if l}
orig |= renamed  # a renamed first-commit file counts as first-commit
allf = sorted(p for p in sh(f"cd {S} && find . -name '*.kt' -o -name '*.java' | sed 's|^./||'") if p)
R = [p for p in sh("find target/generated-sources/r -name '*.java'") if p]
STUBS = [p for p in sh("find stubs \\( -name '*.java' -o -name '*.kt' \\) 2>/dev/null") if p]
cp = 'target/classes:' + ':'.join(p for p in open('target/cp.txt').read().strip().split(':') if not p.endswith('.aar'))
out = {}
SLOW = 'kotlinc does not finish on it while what it calls does not compile'
if os.path.exists('build/left-out.txt'):  # files that hang kotlinc are tried again only at the end
    for l in open('build/left-out.txt'):
        if SLOW in l: out[l.split()[0]] = SLOW
slow = set(out)
if os.path.exists('build/duplicates.txt'):  # second copies of a class: they stay out, with their reason
    for l in open('build/duplicates.txt'):
        if l.strip() and not l.startswith('#'): out[l.split()[0]] = l.split('#', 1)[1].strip()
if '--keep' in sys.argv and os.path.exists('build/left-out.txt'):
    for l in open('build/left-out.txt'):
        if l.strip() and not l.startswith('#'): out[l.split()[0]] = l.split('#', 1)[1].strip() if '#' in l else ''
rx = re.compile(r'^(?:/work/\S+?/)?(src/main/java/|stubs/)(\S+?\.(?:kt|java)):(\d+)(?::\d+)?: error: (.*)$')
def errors(log):
    errs = collections.defaultdict(list); lines = log.splitlines()
    for i, l in enumerate(lines):
        m = rx.match(l)
        if not m: continue
        msg = m.group(4)
        if msg.startswith('cannot find symbol'):
            for k in lines[i + 1:i + 5]:
                if k.strip().startswith('symbol:'): msg = 'missing ' + k.split(':', 1)[1].strip(); break
        errs[(m.group(1), m.group(2))].append(msg)
    return errs
def reason(msgs):
    names = collections.Counter()
    for m in msgs:
        for pat in (r"unresolved reference '([^']+)'", r'missing (?:class|variable|method) (\w+)', r'package ([\w.]+) does not exist'):
            mm = re.search(pat, m)
            if mm: names[mm.group(1)] += 1; break
    if names: return 'unresolved: ' + ', '.join(n for n, _ in names.most_common(5))
    return re.sub(r'\s+', ' ', msgs[0])[:110]
def slot():  # up to 3 compiles at a time on this machine (memory)
    while True:
        for i in range(3):
            lk = open(f'/tmp/kc.slot{i}', 'w')
            try: fcntl.flock(lk, fcntl.LOCK_EX | fcntl.LOCK_NB); return lk
            except OSError: lk.close()
        time.sleep(2)
def run(cmd, log):
    with slot():
        t = time.time()
        p = subprocess.run(cmd, capture_output=True, text=True)
    open(f'{W}/{log}', 'w').write(p.stdout + p.stderr); return p, time.time() - t
def step(kind, files):
    open(f'{W}/{kind}.args', 'w').write('\n'.join(files) + '\n')
    subprocess.run(f'rm -rf {W}/{kind}out; mkdir -p {W}/{kind}out', shell=True)
    if kind == 'k': cmd = ['timeout', str(TIMEOUT), 'tools/kc.sh', f'{W}/kout', f'@{W}/k.args']
    else: cmd = ['javac', '-J-Xmx4g', '-nowarn', '-proc:none', '-Xmaxerrs', '100000', '--release', '17', '-encoding', 'UTF-8',
                 '-d', f'{W}/jout', '-cp', f'{W}/kout:' + cp, '-sourcepath', '', f'@{W}/j.args']
    p, t = run(cmd, kind + '.log'); errs = errors(p.stdout + p.stderr)
    print(f'  {kind}: rc={p.returncode} {t:.0f}s files with errors: {len(errs)}', flush=True)
    if p.returncode == 124:
        if kind == 'k' and trying: return None
        sys.exit('kotlinc timed out')
    if p.returncode and not errs: print((p.stdout + p.stderr)[-3000:]); sys.exit(f'{kind} failed without file errors')
    new = {f: m for (d, f), m in errs.items() if d == 'stubs/' or f not in orig}
    if new and not trying and any(f in out for f in slow): return 'slow'  # new code may need a slow file: retry those
    if new:
        for f, m in new.items(): print(f'NEW CODE ERROR {f}: {m[:3]}')
        for f, r in sorted(out.items()): print(f'  dropped before: {f}  # {r}')
        sys.exit('new code (not in the first commit) must compile')
    return {f: reason(m) for (d, f), m in errs.items()}
TIMEOUT = 1200; trying = None
rnd = 0
while True:
    rnd += 1
    inc = [f for f in allf if f not in out]
    kt = [f'{S}/{f}' for f in inc if f.endswith('.kt')]; jv = [f'{S}/{f}' for f in inc if f.endswith('.java')]
    print(f'round {rnd}: {len(inc)} in, {len(out)} out', flush=True)
    bad = step('k', kt + jv + R + STUBS)
    if not bad: bad = step('j', jv + R + [s for s in STUBS if s.endswith('.java')])
    if bad is None: out[trying] = SLOW; trying = None; TIMEOUT = 1200; continue
    if bad == 'slow':
        trying = sorted(f for f in slow if f in out)[0]; slow.discard(trying); out.pop(trying); TIMEOUT = 300
        print(f'  new code has errors: trying {trying} again'); continue
    if not bad:
        retry = sorted(f for f in slow if f in out)
        if not retry: break
        trying = retry[0]; slow.discard(trying); out.pop(trying); TIMEOUT = 300
        print(f'  trying {trying} again'); continue
    out.update(bad)
    if trying in bad: out[trying] = f'{SLOW} ({bad[trying]})'
    trying = None; TIMEOUT = 1200
head = [l for l in open('build/left-out.txt') if l.startswith('#')] if os.path.exists('build/left-out.txt') else []
with open('build/left-out.txt', 'w') as f:
    f.writelines(head)
    for p in sorted(out): f.write(f'{p}  # {out[p]}\n')
print(f'left-out.txt: {len(allf) - len(out)} files in the build ({len([p for p in allf if p in orig and p not in out])} of {len(orig) - len(renamed)} first-commit), {len(out)} left out')
