-- Database uscmcp with the two tables that util.MysqlTest names.
CREATE DATABASE IF NOT EXISTS uscmcp DEFAULT CHARACTER SET utf8mb4;
USE uscmcp;
CREATE TABLE IF NOT EXISTS t_analyze_often_pass (
	hphm VARCHAR(20),
	hpzl VARCHAR(4),
	kkid BIGINT,
	zs INT,
	rq DATE
);
CREATE TABLE IF NOT EXISTS t_analyze_area (
	xh VARCHAR(32)
);
