#!/usr/bin/env bash
# Unpacks the support-library AARs (classes into target/classes, res for aapt), gathers the assets
# (zipping each page bundle of src/main/html), then runs aapt:
# it makes com.caldario.epaper.R (and the other packages' R) and target/resources.ap_.
set -e
target=$1; fwres=$2
gen=$target/generated-sources/r; aars=$target/aars; classes=$target/classes; assets=$target/assets
rm -rf "$assets"; mkdir -p "$gen" "$classes" "$assets"
# src/main/assets as it is, plus one zip per folder of src/main/html (html.zip holds html/...)
[ -d src/main/assets ] && cp -r src/main/assets/. "$assets"/
for d in src/main/html/*/; do
  [ -d "$d" ] || continue
  n=$(basename "$d"); jar --create --no-manifest --file "$assets/$n.zip" -C src/main/html "$n"
done
res=(-S src/main/res); pkgs=com.caldario.mobilelib
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  d=$target/aar/$(basename "$aar" .aar); rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml "${res[@]}" \
  -A "$assets" -I "$fwres" --extra-packages "$pkgs" -F "$target/resources.ap_"
