/*
 * Maps each operation on the BPOMethodLibrary table to one static DataAccess object, built once
 * when the class loads. Each public method only forwards its arguments to the matching object's
 * execute call. Insert, read, modify and remove work on a single row. searchBPOMethodReferences
 * runs a fixed SQL query with optional filters, and searchByCompoundKey returns matching keys.
 * Both search operations offer two forms: one streams rows into a caller-supplied
 * ReadmultiOperation, and one collects them into a new list.
 */
package norvora.util.internal.workflow.base;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.dataaccess.StandardReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.BPOMethodLibraryCompoundKey;
import norvora.util.internal.workflow.struct.BPOMethodLibraryDtls;
import norvora.util.internal.workflow.struct.BPOMethodLibraryKey;
import norvora.util.internal.workflow.struct.BPOMethodLibraryKeyList;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.struct.BPOMethodReferenceSearchDetails;
import norvora.util.workflow.struct.BPOMethodReferenceSummaryDetails;
import norvora.util.workflow.struct.BPOMethodReferenceSummaryDetailsList;

/**
 * <p>Database access class for the BPOMethodLibrary entity.</p>
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class BPOMethodLibrary implements
  norvora.util.internal.workflow.intf.BPOMethodLibrary {

  /**
   * The audit flag is read from configuration only while this static field is initialised, and
   * defaults to false. Changing the property after the class has loaded does not affect this
   * object.
   */
  private static final DataAccess insert$da = DataAccessFactory
      .newInstance(
        new DatabaseMetaData(DataAccess.kNoResultClass, BPOMethodLibraryDtls.class,
          DataAccess.kNoArg2Class, "insert", "BPOMethodLibrary", "insert",
          Configuration.getBooleanProperty("norvora.audit."
            + "audittrail.norvora.util.internal.workflow."
            + "BPOMethodLibrary.insert", false), null, true, true));

  /**
   * {@inheritDoc}
   */
  @Override
  public void insert(final BPOMethodLibraryDtls details)
    throws AppException, InformationalException {

    insert$da.execute(null, details);
  }

  /**
   * One DataAccess object serves all four read overloads, so changes to this metadata affect every
   * read form.
   */
  private static final DataAccess read$da = DataAccessFactory
      .newInstance(
        new DatabaseMetaData(BPOMethodLibraryDtls.class, BPOMethodLibraryKey.class,
          DataAccess.kNoArg2Class, "read", "BPOMethodLibrary", "read",
          Configuration.getBooleanProperty("norvora.audit."
            + "audittrail.norvora.util.internal.workflow."
            + "BPOMethodLibrary.read", false), null, false));

  /**
   * {@inheritDoc}
   */
  @Override
  public BPOMethodLibraryDtls read(final BPOMethodLibraryKey key,
    final boolean forUpdate) throws AppException,
      InformationalException {

    // Passes null where the other overloads pass a NotFoundIndicator, and passes forUpdate through
    // unchanged.
    return (BPOMethodLibraryDtls) read$da
        .execute(null, key, forUpdate);

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public BPOMethodLibraryDtls read(final NotFoundIndicator nfIndicator,
    final BPOMethodLibraryKey key, final boolean forUpdate)
    throws AppException, InformationalException {

    // Runs the same call as the key-and-forUpdate form, but with the caller's indicator instead of
    // null.
    return (BPOMethodLibraryDtls) read$da
        .execute(nfIndicator, key, forUpdate);

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public BPOMethodLibraryDtls read(final BPOMethodLibraryKey key)
    throws AppException, InformationalException {

    // Hard-codes forUpdate as false, so this call behaves exactly like read(key, false).
    return (BPOMethodLibraryDtls) read$da
        .execute(null, key, false);

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public BPOMethodLibraryDtls read(final NotFoundIndicator nfIndicator,
    final BPOMethodLibraryKey key) throws AppException, InformationalException {

    // Combines the caller's indicator with a fixed forUpdate of false.
    return (BPOMethodLibraryDtls) read$da
        .execute(nfIndicator, key, false);

  }

  /**
   * The key and the new details are passed to execute as two separate arguments, key first, and
   * their types are declared here in that same order.
   */
  private static final DataAccess modify$da = DataAccessFactory
      .newInstance(
        new DatabaseMetaData(BPOMethodLibraryDtls.class,
          BPOMethodLibraryKey.class, BPOMethodLibraryDtls.class, "modify",
          "BPOMethodLibrary", "modify",
          Configuration.getBooleanProperty("norvora.audit."
            + "audittrail.norvora.util.internal.workflow."
            + "BPOMethodLibrary.modify", false), null, true, true));

  /**
   * {@inheritDoc}
   */
  @Override
  public void modify(final BPOMethodLibraryKey key,
    final BPOMethodLibraryDtls details) throws AppException,
      InformationalException {

    modify$da.execute(null, key, details);

  }

  private static final DataAccess remove$da = DataAccessFactory
      .newInstance(
        new DatabaseMetaData(DataAccess.kNoResultClass, BPOMethodLibraryKey.class,
          DataAccess.kNoArg2Class, "remove", "BPOMethodLibrary", "remove",
          Configuration.getBooleanProperty("norvora.audit."
            + "audittrail.norvora.util.internal.workflow."
            + "BPOMethodLibrary.remove", false), null, false));

  /**
   * {@inheritDoc}
   */
  @Override
  public void remove(final BPOMethodLibraryKey key)
    throws AppException, InformationalException {

    remove$da.execute(null, key);

  }

  /**
   * A filter is skipped when its flag equals '0'. For example, searchByMethodName='1',
   * methodName='GET%' and every other flag set to '0' returns each row whose upper-cased
   * methodName starts with GET. Because the column is upper-cased before LIKE, a lower-case
   * pattern letter matches no row.
   */
  private static final String searchBPOMethodReferences$SQLString = 
    "SELECT   b.methodID, b.interfaceName, b.methodName "
    + "INTO   :methodID, :interfaceName, :methodName "
    + "FROM   BPOMethodLibrary b "
    + "WHERE (:searchByInterfaceName = '0' OR upper(b.interfaceName) LIKE :interfaceName) "
    + "AND (:searchByMethodName = '0' OR upper(b.methodName) LIKE :methodName) "
    + "AND (:searchByCategory = '0' OR b.category = :category) "
    + "AND (:searchByType = '0' OR b.type = :type)   ";
  
  /**
   * Unlike the other fields here, it passes a literal false instead of reading an audit property,
   * and it supplies the SQL text above.
   */
  private static final DataAccess searchBPOMethodReferences$da = DataAccessFactory
      .newInstance(
        new DatabaseMetaData(BPOMethodReferenceSummaryDetails.class,
          BPOMethodReferenceSearchDetails.class, DataAccess.kNoArg2Class,
          "nsmulti", "BPOMethodLibrary", "searchBPOMethodReferences", false,
          searchBPOMethodReferences$SQLString));

  /**
   * {@inheritDoc}
   */
  @Override
  public void searchBPOMethodReferences(
    final BPOMethodReferenceSearchDetails bpoMethodReferenceSearchDetails,
    final ReadmultiOperation<BPOMethodReferenceSummaryDetails> rmop)
    throws AppException, InformationalException {
    // Rows are handed to the caller's rmop as they are read, and no list is built here.
    searchBPOMethodReferences$da.execute(
      null, bpoMethodReferenceSearchDetails, rmop, false);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public BPOMethodReferenceSummaryDetailsList searchBPOMethodReferences(
    final BPOMethodReferenceSearchDetails bpoMethodReferenceSearchDetails)
    throws AppException, InformationalException {

    final BPOMethodReferenceSummaryDetailsList result =
      new BPOMethodReferenceSummaryDetailsList();
    // The StandardReadmultiOperation writes into result.dtls, so the returned list holds whatever
    // rows the query added. If nothing matched, it is returned as created, with no entries.
    searchBPOMethodReferences$da.execute(null, bpoMethodReferenceSearchDetails,
      new StandardReadmultiOperation<BPOMethodReferenceSummaryDetails>(
        0, result.dtls, false), false);

    return result;

  }

  /**
   * Only keys come back, not full details. "category" is passed in the position where EventWait's
   * readByEventMatchKey passes DataAccess.kNoOrderClause.
   */
  private static final DataAccess searchByCompoundKey$da = DataAccessFactory
      .newInstance(new DatabaseMetaData(BPOMethodLibraryKey.class,
        BPOMethodLibraryCompoundKey.class, DataAccess.kNoArg2Class,
        "nsreadmulti", "BPOMethodLibrary", "searchByCompoundKey",
        Configuration
            .getBooleanProperty
              ("norvora.audit.audittrail.norvora.util.internal.workflow."
                + "BPOMethodLibrary.searchByCompoundKey", false), "category",
        DataAccess.kNoWhereClause));

  /**
   * {@inheritDoc}
   */
  @Override
  public void searchByCompoundKey(
    final BPOMethodLibraryCompoundKey bpoMethodLibraryCompoundKey,
    final ReadmultiOperation<BPOMethodLibraryKey> rmop) throws AppException,
      InformationalException {
    searchByCompoundKey$da.execute(null, bpoMethodLibraryCompoundKey, rmop,
      false);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public BPOMethodLibraryKeyList searchByCompoundKey(
    final BPOMethodLibraryCompoundKey bpoMethodLibraryCompoundKey)
    throws AppException, InformationalException {

    final BPOMethodLibraryKeyList result = new BPOMethodLibraryKeyList();
    // Fills result.dtls the same way as the list form of searchBPOMethodReferences.
    searchByCompoundKey$da
        .execute(
          null,
          bpoMethodLibraryCompoundKey,
          new StandardReadmultiOperation<BPOMethodLibraryKey>(
            0, result.dtls, false), false);

    return result;

  }

}
