#!/bin/bash
# generate-sources step of pom.xml: unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test}
# (classes.jar + libs/*.jar into target/classes or target/test-classes), makes their values XML readable by
# Debian's aapt (v1), links src/main/res + the AARs' res + src/main/assets into R.java and resources.ap_,
# and writes the test_config.properties through which Robolectric loads them.
set -euo pipefail
T=$PWD/target; A=$T/aars; X=$A/x
stamp=$(stat -c "%n %s" $A/main/*.aar $A/test/*.aar | md5sum | cut -d" " -f1)
if [ "$(cat $A/stamp 2>/dev/null)" != "$stamp" ]; then
    rm -rf "$X" "$T/classes" "$T/test-classes"; mkdir -p "$X" "$T/classes" "$T/test-classes"
    for kind in main test; do
        dest=$T/classes; [ $kind = test ] && dest=$T/test-classes
        for aar in $A/$kind/*.aar; do
            d=$X/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"
            for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest"; done
        done
    done
    # aapt2-only forms: <id name="x"/> and format= on android: attrs
    find "$X" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"\s+(name="android:)#<attr \1#g' {} +
    # library packages whose R the unpacked bytecode references
    grep -raohE '[A-Za-z0-9_/]+/R\$[a-z]+' "$T/classes" | sed -E 's#/R\$[a-z]+$##' | tr / . | sort -u \
        | grep -vxE 'android|com.lanrilia.voice2text' | paste -sd: > $A/extra-packages
    echo "$stamp" > $A/stamp
fi
R=$T/generated-sources/r; rm -rf "$R"; mkdir -p "$R"
res=(-S src/main/res); for r in "$X"/*/res; do [ -d "$r" ] && res+=(-S "$r"); done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -0 wav -0 mp3 -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" "${assets[@]}" \
    -J "$R" -F "$T/resources.ap_" --extra-packages "$(cat $A/extra-packages)"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.lanrilia.voice2text
P
