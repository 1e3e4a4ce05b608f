#!/usr/bin/env bash
# Builds the app and runs Maven: ./build.sh [maven arguments] (default: test).
# Maven cannot put AARs on a classpath, so this script fetches the AARs listed below, merges their
# classes into target/android-libs.jar (a system dependency of pom.xml) and compiles all resources
# with Debian's aapt into R (target/generated-sources/r) and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"

AARS="
androidx.activity:activity:1.1.0
androidx.annotation:annotation-experimental:1.0.0
androidx.appcompat:appcompat:1.2.0
androidx.appcompat:appcompat-resources:1.2.0
androidx.arch.core:core-runtime:2.1.0
androidx.cardview:cardview:1.0.0
androidx.constraintlayout:constraintlayout:1.1.3
androidx.coordinatorlayout:coordinatorlayout:1.1.0
androidx.core:core:1.3.1
androidx.cursoradapter:cursoradapter:1.0.0
androidx.customview:customview:1.0.0
androidx.drawerlayout:drawerlayout:1.0.0
androidx.fragment:fragment:1.2.5
androidx.interpolator:interpolator:1.0.0
androidx.lifecycle:lifecycle-livedata:2.2.0
androidx.lifecycle:lifecycle-livedata-core:2.2.0
androidx.lifecycle:lifecycle-runtime:2.2.0
androidx.lifecycle:lifecycle-viewmodel:2.2.0
androidx.lifecycle:lifecycle-viewmodel-savedstate:2.2.0
androidx.loader:loader:1.0.0
androidx.recyclerview:recyclerview:1.1.0
androidx.savedstate:savedstate:1.0.0
androidx.swiperefreshlayout:swiperefreshlayout:1.1.0
androidx.localbroadcastmanager:localbroadcastmanager:1.0.0
androidx.transition:transition:1.2.0
androidx.vectordrawable:vectordrawable:1.1.0
androidx.vectordrawable:vectordrawable-animated:1.1.0
androidx.versionedparcelable:versionedparcelable:1.1.0
androidx.viewpager:viewpager:1.0.0
androidx.viewpager2:viewpager2:1.0.0
com.google.android.material:material:1.2.1
com.github.bumptech.glide:glide:4.12.0
com.github.bumptech.glide:gifdecoder:4.12.0
io.reactivex.rxjava2:rxandroid:2.1.1
androidx.test:monitor:1.8.0
androidx.media:media:1.6.0
com.google.android.exoplayer:exoplayer-common:2.19.1
com.google.android.exoplayer:exoplayer-container:2.19.1
com.google.android.exoplayer:exoplayer-core:2.19.1
com.google.android.exoplayer:exoplayer-database:2.19.1
com.google.android.exoplayer:exoplayer-datasource:2.19.1
com.google.android.exoplayer:exoplayer-decoder:2.19.1
com.google.android.exoplayer:exoplayer-extractor:2.19.1
com.google.android.exoplayer:exoplayer-ui:2.19.1
androidx.test.espresso:espresso-idling-resource:3.7.0
"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi

A=target/aars
if [ ! -f target/android-libs.jar ] || [ build.sh -nt target/android-libs.jar ]; then
    rm -rf "$A" && mkdir -p "$A/classes"
    deps=""
    for a in $AARS; do
        IFS=: read -r g n v <<<"$a"
        deps+="<dependency><groupId>$g</groupId><artifactId>$n</artifactId><version>$v</version><type>aar</type>"
        deps+="<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    cat > "$A/pom.xml" <<POM
<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>aars</artifactId><version>1</version><dependencies>$deps</dependencies></project>
POM
    mvn -q -B -f "$A/pom.xml" dependency:copy-dependencies -DoutputDirectory=. -Dmdep.stripVersion=true
    for f in "$A"/*.aar; do
        d="${f%.aar}"
        unzip -q -o "$f" 'classes.jar' 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
        [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$A/classes"
    done
    rm -rf "$A/classes/META-INF"
    jar cf target/android-libs.jar -C "$A/classes" .
fi

# R for the app and for every library that has resources, and the resource package.
res=(); pkgs=()
for d in "$A"/*/; do
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$FRAMEWORK" -F target/resources.ap_ -J target/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

mvn -B "${@:-test}"
