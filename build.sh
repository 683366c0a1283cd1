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

# The update server's and the weather service's stand-in, on this machine's port 80 while the
# command runs (stubs/hosts points their host names here).
start_stub_server() {
  mkdir -p target
  java stubs/update-server/UpdateServer.java stubs/update-server/data 80 > target/stub-server.log 2>&1 &
  local pid=$!
  trap "kill $pid 2>/dev/null" EXIT
  for _ in $(seq 1 100); do
    if (exec 3<>/dev/tcp/127.0.0.1/80) 2>/dev/null; then return 0; fi
    kill -0 "$pid" 2>/dev/null || break
    sleep 0.2
  done
  echo "the stub server did not start:" >&2
  cat target/stub-server.log >&2
  exit 1
}

case "${1:-test}" in
  test) start_stub_server; mvn -B test ;;
  start) start_stub_server; mvn -B -q test-compile exec:exec@start ;;
  *) echo "usage: $0 test|start" >&2; exit 2 ;;
esac
