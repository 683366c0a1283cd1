#!/usr/bin/env bash
# The project's two commands (see README.md):
#   ./build.sh test    installs what is missing, builds, and runs the tests
#   ./build.sh start   starts the app in its host and shows its first screen
set -euo pipefail
cd "$(dirname "$0")"

# Debian's aapt and framework resources package the app's resources for Robolectric.
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res
fi

case "${1:-test}" in
  test) mvn -B test ;;
  start) mvn -B -q test-compile exec:exec@start ;;
  *) echo "usage: $0 test|start" >&2; exit 2 ;;
esac
