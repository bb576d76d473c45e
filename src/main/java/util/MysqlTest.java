/*
 * Exercises MySQLOperationBySQLImpl by hand: it configures MySQLConnection through init, runs a
 * filtered select through queryInformation and discards its rows, then inserts one row through
 * excute and prints whether it succeeded.
 */
package util;

import dao.impl.MySQLOperationBySQLImpl;

public class MysqlTest {

	public static void main(String[] args) {
		MySQLConnection.init("192.168.1.249", "root", "PASSWORD", "uscmcp");
		String sql="select hphm,hpzl,kkid,zs from t_analyze_often_pass WHERE kkid in(701161008000,601151006000)"+
				" and rq between str_to_date('2016-06-01 00:00:23 000','%Y-%m-%d')"+
				" and str_to_date('2016-06-01 13:00:23 000','%Y-%m-%d')";
		new MySQLOperationBySQLImpl().queryInformation(sql);
		String sql1=" INSERT INTO t_analyze_area (xh) VALUES('1')";
		boolean bool = new MySQLOperationBySQLImpl().excute(sql1);
		System.out.println(bool);
	}

}
