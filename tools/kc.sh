#!/bin/bash
# Developer-time: run kotlinc (the same 2.2.21 compiler and plugins as the pom) outside Maven.
# Usage: tools/kc.sh OUTDIR SRC... (files or folders; .java files there are read for resolution)
# Needs a prior `mvn compile` (or generate-sources) for target/classes (AAR classes), target/cp.txt
# (mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt) and the R sources.
set -euo pipefail
cd "$(dirname "$0")/.."
M=${M2_REPO:-$HOME/.m2/repository}; K=$M/org/jetbrains/kotlin; V=2.2.21
OUT=$1; shift
CCP=$K/kotlin-compiler-embeddable/$V/kotlin-compiler-embeddable-$V.jar:$K/kotlin-stdlib/$V/kotlin-stdlib-$V.jar:$K/kotlin-script-runtime/$V/kotlin-script-runtime-$V.jar:$K/kotlin-daemon-embeddable/$V/kotlin-daemon-embeddable-$V.jar:$M/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar:$M/org/jetbrains/annotations/13.0/annotations-13.0.jar:$K/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar
CP=target/classes:$(tr ':' '\n' < target/cp.txt | grep -v '\.aar$' | paste -sd: -)
mkdir -p "$OUT"
exec java -Xmx${KC_XMX:-8g} -Xss8m -cp "$CCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -jvm-target 17 -Xnullability-annotations=@android.annotation:warn -cp "$CP" -d "$OUT" \
  -Xplugin=$K/kotlin-serialization-compiler-plugin-embeddable/$V/kotlin-serialization-compiler-plugin-embeddable-$V.jar \
  -Xplugin=$K/kotlin-compose-compiler-plugin-embeddable/$V/kotlin-compose-compiler-plugin-embeddable-$V.jar \
  ${KC_OPTS:-} "$@"
