#!/bin/bash
# Developer-time only (CI does not run it): recompute the flat dependency list from tools/roots.txt
# and rebuild pom.xml = pom.head.xml + deps.xml + pom.tail.xml. Needs python3 and mvn (fetches POMs
# and artifacts into ~/.m2 with `mvn dependency:get`).
set -euo pipefail
cd "$(dirname "$0")/.."
python3 tools/flatten.py tools/roots.txt > tools/deps.xml.new
mv tools/deps.xml.new tools/deps.xml
cat tools/pom.head.xml tools/deps.xml tools/pom.tail.xml > pom.xml
echo "pom.xml: $(grep -c '<exclusion><groupId>\*' pom.xml) flat dependencies"
