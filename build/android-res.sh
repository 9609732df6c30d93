#!/usr/bin/env bash
# Android resource step of the Maven build (no Android SDK here): unpacks the AAR dependencies,
# puts their classes on the class path, links the app's and the AARs' resources with Debian's
# aapt into target/resources.ap_ and the R classes, and writes Robolectric's test config.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/assets $T/gen

unpack() { # aar, class folder
    local dir=$T/aar/$(basename "$1" .aar)
    if [ ! -d "$dir" ]; then
        unzip -q -o "$1" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/*'
        for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*'; done
        if [ -d "$dir/res" ]; then # what aapt v1 can't read
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
            find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        fi
        [ -d "$dir/assets" ] && cp -r "$dir/assets/." $T/assets/
    fi
    echo "$dir"
}

RES_ARGS=() PKGS=()
for aar in $(tr ':' ' ' < $T/aars.txt); do
    dir=$(unpack "$aar" $T/classes)
    [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
for aar in $(tr ':' ' ' < $T/test-aars.txt); do unpack "$aar" $T/test-classes > /dev/null; done

stamp=$T/resources.stamp
if [ ! -f $stamp ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml $T/aars.txt -newer $stamp | head -1)" ]; then
    rm -rf $T/gen && mkdir -p $T/gen
    aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FW \
        -A $T/assets -J $T/gen -F $T/resources.ap_ \
        --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -S src/main/res "${RES_ARGS[@]}"
    find $T/gen -name R.java > $T/r-sources.txt
    javac -nowarn -encoding UTF-8 -J-Xmx2g --release 17 -d $T/classes @$T/r-sources.txt
    touch $stamp
fi

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.torsatix.app
PROPS
