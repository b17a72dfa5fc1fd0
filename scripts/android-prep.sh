#!/usr/bin/env bash
# Android preparation step; exec-maven-plugin runs it in generate-sources, after
# maven-dependency-plugin has written the AAR lists and copied the tool jars.
#  1. unpacks every AAR dependency into target/android/aar/<artifactId-version>/
#  2. copies their classes.jar (+ libs/*.jar) into target/classes (compile/runtime AARs)
#     or target/test-classes (test-only AARs such as androidx.test:monitor), "jetifying"
#     the few android.support references of arouter-api 1.5.2 on the way
#  3. un-shades kotlin-android-extensions for kotlin-maven-plugin's (non-embeddable) compiler
#  4. runs aapt v1: app res + all AAR res -> R.java (app + extra packages) and resources.ap_
set -euo pipefail
BASE=${1:?basedir}; JAVA=${2:-java}; cd "$BASE"
[ -x "$JAVA/bin/java" ] && JAVA="$JAVA/bin/java"
APP_PKG=com.quabevo.storymer
APP_EXTRA_PKGS=cn.xyf.epay          # packages whose sources use <pkg>.R of the app resources
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=target; A=$T/android
rm -rf $T/staged-java   # the copy-staged step refills it: src/main/java less the excludes
command -v aapt >/dev/null || { echo "ERROR: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "ERROR: $FRAMEWORK not found (apt-get install android-framework-res)" >&2; exit 1; }

TOOL=("$JAVA" -cp "$A/tools/asm/*" scripts/AarTool.java)
IFS=: read -ra MAIN <<< "$(cat $A/aars-main.txt)"
IFS=: read -ra ALL <<< "$(cat $A/aars-all.txt)"
TESTONLY=()
for f in "${ALL[@]}"; do [[ " ${MAIN[*]} " == *" $f "* ]] || TESTONLY+=("$f"); done
name() { basename "$1" .aar; }

# jetifier subset for arouter-api 1.5.2 (compiled against support-v4 28) and SmartRefreshLayout 2.0.6
JETIFY="android/support/v4/app/FragmentActivity=androidx/fragment/app/FragmentActivity,android/support/v4/app/FragmentManager=androidx/fragment/app/FragmentManager,android/support/v4/view/ViewPager=androidx/viewpager/widget/ViewPager,android/support/v4/view/=androidx/core/view/,android/support/v4/content/ContextCompat=androidx/core/content/ContextCompat,android/support/v4/widget/NestedScrollView=androidx/core/widget/NestedScrollView,android/support/v7/widget/RecyclerView=androidx/recyclerview/widget/RecyclerView,android/support/annotation/=androidx/annotation/,android/support/v4/app/ActivityCompat=androidx/core/app/ActivityCompat,android/support/v4/app/ActivityOptionsCompat=androidx/core/app/ActivityOptionsCompat,android/support/v4/app/Fragment=androidx/fragment/app/Fragment"

STAMP=$A/aars.stamp
if [ "$(cat $STAMP 2>/dev/null)" != "$(cat $A/aars-all.txt)" ]; then
  rm -rf $A/aar; mkdir -p $A/aar $T/classes $T/test-classes
  "${TOOL[@]}" unpack $A/aar "${ALL[@]}"
  # aapt v1 (Android 10) does not read two things that AGP's aapt2-era AARs contain:
  #   <id name="x"/>                                   -> <item type="id" name="x"/>
  #   <attr format="float" name="android:alpha"/> inside a declare-styleable (redefines a framework attr)
  #                                                    -> <attr name="android:alpha"/>
  find $A/aar -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g'
  jars() { for f in "$@"; do d=$A/aar/$(name "$f"); [ -f $d/classes.jar ] && echo $d/classes.jar; ls $d/libs/*.jar 2>/dev/null || true; done; }
  "${TOOL[@]}" classes $T/classes "$JETIFY" $(jars "${MAIN[@]}")
  [ ${#TESTONLY[@]} -gt 0 ] && "${TOOL[@]}" classes $T/test-classes - $(jars "${TESTONLY[@]}")
  "${TOOL[@]}" classes $A/tools/kotlin-android-extensions-unshaded.jar "org/jetbrains/kotlin/com/intellij/=com/intellij/" $A/tools/kotlin-android-extensions.jar
  cat $A/aars-all.txt > $STAMP
fi

# aapt v1: app res first (wins), then AAR res in Maven's resolution order (dependents before dependencies)
RES=(-S src/main/res); PKGS=$APP_EXTRA_PKGS
for f in "${MAIN[@]}" "${TESTONLY[@]}"; do
  d=$A/aar/$(name "$f")
  [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] && RES+=(-S $d/res)
  if [ -s $d/R.txt ]; then
    p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
    [[ ":$PKGS:" == *":$p:"* ]] || PKGS="$PKGS:$p"
  fi
done
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${RES[@]}" \
  -J $T/generated-sources/r --custom-package $APP_PKG --extra-packages "$PKGS" \
  -F $A/resources.ap_
