/*
 * Checks the SQL helper against a live uscmcp database on the local host, touching only rows whose
 * xh starts with 'dao'. connect sets the connection settings once, and clean removes the test rows
 * around each test. testRows and startRows read the state back for the assertions. The batch
 * methods are expected to return 1 on success, 0 when a statement changes no row, and -1 when the
 * database refuses one, undoing earlier statements in both failing cases.
 */
package dao.impl;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import util.MySQLConnection;
import util.MysqlTest;

/**
 * Runs each job against the local uscmcp database; test rows have xh starting with 'dao'.
 */
public class MySQLOperationBySQLImplTest {

	private final MySQLOperationBySQLImpl dao = new MySQLOperationBySQLImpl();
	/**
	 * The three batch methods share one list, so the failure and empty-list tests run the same
	 * checks on each of them.
	 */
	private final List<Function<List<String>, Integer>> listMethods = Arrays.asList(
			dao::addInformation, dao::deleteInformation, dao::updateInformation);

	@BeforeClass
	public static void connect() {
		// This is set before init so that init reads it as the host; here it matches the host
		// argument anyway.
		System.setProperty("mysql.host", "127.0.0.1");
		MySQLConnection.init("127.0.0.1", "root", "PASSWORD", "uscmcp");
	}

	/**
	 * Running before and after each test keeps one test's rows from leaking into the next.
	 */
	@Before
	@After
	public void clean() {
		dao.excute("DELETE FROM t_analyze_area WHERE xh LIKE 'dao%'");
	}

	private List<Object> testRows() {
		List<Object> xh = new ArrayList<Object>();
		for (Object[] row : dao.queryInformation("SELECT xh FROM t_analyze_area WHERE xh LIKE 'dao%' ORDER BY xh")) {
			xh.add(row[0]);
		}
		return xh;
	}

	private int startRows() {
		// COUNT(*) comes back as some Number type, so it is read through Number rather than a
		// fixed boxed class.
		return ((Number) dao.queryInformation("SELECT COUNT(*) FROM t_analyze_area WHERE xh = '1'").get(0)[0]).intValue();
	}

	@Test
	public void startInsertsItsRow() {
		int before = startRows();
		MysqlTest.main(new String[0]);
		assertEquals(before + 1, startRows());
		// LIMIT 1 removes only the one row the run added and keeps any xh '1' rows that were there
		// before.
		assertTrue(dao.excute("DELETE FROM t_analyze_area WHERE xh = '1' LIMIT 1"));
	}

	@Test
	public void addCommitsEveryStatement() {
		assertEquals(1, dao.addInformation(Arrays.asList("INSERT INTO t_analyze_area (xh) VALUES ('dao-a')",
				"INSERT INTO t_analyze_area (xh) VALUES ('dao-b')")));
		assertEquals(Arrays.asList("dao-a", "dao-b"), testRows());
	}

	@Test
	public void updateCommits() {
		dao.excute("INSERT INTO t_analyze_area (xh) VALUES ('dao-a')");
		assertEquals(1, dao.updateInformation(Arrays.asList("UPDATE t_analyze_area SET xh = 'dao-c' WHERE xh = 'dao-a'")));
		assertEquals(Arrays.asList("dao-c"), testRows());
	}

	@Test
	public void deleteCommits() {
		dao.excute("INSERT INTO t_analyze_area (xh) VALUES ('dao-a'), ('dao-b')");
		assertEquals(1, dao.deleteInformation(Arrays.asList("DELETE FROM t_analyze_area WHERE xh = 'dao-a'")));
		assertEquals(Arrays.asList("dao-b"), testRows());
	}

	@Test
	public void queryReturnsOneArrayPerRow() {
		dao.excute("INSERT INTO t_analyze_area (xh) VALUES ('dao-a'), ('dao-b')");
		List<Object[]> rows = dao.queryInformation("SELECT 'x', xh FROM t_analyze_area WHERE xh LIKE 'dao%' ORDER BY xh");
		assertEquals(2, rows.size());
		assertArrayEquals(new Object[] { "x", "dao-a" }, rows.get(0));
		assertArrayEquals(new Object[] { "x", "dao-b" }, rows.get(1));
	}

	@Test
	public void excuteRunsOneStatement() {
		assertTrue(dao.excute("INSERT INTO t_analyze_area (xh) VALUES ('dao-a')"));
		assertEquals(Arrays.asList("dao-a"), testRows());
	}

	@Test
	public void statementChangingNoRowReturnsZeroAndUndoes() {
		for (Function<List<String>, Integer> method : listMethods) {
			// The INSERT changes one row but the UPDATE matches none, so the whole batch must give
			// 0 and the inserted row must be gone.
			assertEquals(Integer.valueOf(0), method.apply(Arrays.asList("INSERT INTO t_analyze_area (xh) VALUES ('dao-a')",
					"UPDATE t_analyze_area SET xh = 'dao-b' WHERE xh = 'dao-none'")));
			assertEquals(Collections.emptyList(), testRows());
		}
	}

	@Test
	public void refusedStatementReturnsMinusOneAndUndoes() {
		for (Function<List<String>, Integer> method : listMethods) {
			// The second INSERT names a missing table, so the database refuses it and the first
			// row must be rolled back.
			assertEquals(Integer.valueOf(-1), method.apply(Arrays.asList("INSERT INTO t_analyze_area (xh) VALUES ('dao-a')",
					"INSERT INTO t_no_such_table (xh) VALUES ('dao-b')")));
			assertEquals(Collections.emptyList(), testRows());
		}
	}

	@Test
	public void emptyListReturnsOne() {
		for (Function<List<String>, Integer> method : listMethods) {
			assertEquals(Integer.valueOf(1), method.apply(Collections.<String>emptyList()));
		}
	}

	@Test
	public void refusedQueryGivesEmptyListAndRefusedExcuteFalse() {
		assertEquals(Collections.emptyList(), dao.queryInformation("SELECT xh FROM t_no_such_table"));
		assertFalse(dao.excute("INSERT INTO t_no_such_table (xh) VALUES ('dao-a')"));
	}

}
