#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path, packages the
# resources with Debian's aapt (R.java + a resource apk for Robolectric), and builds the native
# stand-in library from stubs/native.
set -euo pipefail
target="$1"; framework="$2"
base="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/native"

unpack() { # aar dir, classes dir
  local aar="$1" out="$2" dir="${1%.aar}"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  fi
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
  done
  return 0
}

res_args=(); pkgs=()
for aar in "$target"/aars/*.aar; do
  unpack "$aar" "$target/classes"
  dir="${aar%.aar}"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$target"/aars-test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
pkgs+=(zp.baseandroid)
extra="$(IFS=:; echo "${pkgs[*]}")"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.brilezo.nmgairport
PROPS

java_home="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
for c in "$base"/stubs/native/*.c; do
  [ -f "$c" ] || continue
  lib="$target/native/lib$(basename "${c%.c}").so"
  if [ ! -f "$lib" ] || [ "$c" -nt "$lib" ]; then
    gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" -o "$lib" "$c"
  fi
done
