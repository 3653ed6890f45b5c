#!/bin/sh
# Maven puts no AAR on a class path: this unpacks each AAR's classes into the build's classes,
# makes and compiles R for the app and every library package with Debian's aapt, the resource package that
# Robolectric loads, and Robolectric's test_config.properties. $1 is the build directory.
set -e
T=$(cd "$1" && pwd)
ROOT=$(pwd)
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-config/com/android/tools"
RES="-S src/main/res"
PKGS=""
for a in "$T"/aars/*.aar; do
  d="${a%.aar}"
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d"
    # aapt 1 knows no <id> tag, no format on a framework attribute and no id used before it is made
    [ -d "$d/res" ] && find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ] && RES="$RES -S $d/res"
  P=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$P" ] && PKGS="$PKGS${PKGS:+:}$P"
done
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  $RES -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -F "$T/resources.apk" --extra-packages "$PKGS"
# R is compiled here, so that Kotlin and javac both read it as classes
find "$T/generated-sources/r" -name R.java > "$T/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$T/classes" @"$T/r-sources.txt"
cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_merged_assets=$ROOT/src/main/assets
android_custom_package=calnera.infection.swtich
PROPS
