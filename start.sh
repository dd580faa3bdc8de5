#!/usr/bin/env bash
# Starts the app under Robolectric (MainActivity), prints its screen and, on x86, saves
# target/start-screenshot.png.
set -e
cd "$(dirname "$0")"
mode=LEGACY
[ "$(uname -m)" = x86_64 ] && mode=NATIVE
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "-Dstart.args=-Drobolectric.graphicsMode=$mode"
