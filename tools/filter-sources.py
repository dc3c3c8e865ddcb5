#!/usr/bin/env python3
"""Mirrors src/main/java into <out> (hard links), leaving out what excluded-sources.txt lists.
One Ant-style pattern a line, relative to src/main/java; blank lines and # comments ignored.
usage: filter-sources.py <basedir> <out>"""
import os, re, shutil, sys

base, out = sys.argv[1], sys.argv[2]
src = os.path.join(base, "src/main/java")


def ant(p):
    p = p.strip().lstrip("/")
    if p.endswith("/"):
        p += "**"
    rx, i = "", 0
    while i < len(p):
        if p.startswith("**/", i):
            rx += "(?:.*/)?"; i += 3
        elif p.startswith("**", i):
            rx += ".*"; i += 2
        elif p[i] == "*":
            rx += "[^/]*"; i += 1
        elif p[i] == "?":
            rx += "[^/]"; i += 1
        else:
            rx += re.escape(p[i]); i += 1
    return re.compile(rx + "$")


pats = []
listing = os.path.join(base, "excluded-sources.txt")
if os.path.exists(listing):
    for line in open(listing, encoding="utf-8"):
        if line.strip() and not line.lstrip().startswith("#"):
            pats.append(ant(line))
shutil.rmtree(out, ignore_errors=True)
kept = 0
for d, _, names in os.walk(src):
    for n in names:
        rel = os.path.relpath(os.path.join(d, n), src).replace(os.sep, "/")
        if any(p.match(rel) for p in pats):
            continue
        dst = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.link(os.path.join(d, n), dst)
        kept += 1
print(f"filter-sources: {kept} files into the build")
