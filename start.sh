#!/usr/bin/env bash
# Starts the replacement backend (stubs/backend, port 8765), then the app under Robolectric
# (MainActivity): prints its screen and, on x86, saves target/start-screenshot.png.
set -e
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
java -cp "target/classes:$(cat target/cp.txt)" backend.BackendServer 8765 &
backend=$!
trap 'kill $backend' EXIT
sleep 1
mode=LEGACY
[ "$(uname -m)" = x86_64 ] && mode=NATIVE
mvn -B -q surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "-Dstart.args=-Drobolectric.graphicsMode=$mode"
