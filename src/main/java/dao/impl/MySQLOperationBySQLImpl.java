/*
 * Runs caller-built SQL strings against MySQL, with a new connection from MySQLConnection for each
 * call. The add, delete and update methods share one pattern: TransactionTool begins a
 * transaction, each statement runs in list order, and the batch commits only if every statement
 * changed at least one row; otherwise it rolls back. They return 1, 0 or -1. The query method
 * copies each result row into an Object array, and excute runs one statement with no
 * TransactionTool calls. Each method closes its statement and connection in finally.
 */
package dao.impl;

import dao.MySQLOperationBySQL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import util.MySQLConnection;
import util.TransactionTool;

/**
 * MySQLOperationBySQL 实现类
 * @see MySQLOperationBySQL
 *
 */
public class MySQLOperationBySQLImpl implements MySQLOperationBySQL {

	@Override
	public int addInformation(List<String> sqls) {
		MySQLConnection mc = new MySQLConnection();
		// The -2 is only an initial value: every path that reaches the return sets num to 1, 0 or
		// -1.
		int num = -2;
		int rscount = 0; //用来判断是否所有sql语句都执行成功
		Connection conn = mc.getConnection();
		//开启事物
		TransactionTool.beginTransaction(conn);
		PreparedStatement ps = null;
		try {
			for (String sql : sqls) {
				// The previous statement is closed before the next one is prepared, so only one is
				// open at a time and finally only needs to close the last.
				if(ps!=null){
					ps.close();
				}
				ps = conn.prepareStatement(sql);
				System.out.println("准备执行的sql语句 : " + sql);
				int rsnum = ps.executeUpdate();
				// A statement that changes zero rows counts as a failure and stops the loop, so
				// later statements never run; with three statements where the second changes 0
				// rows, rscount ends at 1 and the whole batch is rolled back.
				if(rsnum>0){
					rscount++;
				}else{
					break;
				}
			}
			// 如果成功数量等于sqls集合数量,则提交事物，返回1，否则回滚事物，返回0
			if(rscount == sqls.size()){
				num=1;
				//事物提交
				TransactionTool.commitTransaction(conn);
			}else{
				System.out.println("-----------添加数据失败");
				//返回0
				num=0;
				//回滚事物
				TransactionTool.rollBackTransaction(conn);
			}
		} catch (SQLException e) {
			//返回-1
			num=-1;
			//回滚事物
			TransactionTool.rollBackTransaction(conn);
			e.printStackTrace();
		}finally{
			//关闭连接
			MySQLConnection.closeConnection(conn, null, ps);
		}
		return num;
	}

	@Override
	public int deleteInformation(List<String> sqls) {
		MySQLConnection mc = new MySQLConnection();
		int num = -2;
		int rscount = 0; //用来判断是否所有sql语句都执行成功
		Connection conn = mc.getConnection();
		//开启事物
		TransactionTool.beginTransaction(conn);
		PreparedStatement ps = null;
		try {
			for (String sql : sqls) {
				if(ps!=null){
					ps.close();
				}
				ps = conn.prepareStatement(sql);
				System.out.println("\u05fc准备执行的sql语句 : " + sql);
				int rsnum = ps.executeUpdate();
				// Same rule as addInformation: zero affected rows ends the batch, and the batch
				// then rolls back.
				if(rsnum>0){
					rscount++;
				}else{
					break;
				}
			}
			// 如果成功数量等于sqls集合数量,则提交事物，返回1，否则回滚事物，返回0
			if(rscount == sqls.size()){
				num=1;
				//事物提交
				TransactionTool.commitTransaction(conn);
			}else{
				System.out.println("------删除数据失败");
				//返回0
				num=0;
				//回滚事物
				TransactionTool.rollBackTransaction(conn);
			}
		} catch (SQLException e) {
			//返回-1
			num=-1;
			System.out.println("------删除数据出错");
			//回滚事物
			TransactionTool.rollBackTransaction(conn);
			e.printStackTrace();
		}finally{
			//关闭连接
			MySQLConnection.closeConnection(conn, null, ps);
		}
		return num;
	}

	@Override
	public int updateInformation(List<String> sqls) {
		MySQLConnection mc = new MySQLConnection();
		int num = -2;
		int rscount = 0; //用来判断是否所有sql语句都执行成功
		Connection conn = mc.getConnection();
		//开启事物
		TransactionTool.beginTransaction(conn);
		PreparedStatement ps = null;
		try {
			for (String sql : sqls) {
				if(ps!=null){
					ps.close();
				}
				ps = conn.prepareStatement(sql);
				System.out.println("\u05fc准备执行的sql语句 : " + sql);
				int rsnum = ps.executeUpdate();
				// Same rule as addInformation: zero affected rows ends the batch, and the batch
				// then rolls back.
				if(rsnum>0){
					rscount++;
				}else{
					break;
				}
			}
			// 如果成功数量等于sqls集合数量,则提交事物，返回1，否则回滚事物，返回0
			if(rscount == sqls.size()){
				num=1;
				//事物提交
				TransactionTool.commitTransaction(conn);
			}else{
				//返回0
				num=0;
				System.out.println("------更新数据失败");
				//回滚事物
				TransactionTool.rollBackTransaction(conn);
			}
		} catch (SQLException e) {
			//返回-1
			num=-1;
			System.out.println("------更新数据出错");
			//回滚事物
			TransactionTool.rollBackTransaction(conn);
			e.printStackTrace();
		}finally{
			//关闭连接
			MySQLConnection.closeConnection(conn, null, ps);
		}
		return num;
	}

	@Override
	public List<Object[]> queryInformation(String sql) {
		//创建返回的list集合对象
		List<Object[]> lo = new ArrayList<Object[]>();
		MySQLConnection mc = new MySQLConnection();
		Connection conn = mc.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(sql);
			System.out.println("\u05fc准备执行的sql语句 : " + sql);
			rs = ps.executeQuery();
			//获取查询结果的元数据对象
			ResultSetMetaData rsmd = rs.getMetaData();
			//取出查询字段的数量
			int columnCount = rsmd.getColumnCount();
			// Each row gets its own array sized to the column count, so later rows don't overwrite
			// earlier ones.
			while (rs.next()) {
				//创建Objcet数组用来装每条查询信息，数组长度为字段数量
				Object[] o = new Object[columnCount];
				for (int i = 1; i <= columnCount; i++) {
					// JDBC columns start at 1 and arrays start at 0, so column i goes to index
					// i-1; with 3 columns, o[0] to o[2] are filled.
					o[i-1] = rs.getObject(i);
				}
				//将数组加入到list集合中
				lo.add(o);
			}
			// The finally block still closes rs, ps and conn before the caller gets the list, and
			// the arrays already hold the values that were read.
			return lo;
		} catch (SQLException e) {
			System.out.println("------查询数据出错");
			e.printStackTrace();
		}finally{
			//关闭连接
			MySQLConnection.closeConnection(conn, rs, ps);
		}
		// This line is reached only after an SQLException, and it returns the rows collected
		// before the failure, which may be none.
		return lo;
	}

	@Override
	public boolean excute(String sql) {
		boolean bool=false;
		MySQLConnection mc = new MySQLConnection();
		Connection conn = mc.getConnection();
		PreparedStatement ps = null;
		try {
			ps=conn.prepareStatement(sql);
			System.out.println("准备执行的sql语句:"+sql);
			// The update count is ignored, so true means only that no SQLException was thrown,
			// even if zero rows changed.
			ps.executeUpdate();
			bool=true;
		} catch (SQLException e) {
			bool=false;
			e.printStackTrace();
		}finally{
			MySQLConnection.closeConnection(conn, null, ps);
		}
		
		return bool;
	}

}
