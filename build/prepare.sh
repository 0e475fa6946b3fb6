#!/usr/bin/env bash
# Runs at generate-sources (maven-antrun-plugin): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class path, makes R and the resource APK with Debian's aapt, and stages the
# sources of src/main/java that are in the build (all but those listed in build/left-out.txt) with stubs/.
set -euo pipefail
T=target
unpack() { # $1 folder of .aar files, $2 where to unpack, $3 classes folder
  mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$2/$(basename "$aar" .aar)"
    [ "$d/.done" -nt "$aar" ] && continue
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -qo "$j" -d "$3"
    done
    touch "$d/.done"
  done
}
unpack $T/aar-files/main $T/aar $T/classes
unpack $T/aar-files/test $T/aar-test $T/test-classes

# R for the app and for every library package with resources, and the resource APK Robolectric reads.
res=(-S src/main/res); pkgs=()
for d in $T/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --custom-package com.velvelio.cheapflights --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_ 2>&1 | { grep -v 'nothing matches overlay file' || true; }
[ "${PIPESTATUS[0]}" -eq 0 ]
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.velvelio.cheapflights
PROPS

# The sources in the build.
rm -rf $T/staged-src; mkdir -p $T/staged-src
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) \
  | grep -vxF -f <(grep -v '^#' build/left-out.txt | sed '/^$/d') \
  | (cd src/main/java && xargs -r cp --parents -t ../../../$T/staged-src)
[ -d stubs ] && cp -r stubs/. $T/staged-src/
true
