#!/usr/bin/env bash
# Starts the app as a user does, under Robolectric, with the agreement server's stand-in on 127.0.0.1:8731.
#   bash tools/start.sh [text to tap,...]      e.g. bash tools/start.sh 同意
set -euo pipefail
cd "$(dirname "$0")/.."
python3 -m http.server 8731 --bind 127.0.0.1 --directory stubs/agreement-server >/dev/null 2>&1 &
trap 'kill $!' EXIT
mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false "-Dlaunch.clicks=${1:-}"
