#!/usr/bin/env bash
# Android side of the Maven build, run by exec-maven-plugin at generate-sources from the project folder
# (see survey/build.md sections 3, 5, 6). $1 = class path holding Jetifier (the plugin's dependencies).
#  1. src/main/java minus excluded-sources.txt -> target/java-src
#  2. AARs (copied to target/aars): jetify the android.support ones, unpack, classes.jar + libs/*.jar -> target/classes
#  3. one aapt run: app res first, then every AAR's res (rewritten for aapt 1), R for the app and each library package
#  4. Robolectric's test_config.properties, and target/retail-path: a PATH with no su for the tests
# APP_MANIFEST / APP_RES override src/main/AndroidManifest.xml / src/main/res (trial runs only).
set -euo pipefail
PKG=calvovo.ctf.smartlearning
MANIFEST=$(realpath "${APP_MANIFEST:-src/main/AndroidManifest.xml}")
RES=${APP_RES:-src/main/res}
FW=/usr/share/android-framework-res/framework-res.apk
JETIFY="com.afollestad.material-dialogs.core me.zhanghai.android.materialprogressbar.library"
T=$PWD/target U=$PWD/target/aar-unpacked
GEN=$T/generated-sources/aapt PH=$T/aapt-placeholders/res

# 1. sources
rm -rf "$T/java-src" && mkdir -p "$T/java-src" && cp -r src/main/java/. "$T/java-src/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' excluded-sources.txt | (cd "$T/java-src" && xargs -r -d '\n' rm -f --)

# 2. AARs
rm -rf "$U" "$T/jetified" && mkdir -p "$U" "$T/jetified" "$T/classes"
jet=(); for p in $JETIFY; do for f in "$T"/aars/$p-*.aar; do jet+=("$f" "$T/jetified/${f##*/}"); done; done
java -cp "$1" tools/Jetify.java "${jet[@]}"
for f in "$T"/aars/*.aar; do
  n=$(basename "$f" .aar); [ -f "$T/jetified/$n.aar" ] && f=$T/jetified/$n.aar
  unzip -qo "$f" -d "$U/$n"
  for j in "$U/$n"/classes.jar "$U/$n"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
done
rm -f "$T/classes/META-INF/MANIFEST.MF"

# 3. resources. aapt 1 (framework API 29) can't read some library res as shipped: rewrite the unpacked copies.
find "$U"/*/res -maxdepth 1 -type d -regextype egrep -regex '.*-v([3-9][0-9]|[1-9][0-9][0-9])' -exec rm -rf {} +
VALUES=$(find "$U"/*/res -path '*/values*/*.xml')
# <macro>s (material): expand every @macro/NAME, then drop the definitions
sed -n 's|.*<macro name="\([^"]*\)">\(.*\)</macro>.*|s\|@macro/\1\\b\|\2\|g|p' $VALUES | sed 's/&/\\&/g' > "$T/macros.sed"
# android: attrs that framework API 29 lacks (lStar) become local attrs with the same R.styleable field name
FWATTRS=$(aapt dump resources $FW | sed -n 's|.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\):.*|\1|p')
for a in $({ grep -ho '<attr name="android:[A-Za-z0-9_]*"' $VALUES || true; } | sed 's/.*android://; s/"//' | sort -u | comm -23 - <(sort <<<"$FWATTRS")); do
  echo "s|<attr name=\"android:$a\"/>|<attr name=\"android_$a\" format=\"reference\|string\|integer\|float\|boolean\|color\|dimension\|fraction\"/>|g"
done >> "$T/macros.sed"
echo 's|<attr name="ppvProgress"/>|<attr name="ppvProgress" format="integer"/>|' >> "$T/macros.sed"  # progresspieview
sed -i -f "$T/macros.sed" -e 's|<id \([^>]*\)/>|<item type="id" \1/>|g' -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
  -e '/<macro /d' -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|' $VALUES
find "$U"/*/res -name '*.xml' ! -path '*/values*' -exec sed -i -f "$T/macros.sed" -e 's|"@id/|"@+id/|g' {} +

LIBRES=(); for d in "$U"/*/res; do [ -n "$(ls -A "$d")" ] && LIBRES+=(-S "$d"); done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt_run() {
  rm -rf "$GEN" "$T/aapt" && mkdir -p "$GEN" "$T/aapt"
  aapt package -f -m --auto-add-overlay --no-version-vectors --no-crunch -M "$MANIFEST" -S "$RES" "${LIBRES[@]}" "$@" \
    "${ASSETS[@]}" -I $FW -J "$GEN" --output-text-symbols "$T/aapt" -F "$T/resources.ap_"
}
aapt_run
# safety net: every int symbol a library's R.txt names must exist (else NoSuchFieldError at run time)
cat "$U"/*/R.txt | awk '$1=="int" && $2!="styleable" {print $2, $3}' | sort -u |
  comm -23 - <(awk '{print $2, $3}' "$T/aapt/R.txt" | sort -u) > "$T/aapt-missing.txt"
if [ -s "$T/aapt-missing.txt" ]; then
  rm -rf "$PH" && mkdir -p "$PH"/{values,layout,anim,menu}
  awk -v ph="$PH" 'BEGIN {x = "<resources>"; split("color #FF808080 drawable #00000000 bool false integer 0 dimen 0dp string", a)
    for (i = 1; i < 12; i += 2) v[a[i]] = a[i + 1]; f["layout"] = "View"; f["anim"] = "set"; f["menu"] = "menu"}
    $1 == "id" {x = x "\n<item type=\"id\" name=\"" $2 "\"/>"; next}
    $1 == "attr" {x = x "\n<attr name=\"" $2 "\" format=\"reference\"/>"; next}
    $1 == "style" {x = x "\n<style name=\"" $2 "\"/>"; next}
    $1 in v {x = x "\n<" $1 " name=\"" $2 "\">" v[$1] "</" $1 ">"; next}
    $1 in f {print "<" f[$1] " xmlns:android=\"http://schemas.android.com/apk/res/android\"/>" > (ph "/" $1 "/" $2 ".xml"); next}
    {print "android-prep: no placeholder for " $1 "/" $2 > "/dev/stderr"}
    END {print x "\n</resources>" > (ph "/values/placeholders.xml")}' "$T/aapt-missing.txt"
  aapt_run -S "$PH"
fi
R=$GEN/${PKG//.//}/R.java
sed -i '/^\s*\/\*\*/,/\*\//d' "$R"
for m in "$U"/*/AndroidManifest.xml; do
  [ -s "$(dirname "$m")/R.txt" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1
done | sort -u | { grep -vx "$PKG" || true; } | while read -r p; do
  mkdir -p "$GEN/${p//.//}" && sed "s/^package $PKG;/package $p;/" "$R" > "$GEN/${p//.//}/R.java"
done

# 4. Robolectric's build-system properties; a retail phone's PATH: toolbox commands, no su
mkdir -p "$T/test-classes/com/android/tools" "$T/retail-path"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' "$MANIFEST" "$T/resources.ap_" $PKG \
  > "$T/test-classes/com/android/tools/test_config.properties"
ln -sf $(command -v sh which cat cp cut env flock grep ln ls mkdir mv paste rm sed) "$T/retail-path/"
