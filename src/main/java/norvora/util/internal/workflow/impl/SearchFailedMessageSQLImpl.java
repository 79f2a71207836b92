package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.FailedMessageSearchByStatusKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The implementation of the <code>SearchFailedMessageSQL</code>
 * interface.
 * @see norvora.util.internal.workflow.impl.SearchFailedMessageSQL
 */
public class SearchFailedMessageSQLImpl implements SearchFailedMessageSQL {

  /**
   * Returns the SQL statement to search for failed message 
   * information, based on the supplied search criteria.
   * 
   * @param criteria The search criteria.
   * @return the SQL statement to be executed.
   * @throws AppException Generic exception signature.
   * @throws InformationalException Generic exception signature.
   */
  @Override
  public String getSQLStatement(FailedMessageSearchByStatusKey criteria)
    throws AppException, InformationalException {    
   
    // Construct the SQL statement
    return getSelectClause() + getFromClause() + getWhereClause(criteria);
  }
  
  /**
   * Returns the SELECT clause. 
   * 
   * @throws AppException Generic exception signature.
   * @throws InformationalException Generic exception signature.
   */
  @Override
   public String getSelectClause() throws AppException, InformationalException{
    // The column list and the INTO host-variable list must stay the same length and in the same
    // order, because values are bound by position.
    StringBuffer selectClause = new StringBuffer();
    
    // In IBMDB2 SQL, select into can be used only to assign the retrieved
    // values into a valid DB2 variable and not a pjc bind variable 
    // eg. instead of select somecol into R.somecol from sometab
    // it has the following syntax select somecol into :somecol from sometab
    // In DB2 the bind variables in select into clause do not need to be 
    // declared.
    //
    //  e.g.: select * into :x from sometable table # THIS NOT ALLOWED IN DB2; 
    //                                                  PLEASE NOTE
    //  select somecol into :x from sometable table   # THIS IS ALLOWED 
    //  select somecol into :case-variable # THIS NOT ALLOWED IN DB2; PLEASE NOTE
    //  select somecol into :valid-db2-variable   # THIS IS ALLOWED
    selectClause.append("SELECT ");
    selectClause.append("activityInstanceID, ");
    selectClause.append("failedMessageID, ");
    selectClause.append("failureTime, ");
    selectClause.append("messageType, "); 
    selectClause.append("messageStatus, ");
    selectClause.append("ProcessInstance.processID, ");
    selectClause.append("FailedMessage.processInstanceID, ");
    selectClause.append("ProcessDefinition.processName, ");   
    selectClause.append("ProcessDefinition.processVersion, ");
    selectClause.append("retryCount ");
 
    selectClause.append(" INTO ");
    selectClause.append(":activityInstanceID, ");
    selectClause.append(":failedMessageID, ");
    selectClause.append(":failureTime, ");
    selectClause.append(":messageType, ");
    selectClause.append(":messageStatus, ");
    // processID is selected from ProcessInstance, and processName and processVersion come from the
    // joined ProcessDefinition row.
    selectClause.append(":processID,  ");
    selectClause.append(":processInstanceID, ");    
    selectClause.append(":processName, ");
    selectClause.append(":processVersion, ");
    selectClause.append(":retryCount ");
    
    return selectClause.toString(); 
  }
  
  /**
   * Returns the FROM clause. 
   * 
   * @throws AppException Generic exception signature.
   * @throws InformationalException Generic exception signature.
   */
  @Override
  public String getFromClause() throws AppException, InformationalException {
    
    StringBuffer fromClause = new StringBuffer();
    
    fromClause.append("FROM ");
    fromClause.append("FailedMessage ");
    fromClause.append("INNER JOIN ");
    fromClause.append("ProcessInstance ");
    // With inner joins, a failed message whose process instance or definition row is missing is
    // left out of both the search and the count.
    fromClause.append("ON (FailedMessage.processInstanceID=ProcessInstance.processInstanceID) ");
    fromClause.append("INNER JOIN ");
    fromClause.append("ProcessDefinition ");
    // A process definition is matched on both ID and version, so each instance joins only the
    // definition version it ran.
    fromClause.append("ON (ProcessInstance.processID=ProcessDefinition.processID ");
    fromClause.append("AND ProcessInstance.processVersion=ProcessDefinition.processVersion) ");
    return fromClause.toString();
  }
  
  /**
   * Returns the WHERE clause used by the SQL statement.
   * 
   * @param criteria The search criteria.
   * @return the SQL statement to use in a where clause of a findBy.
   * @throws AppException Generic exception signature.
   * @throws InformationalException Generic exception signature.
   */
  @Override
  public String getWhereClause(FailedMessageSearchByStatusKey criteria) 
    throws AppException, InformationalException { 
    
    List<String> whereClauses = new ArrayList<String>();
    
    // Each criterion contributes an expression only when set. Empty fragments are dropped so that
    // no dangling AND is produced.
    String processDisplayNameSQL = getProcessNameSQL(criteria);  
    if(processDisplayNameSQL.length() != 0){
      whereClauses.add(processDisplayNameSQL);
    }
    
    String processStartDateSQL = getProcessStartDateSQL(criteria);
    if(processStartDateSQL.length() != 0) {
      whereClauses.add(processStartDateSQL);
    }
  
    String processEndDateSQL = getProcessEndDateSQL(criteria);
    if(processEndDateSQL.length() != 0) {
      whereClauses.add(processEndDateSQL);
    }
    
    String failedMessageStatusSQL = getFailedMessageStatusSQL(criteria);
    if(failedMessageStatusSQL.length() != 0) {
      whereClauses.add(failedMessageStatusSQL);
    }
        
    Iterator<String> iter =
      whereClauses.iterator();
    
    StringBuffer whereClause = new StringBuffer();
    
    // Only add where clauses if there is at least one 
    // to add
    if (iter.hasNext()) {
      // With no criteria set, the clause is an empty string and every failed message is returned.
      whereClause.append("WHERE ");
      while (iter.hasNext()) {
        whereClause.append(iter.next());
      
        if (iter.hasNext()) {
          // Fragments carry their own padding spaces, so joining them with " AND " keeps the
          // tokens separated.
          whereClause.append(" AND ");      
        }
      } 
    }
      
    return whereClause.toString();
  }  
  
  /**
   * Returns the SQL statement to get the rowcount of the failed message
   * search, based on the supplied search criteria.
   * 
   * @param criteria The search criteria.
   * @return the SQL statement to be executed.
   * @throws AppException Generic exception signature.
   * @throws InformationalException Generic exception signature.
   */
  @Override
  public String getCountSQLStatement(FailedMessageSearchByStatusKey criteria)
     throws AppException, InformationalException { 
    
    // The count is selected into a single bind variable, so the
    // result set is expected to hold only one result.
    StringBuffer selectClause = new StringBuffer();
    // The count reuses the same FROM and WHERE clauses as the search, so the two always agree on
    // the set of rows.
    selectClause.append("SELECT COUNT (*) INTO :count ");
    
    // Construct the SQL statement
    return selectClause 
        + getFromClause() + getWhereClause(criteria);    
  }
  
   /**
    * Returns the SQL expression to search by process name.
    * 
    * @param criteria The search criteria.
    * @return the SQL statement to include in the where clause.
    * @throws AppException Generic exception signature.
    * @throws InformationalException Generic exception signature.
    */  
   @Override
   public String getProcessNameSQL(FailedMessageSearchByStatusKey criteria) 
     throws AppException, InformationalException {
    
     StringBuffer whereClause = new StringBuffer();
    
     // check if processName is not null , not wildcard and not empty      
     if(criteria.processName != null &&
       !criteria.processName.equals("%%") &&
       criteria.processName.length() != 0) {
       // The value is bound through :processName rather than concatenated. Matching is exact
       // equality, so "%%" is treated as "no filter" rather than as a LIKE pattern.
       whereClause.append(" ProcessDefinition.processName = :processName "); 
     }
    
     return whereClause.toString();
   }
   
   /**
    * Returns the SQL expression to search by failed message status. 
    * 
    * @param criteria The search criteria.
    * @return the SQL statement to include in the where clause.
    * @throws AppException Generic exception signature.
    * @throws InformationalException Generic exception signature.
    */
   @Override
   public String getFailedMessageStatusSQL(FailedMessageSearchByStatusKey criteria) 
     throws AppException, InformationalException {
    
     StringBuffer whereClause = new StringBuffer();
      
     // check if failed message status is not null
     if(criteria.messageStatus != null) { 
       // Status codes are compared case-insensitively. Any value other than MS1 or MS2 adds no
       // filter.
       if(criteria.messageStatus.equalsIgnoreCase("MS2")){
         whereClause.append(" messageStatus = 'MS2' ");
       } else if(criteria.messageStatus.equalsIgnoreCase("MS1")) {
         // to take care of null status as well
         whereClause.append(" (messageStatus = 'MS1' OR messageStatus = '' OR messageStatus IS NULL) "); 
       } 
     }
    
     return whereClause.toString();
   }
   
   /**
    * Returns the SQL expression to search by process start date time. 
    * 
    * @param criteria The search criteria.
    * @return the SQL statement to include in the where clause.
    * @throws AppException Generic exception signature.
    * @throws InformationalException Generic exception signature.
    */
   @Override
   public String getProcessStartDateSQL(FailedMessageSearchByStatusKey criteria) 
     throws AppException, InformationalException {
    
     StringBuffer whereClause = new StringBuffer();
     // check the start date time is set
     if(!criteria.startDateTime.isZero()) {
       // The start bound is inclusive, and so is the end bound below. Both filter on the failure
       // time.
       whereClause.append(" failureTime >= :startDateTime ");
     }
    
     return whereClause.toString();
   }
   
   /**
    * Returns the SQL expression to search by process end date time. 
    * 
    * @param criteria The search criteria.
    * @return the SQL statement to include in the where clause.
    * @throws AppException Generic exception signature.
    * @throws InformationalException Generic exception signature.
    */
   @Override
   public String getProcessEndDateSQL(FailedMessageSearchByStatusKey criteria) 
     throws AppException, InformationalException {
    
     StringBuffer whereClause = new StringBuffer();
     // check the end date time is set
     if(!criteria.endDateTime.isZero()) {
       whereClause.append(" failureTime <= :endDateTime ");
     }
    
     return whereClause.toString();
   }
}
