#!/bin/sh
# Android part of the Maven build (run by the pom in generate-sources): puts each unpacked AAR's
# classes.jar on the class path (target/classes), and with Debian's aapt makes R for the app, the
# library and every AAR package, and the resource apk that Robolectric reads.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes/com/android/tools target/generated-sources/r
res="" pkgs="com.lw.internalmarkiting"
for file in target/aar/*.aar; do
    aar="${file%.aar}"
    unzip -qo "$file" -d "$aar"
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d target/classes -x 'META-INF/*'
    [ -d "$aar/res" ] && res="$res -S $aar/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $res \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r --extra-packages "$pkgs" -F target/resources.ap_
echo "android_resource_apk=$(pwd)/target/resources.ap_" > target/classes/com/android/tools/test_config.properties
