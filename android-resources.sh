#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here (called by pom.xml in generate-sources):
# unpacks the AARs that maven-dependency-plugin copied to target/aars (classes merged into
# target/classes, res kept for aapt), then Debian's aapt (API 29) makes R for the app and every
# library package, and target/resources.ap_, which Robolectric reads through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=() pkgs=()
for aar in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # Forward @id/ references in library layouts must declare the id there (@+id/).
    find "$d/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0r sed -i 's/"@id\//"@+id\//g'
    # aapt 29 wants <item type="id"> for <id> in values, and no format on a framework attr.
    find "$d/res" -name '*.xml' -print0 | xargs -0 sed -i -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g'
    res+=(-S "$d/res")
  fi
done
rm -rf "$T/classes/META-INF"
# aapt 29 knows no framework attribute newer than API 29; androidx.core uses android:lStar (API 31),
# so a small extra "android" package gives it that attribute under its real id.
mkdir -p "$T/lstar/res/values"
echo '<manifest package="android"/>' > "$T/lstar/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' \
  > "$T/lstar/res/values/attrs.xml"
aapt package -f -x -M "$T/lstar/AndroidManifest.xml" -S "$T/lstar/res" -F "$T/lstar/lstar.apk"
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx 'it.bratetro.winetplus' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I "$FRAMEWORK" -I "$T/lstar/lstar.apk" \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_" 2>&1 \
  | { grep -v -e 'ResourceType W' -e 'warning: ' -e '^$' || true; }
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=it.bratetro.winetplus
PROPS
