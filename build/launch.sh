#!/usr/bin/env bash
# Starts the app under Robolectric (src/test/java/com/jalvavo/music/Launch.java): prints the texts on the launcher
# screen and writes target/screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
keep=$(grep -E '^com/jalvavo/music/(MusicApplication|activities/(SplashActivity|PermissionActivity))\.' build/left-out.txt || true)
if [ -n "$keep" ]; then
  echo "The start path does not compile yet; build/left-out.txt still holds:"; echo "$keep"; exit 0
fi
mvn -B -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
