#!/bin/bash
# Build step run by Maven (exec-maven-plugin, generate-sources):
#  1. unpacks every AAR that maven-dependency-plugin copied into target/aar, and its classes.jar into target/classes;
#  2. builds the JNI stand-ins of stubs/native into target/native and gathers target/assets;
#  3. links src/main/res with each AAR's res and target/assets into the R classes (Debian's aapt) and target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/native

resdirs=()
pkgs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # exit code 11: the jar holds nothing but META-INF
      [ -f "$j" ] && { unzip -q -o "$j" -d $T/classes -x 'META-INF/*' || [ $? -eq 11 ]; }
    done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resdirs+=(-S "$dir/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
pkgs+=(com.netease.nim.avchatkit com.netease.nim.uikit)
extra=$(IFS=:; echo "${pkgs[*]}")

# JNI stand-ins: one shared library per C file, for the machine this runs on
if ls stubs/native/*.c >/dev/null 2>&1; then
  JH=$(dirname "$(dirname "$(readlink -f "$(which javac)")")")
  for c in stubs/native/*.c; do
    lib=$(basename "$c" .c)
    gcc -shared -fPIC -O1 -I"$JH/include" -I"$JH/include/linux" -o "$T/native/lib$lib.so" "$c"
  done
fi

# Assets of the build: src/main/assets plus the WT beauty stand-in, which WTSDKLiteImpl copies out of
# assets libs/<abi>/ (Robolectric reports armeabi-v7a) and System.load()s.
rm -rf $T/assets; mkdir -p $T/assets
[ -d src/main/assets ] && cp -R src/main/assets/. $T/assets/
if [ -f $T/native/libwutasdk.so ]; then
  for abi in armeabi-v7a arm64-v8a armeabi; do
    mkdir -p $T/assets/libs/$abi && cp $T/native/libwutasdk.so $T/assets/libs/$abi/
  done
fi

if [ -f src/main/AndroidManifest.xml ]; then
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
    -A $T/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra" 2>&1 \
    | { grep -v 'nothing matches overlay file' || true; }
  [ "${PIPESTATUS[0]}" -eq 0 ]
  # the first commit carries the app's Manifest class (its permissions) itself
  rm -f $T/generated-sources/r/com/norsanex/mokavideo/Manifest.java
  # aapt stores no directory entries; Robolectric's AssetManager.list() names a subdirectory only
  # from such an entry, and WTSDKLiteImpl looks for the ABI directories under libs/.
  if [ -d $T/assets/libs ]; then (cd $T && jar uMf resources.ap_ assets/libs); fi
fi
