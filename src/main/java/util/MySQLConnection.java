/*
 * Holds one set of MySQL connection settings in static fields, filled by init. getConnection opens
 * a new JDBC connection from those settings on each call, and closeConnection closes what the
 * caller passes in. init must run before getConnection, because url, user and password are null
 * until then.
 */
package util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * MySQL 连接工具类
 */
public class MySQLConnection {

	private static String url;
	private static String user;
	private static String password;

	/**
	 * init 保存连接参数，供之后的每个连接使用
	 * 系统属性 mysql.host 有值时代替 host
	 */
	public static void init(String host, String user, String password, String dbName) {
		MySQLConnection.url = "jdbc:mysql://" + System.getProperty("mysql.host", host) + ":3306/" + dbName;
		MySQLConnection.user = user;
		MySQLConnection.password = password;
	}

	/**
	 * getConnection 获取数据库连接
	 */
	public Connection getConnection() {
		Connection conn = null;
		try {
			conn = DriverManager.getConnection(url, user, password);
		} catch (SQLException e) {
			// A failed connect is only printed, so callers get null back and must check for it.
			e.printStackTrace();
		}
		return conn;
	}

	/**
	 * closeConnection 关闭不为null的结果集、语句和连接
	 */
	public static void closeConnection(Connection conn, ResultSet rs, PreparedStatement ps) {
		try {
			if (rs != null) {
				rs.close();
			}
			if (ps != null) {
				ps.close();
			}
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
