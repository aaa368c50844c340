#!/bin/sh
# Called by Maven (generate-sources) after maven-dependency-plugin copied every AAR to target/aars.
# 1) puts each AAR's classes.jar (+ libs/*.jar) into target/classes (=> compile + test class path)
# 2) compiles app res + all AAR res with aapt v1 into R.java (app + every library package) and a resources apk
set -e
T=target A=target/aars
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f $FW ] || { echo "need: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
mkdir -p $T/classes $T/generated-sources/r
RES= PKGS=
for aar in $A/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt v1 takes format= on an android: attr inside a declare-styleable as a redefinition (constraintlayout 2.x): drop it
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
    RES="$RES -S $d/res"
  fi
  # library classes reference <their package>.R, so generate one for every AAR with a non-empty R.txt
  [ -s "$d/R.txt" ] && PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I $FW -J $T/generated-sources/r --extra-packages "${PKGS#:}" -F $T/resources.ap_
