#!/usr/bin/env bash
# Unpacks the AndroidX AARs (classes into target/classes or target/test-classes) and has Debian's
# aapt make R.java for the app and each AAR package from src/main/res and the AARs' res.
# Arguments: the build directory (target) and framework-res.apk.
set -euo pipefail
target=$1
framework=$2
res_args=()
packages=()
for kind in aar aar-test; do
    classes=$target/classes
    [ "$kind" = aar-test ] && classes=$target/test-classes
    mkdir -p "$classes"
    for aar in "$target/$kind"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$target/unpacked/$(basename "$aar" .aar)
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
            if [ -d "$dir/res" ]; then
                grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g' || true
            fi
        fi
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
        if [ "$kind" = aar ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" -A src/main/assets -I "$framework" \
    -F "$target/resources.ap_" --auto-add-overlay --extra-packages "$extra"
