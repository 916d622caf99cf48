set -e
cd target
mkdir -p r classes
for a in aar/*.aar; do (cd classes && jar xf ../$a classes.jar && jar xf classes.jar && rm classes.jar); done
aapt package -f -m -J r -M ../src/main/AndroidManifest.xml -S ../src/main/res -I /usr/share/android-framework-res/framework-res.apk --extra-packages com.rs.huaxuyaoye.com -F resources.ap_
javac -d classes `find r -name R.java`
