#!/usr/bin/env bash
# Runs COMMAND with the stand-ins for the service's hosts up on this machine: MariaDB for MySQL
# (started if it is not running, then loaded with the service's schema.sql) and stubs/servers
# (MongoDB, S3, SMTP, KredX and invoice-service replacements, a Kafka broker; the source report definitions are loaded into MongoDB).
# Stops what it started when COMMAND ends, and exits with COMMAND's status.
# Usage: stubs/with-stubs.sh COMMAND...
set -u
cd "$(dirname "$0")/.."
started_db=

if ! mysqladmin -uroot -h127.0.0.1 ping >/dev/null 2>&1; then
  if ! command -v mariadbd >/dev/null 2>&1 && [ ! -x /usr/sbin/mariadbd ]; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
  fi
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null
  start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd
  started_db=yes
  for _ in $(seq 60); do mysqladmin -uroot -h127.0.0.1 ping >/dev/null 2>&1 && break; sleep 1; done
fi
mysql -uroot -h127.0.0.1 < 001_financereporting/src/main/resources/schema.sql || exit 1

mvn -q -B -f stubs/servers/pom.xml package -DskipTests || exit 1
java -Dstub.mongo.seed=finance_reporting.source_report=001_financereporting/src/main/resources/source-reports.json \
  -cp "stubs/servers/target/classes:stubs/servers/target/lib/*" com.dortavik.stubs.StubServers \
  > stubs/servers/target/stub-servers.log 2>&1 &
stubs_pid=$!
for port in 27017 9090 3025 3110 9095 9092; do
  for _ in $(seq 60); do (exec 3<>/dev/tcp/127.0.0.1/$port) 2>/dev/null && break; sleep 1; done
done

"$@"
status=$?

kill "$stubs_pid" 2>/dev/null
wait "$stubs_pid" 2>/dev/null
[ -n "$started_db" ] && start-stop-daemon --stop --oknodo --exec /usr/sbin/mariadbd >/dev/null
exit $status
