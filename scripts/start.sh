#!/usr/bin/env bash
# The start command: builds, then boots the app under Robolectric against the backend stand-in,
# driven by lines on stdin (stubs/device/src/.../DeviceRun.java), e.g. scripts/start.sh < steps.txt
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/run-classpath.txt -Dmdep.includeScope=test < /dev/null
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/run-classpath.txt)" com.quabevo.storymer.device.DeviceRun
