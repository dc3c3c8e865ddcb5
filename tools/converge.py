#!/usr/bin/env python3
"""Grows excluded-sources.txt to the set of files that do not compile (outside Maven, fast).
usage: converge.py <project> [--from FILE] [--keep PATTERNFILE]
 Starts from the patterns in --from (default: the project's excluded-sources.txt), then loops:
 kotlinc over the kept tree; files with errors are excluded; then javac; repeat until clean.
 Writes <project>/excluded-sources.txt: the starting patterns + one line per newly failing file.
 Needs: mvn -o compile run once in <project> (target/classes with AAR classes, generated R)."""
import os, re, subprocess, sys, shutil, glob, tempfile

proj = os.path.abspath(sys.argv[1])
args = sys.argv[2:]
start = os.path.join(proj, "excluded-sources.txt")
if "--from" in args:
    start = args[args.index("--from") + 1]
M2 = os.path.expanduser("~/.m2/repository")
KV = "2.2.21"
work = tempfile.mkdtemp(prefix="conv-", dir="/tmp")
cpfile = os.path.join(work, "cp.txt")
subprocess.run(["mvn", "-B", "-q", "-o", "dependency:build-classpath", f"-Dmdep.outputFile={cpfile}",
                "-Dmdep.includeScope=compile"], cwd=proj, check=True, stdout=subprocess.DEVNULL)
jars = open(cpfile).read().strip().split(":")
classes = os.path.join(proj, "target/classes-libs")
if os.path.isdir(os.path.join(classes, "com/rensabex")):
    shutil.rmtree(classes)  # an older copy that holds our own classes
if not os.path.isdir(classes):
    # library classes unzipped by tools/android-resources.sh into target/classes; keep a copy free of our own
    # (stale classes of our own sources there would stand in for files that no longer compile)
    own = set(os.listdir(os.path.join(proj, "src/main/java"))) - {"com"}
    shutil.copytree(os.path.join(proj, "target/classes"), classes,
                    ignore=lambda d, names: [n for n in names if (os.path.samefile(d, os.path.join(proj, "target/classes"))
                                                                 and n in own) or (d.endswith("/classes/com") and n == "rensabex")])
cp = [classes] + jars
kc = [f"{M2}/org/jetbrains/kotlin/kotlin-compiler-embeddable/{KV}/kotlin-compiler-embeddable-{KV}.jar",
      f"{M2}/org/jetbrains/kotlin/kotlin-stdlib/{KV}/kotlin-stdlib-{KV}.jar",
      f"{M2}/org/jetbrains/kotlin/kotlin-script-runtime/{KV}/kotlin-script-runtime-{KV}.jar",
      f"{M2}/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar",
      f"{M2}/org/jetbrains/kotlin/kotlin-daemon-embeddable/{KV}/kotlin-daemon-embeddable-{KV}.jar",
      f"{M2}/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar",
      f"{M2}/org/jetbrains/annotations/13.0/annotations-13.0.jar",
      f"{M2}/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar"]
kc = [k for k in kc if os.path.exists(k)] + glob.glob(f"{M2}/org/jetbrains/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar")[:1]
plugins = [f"{M2}/org/jetbrains/kotlin/kotlin-compose-compiler-plugin-embeddable/{KV}/kotlin-compose-compiler-plugin-embeddable-{KV}.jar",
           f"{M2}/org/jetbrains/kotlin/kotlin-parcelize-compiler/{KV}/kotlin-parcelize-compiler-{KV}.jar"]
pats = [l.rstrip("\n") for l in open(start)] if os.path.exists(start) else []
added = []
src = os.path.join(work, "kept"); kout = os.path.join(work, "kout"); jout = os.path.join(work, "jout")
rgen = os.path.join(proj, "target/generated-sources/r")
stubmain = [d for d in [os.path.join(proj, "stubs/main")] if os.path.isdir(d)]
for it in range(60):
    tmpx = os.path.join(work, "ex.txt")
    open(tmpx, "w").write("\n".join(pats + added) + "\n")
    shutil.copy(tmpx, os.path.join(work, "excluded-sources.txt"))
    os.makedirs(os.path.join(work, "src/main"), exist_ok=True)
    link = os.path.join(work, "src/main/java")
    if not os.path.exists(link):
        os.symlink(os.path.join(proj, "src/main/java"), link)
    out = subprocess.run(["python3", os.path.join(proj, "tools/filter-sources.py"), work, src], capture_output=True, text=True).stdout
    shutil.rmtree(kout, ignore_errors=True); shutil.rmtree(jout, ignore_errors=True)
    r = subprocess.run(["java", "-Xmx4g", "-cp", ":".join(kc), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
                        "-no-stdlib", "-no-reflect", "-jvm-target", "17", "-cp", ":".join(cp), "-d", kout,
                        "-Xnullability-annotations=@android.annotation:warn", "-Xnullability-annotations=@io.reactivex.rxjava3.annotations:warn", "-nowarn"]
                       + [f"-Xplugin={p}" for p in plugins] + [src, rgen] + stubmain, capture_output=True, text=True)
    bad = set()
    for m in re.finditer(r"(?m)^(?:e: )?(?:file://)?" + re.escape(src) + r"/([^:\s]+\.(?:kt|java))", r.stderr + r.stdout):
        bad.add(m.group(1))
    print(f"[{it}] {out.strip()} kotlin rc={r.returncode} failing={len(bad)}", flush=True)
    if r.returncode != 0 and not bad:
        print((r.stderr + r.stdout)[-3000:]); sys.exit(1)
    if bad:
        added += sorted(bad); continue
    javas = [os.path.join(d, n) for d, _, ns in os.walk(src) for n in ns if n.endswith(".java")]
    javas += [os.path.join(d, n) for r0 in [rgen] + stubmain for d, _, ns in os.walk(r0) for n in ns if n.endswith(".java")]
    open(os.path.join(work, "javas.txt"), "w").write("\n".join(javas))
    os.makedirs(jout, exist_ok=True)
    r = subprocess.run(["javac", "-J-Xmx3g", "-nowarn", "-Xmaxerrs", "1000000", "-proc:none", "--release", "17",
                        "-cp", ":".join([kout] + cp), "-d", jout, "@" + os.path.join(work, "javas.txt")],
                       capture_output=True, text=True)
    for m in re.finditer(r"(?m)^" + re.escape(src) + r"/([^:\s]+\.java):\d+: error", r.stderr):
        bad.add(m.group(1))
    print(f"[{it}] javac rc={r.returncode} failing={len(bad)}", flush=True)
    if r.returncode != 0 and not bad:
        print(r.stderr[-3000:]); sys.exit(1)
    if not bad:
        break
    added += sorted(bad)
open(os.path.join(proj, "excluded-sources.txt"), "w").write("\n".join(pats + sorted(added)) + "\n")
print(f"excluded {len(added)} more files; work dir {work}")
