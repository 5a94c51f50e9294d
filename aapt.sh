#!/bin/bash
# Build step (run by Maven in generate-sources): unpacks the library aars from target/aar, puts
# their classes into target/classes, and runs Debian's aapt over src/main/res and the aars' res/
# to make R.java for the app and each library, and the resource apk that Robolectric loads.
set -e
cd "$(dirname "$0")/target"
res="-S ../src/main/res"
packages=
mkdir -p classes generated-sources/r test-classes/com/android/tools
for aar in aar/*.aar; do
  dir=${aar%.aar}
  mkdir -p $dir
  (cd $dir && jar xf ../$(basename $aar))
  if [ -f $dir/classes.jar ]; then (cd classes && jar xf ../$dir/classes.jar); fi
  if [ -n "$(ls $dir/res 2>/dev/null)" ]; then
    res="$res -S $dir/res"
    packages="$packages:$(grep -o 'package="[^"]*"' $dir/AndroidManifest.xml | cut -d'"' -f2)"
  fi
done
aapt package -f --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk $res --extra-packages ${packages#:} \
  -m -J generated-sources/r -F resources.apk
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/resources.apk
android_merged_manifest=$(dirname "$PWD")/src/main/AndroidManifest.xml
android_custom_package=com.telmero.ninthResult
PROPS
