#!/usr/bin/env bash
# Starts the app (MainActivity in Robolectric) with the content server; each argument is a step.
set -euo pipefail
cd "$(dirname "$0")/.."
IFS='|'
mvn -B -q test-compile exec:exec -Dlauncher.steps="$*"
