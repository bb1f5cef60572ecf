#!/usr/bin/env bash
# Whole-build check: compiles every file meant to be built (the pom's not-yet list ignored; the files
# left out for good stay out) into <build dir>/whole-classes and prints how many javac errors remain.
# BUILD_DIR=target-x gives a separate build folder. The full log is <build dir>/whole-build.log.
cd "$(dirname "$0")/.."
B=${BUILD_DIR:-target}
mkdir -p "$B"
mvn -q -Dbuild.dir="$B" initialize > "$B/whole-build.log" 2>&1
mvn -B -Pwhole -Dbuild.dir="$B" compile >> "$B/whole-build.log" 2>&1
grep -q 'maven-compiler-plugin.*(default-compile)' "$B/whole-build.log" || { grep -m5 'error:' "$B/whole-build.log"; echo "whole-build check: the build stopped before javac (see $B/whole-build.log)"; exit 1; }
n=$(grep -cE '^\[ERROR\] /.*\.java:\[[0-9]+,[0-9]+\]' "$B/whole-build.log")
echo "whole-build check: $n javac errors (log: $B/whole-build.log)"
