#!/usr/bin/env bash
# Packs the manifest and resources with aapt and checks that every constant of R.java is the one aapt gives.
set -eo pipefail
cd "$(dirname "$0")"
rm -rf target && mkdir -p target/ours target/aapt
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -I /usr/share/android-framework-res/framework-res.apk -J target -F target/app.ap_
javac -d target/ours src/main/java/com/LantaZa/MansNotHot/R.java
javac -d target/aapt target/R.java
for d in ours aapt; do
  for c in target/$d/com/LantaZa/MansNotHot/R\$*.class; do
    n=${c##*R\$}; javap -constants "$c" | grep -o '\w* = .*;' | sed "s/^/${n%.class}./"
  done | sort > target/$d.txt
done
diff target/ours.txt target/aapt.txt || { echo "R.java differs from aapt's R (< R.java, > aapt)"; exit 1; }
echo "R.java matches aapt's R: $(wc -l < target/ours.txt) constants"
