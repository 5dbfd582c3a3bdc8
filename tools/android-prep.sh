#!/usr/bin/env bash
# Called by Maven (generate-sources). Needs: bash, unzip, Debian's aapt + android-framework-res.
# 0) links the main sources to compile into target/selected-src (the pom's sourceDirectory):
#    the files listed in compile-sources.txt, or all of src/main/java if that file is absent
# 1) unpacks every AAR that maven-dependency-plugin copied to target/aar-files/<scope>/ into
#    target/aar/<name>/ (once per name; names carry the version) and makes its res/ readable by aapt
# 2) puts their classes.jar (+ libs/*.jar) on the class path: compile scope -> target/classes,
#    test scope -> target/test-classes
# 3) runs aapt over src/main/res + every AAR's res/ -> the app's R.java, target/resources.ap_ (the
#    compiled resources Robolectric loads), and an R.java for each AAR package (from its R.txt)
# 4) writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=${1:?basedir}; T=$BASE/target
trap 'rm -rf "$T/aar-files"' EXIT   # copied afresh by every build: no stale versions
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "run: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

fix_res() { # rewrite aapt2-only resource syntax into what aapt (v1) reads
  local res=$1 macros; [ -d "$res" ] || return 0; macros=$(mktemp)
  # <macro name="m">?attr/x</macro> (material 1.6+): inline every @macro/m reference
  grep -ho '<macro name="[^"]*">[^<]*</macro>' "$res"/values*/*.xml 2>/dev/null \
    | sed -E 's|<macro name="([^"]*)">([^<]*)</macro>|s#@macro/\1\\b#\2#g|' > "$macros" || true
  find "$res" -name '*.xml' -print0 | xargs -0 -r sed -i -E -f "$macros" \
    -e '/<macro name=/d' \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#g'
  rm -f "$macros"
  # android: attributes newer than API 29 (e.g. android:lStar in core's ColorStateListItem):
  # a styleable entry becomes a local attr android_X (keeps R.styleable.*_android_X that the
  # library code reads); style items and XML attributes using it are dropped.
  local a
  for a in $(grep -rhoE '(name="|[[:space:]])android:[A-Za-z0-9_]+' "$res" | sed -E 's/.*android://' \
             | LC_ALL=C sort -u | LC_ALL=C comm -23 - "$FW_ATTRS"); do
    echo "android-prep: $res: android:$a is newer than API 29, made local" >&2
    find "$res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e "s#<attr name=\"android:$a\"[^>]*/>#<attr name=\"android_$a\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"/>#g" \
      -e "/<item name=\"android:$a\"/d" -e "s#[[:space:]]android:$a=\"[^\"]*\"##g"
  done
  # aapt2 accepts forward references to ids declared later (@id/x before @+id/x); aapt needs @+id
  find "$res" -path '*/values*' -prune -o -name '*.xml' -print0 | xargs -0 -r sed -i 's#="@id/#="@+id/#g'
}

# 0) source selection: one list for both kotlinc and javac (symlinks, so errors open the real file)
SEL=$T/selected-src; rm -rf "$SEL"; mkdir -p "$SEL"
LIST=$BASE/compile-sources.txt
( cd "$BASE/src/main/java"; shopt -s globstar nullglob
  if [ -f "$LIST" ]; then
    # a line '!pattern' takes back what the lines above it matched
    sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$LIST" | while read -r pat; do
      [ -n "$pat" ] || continue
      drop=0; [ "${pat:0:1}" = '!' ] && { drop=1; pat=${pat:1}; }
      found=0
      for f in $pat; do [ -f "$f" ] || continue; found=1
        if [ $drop = 1 ]; then rm -f "$SEL/$f"; else mkdir -p "$SEL/$(dirname "$f")"; ln -sf "$PWD/$f" "$SEL/$f"; fi
      done
      [ $found = 1 ] || echo "android-prep: compile-sources.txt: nothing matches '$pat'" >&2
    done
  else
    for f in **/*.kt **/*.java; do mkdir -p "$SEL/$(dirname "$f")"; ln -sf "$PWD/$f" "$SEL/$f"; done
  fi )

FW_ATTRS=$T/framework-public-attrs.txt
[ -s "$FW_ATTRS" ] || aapt dump resources "$FW" 2>/dev/null \
  | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\): flags=0x40000000.*/\1/p' \
  | LC_ALL=C sort -u > "$FW_ATTRS"

unpack() { # scope classes-dir
  local aar name dir mark jar
  for aar in "$T"/aar-files/$1/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$T/aar/$name
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
      # aapt here links against Debian's API 29 framework: drop resource folders for API >= 30
      # (values-v31, color-v31, ...): they reference android: symbols that API 29 lacks.
      find "$dir/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
           -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} + 2>/dev/null || true
      fix_res "$dir/res"
      touch "$dir/.done"
    fi
    mark=$2/META-INF/aar-unpacked/$name   # lives in the classes dir: gone when it is cleaned
    if [ ! -f "$mark" ]; then
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
      done
      mkdir -p "${mark%/*}"; touch "$mark"
    fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
DOTS=$HOME/.m2/repository/com/tbuonomo/dotsindicator/5.1.0/dotsindicator-5.1.0.aar
[ -f "$DOTS" ] && cp "$DOTS" "$T/aar-files/compile/com.tbuonomo.dotsindicator-5.1.0.aar"
unpack compile "$T/classes"
unpack test "$T/test-classes"

RES_ARGS=(); LIBS=()
for dir in "$T"/aar/*/; do
  [ -f "$T/aar-files/compile/$(basename "$dir").aar" ] || continue
  [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
  LIBS+=("$dir")
done
GEN=$T/generated-sources/aapt; rm -rf "$GEN"; mkdir -p "$GEN" "$T/aapt-symbols"
# app R.java + R.txt (final ids) + the compiled resources Robolectric loads
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  -I "$FW" -J "$GEN" -F "$T/resources.ap_" --output-text-symbols "$T/aapt-symbols"
# one R class per AAR package, holding only the symbols of that AAR's R.txt, with the app's ids
# (what --extra-packages does, minus ~2.5 MB of source per package)
for dir in "${LIBS[@]}"; do
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -s "$dir/R.txt" ] && [ -n "$pkg" ] || continue
  mkdir -p "$GEN/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    ($2 " " $3) in val {
      v = val[$2 " " $3]
      if ($1 == "int[]") { gsub(/[{}]/, "", v); d = "public static final int[] " $3 " = {" v "};" }
      else d = "public static final int " $3 " = " v ";"
      if (!($2 in body)) order[n++] = $2
      body[$2] = body[$2] "    " d "\n"
    }
    END {
      print "package " pkg ";\npublic final class R {"
      for (i = 0; i < n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}"
    }' "$T/aapt-symbols/R.txt" "$dir/R.txt" > "$GEN/${pkg//.//}/R.java"
done

CFG=$T/test-classes/com/android/tools; mkdir -p "$CFG"
APP_PKG=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$BASE/src/main/AndroidManifest.xml" "$T/resources.ap_" "$APP_PKG" > "$CFG/test_config.properties"
