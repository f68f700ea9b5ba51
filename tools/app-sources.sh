#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) before kotlinc and javac: copies
# src/main/java into target/app-src, leaving out every path that tools/excluded-sources.txt
# lists (a file, or a folder ending in /). kotlinc and javac compile target/app-src, so a
# left-out file is invisible to both.
set -euo pipefail
B=$(cd "${1:-.}" && pwd); out=$B/target/app-src
rm -rf "$out"; mkdir -p "$out"
cd "$B/src/main/java"
find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | awk '
  NR == FNR { sub(/#.*/, ""); gsub(/[ \t]+$/, ""); if ($0 != "") ex[$0] = 1; next }
  {
    if ($0 in ex) next
    p = $0
    while (match(p, /\/[^\/]*$/)) { p = substr(p, 1, RSTART); if (p in ex) next; p = substr(p, 1, length(p) - 1) }
    print
  }' "$B/tools/excluded-sources.txt" - | tar -cf - -T - | tar -xf - -C "$out"
echo "app-sources.sh: $(find "$out" -type f | wc -l) source files in, $(grep -cv '^\s*\(#\|$\)' "$B/tools/excluded-sources.txt") excluded entries"
