/*
 * Wraps the JDBC transaction calls on a connection the caller owns: beginTransaction turns off
 * auto-commit, and commitTransaction or rollBackTransaction then ends the unit of work. Each
 * SQLException is printed and not passed to the caller.
 */
package util;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * 事物工具类
 */
public class TransactionTool {

	/**
	 * beginTransaction 开启事物（关闭自动提交）
	 */
	public static void beginTransaction(Connection conn) {
		try {
			conn.setAutoCommit(false);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * commitTransaction 提交事物
	 */
	public static void commitTransaction(Connection conn) {
		try {
			conn.commit();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * rollBackTransaction 回滚事物
	 */
	public static void rollBackTransaction(Connection conn) {
		try {
			conn.rollback();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
