#!/usr/bin/env bash
# Unpacks the AAR dependencies, makes R for the app and each library with Debian's aapt,
# packs target/resources.ap_, puts the test-only AARs' classes in target/test-classes, writes Robolectric's test config and builds the native stand-in.
set -euo pipefail
base=$1; target=$2
aars=$target/aars; unpacked=$target/aar; classes=$target/classes; rdir=$target/generated-sources/r
mkdir -p "$unpacked" "$classes" "$rdir" "$target/native" "$target/test-classes/com/android/tools"
res_args=(); packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir=$unpacked/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -d "$classes" -x 'META-INF/*'
    done
    touch "$dir"
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
for aar in "$target"/test-aars/*.aar; do
  [ -f "$aars/$(basename "$aar")" ] || unzip -qqo -p "$aar" classes.jar > "$target/test-classes.jar"
  [ -s "$target/test-classes.jar" ] && unzip -qqo "$target/test-classes.jar" -d "$target/test-classes" -x 'META-INF/*'
  rm -f "$target/test-classes.jar"
done
extra=$(IFS=:; echo "${packages[*]}")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$rdir" --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
PROPS
gcc -shared -fPIC -o "$target/native/libNativeImageProcessor.so" "$base/stubs/native/NativeImageProcessor.c"
