set -e
rm -rf target
npm ci
npx cap add android
A=android/app/src/main
C=../node_modules/@capacitor/android/capacitor/src/main
cd target
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>com.milevo</groupId><artifactId>app</artifactId><version>1</version><dependencies>'
printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' $(echo androidx.appcompat:appcompat:1.4.2:aar \
 androidx.coordinatorlayout:coordinatorlayout:1.2.0:aar androidx.core:core-splashscreen:1.0.1:aar androidx.webkit:webkit:1.15.0:aar \
 org.apache.cordova:framework:10.1.1:aar org.robolectric:android-all:14-robolectric-10818077:jar org.robolectric:robolectric:4.18.1:jar \
 junit:junit:4.13.2:jar | tr : ' ')
echo '</dependencies></project>'; } > pom.xml
mvn -q dependency:copy-dependencies -DoutputDirectory=dependency
sed -i 's/<manifest/& package="com.milevo.app"/; s/${applicationId}/com.milevo.app/' $A/AndroidManifest.xml
S= P=com.getcapacitor.android
for f in dependency/*.aar; do
d=${f%.aar}; unzip -qd $d $f && mv $d/classes.jar $f.jar
P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
[ ! -d $d/res ] || S="$S -S $d/res"
done
sed -i 's/<id name=/<item type="id" name=/' dependency/*/res/values/values.xml
mkdir -p gen classes/com/android/tools
awk 'BEGIN{print "<resources>"} /class /{t=$5} / int /{n=$4; t=="style"&&gsub("_",".",n); sub(";","",$6)
 print "<public type=\"" t "\" name=\"" n "\" id=\"" $6 "\"/>"} END{print "</resources>"}' ../src/main/java/com/milevo/app/R.java > $A/res/values/public.xml
aapt package -f -m --auto-add-overlay -M $A/AndroidManifest.xml -I dependency/android-all-*.jar -S $A/res -S ../src/main/res -S $C/res $S \
 -A $A/assets -A $C/assets -J gen -F app.ap_ --extra-packages $P
rm gen/com/milevo/app/R.java
echo android_resource_apk=app.ap_ > classes/com/android/tools/test_config.properties
javac -d classes -cp 'dependency/*' $(find ../src/main/java ../src/test/java $C/java gen -name '*.java')
java -cp 'classes:dependency/*' org.junit.runner.JUnitCore com.milevo.app.MainActivityTest
