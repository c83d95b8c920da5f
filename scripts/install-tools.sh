#!/usr/bin/env bash
# Installs the Debian packages the build needs when they are missing: a JDK and Maven, and aapt, which
# compiles the resources against framework-res.apk.
set -euo pipefail
need=()
command -v javac >/dev/null && command -v jar >/dev/null || need+=(openjdk-17-jdk-headless)
command -v mvn >/dev/null || need+=(maven)
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
if [ ${#need[@]} -gt 0 ]; then
  SUDO=$([ "$(id -u)" = 0 ] || echo sudo)
  $SUDO apt-get update -qq
  $SUDO apt-get install -y -qq "${need[@]}"
fi
