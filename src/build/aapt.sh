#!/bin/bash
# Called by Maven (antrun, generate-sources): unpacks each AAR that copy-dependencies left in
# $AAR/files, puts its classes (and libs/*.jar) into the class path, and has Debian's aapt build R
# and the resource APK from src/main/res and every AAR's res/.
# Arguments: aar-dir classes-dir test-classes-dir r-dir framework-res.apk
set -e
A=$1; C=$2; T=$3; R=$4; FW=$5
cd "$(dirname "$0")/../.."
mkdir -p "$C" "$T/com/android/tools" "$R" "$A/x"
RES=""
for f in "$A"/files/*.aar; do
  n=$(basename "$f" .aar); d="$A/x/$n"
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  case "$n" in androidx.test.*) out="$T";; *) out="$C";; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    # exit code 11: a jar that holds nothing but META-INF
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; fi
  done
  if [ -d "$d/res" ] && [ "$out" = "$C" ]; then RES="$RES -S $d/res"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I "$FW" -J "$R" -F "$A/app.apk" \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:android.support.v7.recyclerview:android.support.mediacompat:android.support.fragment:android.support.coreui:android.support.coreutils
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.talnenex.ba\n' \
  "$A/app.apk" "$PWD/src/main/AndroidManifest.xml" > "$T/com/android/tools/test_config.properties"
