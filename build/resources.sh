#!/usr/bin/env bash
# Maven's Android glue (no Gradle here): unpacks the AARs that Maven copied to target/aars, puts
# their classes on the class path (target/classes) and builds the resources with Debian's aapt.
set -euo pipefail
shopt -s nullglob
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
rm -rf "$target/aar" "$gen"
mkdir -p "$gen" "$target/aar" "$target/classes"
res=() packages=()
for aar in "$target"/aars/*.aar; do
  dir=$target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    unzip -qo "$jar" -d "$target/classes"
  done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  [ -d "$dir/res" ] || continue
  # What aapt1 can't read as shipped: <id> elements, format= on android: attributes in
  # declare-styleable, and forward @id references in layouts.
  find "$dir/res" -path '*/values*/*.xml' -exec sed -i -e 's#<id name=#<item type="id" name=#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res \
  "${res[@]}" -J "$gen" -F "$target/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The checked-in R classes stand in place of these two.
rm "$gen/com/example/dawnweibo/R.java" "$gen/androidx/recyclerview/R.java"
