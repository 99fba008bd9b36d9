#!/bin/sh
# Run by the pom in generate-sources: unpacks the aar dependencies that maven-dependency-plugin copied to
# target/aars, puts their classes on the classpath (target/classes), makes the R classes and the resource apk
# with aapt, and writes Robolectric's test config.
set -e
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res= assets= packages=
for aar in "$t"/aars/*.aar; do
  dir=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d "$t/classes"
  [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res="$res -S $dir/res"
  [ -d "$dir/assets" ] && assets="$assets -A $dir/assets"
  packages="$packages:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res $assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "${packages#:}" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<CONFIG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.velnonix.itihasd
CONFIG
