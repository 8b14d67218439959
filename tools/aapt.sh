#!/usr/bin/env bash
# Called by exec-maven-plugin at generate-sources, after maven-dependency-plugin copied the AARs to target/aar-files/main.
#   $1 = project basedir, $2 = build directory (target)
set -euo pipefail
BASE="$1"; T="$2"
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

rm -rf "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/aapt" "$T/generated-test-resources/robolectric/com/android/tools"

# 1) unzip AARs to target/aars/<name>/, merge classes.jar (+ libs/*.jar) into target/classes
bash "$BASE/tools/aar-classes.sh" "$T/aar-files/main" "$T/aars" "$T/classes"

# 1b) aapt1 can't read aapt2-era shorthand in library values: <id name="x"/> -> <item type="id" name="x"/>
grep -rlZ --include='*.xml' '<id name=' "$T"/aars/*/res 2>/dev/null | xargs -0 -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'

# 2) library res dirs and their packages (for --extra-packages)
RES_ARGS=(-S "$BASE/src/main/res")      # app first = highest priority
PKGS=()
for d in "$T"/aars/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

ASSETS_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSETS_ARGS=(-A "$BASE/src/main/assets")

# 3) one aapt call: R.java for every package + resource apk (resources.arsc, compiled xml, manifest, assets)
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" \
  "${ASSETS_ARGS[@]}" \
  -I "$FW" \
  -J "$T/generated-sources/r" \
  --extra-packages "$EXTRA" \
  -F "$T/aapt/resources.ap_"
echo "aapt: ${#PKGS[@]} AAR packages, $(( ${#RES_ARGS[@]} / 2 - 1 )) AAR res dirs -> $T/aapt/resources.ap_" >&2

# 4) tell Robolectric where things are (same file AGP writes for includeAndroidResources=true).
#    In the default (binary) resource mode only android_resource_apk is read: manifest and assets come out of the .ap_;
#    the other keys are kept for parity with AGP.
cat > "$T/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/aapt/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=com.yl.clean.spirit
PROPS
