#!/usr/bin/env bash
# aar-prep.sh BASEDIR -- run by Maven in generate-sources, after dependency:copy-dependencies
# 1) unzips each AAR copied to target/aars/{main,test} into target/aar/<groupId.artifactId-version>/
# 2) unzips classes.jar of main AARs into target/classes, of test AARs into target/test-classes
# 3) aapt: app res + every AAR res -> R.java for the app and each library package, + resource APK
# 4) writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
B=$(cd "${1:-.}" && pwd); T=$B/target
MANIFEST=$B/src/main/AndroidManifest.xml
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "aar-prep: run 'apt-get install -y aapt android-framework-res' first" >&2; exit 1
fi

rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() {  # $1 = file.aar, $2 = where its classes go; sets $d to the unpacked dir
  d="$T/aar/$(basename "$1" .aar)"
  mkdir -p "$d"
  unzip -q -o "$1" -d "$d"
  local j
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
  done
}

res_args=(); pkgs=()
for a in "$T"/aars/main/*.aar; do
  unpack "$a" "$T/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for a in "$T"/aars/test/*.aar; do
  if [ -e "$a" ]; then unpack "$a" "$T/test-classes"; fi
done

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -S "$B/src/main/res" "${res_args[@]}" \
  -I "$FRAMEWORK_RES" -J "$T/generated-sources/r" \
  --extra-packages "$extra" -F "$T/resources.ap_"
# the checked-in Manifest.java is the one compiled
rm -f "$T/generated-sources/r/${app_pkg//.//}/Manifest.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$app_pkg
PROPS
