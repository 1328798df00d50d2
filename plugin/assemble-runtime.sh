#!/bin/bash
# Finishes the runtime that the build copied to $1/plugins (the platform jars, wsdl4j, the stand-in bundle
# and the plug-in as plugins/com.ibm.j2c.migration_6.0.1): fixes the OSGi headers of four jars that the UI needs,
# and writes $1/configuration/config.ini.
set -e
rt=$(cd "$1" && pwd)
p=$rt/plugins
work=$rt/fix
rm -rf "$work" && mkdir -p "$work" "$rt/configuration"

# Rewrites the manifest of jar $1 with the python expression $2 applied to its text m.
remanifest() {
	rm -rf "$work/m" && mkdir -p "$work/m" && (cd "$work/m" && jar xf "$1" META-INF/MANIFEST.MF)
	python3 -c "import re,sys;m=open(sys.argv[1]).read().replace('\r\n','\n').replace('\n ','');import textwrap;m=$2;open(sys.argv[1],'w').write(''.join(textwrap.fill(l,70,subsequent_indent=' ',break_on_hyphens=False,drop_whitespace=False)+'\\n' for l in m.split('\\n') if l)+'\\n')" "$work/m/META-INF/MANIFEST.MF"
	(cd "$work/m" && zip -q "$1" META-INF/MANIFEST.MF)
}
# icu4j exports its packages without versions: re-export them at 64.2.0
icu=$(ls $p/icu4j-*.jar)
remanifest "$icu" "re.sub(r'Export-Package: (.*)', lambda x: 'Export-Package: '+','.join(s+';version=\"64.2.0\"' for s in x.group(1).split(',')), m)"
# commons-jxpath imports servlet, beanutils and jdom as mandatory: make them optional
jx=$(ls $p/commons-jxpath-*.jar)
remanifest "$jx" "re.sub(r'(javax\.servlet[a-z.]*|org\.apache\.commons\.beanutils|org\.jdom[a-z.]*)(?=[,\n])', r'\1;resolution:=optional', m)"

# Writes a bundle jar $1 from folder $2 with symbolic name $3, version $4 and extra headers $5.
bundle() {
	local pkgs=$(cd "$2" && find . -name '*.class' | sed 's|^\./||;s|/[^/]*$||' | sort -u | tr / . | paste -sd, -)
	python3 -c "import sys,textwrap;h=sys.argv[1:];print(''.join(textwrap.fill(l,70,subsequent_indent=' ',break_on_hyphens=False,break_long_words=True,drop_whitespace=False)+'\\n' for l in h if l),end='')" "Manifest-Version: 1.0" "Bundle-ManifestVersion: 2" "Bundle-SymbolicName: $3" "Bundle-Version: $4" "Export-Package: $pkgs" "$5" > "$work/MANIFEST.MF"
	rm -rf "$2/META-INF" && jar cfm "$1" "$work/MANIFEST.MF" -C "$2" .
}
# xml-apis-ext becomes the bundle org.w3c.css.sac 1.3.0
mkdir "$work/sac" && (cd "$work/sac" && jar xf $p/xml-apis-ext-*.jar org/w3c/css/sac)
bundle "$p/org.w3c.css.sac_1.3.0.jar" "$work/sac" org.w3c.css.sac 1.3.0 ""
# the batik jars and xmlgraphics-commons merge into one bundle org.apache.batik.css 1.14.0
mkdir "$work/batik" && for j in $p/batik-*.jar $p/xmlgraphics-commons-*.jar; do (cd "$work/batik" && jar xf "$j"); done
find "$work/batik" -name '*.class' -path '*/org/w3c/*' -delete
bundle "$p/org.apache.batik.css_1.14.0.jar" "$work/batik" org.apache.batik.css 1.14.0 "Require-Bundle: org.w3c.css.sac"
rm -f $p/batik-*.jar $p/xmlgraphics-commons-*.jar $p/xml-apis-ext-*.jar
rm -rf "$work"

# config.ini: every bundle by reference, the core ones started
{
	echo "osgi.bundles.defaultStartLevel=4"
	echo "eclipse.ignoreApp=false"
	echo "osgi.noShutdown=false"
	printf 'osgi.bundles='
	for f in $(ls -d $p/* | sort); do
		b=$(basename "$f")
		case "$b" in
			org.eclipse.osgi-*|org.eclipse.equinox.launcher-*) continue ;;
			org.eclipse.equinox.common-*|org.apache.felix.scr-*|org.eclipse.equinox.event-*) s="@2:start" ;;
			org.eclipse.core.runtime-*) s="@start" ;;
			*) s="" ;;
		esac
		printf '%s' "$sep" "reference:file:$f$s"
		sep=","
	done
	echo
} > "$rt/configuration/config.ini"
