#!/usr/bin/env bash
# Builds R and target/resources.apk with Debian's aapt from the app's res/ and each AAR's res/,
# puts the AARs' classes into target/classes, and tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(-S src/main/res); pkgs=()
for aar in "$t"/aars/*.aar; do
	d=${aar%.aar}
	rm -rf "$d"; unzip -qo "$aar" -d "$d"
	for jar in "$d"/classes.jar "$d"/libs/*.jar; do
		[ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
	done
	pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
	if [ -d "$d/res" ]; then
		# aapt2's shorthand <id name="x"/> is unknown to aapt.
		find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
		res+=(-S "$d/res")
	fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
	--extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
	-I /usr/share/android-framework-res/framework-res.apk \
	-J "$t/generated-sources/r" -F "$t/resources.apk"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$t/resources.apk" "$PWD/src/main/AndroidManifest.xml" \
	> "$t/test-classes/com/android/tools/test_config.properties"
