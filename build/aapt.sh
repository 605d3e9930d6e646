#!/bin/bash
# Puts each AAR's classes.jar on the class path and makes R / R2 with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar-res
for a in $T/aar-files/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" 'classes.jar' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
done
RES=(-S src/main/res)
PKGS=com.fenrofen.base:com.elvifen.module_add_device
for d in $T/aar/*/; do
    name=$(basename "$d")
    out=$T/classes
    case "$name" in monitor|tracing|espresso-idling-resource) out=$T/test-classes ;; esac
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
    if [ -f "$d/AndroidManifest.xml" ] && [ "$out" = $T/classes ]; then
        pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        [ -n "$pkg" ] && PKGS=$PKGS:$pkg
    fi
    # the old support library's resources clash with androidx core's; only its classes are used
    if [ -d "$d/res" ] && [ "$out" = $T/classes ] && [[ "$name" != support-* ]]; then
        r=$T/aar-res/$name
        rm -rf "$r" && cp -r "$d/res" "$r"
        # aapt links against API 29: drop what only newer platforms define
        rm -rf "$r"/*-v3[0-9]* "$r"/*-v3[0-9]
        grep -rlE 'android:(lStar|.*Stable)' "$r" | xargs -r sed -i -E '/android:lStar/d'
        grep -rl '<id ' "$r" | xargs -r sed -i -E 's/<id name=/<item type="id" name=/g'
        RES+=(-S "$r")
    fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r \
    -M src/main/AndroidManifest.xml "${RES[@]}" -I $FW \
    --extra-packages "$PKGS" -F $T/resources.ap_
# android:lStar is dropped above; core still reads its index, so it aliases the app's own lStar
grep -rl 'ColorStateListItem_lStar = ' $T/generated-sources/r | xargs -r sed -i -E \
    's/^(\s*)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'
for p in com/fenrofen/base com/elvifen/module_add_device; do
    sed 's/class R /class R2 /;s/class R{/class R2{/' $T/generated-sources/r/$p/R.java > $T/generated-sources/r/$p/R2.java
done
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.dormelin.weeye
P
