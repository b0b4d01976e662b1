#!/bin/bash
# Unpacks the AARs, puts their classes on the class path, compiles every resource with aapt into
# the R classes and the resource apk that Robolectric reads, and turns build/left-out.txt into the
# exclude list for the staged sources.
set -e
cd target
rm -rf src aar generated-sources/r
mkdir -p aar classes generated-sources/r generated-test-resources/com/android/tools
sed 's/[[:space:]]*#.*//' ../build/left-out.txt | grep -v '^$' > left-out.clean || true
S=(-S ../src/main/res); PKGS=(com.galbevel.hpb.api com.galbevel.hpb.shared app.navigation app.savedstate app.feature.account.ui com.google.android.libraries.places)
for a in aars/*.aar; do
  d=aar/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes -x 'META-INF/MANIFEST.MF'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes -x 'META-INF/MANIFEST.MF'; done
  [ -d "$d/res" ] && S+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && PKGS+=("$p")
done
mkdir -p test-classes
for a in test-aars/*.aar; do
  [ -f "$a" ] || continue
  if [ ! -f "aars/$(basename "$a")" ]; then d=test-aar/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"; unzip -qo "$d/classes.jar" -d test-classes; fi
done
sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' aar/*/res/values/values.xml
rm -f aar/material-*/res/layout*/material_*timepicker*.xml aar/material-*/res/layout*/material_clock_period_toggle*.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F resources.ap_
cat > generated-test-resources/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=com.GiantGroup.app.TorlaNix2
P
