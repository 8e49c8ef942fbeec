#!/bin/sh
# Imports the BAMT2P<kind>Artifacts.zip files beside this script into the BAM server.
# Works from any current folder; stops with a non-zero exit at the first bamcommand call that fails.
set -e
cd "$(dirname "$0")"
. ./bamt2psetupexecutor.sh
sh bamcommand -cmd import -type DO -file BAMT2PDOArtifacts.zip
sh bamcommand -cmd import -type Project -file BAMT2PProjectArtifacts.zip
sh bamcommand -cmd import -type Query -file BAMT2PQueryArtifacts.zip
sh bamcommand -cmd import -type View -file BAMT2PViewArtifacts.zip
sh bamcommand -cmd import -type Dashboard -file BAMT2PDashboardArtifacts.zip
sh bamcommand -cmd import -type Alert -file BAMT2PAlertArtifacts.zip
sh bamcommand -cmd import -type KPI -file BAMT2PKPIArtifacts.zip
sh bamcommand -cmd import -type Parameter -file BAMT2PParameterArtifacts.zip
sh bamcommand -cmd import -type EMS -file BAMT2PEMSArtifacts.zip
