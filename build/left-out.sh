#!/usr/bin/env bash
# Works out which files of src/main/java compile: compiles, leaves out every file with an error, and repeats until
# the rest compiles. Writes BUILD_DIR/left-out.txt (first-commit files) and BUILD_DIR/new-failing.txt (files added
# since, which must compile before they are committed). Copy the first to build/left-out.txt to update the build.
# Usage: build/left-out.sh [BUILD_DIR]   (default target)
set -uo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
bd=$(mkdir -p "${1:-$base/target}" && cd "${1:-$base/target}" && pwd)
list=$bd/left-out.all
if [ -n "${START:-}" ]; then sort -u "$START" > "$list.start"; mv "$list.start" "$list"; else : > "$list"; fi
cd "$base"
first=$(git rev-list --max-parents=0 HEAD | tail -1)
for round in $(seq 1 60); do
  log=$bd/errors-$round.txt
  if mvn -B -o compile -DbuildDir="$bd" -DleftOut="$list" > "$log" 2>&1; then ok=1; break; fi
  ok=0
  grep -E '^\[ERROR\]|^e: ' "$log" | grep -oE '(src-included|src/main/java)/[^:[]+\.(java|kt)' \
    | sed -E 's#^(src-included|src/main/java)/##' | sort -u > "$bd/round.txt"
  new=$(comm -13 <(sort -u "$list") "$bd/round.txt")
  echo "round $round: $(echo -n "$new" | grep -c .) more files left out"
  if [ -z "$new" ]; then echo "errors outside src/main/java (see $log):"; grep -E '^\[ERROR\]|^e: ' "$log" | head -20; break; fi
  echo "$new" >> "$list"
done
git ls-tree -r --name-only "$first" src/main/java | sed 's#^src/main/java/##' | sort > "$bd/first.txt"
sort -u "$list" | comm -12 - "$bd/first.txt" > "$bd/left-out.txt"
sort -u "$list" | comm -23 - "$bd/first.txt" > "$bd/new-failing.txt"
echo "compiles: $([ $ok = 1 ] && echo yes || echo NO); left out: $(wc -l < "$bd/left-out.txt") first-commit files, $(wc -l < "$bd/new-failing.txt") new files (new-failing.txt)"
