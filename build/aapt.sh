#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their classes join the app's or the tests' classes, as in
# the APK), then compiles the app's resources with those of the unpacked AARs (Debian's aapt): writes R for the
# app and for each library's package, the resource package that Robolectric loads, and the
# test_config.properties through which Robolectric finds it.
set -euo pipefail
target="$(cd "$1" && pwd)"
root="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
gen="$target/generated-sources/aapt"
config="$target/generated-test-resources/aapt/com/android/tools"
mkdir -p "$gen" "$config" "$target/assets" "$target/classes" "$target/test-classes"

# unpack <kind> <classes folder>: each AAR into aars/<kind>/<name>/, its jars into the folder
unpack() {
    for file in "$target/aar-files/$1"/*.aar; do
        [ -e "$file" ] || continue
        dir="$target/aars/$1/$(basename "$file" .aar)"
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            (cd "$dir" && jar xf "$file")
            for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
                if [ -e "$jar" ]; then (cd "$2" && jar xf "$jar"); fi
            done
        fi
    done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

args=(-S "$root/src/main/res")
packages=()
for aar in "$target"/aars/main/*/; do
    if [ -d "$aar/res" ]; then
        args+=(-S "$aar/res")
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    if [ -n "$package" ]; then
        packages+=("$package")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -I "$framework" \
    "${args[@]}" \
    -A "$target/assets" \
    -J "$gen" \
    --extra-packages "$extra" \
    -F "$target/resources.ap_"

cat > "$config/test_config.properties" <<PROPERTIES
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_resource_apk=$target/resources.ap_
android_custom_package=fr.braratec.printoid.wear
PROPERTIES
