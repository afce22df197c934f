# Run by Maven: unpacks the AARs into target/classes; aapt makes R and the resources Robolectric reads.
set -e
cd target
mkdir -p classes r test-classes/com/android/tools
res= packages=
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
  [ ! -d "$dir/res" ] || res="$res -S $dir/res"
  [ ! -s "$dir/R.txt" ] || packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${packages#:}" -J r -F app.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=zalvatra.frdapplrestodio\n' \
  "$(cd .. && pwd)/src/main/AndroidManifest.xml" "$(pwd)/app.ap_" > test-classes/com/android/tools/test_config.properties
