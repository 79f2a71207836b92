package norvora.util.internal.workflow.base;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.dataaccess.StandardReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ProcInstIDAndWDONameKey;
import norvora.util.internal.workflow.struct.ProcInstOverflowDtls;
import norvora.util.internal.workflow.struct.ProcInstOverflowReadmultiKey;
import norvora.util.internal.workflow.struct.ProcInstWDOSnapshot;
import norvora.util.internal.workflow.struct.ProcInstWDOSnapshotList;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This database unit supports the PROC_INST_OVERFLOW table. This table stores
 * WDO snapshot data that is associated with a process instance, as a sequence
 * of records per process instance and WDO name.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class ProcInstOverflow implements
  norvora.util.internal.workflow.intf.ProcInstOverflow {

  /**
   * The current implementation of inserting a DTLS related to an UNIT
   */
  private static final DataAccess insert$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(DataAccess.kNoResultClass,
      ProcInstOverflowDtls.class, DataAccess.kNoArg2Class, "insert",
      "ProcInstOverflow", "insert", Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.ProcInstOverflow.insert",
          false), null, false, true));

  /**
   * Inserts a new PROC_INST_OVERFLOW record.
   *
   * @param details ProcInstOverflow details used for insert
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public void insert(final ProcInstOverflowDtls details) throws AppException,
    InformationalException {
    // Each insert adds one record to the sequence for a process instance and WDO name. The
    // overflow records are ordered by sequenceNo, the column getWDOSnapshot sorts on.
    insert$da.execute(null, details);
  }

  /**
   * The current implementation of jumbo multi-readmultiing a DTLSList
   * related to an UNIT
   */
  private static final DataAccess getWDOSnapshot$da = DataAccessFactory
    .newInstance(new DatabaseMetaData(ProcInstWDOSnapshot.class,
      ProcInstOverflowReadmultiKey.class, DataAccess.kNoArg2Class,
      "nsreadmulti", "ProcInstOverflow", "getWDOSnapshot",
      Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.ProcInstOverflow.getWDOSnapshot",
          false), "sequenceNo", DataAccess.kNoWhereClause));

  /**
   * Returns the series of snapshots, ordered by sequence number, that were
   * saved to the database for a specific [process instance ID, WDO name]
   * combination.
   *
   * @param procInstOverflowReadmultiKey Contains process instance ID and WDO
   * name values.
   * @param rmop   Readmulti operation responsible for gathering the results.
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public void getWDOSnapshot(
    final ProcInstOverflowReadmultiKey procInstOverflowReadmultiKey,
    final ReadmultiOperation<ProcInstWDOSnapshot> rmop) throws AppException,
    InformationalException {

    // The getWDOSnapshot$da metadata names sequenceNo as its order clause, so rmop receives the
    // snapshot records in sequence order. The records must be reassembled in that order.
    getWDOSnapshot$da.execute(null, procInstOverflowReadmultiKey, rmop, false);

  }

  /**
   * Returns the series of snapshots, ordered by sequence number, that were
   * saved to the database for a specific [process instance ID, WDO name]
   * combination.
   *
   * @param procInstOverflowReadmultiKey Contains process instance ID and WDO
   * name values.
   *
   * @return ProcInstWDOSnapshotList The result of the read.
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public ProcInstWDOSnapshotList
    getWDOSnapshot(
      final ProcInstOverflowReadmultiKey procInstOverflowReadmultiKey)
      throws AppException, InformationalException {

    final ProcInstWDOSnapshotList result = new ProcInstWDOSnapshotList();

    // Records are collected into result.dtls in sequenceNo order, using 0 as the operation's first
    // argument. The list is empty when no overflow exists for the key.
    getWDOSnapshot$da
      .execute(
        null,
        procInstOverflowReadmultiKey,
        new StandardReadmultiOperation<ProcInstWDOSnapshot>(
          0, result.dtls, false),
        false);

    return result;

  }

  /**
   * The current implementation of removing a record related to an UNIT
   */
  private static final DataAccess removeAllRecordsForProcessInstanceWDO$da =
    DataAccessFactory.newInstance(new DatabaseMetaData(
      DataAccess.kNoResultClass, ProcInstIDAndWDONameKey.class,
      DataAccess.kNoArg2Class, "nsremove", "ProcInstOverflow",
      "removeAllRecordsForProcessInstanceWDO", Configuration
        .getBooleanProperty(
          "norvora.audit.audittrail.norvora.util.internal.workflow.ProcInstOverflow.removeAllRecordsForProcessInstanceWDO",
          false), null, false));

  /**
   * Removes all overflow records for a specific [process instance ID, WDO
   * name] combination.
   *
   * @param procInstIDAndWDONameKey Contains process instance ID and WDO name
   * values.
   *
   * @throws AppException if an application related error occurs
   * @throws InformationalException if an informational related error occurs
   */
  @Override
  public void removeAllRecordsForProcessInstanceWDO(
    final ProcInstIDAndWDONameKey procInstIDAndWDONameKey) throws AppException,
    InformationalException {

    // This nsremove deletes every overflow record for the process instance and WDO name. There is
    // no single-record remove in this unit.
    removeAllRecordsForProcessInstanceWDO$da.execute(null,
      procInstIDAndWDONameKey);

  }
}
