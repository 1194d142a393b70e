#!/usr/bin/env bash
# Runs before compilation (Maven's generate-sources): unpacks the AARs that Maven copied to target/deps,
# makes R with Debian's aapt and lays out the sources to compile, less the files the README leaves out.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/src $t/r $t/aar $t/aar-classes $t/jar-classes
mkdir -p $t/r $t/aar $t/aar-classes $t/jar-classes $t/test-classes/com/android/tools
cp -r src/main/java $t/src
rm $t/src/app/dispatch/DispatchRunnable.java $t/src/app/notifications/NotificationCallback.kt \
   $t/src/app/taboola/TaboolaUnitProvider.kt $t/src/com/bravevan/myapplication/ui/debug/debugList/viewholder/*.kt

for j in $t/deps/*.jar; do unzip -qo "$j" -d $t/jar-classes -x module-info.class 'META-INF/versions/*' 2>/dev/null || true; done
res=() packages=(app)
unpack() { # AAR, folder its classes go to
  local d=$t/aar/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x module-info.class 'META-INF/versions/*' 2>/dev/null || true; done
  if [ -d "$d/res" ]; then
    # aapt v1 reads neither <id name=".."/> nor format= on android: attributes in styleables
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's|<id name="([^"]*)"/>|<item type="id" name="\1"/>|g' \
      -e 's|(<attr name="android:[^"]*") format="[^"]*"|\1|g' -e 's|<attr format="[^"]*" (name="android:)|<attr \1|g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")); fi
}
for a in $t/deps/*.aar; do unpack "$a" $t/aar-classes; done
for a in $t/test-deps/*.aar; do unpack "$a" $t/test-classes; done

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -J $t/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_

# Robolectric reads the app's manifest and resources from here
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.bravevan.myapplication
PROPS
