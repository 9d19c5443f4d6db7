#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR and apklib dependencies
# that Maven leaves off the class path, then makes R and the resources package with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
extract() { # aar folder, classes folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$t/libs/aar/$(basename "$aar" .aar)
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
  rm -rf "$2/META-INF"
}
extract $t/libs/main $t/classes
for aar in $t/libs/test/*.aar; do
  if [ -e $t/libs/main/$(basename "$aar") ]; then rm "$aar"; fi
done
extract $t/libs/test $t/test-classes
ptr=$t/libs/pulltorefresh
rm -rf $ptr; mkdir -p $ptr
unzip -qo $t/libs/main/library.apklib -d $ptr
rm -f $ptr/src/com/handmark/pulltorefresh/library/PullToRefreshWebView*.java $ptr/src/com/handmark/pulltorefresh/library/extras/PullToRefreshWebView*.java
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res -S $ptr/res -S $t/libs/aar/android-crop/res \
  --extra-packages com.handmark.pulltorefresh.library:com.soundcloud.android.crop \
  -A src/main/assets -I "$framework" \
  -J $t/generated-sources/r -F $t/resources.ap_
