#!/bin/bash
# Starts the IDE workbench from the runtime that the build assembled in target/runtime, with the plug-in and the
# stand-ins installed: the wizards are under File > New > Other > J2C. Needs a display (DISPLAY, e.g. Xvfb).
# Usage: ./J2CMigrationIDE.sh [-data WORKSPACE] [other Eclipse options]
rt=$(cd "$(dirname "$0")" && pwd)/target/runtime
data=$PWD/workspace
if [ "$1" = "-data" ]; then
	data=$2
	shift 2
fi
java -Dosgi.framework=file:$(ls "$rt"/plugins/org.eclipse.osgi-*.jar) -jar $(ls "$rt"/plugins/org.eclipse.equinox.launcher-*.jar) \
	-install "$rt" -configuration "$rt/configuration" -data "$data" \
	-application org.eclipse.ui.ide.workbench -consoleLog "$@"
