#!/bin/bash
# Resource step of the Maven build (generate-sources): unpacks the AARs that Maven copied to
# target/aars, puts their classes into target/classes, compiles the libraries' resources and the
# app's own with Debian's aapt2 into R classes and a resource table, and tells Robolectric where
# that table and the manifest are. tools/stable-ids.txt keeps the attribute ids that the code
# holds as numbers.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
rm -rf "$t/aar" "$t/flat" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/flat" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
overlays=() pkgs=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d=$t/aar/$name
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes"
  done
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  find "$d/res" -name "*.xml" -path "*values*" -exec sed -i "/android:lStar/d" {} + 2>/dev/null || true
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$t/flat/$name.flata"
    overlays+=(-R "$t/flat/$name.flata")
  fi
done
aapt2 compile --dir "$root/src/main/res" -o "$t/flat/app.flata"
# Later overlays win, so the app's own resources come last.
aapt2 link -o "$t/resources.ap_" -I /usr/share/android-framework-res/framework-res.apk \
  --manifest "$root/src/main/AndroidManifest.xml" --java "$t/generated-sources/r" \
  --auto-add-overlay --stable-ids "$root/tools/stable-ids.txt" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" "${overlays[@]}" -R "$t/flat/app.flata" \
  2> >(grep -v ': warn: ' >&2)
sed -i -E "s/( *public static (final )?int ColorStateListItem_)lStar=([0-9]+);/\1lStar=\3;\n\1android_lStar=\3;/" $(find "$t/generated-sources/r" -name R.java)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=io.github.dalsavan.sitsync
PROPS
