#!/bin/sh
# Makes the AAR dependencies usable by a plain Maven build and generates R classes + the resource apk
# that Robolectric (binary resources) loads.   Usage:  sh prepare.sh && mvn test
# Run it again after `mvn clean` or after changing dependencies. Needs: mvn, jar, unzip, aapt, android-framework-res.
set -eu
cd "$(dirname "$0")"
REPO=${MAVEN_REPO:-$HOME/.m2/repository}     # Maven local repository (pass the same one to mvn)
MVN="mvn -B -q -Dmaven.repo.local=$REPO"
FW=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.velrovan.vietnameseuniversalversion
T=target/android
mkdir -p $T

# 1. Build extension named in the pom: dependency type "aar" resolves to <artifact>-<version>.jar, on the class path.
EXT=$REPO/local/build/aar-as-jar/1
if [ ! -f $EXT/aar-as-jar-1.jar ]; then
  mkdir -p $T/ext/META-INF/plexus $EXT
  cat > $T/ext/META-INF/plexus/components.xml <<'XML'
<component-set><components><component>
  <role>org.apache.maven.artifact.handler.ArtifactHandler</role><role-hint>aar</role-hint>
  <implementation>org.apache.maven.artifact.handler.DefaultArtifactHandler</implementation>
  <configuration><type>aar</type><extension>jar</extension><language>java</language><addedToClasspath>true</addedToClasspath></configuration>
</component></components></component-set>
XML
  jar cf $EXT/aar-as-jar-1.jar -C $T/ext META-INF
  echo '<project><modelVersion>4.0.0</modelVersion><groupId>local.build</groupId><artifactId>aar-as-jar</artifactId><version>1</version></project>' > $EXT/aar-as-jar-1.pom
fi

# 2. The dependency graph. Collecting it needs only POMs, so it works before the AAR jars exist.
$MVN org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree -DoutputFile=$T/tree.txt
grep -o '[A-Za-z0-9._-]*:[A-Za-z0-9._-]*:[a-z]*:[^: ]*:[a-z]*$' $T/tree.txt | awk -F: '!seen[$1":"$2]++ {print $1, $2, $4}' > $T/deps.txt

# 3. Those whose POM says <packaging>aar</packaging>; download the .aar files with one Maven call.
: > $T/aars.txt
while read g a v; do
  d=$REPO/$(echo $g | tr . /)/$a/$v
  if grep -q '<packaging>aar</packaging>' $d/$a-$v.pom; then echo "$g $a $v $d" >> $T/aars.txt; fi
done < $T/deps.txt
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>aar-fetch</artifactId><version>1</version><dependencies>'
  while read g a v d; do
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done < $T/aars.txt
  echo '</dependencies></project>'; } > $T/aar-fetch.xml
$MVN -f $T/aar-fetch.xml org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve > /dev/null

# 4. Next to each .aar put <artifact>-<version>.jar = its classes.jar (+ libs/*.jar), so Maven finds a jar.
#    Unpack res/ for aapt and note the package of each library that has resources (R.txt not empty).
rm -rf $T/aar $T/tmp; mkdir -p $T/aar $T/tmp/empty
RES="" PKGS=""
while read g a v d; do
  aar=$d/$a-$v.aar jar=$d/$a-$v.jar
  if [ ! -f $jar ]; then
    if unzip -l $aar 'libs/*.jar' > /dev/null 2>&1; then          # rare (emoji2): merge the bundled jars
      rm -rf $T/tmp/x; mkdir -p $T/tmp/x/c; unzip -q $aar classes.jar 'libs/*.jar' -d $T/tmp/x/u
      for f in $T/tmp/x/u/classes.jar $T/tmp/x/u/libs/*.jar; do unzip -q -o $f -d $T/tmp/x/c; done
      jar cf $jar -C $T/tmp/x/c .
    elif unzip -l $aar classes.jar > /dev/null 2>&1; then
      unzip -p $aar classes.jar > $jar
    else                                                            # e.g. Kotlin-multiplatform root modules
      jar cf $jar -C $T/tmp/empty .
    fi
  fi
  if unzip -l $aar 'res/*' > /dev/null 2>&1; then
    x=$T/aar/$g-$a; unzip -q $aar 'res/*' -d $x
    # aapt1 does not know aapt2's <id name=".."/> shorthand
    find $x/res -path '*/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
    RES="$RES -S $x/res"
  fi
  if unzip -p $aar R.txt 2>/dev/null | grep -q .; then
    p=$(unzip -p $aar AndroidManifest.xml | tr '\n' ' ' | sed -n 's/.*package="\([^"]*\)".*/\1/p')
    [ -z "$p" ] || PKGS="$PKGS:$p"
  fi
done < $T/aars.txt

# 5. aapt (aapt1 from Debian, framework-res.apk = API 29). androidx.core's values use android:lStar (API 31):
#    a tiny include package named "android" (aapt -x gives package id 0x01) declares it with its real id
#    (android.R.attr.lStar = 0x01010647). Add a line here if aapt reports another unknown android: attribute.
mkdir -p $T/fwx/res/values
echo '<manifest package="android"/>' > $T/fwx/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > $T/fwx/res/values/attrs.xml
aapt package -f -x -M $T/fwx/AndroidManifest.xml -S $T/fwx/res -F $T/fwx.apk
# Test manifest = app manifest + ComponentActivity for createComposeRule() (ui-test-manifest's contribution;
# there is no manifest merger here). Robolectric reads the manifest compiled into the apk.
sed 's#</application>#<activity android:name="androidx.activity.ComponentActivity" android:exported="true"/></application>#' \
  src/main/AndroidManifest.xml > $T/AndroidManifest.xml
rm -rf target/generated-sources/r $T/resources.ap_; mkdir -p target/generated-sources/r
# -S order = priority (first wins): app, then libraries in dependency order. R.java for the app + library packages.
if ! aapt package -f -m --auto-add-overlay -M $T/AndroidManifest.xml -S src/main/res $RES -I $FW -I $T/fwx.apk \
     --extra-packages "${PKGS#:}" -J target/generated-sources/r -F $T/resources.ap_ > $T/aapt.log 2>&1; then
  grep -v 'entry count\|entryCount' $T/aapt.log >&2; exit 1
fi

# 6. Where Robolectric finds them (classpath resource com/android/tools/test_config.properties).
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/$T/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
P
