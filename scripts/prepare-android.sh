#!/bin/bash
# Unpacks the AARs into target/classes, makes the R classes and resource apk with aapt, and Robolectric's config.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target S= P=
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -q $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] && S="$S -S $d/res"
  P=$P$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml):
done
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r $([ -d src/main/assets ] && echo -A src/main/assets) \
  -F $T/resources.ap_ --extra-packages ${P}hu.jalmetra.EContentViewer
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=hu.jalmetra.turabarat\n' \
  $T/resources.ap_ $PWD/src/main/AndroidManifest.xml > $T/test-classes/com/android/tools/test_config.properties
