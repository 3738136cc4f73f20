#!/bin/sh
# Prints the vote disks of the CRS home, one a line, as "crsctl query css votedisk" lists them.
# Started as "vdsk10102.sh <crsHome>" with ORACLE_HOME set to that home.
"$ORACLE_HOME/bin/crsctl" query css votedisk | while read -r number path; do
  case "$number" in
    [0-9]*.) echo "$path" ;;
  esac
done
