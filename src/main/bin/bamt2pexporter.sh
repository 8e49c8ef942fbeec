#!/bin/sh
# Exports each kind of BAM artifact from the BAM server into its BAMT2P<kind>Artifacts.zip beside this script.
# Works from any current folder; stops with a non-zero exit at the first bamcommand call that fails.
set -e
cd "$(dirname "$0")"
. ./bamt2psetupexecutor.sh
sh bamcommand -cmd export -type DO -file BAMT2PDOArtifacts.zip
sh bamcommand -cmd export -type Project -file BAMT2PProjectArtifacts.zip
sh bamcommand -cmd export -type Query -file BAMT2PQueryArtifacts.zip
sh bamcommand -cmd export -type View -file BAMT2PViewArtifacts.zip
sh bamcommand -cmd export -type Dashboard -file BAMT2PDashboardArtifacts.zip
sh bamcommand -cmd export -type Alert -file BAMT2PAlertArtifacts.zip
sh bamcommand -cmd export -type KPI -file BAMT2PKPIArtifacts.zip
sh bamcommand -cmd export -type Parameter -file BAMT2PParameterArtifacts.zip
sh bamcommand -cmd export -type EMS -file BAMT2PEMSArtifacts.zip
