package dao;

import java.util.List;

/**
 * 增删改查（通过sql语句）
 */
public interface MySQLOperationBySQL {
	
	/**
	 * addInformation 添加数据
	 * @param sql list集合
	 * @return int add, delete, update统一返回值
	 */
	int addInformation(List<String> sql);
	
	/**
	 * deleteInformation 删除数据
	 * @param sql list集合
	 * @return int add, delete, update统一返回值
	 */
	int deleteInformation(List<String> sql);
	
	/**
	 * updateInformation 更新数据
	 * @param sql list集合
	 * @return int add, delete, update统一返回值
	 */
	int updateInformation(List<String> sql);
	
	/**
	 * queryInformation 查询数据
	 */
	List<Object[]> queryInformation(String sql);
	
	/**
	 * Runs one statement outside any transaction; true when no SQLException was thrown, whatever
	 * the row count.
	 */
	boolean excute(String sql);

}
