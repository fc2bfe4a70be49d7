#!/bin/bash
# Generates R.java (app package + every AAR package, same ids) and a resources apk for Robolectric.
# usage: aapt-r.sh BASEDIR AAR_UNPACK_DIR GEN_DIR OUT_APK [FRAMEWORK_RES_APK_OR_ANDROID_ALL_JAR]
set -euo pipefail
BASE=$1; AAR=$2; GEN=$3; APK=$4
FW=${5:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: run scripts/install-android-tools.sh" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: run scripts/install-android-tools.sh" >&2; exit 1; }
# aapt (v1) does not know aapt2's <id name="x"/> shorthand used by recent AARs
grep -rlE '<id name="[^"]+"\s*/>' "$AAR"/*/res/values* 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' || true
# nor a layout that names an id declared further on
grep -rl '"@id/' "$AAR"/*/res/layout* 2>/dev/null | xargs -r sed -i 's#"@id/#"@+id/#g' || true
# nor a framework attribute redeclared with a format inside a styleable (constraintlayout)
grep -rlE '<attr format="[^"]+" name="android:' "$AAR"/*/res/values* 2>/dev/null | xargs -r sed -i -E 's#<attr format="[^"]+" name="(android:[^"]+)"#<attr name="\1"#g' || true
res=(-S "$BASE/src/main/res")
pkgs=()
for d in "$AAR"/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ] && [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'io.book.marketplace' | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN" "$(dirname "$APK")"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "${MANIFEST:-$BASE/src/main/AndroidManifest.xml}" "${res[@]}" -I "$FW" \
  -J "$GEN" --extra-packages "$extra" -F "$APK"
echo "aapt: R.java for io.book.marketplace + ${#pkgs[@]} library packages, $(wc -c <"$APK") byte resources apk"
