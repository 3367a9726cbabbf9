#!/bin/bash
# Generate R.java (app + every library package, one id space) and a binary resource APK with
# Debian's aapt v1, linking against the API-29 framework; write Robolectric's test_config.properties.
# Run by exec-maven-plugin in generate-sources (cwd = project basedir). Args: AAPT FRAMEWORK_RES
set -euo pipefail
AAPT=${1:-aapt}; FW=${2:-/usr/share/android-framework-res/framework-res.apk}
BASE=$(pwd); T=$BASE/target; OUT=$T/aapt
APP_PKG=com.torneren.android.app
# extra packages for the app's own modules that import an R of their own
APP_EXTRA="torneren.android.feature_common com.torneren.android.feature_nowcast com.torneren.android.feature_weather_alerts com.torneren.android.feature_widget com.torneren.android.feature_search com.torneren.android.feature_app_update com.torneren.android.app.feature_cream com.elnefen.android.wbal com.velsarix.android net.sydalor.sdk com.quadator.connatixplayersdk com.amazon.aps.ads com.google.maps.android com.google.android.gms.cast.framework"
rm -rf "$OUT" "$T/generated-sources/r"; mkdir -p "$OUT/res" "$T/generated-sources/r" "$T/generated-test-resources/aapt/com/android/tools"
# library res dirs, filtered copies (aapt v1 + API 29 framework cannot take everything)
LIBS=(); PKGS=()
while IFS= read -r man; do
  d=$(dirname "$man")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$man" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    dst="$OUT/res/$(basename "$d")"
    cp -r "$d/res" "$dst"
    LIBS+=("$dst")
  fi
done < <(find "$T/aar/main" -mindepth 2 -maxdepth 2 -name AndroidManifest.xml | sort)
bash "$BASE/build/filter-res.sh" "$AAPT" "$FW" "$OUT/res" "$OUT/placeholders"
SARGS=(-S "$BASE/src/main/res")
for l in "${LIBS[@]}"; do SARGS+=(-S "$l"); done
SARGS+=(-S "$OUT/placeholders")
EXTRA=$(printf '%s\n' "${PKGS[@]}" $APP_EXTRA | grep -vx "$APP_PKG" | sort -u | paste -sd: -)
# assets: the app's and the libraries' (threetenabp's TZDB.dat), merged as the Android build merges them
mkdir -p "$OUT/assets"
for a in "$T"/aar/main/*/assets "$BASE/src/main/assets"; do [ -d "$a" ] && cp -r "$a/." "$OUT/assets/"; done
AARGS=(-A "$OUT/assets")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" "${SARGS[@]}" "${AARGS[@]}" \
  -J "$T/generated-sources/r" --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_" > "$OUT/aapt.log" 2>&1 || { grep -v "^$" "$OUT/aapt.log" | head -60 >&2; exit 1; }
# Safety net: every symbol a library's R.txt names must exist in the app's R.txt, else library
# code fails at run time with NoSuchFieldError
cat "$T"/aar/main/*/R.txt 2>/dev/null | awk '{print $2"/"$3}' | sort -u > "$OUT/lib-symbols.txt"
awk '{print $2"/"$3}' "$OUT/R.txt" | sort -u > "$OUT/app-symbols.txt"
grep -v '^#' "$BASE/build/r-missing-ok.txt" 2>/dev/null | sort -u > "$OUT/missing-ok.txt" || true
if comm -23 "$OUT/lib-symbols.txt" "$OUT/app-symbols.txt" | comm -23 - "$OUT/missing-ok.txt" | grep . > "$OUT/missing-symbols.txt"; then
  echo "aapt: library R symbols missing from the linked table:" >&2; head -20 "$OUT/missing-symbols.txt" >&2; exit 1
fi
# Library/module R classes: one small R per package whose nested classes extend the app's R
# classes, so every package sees the same ids (getstatic resolves inherited static fields) without
# aapt's --extra-packages, which writes the full R (3 MB) once per package (455 MB for 146 packages).
APP_R="$T/generated-sources/r/${APP_PKG//.//}/R.java"
sed -i 's/public static final class \([a-z]*\) {/public static class \1 {/' "$APP_R"
TYPES=$(sed -n 's/^ *public static class \([a-z]*\) {.*/\1/p' "$APP_R")
for pkg in ${EXTRA//:/ }; do
  dir="$T/generated-sources/r/${pkg//.//}"; mkdir -p "$dir"
  { echo "package $pkg;"; echo "public final class R {"; echo "    private R() {}"
    for t in $TYPES; do echo "    public static final class $t extends $APP_PKG.R.$t { private $t() {} }"; done
    echo "}"; } > "$dir/R.java"
done
cat > "$T/generated-test-resources/aapt/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "aapt: ${#LIBS[@]} library res dirs, $(echo "$EXTRA" | tr ':' '\n' | wc -l) extra R packages, $(find "$T/generated-sources/r" -name R.java | wc -l) R.java files"
