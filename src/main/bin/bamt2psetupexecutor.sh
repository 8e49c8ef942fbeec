#!/bin/sh
# Environment of the BAM T2P scripts, sourced by bamt2pexporter.sh and bamt2pimporter.sh.
# The plug-in writes the JAVA_HOME of its JVM below the next line, which bamcommand runs with.
# Setting up BAM T2P plugin enviornment
export JAVA_HOME
