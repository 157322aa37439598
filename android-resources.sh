#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies left in
# target/aar onto the class paths, makes R for the app and each library with Debian's aapt, and
# writes the file through which Robolectric finds the manifest and the resource package.
set -euo pipefail
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=()
pkgs=()
for aar in "$t"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$t/aar-x/$name"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    dest="$t/classes"
    case "$name" in androidx.test*) dest="$t/test-classes";; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    # The old support library and AccountKit are there for javac only; their resources clash with
    # AndroidX. Test libraries bring no resources that the app uses.
    case "$name" in com.android.support.*|com.facebook.*|androidx.test*) continue;; esac
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
# The jars' manifests and version files are no part of the class paths.
rm -rf "$t/classes/META-INF" "$t/test-classes/META-INF"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" \
    -J "$t/generated-sources/r" --extra-packages "$extra" \
    -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.pridefen.customerapp
EOF
