#!/usr/bin/env bash
# Called by Maven (generate-sources): does what the Android build does for the AAR libraries.
# - unpacks target/aars/*.aar; their classes go to target/classes (androidx.test's, which only
#   Robolectric uses, to target/aar-test-classes);
# - aapt compiles src/main/res with the libraries' res/ into target/resources.ap_ and writes R
#   for this package and each library package to target/generated-sources/r;
# - writes com/android/tools/test_config.properties, where Robolectric finds the resources.
# Usage: bash build-resources.sh FRAMEWORK_RES_APK
set -euo pipefail
framework=$1
t=target
rm -rf "$t/aar" "$t/generated-sources/r" "$t/aar-test-classes"
mkdir -p "$t/aar" "$t/classes" "$t/aar-test-classes" "$t/generated-sources/r"
resdirs=()
packages=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$t/aar/$name"
    unzip -qo "$aar" -d "$dir"
    classes="$t/classes"
    case "$name" in androidx.test.*) classes="$t/aar-test-classes";; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    case "$name" in androidx.test.*) continue;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resdirs+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${resdirs[@]}" \
    -A src/main/assets \
    -I "$framework" \
    --extra-packages "$extra" \
    -J "$t/generated-sources/r" \
    -F "$t/resources.ap_"
config="$t/aar-test-classes/com/android/tools"
mkdir -p "$config"
root=$(pwd)
cat > "$config/test_config.properties" <<EOF
android_resource_apk=$root/$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.seldarex.artem.weatherincity
EOF
