#!/usr/bin/env bash
# Build steps Maven has no plugin for: unpacks the AAR dependencies (classes onto the class path,
# resources into aapt), makes R and the resources apk with Debian's aapt, and compiles the
# renderer stand-in (stubs/native) into a JNI library.
# Usage: android-build.sh <target dir> <java home>
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$1
java_home=$2
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/classes" "$target/generated-sources/r" "$target/native" "$target/stub-res/raw"

res_args=(-S "$base/src/main/res" -S "$target/stub-res")
packages=com.daltetro.heliumcore:com.daltetro.heliumvideocore.video
for aar in "$target"/aars/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done

# The FFmpeg stand-in is packed as the raw resource the app installs it from.
cp "$base/stubs/ffmpeg_pie_support" "$target/stub-res/raw/ffmpeg_pie_support"

rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$base/src/main/assets" \
    -I "$framework" --extra-packages "$packages" -F "$target/resources.ap_"

# src/main/java holds top-level R$raw classes in these two packages: drop the nested ones.
for pkg in com/daltetro/heliumcore com/daltetro/heliumvideocore/video; do
    perl -0pi -e 's/\n    public static final class raw \{.*?\n    \}\n/\n/s' "$target/generated-sources/r/$pkg/R.java"
done

gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$target/native/libvideoeffects.so" "$base"/stubs/native/*.c
