# Builds the app with Ivy and aapt2 (no Gradle here), then launches MainActivity under Robolectric.
set -e
npm ci
T=target C=node_modules/@capacitor/android/capacitor/src/main P=com.getcapacitor.android
M="mvn -q dependency:copy -DoutputDirectory=$T -Dartifact=org"
$M.apache.ivy:ivy:2.5.2
$M.robolectric:android-all:12.1-robolectric-8229987
java -jar $T/ivy-2.5.2.jar -ivy ivy.xml -types jar aar bundle -retrieve "$T/lib/[artifact]-[revision].[ext]"
aapt2 compile --dir $C/res -o $T/cap.zip
R="-R $T/cap.zip"
for a in $T/lib/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  [ ! -d $d/res ] || { aapt2 compile --dir $d/res -o $d.zip; R="$R -R $d.zip"; }
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt2 link -o $T/app.apk --manifest src/main/AndroidManifest.xml -I $T/android-all-12.1-robolectric-8229987.jar \
  -A src/main/assets -A $C/assets $R --auto-add-overlay --java $T/gen --extra-packages $P
CP=$(ls $T/lib/*.jar $T/lib/*/classes.jar | tr '\n' :)
javac -nowarn -d $T/cls -cp $CP -sourcepath $C/java src/*/java/app/cynolix/*.java \
  $(find $T/gen -name R.java ! -path '*/app/cynolix/*')
java -cp $T/cls:src/test/resources:$CP org.junit.runner.JUnitCore app.cynolix.MainActivityTest
