package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.FailedMessageSearchByStatusKey;

/**
 * Defines the methods that must be implemented to generate SQL statements to 
 * search for failed messages based on a range of search criteria passed in 
 * by the user.
 * 
 */
public interface SearchFailedMessageSQL { 

  /**
   * Returns the SQL statement to search for failed message 
   * information, based on the supplied search criteria.
   * 
   * @param searchKey The search criteria.
   * @return the SQL statement to be executed.
   * @throws AppException Generic exception signature.
   * @throws InformationalException Generic exception signature.
   */
  public String getSQLStatement(FailedMessageSearchByStatusKey searchKey)
      throws AppException, InformationalException;
  
  /**
   * Returns the SQL statement to get the rowcount of the failed message
   * search, based on the supplied search criteria.
   * 
   * @param searchKey The search criteria.
   * @return the SQL statement to be executed.
   * @throws AppException Generic exception signature.
   * @throws InformationalException Generic exception signature.
   */
  public String getCountSQLStatement(FailedMessageSearchByStatusKey searchKey)
	 throws AppException, InformationalException;
 
  
  /**
   * Returns the SELECT clause. 
   * 
   * @throws AppException Generic exception signature.
   * @throws InformationalException Generic exception signature.
   */
  public String getSelectClause() throws AppException, InformationalException;
  
  /**
   * Returns the FROM clause. 
   * 
   * @throws AppException Generic exception signature.
   * @throws InformationalException Generic exception signature.
   */
  public String getFromClause() throws AppException, InformationalException;
  
  /**
   * Returns the WHERE clause used by the SQL statement.
   * 
   * @param searchKey The search criteria.
   * @return the SQL statement to use in a where clause of a findBy.
   * @throws AppException Generic exception signature.
   * @throws InformationalException Generic exception signature.
   */
  public String getWhereClause(FailedMessageSearchByStatusKey searchKey)
      throws AppException, InformationalException;
  
  /**
   * Returns the SQL expression to search by process name.
   * 
   * @param searchKey The search criteria.
   * @return the SQL statement to include in the where clause.
   * @throws AppException Generic exception signature.
   * @throws InformationalException Generic exception signature.
   */
  public String getProcessNameSQL(FailedMessageSearchByStatusKey searchKey) 
     throws AppException, InformationalException;
  
  /**
   * Returns the SQL expression to search by failed message status. 
   * 
   * @param criteria The search criteria.
   * @return the SQL statement to include in the where clause.
   * @throws AppException Generic exception signature.
   * @throws InformationalException Generic exception signature.
   */
  public String getFailedMessageStatusSQL(FailedMessageSearchByStatusKey criteria) 
     throws AppException, InformationalException;
  
  /**
   * Returns the SQL expression to search by process start date time. 
   * 
   * @param criteria The search criteria.
   * @return the SQL statement to include in the where clause.
   * @throws AppException Generic exception signature.
   * @throws InformationalException Generic exception signature.
   */
  public String getProcessStartDateSQL(FailedMessageSearchByStatusKey criteria) 
     throws AppException, InformationalException;
  
  /**
   * Returns the SQL expression to search by process end date time. 
   * 
   * @param criteria The search criteria.
   * @return the SQL statement to include in the where clause.
   * @throws AppException Generic exception signature.
   * @throws InformationalException Generic exception signature.
   */
  public String getProcessEndDateSQL(FailedMessageSearchByStatusKey criteria)
   throws AppException, InformationalException;
  
  
}
