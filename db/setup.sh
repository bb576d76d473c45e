#!/usr/bin/env bash
# Run as root: installs and starts MariaDB, gives root@localhost the password that
# util.MysqlTest uses (socket login stays) and loads the uscmcp schema. Safe to run twice.
set -e
cd "$(dirname "$0")"
if ! dpkg -s mariadb-server >/dev/null 2>&1; then
	apt-get update
	apt-get install -y mariadb-server
fi
service mariadb start
mariadb -e "ALTER USER root@localhost IDENTIFIED VIA unix_socket OR mysql_native_password USING PASSWORD('PASSWORD')"
mariadb < uscmcp.sql
