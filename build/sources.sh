#!/bin/bash
# Mirror the sources that are in the build into target/src-included (symbolic links): every
# .kt/.java under src/main/java except the files on build/left-out.txt and build/duplicates.txt. The compilers see only
# this mirror, so javac cannot pull a left-out file in through its source path either.
# Run by exec-maven-plugin in initialize (cwd = project basedir).
set -euo pipefail
BASE=$(pwd); OUT=$BASE/target/src-included; SRC=src/main/java
rm -rf "$OUT"; mkdir -p "$OUT"
{ cat build/left-out.txt build/duplicates.txt 2>/dev/null | grep -v '^\s*#' || true; } | awk 'NF {print $1}' | sort -u > "$BASE/target/left-out.paths"
n=0
while IFS= read -r f; do
  mkdir -p "$OUT/$(dirname "$f")"; ln -s "$BASE/$SRC/$f" "$OUT/$f"; n=$((n+1))
done < <(cd "$SRC" && find . \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort | comm -23 - "$BASE/target/left-out.paths")
echo "sources: $n files in the build, $(wc -l < "$BASE/target/left-out.paths") left out (build/left-out.txt)"
