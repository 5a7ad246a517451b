#!/usr/bin/env bash
# Builds the app and runs every test, on a clean checkout of a Debian machine (x86 or Arm).
set -euo pipefail
cd "$(dirname "$0")"

# Debian's aapt and the API 29 framework resources it compiles against.
missing=()
command -v aapt >/dev/null || missing+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing+=(android-framework-res)
command -v mvn >/dev/null || missing+=(maven)
if [ ${#missing[@]} -gt 0 ]; then
    apt-get update -qq
    apt-get install -y -qq "${missing[@]}"
fi

# Robolectric on SDK 35 runs on Java 21 or later: the machine's Temurin 25 for this architecture.
test_jvm=/usr/lib/jvm/temurin-25-jdk-$(dpkg --print-architecture)
[ -x "$test_jvm/bin/java" ] || { echo "no Java 25 at $test_jvm" >&2; exit 1; }

mvn -B -ntp test -Dtest.jvm="$test_jvm" "$@"
