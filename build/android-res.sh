#!/usr/bin/env bash
# Android glue for a plain Maven build (no Android SDK). Run by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin copied every AAR file into target/aars/.
#  0. unzips each target/aars/X.aar into target/aars/X/;
#  1. puts each AAR's classes.jar and libs/*.jar onto the class path by unzipping them into
#     target/classes (Maven itself puts no AAR on a class path);
#  2. runs aapt (Debian's aapt 1) over src/main/res plus every AAR's res/ to make R.java for the
#     app's package and for each AAR package (--extra-packages), and a resources .ap_;
#  3. writes com/android/tools/test_config.properties into target/test-classes so that
#     Robolectric loads that .ap_ and the manifest.
# Usage: android-res.sh <project basedir>
set -euo pipefail
base=${1:?usage: android-res.sh <basedir>}
cd "$base"
target=target
aars=$target/aars
classes=$target/classes
gen=$target/generated-sources/r
apk=$target/resources.ap_
manifest=src/main/AndroidManifest.xml
framework=/usr/share/android-framework-res/framework-res.apk

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$target/staged-src"
mkdir -p "$classes" "$gen" "$target/test-classes/com/android/tools"

res_args=()
[ -d src/main/res ] && res_args+=(-S src/main/res)
[ -d src/main/assets ] && res_args+=(-A src/main/assets)
pkgs=()
for aar in "$aars"/*.aar; do
  [ -f "$aar" ] || continue
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  # 1. classes
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$classes"
  done
  # 2. resources and the package whose R the AAR's code uses
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 reads neither aapt2's <id name=".."/> nor a format on an android: attr
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done

# class-path jars, not modules
rm -rf "$classes/module-info.class" "$classes/META-INF/versions"

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$manifest" \
  -I "$framework" \
  "${res_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$gen" \
  -F "$apk"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/$manifest
android_resource_apk=$PWD/$apk
android_merged_assets=$PWD/src/main/assets
android_custom_package=$app_pkg
EOF
echo "android-res: R for $app_pkg${extra:+:$extra}; resources in $apk"
