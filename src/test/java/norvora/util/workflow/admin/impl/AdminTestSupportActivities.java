package norvora.util.workflow.admin.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import norvora.util.exception.AppException;
import norvora.util.internal.BizTransaction;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.message.CatEntry;
import norvora.util.transaction.TransactionInfo;
import norvora.util.workflow.struct.ActivityCreateResultDetails;
import norvora.util.workflow.struct.ActivityDetails;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.CreateTransitionDetails;
import norvora.util.workflow.struct.ProcessCreateDetails;
import norvora.util.workflow.struct.ProcessDetailsForRelease;
import norvora.util.workflow.struct.ProcessVersionDetails;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeCreateDetails;
import norvora.util.workflow.struct.WorkflowDataObjectCreateDetails;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared setup of the activity admin tests: each facade call runs in its own online
 * transaction, as the host application runs it, and every process gets a name of its own in
 * the shared test database.
 */
final class AdminTestSupportActivities {

  private static final AtomicInteger counter = new AtomicInteger();

  /** The transaction this helper runs on the thread, if any. */
  private static final ThreadLocal<TransactionInfo> running = new ThreadLocal<TransactionInfo>();

  /** Work done inside a transaction. */
  interface Work<T> {

    T run() throws Exception;
  }

  /** Work done inside a transaction that returns nothing. */
  interface VoidWork {

    void run() throws Exception;
  }

  private AdminTestSupportActivities() {
  }

  /**
   * Runs the work in a new online transaction, committed when it returns and rolled back when
   * it throws; inside a running transaction, runs it there.
   */
  static <T> T tx(final Work<T> work) throws Exception {

    if (running.get() != null) {
      return work.run();
    }

    final TransactionInfo ti = TransactionInfo.setTransactionInfo(
      TransactionInfo.TransactionType.kOnline, new BizTransaction() {
        public String getName() {
          return "adminActivitiesTest";
        }

        public boolean transactional() {
          return true;
        }
      }, null, "en");

    ti.begin();
    running.set(ti);
    try {
      final T result = work.run();
      ti.commit();
      return result;
    } catch (final Exception | Error e) {
      ti.rollback();
      throw e;
    } finally {
      running.remove();
      ti.closeConnection();
    }
  }

  /** Runs work that returns nothing in a new online transaction. */
  static void run(final VoidWork work) throws Exception {
    tx(() -> {
      work.run();
      return null;
    });
  }

  /** A process name no other test uses. */
  static String uniqueName(final String base) {
    return base + counter.incrementAndGet() + "a" + System.nanoTime() % 100000;
  }

  /** Creates an unreleased process, version 1, with the given name. */
  static ProcessVersionDetails createProcess(final String name) throws Exception {

    final ProcessCreateDetails details = new ProcessCreateDetails();

    details.name = name;
    details.displayName = details.name + " display";
    details.category = "PC1";
    details.startProcessSplitType = "ST3";
    details.endProcessJoinType = "JT3";
    return tx(() -> ProcessAdmin.createProcess(details));
  }

  /**
   * Creates an activity of the given type (parallel activities get the given parallel type) in
   * the process and returns its key.
   */
  static ActivityKey createActivity(final ProcessVersionDetails process, final String type,
    final String name, final String parallelType) throws Exception {
    return createActivity(process, type, name, parallelType, "ST3", "JT3");
  }

  /**
   * Creates an activity of the given type with the given split and join type codes in the
   * process and returns its key.
   */
  static ActivityKey createActivity(final ProcessVersionDetails process, final String type,
    final String name, final String parallelType, final String splitType, final String joinType)
    throws Exception {

    final ActivityDetails details = new ActivityDetails();

    details.processID = process.processID;
    details.processVersionNo = process.processVersionNo;
    details.versionNo = versionNo(process);
    details.name = name;
    details.type = type;
    details.category = "AC1";
    details.splitType = splitType;
    details.joinType = joinType;
    details.parallelActivityType = parallelType;
    final ActivityCreateResultDetails result = tx(() -> ActivityAdmin.createActivity(details));
    return key(process, result.activityID);
  }

  /** The key of an activity in the process. */
  static ActivityKey key(final ProcessVersionDetails process, final long activityID) {

    final ActivityKey key = new ActivityKey();

    key.processID = process.processID;
    key.processVersionNo = process.processVersionNo;
    key.activityID = activityID;
    return key;
  }

  /**
   * Adds a workflow data object with the given attributes (name and type pairs, e.g. "orderID",
   * "INT64"; a name ending in "*" marks an attribute required at enactment) to the process.
   */
  static void addWDO(final ProcessVersionDetails process, final String name, final boolean list,
    final String... attributes) throws Exception {

    final WorkflowDataObjectCreateDetails wdo = new WorkflowDataObjectCreateDetails();

    wdo.processID = process.processID;
    wdo.processVersionNo = process.processVersionNo;
    wdo.versionNo = versionNo(process);
    wdo.name = name;
    wdo.displayName = name;
    wdo.isListWDO = list;
    tx(() -> WorkflowDataObjectAdmin.createWorkflowDataObject(wdo));
    for (int i = 0; i < attributes.length; i += 2) {
      final WorkflowDataObjectAttributeCreateDetails attribute =
        new WorkflowDataObjectAttributeCreateDetails();

      attribute.processID = process.processID;
      attribute.processVersionNo = process.processVersionNo;
      attribute.versionNo = versionNo(process);
      attribute.workflowDataObjectName = name;
      attribute.requiredForEnactment = attributes[i].endsWith("*");
      attribute.attributeName = attributes[i].replace("*", "");
      attribute.attributeDisplayName = attribute.attributeName;
      attribute.type = attributes[i + 1];
      tx(() -> WorkflowDataObjectAdmin.createWorkflowDataObjectAttribute(attribute));
    }
  }

  /** Adds a transition between two activities of the process. */
  static long addTransition(final ProcessVersionDetails process, final long from, final long to)
    throws Exception {

    final CreateTransitionDetails transition = new CreateTransitionDetails();

    transition.processID = process.processID;
    transition.processVersionNo = process.processVersionNo;
    transition.versionNo = versionNo(process);
    transition.fromActivityID = from;
    transition.toActivityID = to;
    return tx(() -> TransitionAdmin.createTransition(transition)).transitionID;
  }

  /** Releases the process. */
  static void release(final ProcessVersionDetails process) throws Exception {

    final ProcessDetailsForRelease details = new ProcessDetailsForRelease();

    details.processID = process.processID;
    details.processVersionNo = process.processVersionNo;
    details.versionNo = versionNo(process);
    run(() -> ProcessAdmin.releaseProcess(details));
  }

  /**
   * Runs the work in its own transaction and asserts that it fails with an application
   * exception carrying the given catalog entry.
   */
  static void fails(final CatEntry expected, final Work<?> work) {

    final AppException e = assertThrows(AppException.class, () -> tx(work));

    assertEquals(expected, e.getCatEntry(), e.getMessage());
  }

  /** As {@link #fails(CatEntry, Work)}, for work that returns nothing. */
  static void fails(final CatEntry expected, final VoidWork work) {
    fails(expected, () -> {
      work.run();
      return null;
    });
  }

  /** The text of a catalog entry without arguments, as informational messages carry it. */
  static String text(final CatEntry entry) {
    return entry.getMessageText(Locale.ENGLISH);
  }

  /** The stored definition's current optimistic lock number. */
  static int versionNo(final ProcessVersionDetails process) throws Exception {
    return tx(() -> WorkflowModelLoader.getInstance()
      .readProcessDefinition(process.processID, process.processVersionNo, false).getVersionNo());
  }
}
