#!/usr/bin/env bash
# Links src/main/res with the unpacked libraries' res through Debian's aapt: the R classes of the app
# and of every library package with res, and the resource APK that Robolectric loads.
# Unpacks each AAR first (classes.jar goes on the class path from there).
# Usage: aapt.sh <unpacked aars dir> <build dir> <framework-res.apk>
set -euo pipefail
aars=$1 out=$2 framework=$3
cd "$(dirname "$0")/.."
res=() pkgs=()
for f in "$aars"/*.aar; do
    d=${f%.aar}
    [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
    rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$f")
    mkdir -p "$d/res" && touch "$d"
done
for d in "$aars"/*/; do
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
    # constraintlayout redefines framework attributes with a format, which aapt 1 rejects
    [ -f "$d/res/values/values.xml" ] && sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' "$d/res/values/values.xml"
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.* package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
    -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
