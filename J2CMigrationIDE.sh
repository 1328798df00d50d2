#!/bin/bash
# Starts the IDE workbench from the runtime that the build assembled in target/runtime, with the plug-in and the
# stand-ins installed: the wizards are under File > New > Other > J2C. Needs a display (DISPLAY, e.g. Xvfb).
# Usage: ./J2CMigrationIDE.sh [-data WORKSPACE] [other Eclipse options]
J2C_APPLICATION=org.eclipse.ui.ide.workbench exec "$(dirname "$0")/J2CMigration.sh" "$@"
