package norvora.util.workflow.admin.impl;

import norvora.util.internal.BizTransaction;
import norvora.util.transaction.TransactionInfo;
import norvora.util.workflow.struct.ProcessCreateDetails;
import norvora.util.workflow.struct.ProcessVersionDetails;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared setup of the process lifecycle, enactment mapping, export/import and enactment event
 * admin tests: each facade call runs in its own online transaction, as the host application
 * runs it, and every process gets a name of its own in the shared test database.
 */
final class AdminTestSupportLifecycle {

  private static final AtomicInteger counter = new AtomicInteger();

  /** Work done inside a transaction. */
  interface Work<T> {

    T run() throws Exception;
  }

  private AdminTestSupportLifecycle() {
  }

  /**
   * Runs the work in a new online transaction, committed when it returns and rolled back when
   * it throws.
   */
  static <T> T inTransaction(final Work<T> work) throws Exception {

    final TransactionInfo ti = TransactionInfo.setTransactionInfo(
      TransactionInfo.TransactionType.kOnline, new BizTransaction() {
        public String getName() {
          return "adminLifecycleTest";
        }

        public boolean transactional() {
          return true;
        }
      }, null, "en");

    ti.begin();
    try {
      final T result = work.run();
      ti.commit();
      return result;
    } catch (final Exception | Error e) {
      ti.rollback();
      throw e;
    } finally {
      ti.closeConnection();
    }
  }

  /** A process name no other test uses. */
  static String uniqueName(final String base) {
    return base + counter.incrementAndGet() + "x" + System.nanoTime() % 100000;
  }

  /** Creates an unreleased process, version 1, with the given name and category PC1. */
  static ProcessVersionDetails createProcess(final String name) throws Exception {

    final ProcessCreateDetails details = new ProcessCreateDetails();

    details.name = name;
    details.displayName = name + " display";
    details.category = "PC1";
    details.startProcessSplitType = "ST1";
    details.endProcessJoinType = "JT1";
    return inTransaction(() -> ProcessAdmin.createProcess(details));
  }
}
