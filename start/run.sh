#!/usr/bin/env bash
# The start: builds the app, then runs it in Robolectric from the manifest's launcher activity with
# the back-end stand-in. Type remote keys on standard input (see the prompt); screens go to target/start/.
set -euo pipefail
cd "$(dirname "$0")/.."
test_jvm=/usr/lib/jvm/temurin-25-jdk-$(dpkg --print-architecture)
mkdir -p target
mvn -B -q test-compile org.apache.maven.plugins:maven-dependency-plugin:3.8.1:build-classpath -pl app -am -Dmdep.includeScope=test \
    -Dmdep.outputFile="$PWD/target/start.classpath" >&2 < /dev/null
cp="$PWD/app/target/test-classes:$PWD/app/target/classes:$(cat target/start.classpath)"
repo="$HOME/.m2/repository"
exec "$test_jvm/bin/java" -Djava.util.logging.config.file=/dev/null -Drobolectric.usePreinstrumentedJars=false -Drobolectric.offline=true \
    -Drobolectric.dependency.dir="$repo/org/robolectric/android-all/15-robolectric-14663667-2" \
    -cp "$cp" org.junit.runner.JUnitCore start.StartApp
