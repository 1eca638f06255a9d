#!/usr/bin/env bash
# Android part of the Maven build: unpacks the AARs' classes onto the class path, compiles the resources with aapt
# (R classes and resources.ap_ for Robolectric) and lays out the compiled source tree without the left-out files.
# Usage: android-prep.sh main|test TARGET_DIR LEFT_OUT_FILE
set -euo pipefail
shopt -s nullglob
mode=$1 target=$2 leftout=$3
base=$(cd "$(dirname "$0")/.." && pwd)
if [ "$mode" = main ]; then classes=$target/classes; else classes=$target/test-classes; fi
mkdir -p "$classes"

aars=()
[ -s "$target/aar-$mode.txt" ] && IFS=: read -r -a aars < "$target/aar-$mode.txt" || true
unpacked=$target/aar/$mode res=() pkgs=() i=0
for f in "${aars[@]}"; do
  i=$((i + 1)); d=$unpacked/$(printf %02d $i)-$(basename "$f" .aar)
  if [ ! -e "$d/.done" ]; then mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$classes"
    for j in "$d"/libs/*.jar; do unzip -q -o "$j" -d "$classes"; done
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
[ "$mode" = main ] || exit 0

# Resources: the app's first (the first -S wins), then each library's.
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
for r in "$base"/src/main/res-*; do res+=(-S "$r"); extra+=":$(basename "$r" | sed 's/^res-//; s/_/./g')"; done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -A "$base/src/main/assets" --extra-packages "$extra" -F "$target/resources.ap_"
cp "$base/src/main/AndroidManifest.xml" "$target/AndroidManifest.xml"

# Sources: every file of src/main/java except those on the left-out list, as links.
inc=$target/src-included
rm -rf "$inc"; mkdir -p "$inc"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$target/all-sources.txt"
if [ -f "$leftout" ]; then { grep -v '^#' "$leftout" || true; } | sed '/^$/d' | sort > "$target/left-out.sorted"; else : > "$target/left-out.sorted"; fi
comm -23 "$target/all-sources.txt" "$target/left-out.sorted" | while read -r p; do
  mkdir -p "$inc/$(dirname "$p")"; ln -s "$base/src/main/java/$p" "$inc/$p"
done
