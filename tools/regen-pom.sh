#!/bin/bash
# Developer-time only (CI does not run it): recompute the flat dependency list from tools/roots.txt
# and put it into pom.xml between the BEGIN/END FLAT DEPENDENCIES markers. Needs python3 and mvn
# (fetches POMs and artifacts into ~/.m2 with `mvn dependency:get`).
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
python3 tools/flatten.py tools/roots.txt > target/deps.xml.new
python3 - <<'PY'
import re
pom = open('pom.xml').read(); deps = open('target/deps.xml.new').read()
b = '<!-- BEGIN FLAT DEPENDENCIES'; e = '    <!-- END FLAT DEPENDENCIES -->'
i = pom.index(b); i = pom.index('\n', i) + 1; j = pom.index(e)
open('pom.xml', 'w').write(pom[:i] + deps + pom[j:])
PY
echo "pom.xml: $(grep -c '<exclusion><groupId>\*' pom.xml) flat dependencies"
