package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.BizTransaction;
import norvora.util.internal.workflow.struct.FailedMessageExceptionDtls;
import norvora.util.internal.workflow.struct.FailedMessageExceptionKey;
import norvora.util.resources.Configuration;
import norvora.util.transaction.TransactionInfo;

import javax.ejb.EJBContext;

/**
 * Failed message exception business logic.
 */
public class FailedMessageException
  extends
    norvora.util.internal.workflow.base.FailedMessageException {

  /**
   * Writes the failed message exception in a separate transaction, replacing
   * any existing record for the same failed message.
   * @param details Details of the exception
   * @throws AppException Thrown in case an error occurs
   * @throws InformationalException Thrown in case a problem occurs
   */
  @Override
  public void writeFailedMessageException(FailedMessageExceptionDtls details)
    throws AppException, InformationalException {

    TransactionInfo localTransaction = null;
    // Captured before any swap so the local transaction reuses the current EJB context.
    EJBContext oldContext = TransactionInfo.getEJBContext();

    // Outside an application server no container can suspend the caller's transaction, so the
    // current transaction info is backed up and replaced with a separate local one.
    if (!Configuration.runningInAppServer()) {

      TransactionInfo.backUpTransactionInfo();
      localTransaction = TransactionInfo.setTransactionInfo(
        TransactionInfo.TransactionType.kOnline, new FailureMessageTransaction(), oldContext,
        null);
    }

    try {

      // In the server the caller's transaction is suspended so this write commits independently
      // and survives a rollback of the failed process.
      if (Configuration.runningInAppServer()) {

        TransactionInfo.suspendTransaction();

      } else {

        localTransaction.begin();
      }

      try {

        FailedMessageExceptionKey key = new FailedMessageExceptionKey();

        key.failedMessageID = details.failedMessageID;

        // Removing first makes the write a replace, leaving at most one record per failed message
        // ID.
        remove(key);

      } catch (RecordNotFoundException e1) {
        // Ignore
      }

      // Must come after the removal, otherwise the insert could clash with an existing record for
      // the same key.
      insert(details);

      if (Configuration.runningInAppServer()) {

        // Resumes the caller's transaction; false is the success path, true is used only on
        // failure below.
        TransactionInfo.resumeTransaction(false);

      } else {

        localTransaction.commit();
        localTransaction.closeConnection();
        // Restoring puts the caller's transaction info back after the local commit.
        TransactionInfo.restoreTransactionInfo();
      }

    } catch (Throwable t) {

      // Any failure, including errors, undoes the local work and restores the caller's state
      // before rethrowing.
      if (Configuration.runningInAppServer()) {

        try {

          TransactionInfo.resumeTransaction(true);

        } catch (Exception e) {

          // A failure while resuming is only printed so that the original cause is the one
          // rethrown.
          e.printStackTrace(System.out);
        }
      } else {

        // Null only if setup threw before the local transaction was assigned.
        if (localTransaction != null) {

          localTransaction.rollback();
          localTransaction.closeConnection();
        }

        TransactionInfo.restoreTransactionInfo();
      }

      // Wraps every failure, checked or not, in an unchecked exception.
      throw new AppRuntimeException(t);
    }
  }

  /**
   * Class to support insertion of failed messages in a separate transaction from the
   * failed process (ensures failed processes can still be rolled back).
   */
  static class FailureMessageTransaction implements BizTransaction {

    /**
     * @see norvora.util.internal.BizTransaction#getName()
     */
    public String getName() {
      return "Failure Message Transaction";
    }

    /**
     * @see norvora.util.internal.BizTransaction#transactional()
     */
    public boolean transactional() {
      // Marks this as transactional so begin, commit and rollback apply to the separate local
      // transaction.
      return true;
    }
  }
}
