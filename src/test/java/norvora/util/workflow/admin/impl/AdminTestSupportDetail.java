package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.BizTransaction;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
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

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared setup of the transition, condition, WDO, activity detail, localised text and
 * validation admin tests: each facade call runs in its own online transaction, as the host
 * application runs it, and every process gets a name of its own in the shared test database.
 */
final class AdminTestSupportDetail {

  private static final AtomicInteger counter = new AtomicInteger();

  /** Work done inside a transaction. */
  interface Work<T> {

    T run() throws Exception;
  }

  /** Work done inside a transaction that returns nothing. */
  interface VoidWork {

    void run() throws Exception;
  }

  private AdminTestSupportDetail() {
  }

  /**
   * Runs the work in a new online transaction, committed when it returns and rolled back when
   * it throws; work started inside a transaction (such as reading a lock number while building
   * a request) joins it.
   */
  static <T> T tx(final Work<T> work) throws Exception {

    if (TransactionInfo.getInfo() != null) {
      return work.run();
    }
    final TransactionInfo ti = TransactionInfo.setTransactionInfo(
      TransactionInfo.TransactionType.kOnline, new BizTransaction() {
        public String getName() {
          return "adminDetailTest";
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

  /** Runs work that returns nothing in a new online transaction. */
  static void run(final VoidWork work) throws Exception {
    tx(() -> {
      work.run();
      return null;
    });
  }

  /** Runs the work and returns the AppException it throws, failing when it throws none. */
  static AppException refused(final VoidWork work) throws Exception {
    try {
      run(work);
    } catch (final AppException e) {
      return e;
    }
    throw new AssertionError("no AppException thrown");
  }

  /** The catalog text of the message with the given arguments, as the facades report it. */
  static String text(final CatEntry entry, final Object... args) {

    final AppException message = new AppException(entry);

    for (final Object arg : args) {
      message.arg(String.valueOf(arg));
    }
    return message.getMessage();
  }

  /** Runs the work and returns the texts of the InformationalException it throws. */
  static List<String> informationals(final VoidWork work) throws Exception {
    try {
      run(work);
    } catch (final InformationalException e) {
      return Arrays.asList(e.getExceptionDetails());
    }
    throw new AssertionError("no InformationalException thrown");
  }

  /** Creates an unreleased process, version 1, with a name of its own and an XOR start split. */
  static ProcessVersionDetails createProcess(final String base) throws Exception {
    return createProcess(base, "ST2", "JT2");
  }

  /** Creates an unreleased process with the given start split and end join. */
  static ProcessVersionDetails createProcess(final String base, final String startSplitType,
    final String endJoinType) throws Exception {

    final ProcessCreateDetails details = new ProcessCreateDetails();

    details.name = base + counter.incrementAndGet() + "d" + System.nanoTime() % 100000;
    details.displayName = details.name + " display";
    details.category = "PC1";
    details.startProcessSplitType = startSplitType;
    details.endProcessJoinType = endJoinType;
    return tx(() -> ProcessAdmin.createProcess(details));
  }

  /** Creates an activity of the given type with XOR split and join and returns its key. */
  static ActivityKey createActivity(final ProcessVersionDetails process, final String type,
    final String name) throws Exception {
    return createActivity(process, type, name, "ST2", "JT2");
  }

  /** Creates an activity of the given type, split and join and returns its key. */
  static ActivityKey createActivity(final ProcessVersionDetails process, final String type,
    final String name, final String splitType, final String joinType) throws Exception {

    final ActivityDetails details = new ActivityDetails();

    details.processID = process.processID;
    details.processVersionNo = process.processVersionNo;
    details.versionNo = versionNo(process);
    details.name = name;
    details.type = type;
    details.category = "AC1";
    details.splitType = splitType;
    details.joinType = joinType;
    details.parallelActivityType = "";
    final ActivityCreateResultDetails result = tx(() -> ActivityAdmin.createActivity(details));
    final ActivityKey key = new ActivityKey();

    key.processID = process.processID;
    key.processVersionNo = process.processVersionNo;
    key.activityID = result.activityID;
    return key;
  }

  /** Creates a transition between two activities and returns its identifier. */
  static long createTransition(final ProcessVersionDetails process, final long from,
    final long to) throws Exception {

    final CreateTransitionDetails details = new CreateTransitionDetails();

    details.processID = process.processID;
    details.processVersionNo = process.processVersionNo;
    details.versionNo = versionNo(process);
    details.fromActivityID = from;
    details.toActivityID = to;
    return tx(() -> TransitionAdmin.createTransition(details)).transitionID;
  }

  /** Creates a WDO holding one attribute of each of the given name/type pairs. */
  static void createWDO(final ProcessVersionDetails process, final String name,
    final String... attributeNamesAndTypes) throws Exception {

    final WorkflowDataObjectCreateDetails details = new WorkflowDataObjectCreateDetails();

    details.processID = process.processID;
    details.processVersionNo = process.processVersionNo;
    details.versionNo = versionNo(process);
    details.name = name;
    details.displayName = name + " display";
    details.description = "";
    run(() -> WorkflowDataObjectAdmin.createWorkflowDataObject(details));
    for (int i = 0; i < attributeNamesAndTypes.length; i += 2) {
      final WorkflowDataObjectAttributeCreateDetails attribute =
        new WorkflowDataObjectAttributeCreateDetails();

      attribute.processID = process.processID;
      attribute.processVersionNo = process.processVersionNo;
      attribute.versionNo = versionNo(process);
      attribute.workflowDataObjectName = name;
      attribute.attributeName = attributeNamesAndTypes[i];
      attribute.attributeDisplayName = attributeNamesAndTypes[i] + " display";
      attribute.type = attributeNamesAndTypes[i + 1];
      run(() -> WorkflowDataObjectAdmin.createWorkflowDataObjectAttribute(attribute));
    }
  }

  /** Releases the process. */
  static void release(final ProcessVersionDetails process) throws Exception {

    final ProcessDetailsForRelease details = new ProcessDetailsForRelease();

    details.processID = process.processID;
    details.processVersionNo = process.processVersionNo;
    details.versionNo = versionNo(process);
    run(() -> ProcessAdmin.releaseProcess(details));
  }

  /** The stored definition as the facades read it. */
  static ProcessDefinition read(final ProcessVersionDetails process) throws Exception {
    return tx(() -> WorkflowModelLoader.getInstance().readProcessDefinition(process.processID,
      process.processVersionNo, false));
  }

  /** The stored definition's current optimistic lock number. */
  static int versionNo(final ProcessVersionDetails process) throws Exception {
    return read(process).getVersionNo();
  }
}
