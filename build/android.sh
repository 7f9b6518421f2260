#!/usr/bin/env bash
# Android build steps that Maven has no plugin for; run by exec-maven-plugin from pom.xml.
#   main: unpack the AARs, put their classes in target/classes, make R and the resource APK with aapt
#   test: Robolectric's test_config.properties, and androidx.test:monitor's classes in target/test-libs
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if [ "$1" = main ]; then
    rm -rf $T/aars $T/generated-sources/r
    mkdir -p $T/aars $T/classes $T/generated-sources/r
    res_args=()
    packages=()
    for aar in $T/aar-files/*.aar; do
        name=$(basename "$aar" .aar)
        dir=$T/aars/$name
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes
        for lib in "$dir"/libs/*.jar; do
            [ -f "$lib" ] && unzip -qo "$lib" -d $T/classes
        done
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
    rm -rf $T/classes/META-INF
    extra=$(IFS=:; echo "${packages[*]}")
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
        -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
elif [ "$1" = test ]; then
    mkdir -p $T/test-classes/com/android/tools $T/test-libs
    for aar in $T/test-aar-files/*.aar; do
        [ -f "$aar" ] || continue
        unzip -qo "$aar" classes.jar -d $T/test-aar-files/tmp
        unzip -qo $T/test-aar-files/tmp/classes.jar -d $T/test-libs
        rm -rf $T/test-aar-files/tmp
    done
    cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.peldavan.freightdriver
PROPS
fi
