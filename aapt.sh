#!/usr/bin/env bash
# Unpacks the AAR dependencies, puts their classes on the class path and links all resources with aapt
# (R for com.tuya.camera, com.tuya.cameralib and every AAR's package).
set -eu
t=target; rm -rf $t/aar $t/generated-sources/r; mkdir -p $t/aar $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
res="-S src/main/res"; pkgs="com.tuya.cameralib"
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename $a .aar); mkdir -p $d; (cd $d && jar xf ../../../$a)
  [ -f $d/classes.jar ] && (cd $t/classes && jar xf ../../$d/classes.jar && rm -rf META-INF)
  [ -d $d/res ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.tuya.camera
EOT
