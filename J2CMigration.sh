#!/bin/bash
# The J2C migration command: the twin of J2CMigration.bat. Starts the runtime that the build assembled in
# target/runtime with the J2CMigration application and hands the options on; ends when the application returns.
# Usage: ./J2CMigration.sh [-data WORKSPACE] -wsdl=FILE|FOLDER | -file=BATCHFILE [-output=PROJECT] [-java|-web|-ejb]
#        [-commandbean] [-databindingonly] [-report=NAME] [-trace]
# J2CMigrationIDE.sh starts the IDE workbench through this script, naming its application in J2C_APPLICATION.
rt=$(cd "$(dirname "$0")" && pwd)/target/runtime
data=$PWD/workspace
if [ "$1" = "-data" ]; then
	data=$2
	shift 2
fi
java -Dosgi.framework=file:$(ls "$rt"/plugins/org.eclipse.osgi-*.jar) -jar $(ls "$rt"/plugins/org.eclipse.equinox.launcher-*.jar) \
	-install "$rt" -configuration "$rt/configuration" -data "$data" \
	-application ${J2C_APPLICATION:-com.ibm.j2c.migration.J2CMigration} -consoleLog "$@"
