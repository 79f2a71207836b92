package norvora.util.workflow.admin.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import norvora.util.exception.AppException;
import norvora.util.internal.BizTransaction;
import norvora.util.message.CatEntry;
import norvora.util.transaction.TransactionInfo;
import norvora.util.workflow.struct.ImportProcessDetails;
import norvora.util.workflow.struct.ImportProcessResult;
import norvora.util.workflow.struct.ProcessCreateDetails;
import norvora.util.workflow.struct.ProcessDetailsForRelease;
import norvora.util.workflow.struct.ProcessVersionDetails;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared setup of the process lifecycle, enactment mapping, export/import and enactment event
 * admin tests: each facade call runs in its own online transaction, as the host application
 * runs it, and every process gets a name of its own in the shared test database.
 */
final class AdminTestSupportLifecycle {

  /** The name of the process in the fixture definition, replaced by each test's own. */
  static final String kFixtureName = "AdminLifecycleFixture";

  private static final AtomicInteger counter = new AtomicInteger();

  /** Work done inside a transaction. */
  interface Work<T> {

    T run() throws Exception;
  }

  /** Work done inside a transaction, with no result. */
  interface VoidWork {

    void run() throws Exception;
  }

  private AdminTestSupportLifecycle() {
  }

  /**
   * Runs the work in a new online transaction, committed when it returns and rolled back when
   * it throws.
   */
  static <T> T inTransaction(final Work<T> work) throws Exception {
    return run(work, true);
  }

  /** As {@link #inTransaction(Work)}, for work with no result. */
  static void inTransaction(final VoidWork work) throws Exception {
    run(() -> {
      work.run();
      return null;
    }, true);
  }

  /** Runs the work in a new online transaction that is always rolled back. */
  static void inRolledBackTransaction(final VoidWork work) throws Exception {
    run(() -> {
      work.run();
      return null;
    }, false);
  }

  private static <T> T run(final Work<T> work, final boolean commit) throws Exception {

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
      if (commit) {
        ti.commit();
      } else {
        ti.rollback();
      }
      return result;
    } catch (final Exception | Error e) {
      ti.rollback();
      throw e;
    } finally {
      ti.closeConnection();
    }
  }

  /** Asserts that the facade call, in its own transaction, fails with the catalog entry. */
  static void assertRefused(final CatEntry expected, final VoidWork call) {

    final AppException e = assertThrows(AppException.class, () -> inTransaction(call));
    assertEquals(expected, e.getCatEntry(), e.getMessage());
  }

  /** A process name no other test uses. */
  static String uniqueName(final String base) {
    return base + counter.incrementAndGet() + "n" + System.nanoTime() % 1000000;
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

  /**
   * The fixture definition under the given process name: a WDO attribute Claim.claimID required
   * at enactment, and a start activity with two outgoing transitions, one to an event wait with
   * a reminder and one to the end.
   */
  static String fixture(final String name) throws IOException {

    try (InputStream in = AdminTestSupportLifecycle.class.getResourceAsStream(
      kFixtureName + "_v1.xml")) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace(kFixtureName, name);
    }
  }

  /** Imports the definition through ProcessAdmin, without overwriting. */
  static ProcessVersionDetails importProcess(final String xml) throws Exception {

    final ImportProcessDetails details = new ImportProcessDetails();

    details.workflowProcessDefinition = xml;
    return inTransaction(() -> {
      final ImportProcessResult imported = ProcessAdmin.importWorkflowProcess(details);
      final ProcessVersionDetails result = new ProcessVersionDetails();
      result.processID = imported.processID;
      result.processVersionNo = imported.processVersionNo;
      return result;
    });
  }

  /** Releases the process version, with its current lock version. */
  static void release(final ProcessVersionDetails process) throws Exception {

    inTransaction(() -> {
      final ProcessDetailsForRelease details = new ProcessDetailsForRelease();
      details.processID = process.processID;
      details.processVersionNo = process.processVersionNo;
      details.versionNo = ProcessAdmin.readProcess(process).versionNo;
      ProcessAdmin.releaseProcess(details);
    });
  }
}
