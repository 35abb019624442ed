#!/usr/bin/env bash
# Called by the Maven build: build-android.sh <target dir> <gen dir>
# Maven puts no AAR on a class path: this unpacks each AAR that Maven copied into <target>/aars
# (main) and <target>/test-aars (tests), extracts its classes.jar into the classes folder, then
# makes R.java (the app's and each library's) and the compiled resource package with Debian's aapt.
set -euo pipefail
target=$(realpath "$1") gen=$2
res=() packages=()
for kind in aars:classes test-aars:test-classes; do
  mkdir -p "$target/${kind#*:}"
  for aar in "$target/${kind%%:*}"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    (cd "$target/${kind#*:}" && jar xf "$dir/classes.jar")
    if [ "$kind" = aars:classes ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
mkdir -p "$gen"
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
