#!/usr/bin/env bash
# Run by Maven in generate-sources: aapt makes R for the app and each support-library package and
# the resource package that Robolectric reads; the unpacked AARs' classes go into target/classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=() pkgs=()
for f in $T/aars/*.aar; do d=${f%.aar}; [ -d "$d" ] || unzip -qo "$f" -d "$d"; done
for aar in $T/aars/*/; do
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do # exit 11: a jar with nothing but META-INF
    if [ -f "$jar" ]; then unzip -qqo "$jar" -d $T/classes -x 'META-INF/*' || [ $? = 11 ]; fi
  done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res+=(-S "$aar/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/zforgan.ap_ --extra-packages "$extra"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/zforgan.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.alvovik.zforgan
P
