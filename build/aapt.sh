#!/usr/bin/env bash
# Android resource/AAR step for the Maven build (run by exec-maven-plugin in generate-sources).
# usage: aapt.sh <project basedir> <project build dir> <framework-res.apk>
#
#  1. unzips every AAR that maven-dependency-plugin copied to target/aar-files/{main,test}
#     into target/aar/{main,test}/<groupId.artifactId-version>/
#  2. extracts each AAR's classes.jar and libs/*.jar into target/classes (main AARs)
#     or target/test-classes (test-scope AARs such as androidx.test:monitor)
#  3. runs aapt once over src/main/res + every main AAR's res (--auto-add-overlay), with
#     --extra-packages = the manifest package of every main AAR that has a non-empty R.txt,
#     writing R.java for all packages to target/generated-sources/r and the resource apk
#     to target/resources.ap_
#  4. writes Robolectric's com/android/tools/test_config.properties into target/test-classes
set -euo pipefail

base=$1
target=$2
framework=$3

manifest=$base/src/main/AndroidManifest.xml
gen=$target/generated-sources/r
apk=$target/resources.ap_

rm -rf "$target/aar" "$gen"
mkdir -p "$gen" "$target/classes" "$target/test-classes"

unpack() { # $1 = main|test, $2 = class output dir
  local kind=$1 classes=$2 f d j
  shopt -s nullglob
  for f in "$target/aar-files/$kind"/*.aar; do
    d=$target/aar/$kind/$(basename "$f" .aar)
    mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      # -x: keep the jars' manifests out; grep drops unzip's "excluded filename not matched" note
      [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$classes" 2> >(grep -v 'excluded filename not matched' >&2 || true)
    done
  done
  shopt -u nullglob
}
unpack main "$target/classes"
unpack test "$target/test-classes"

res_args=(-S "$base/src/main/res")
pkgs=()
shopt -s nullglob
for d in "$target"/aar/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
shopt -u nullglob
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")

aapt package -f -m \
  --auto-add-overlay \
  --extra-packages "$extra" \
  -M "$manifest" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$framework" \
  -J "$gen" \
  -F "$apk" \
  2> >(grep -v 'has no default translation' >&2 || true)

mkdir -p "$target/test-classes/com/android/tools"
{
  echo "android_merged_manifest=$manifest"
  echo "android_resource_apk=$apk"
  [ -d "$base/src/main/assets" ] && echo "android_merged_assets=$base/src/main/assets"
  echo "android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)"
} > "$target/test-classes/com/android/tools/test_config.properties"
