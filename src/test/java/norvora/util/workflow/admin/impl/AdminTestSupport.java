package norvora.util.workflow.admin.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import norvora.example.ExampleHost;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.BizTransaction;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.message.CatEntry;
import norvora.util.transaction.TransactionInfo;
import norvora.util.workflow.struct.ActivityDetails;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.CreateTransitionDetails;
import norvora.util.workflow.struct.ImportProcessDetails;
import norvora.util.workflow.struct.ImportProcessResult;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.ProcessCreateDetails;
import norvora.util.workflow.struct.ProcessDetailsForRelease;
import norvora.util.workflow.struct.ProcessVersionDetails;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeCreateDetails;
import norvora.util.workflow.struct.WorkflowDataObjectCreateDetails;

import java.util.concurrent.Callable;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What the admin facade tests share: each facade call runs in a transaction of its own, as the
 * host application runs it (norvora.example.ExampleHost), and every process gets a name of its
 * own in the shared test database. A new process, its activities, data objects and transitions
 * are made through the facades; the fixture definition is imported and released through them.
 */
final class AdminTestSupport {

  /** The name of the process in the fixture definition, replaced by each test's own. */
  private static final String kFixtureName = "AdminLifecycleFixture";

  /**
   * Counts calls in this JVM, so two names made within the same nanoTime remainder still differ.
   */
  private static final AtomicInteger counter = new AtomicInteger();

  /** Whether work of this helper runs in a transaction on the thread. */
  private static final ThreadLocal<Boolean> running = new ThreadLocal<Boolean>();

  /** Work done inside a transaction that returns nothing. */
  interface VoidWork {

    /**
     * Unlike Runnable, the work may throw checked exceptions, which reach the caller unchanged.
     */
    void run() throws Exception;
  }

  /**
   * Static helpers only.
   */
  private AdminTestSupport() {
  }

  /**
   * Runs the work in a transaction of its own, committed when it returns and rolled back when it
   * throws; work started inside one (such as reading a lock number while building a request)
   * joins it.
   */
  static <T> T tx(final Callable<T> work) throws Exception {

    // A nested call, such as fill reading the lock number inside a facade call's work, must not
    // commit on its own. It runs in the outer transaction and shares that transaction's commit or
    // rollback.
    if (running.get() != null) {
      return work.call();
    }
    // Marked before the host starts the transaction, so work inside it sees the mark.
    running.set(Boolean.TRUE);
    try {
      return ExampleHost.inTransaction(null, work);
    } finally {
      // Cleared even when the work throws. A mark left behind would make every later tx on this
      // thread run with no transaction.
      running.remove();
    }
  }

  /** As {@link #tx(Callable)}, for work that returns nothing. */
  static void run(final VoidWork work) throws Exception {
    // The null result is dropped. This only adapts VoidWork to Callable.
    tx(() -> {
      work.run();
      return null;
    });
  }

  /** Runs the work in a transaction that is always rolled back; facade calls in it join it. */
  static void rolledBack(final VoidWork work) throws Exception {

    // Built directly rather than through ExampleHost, so it can be rolled back when the work
    // succeeds too.
    final TransactionInfo ti = TransactionInfo.setTransactionInfo(
      TransactionInfo.TransactionType.kOnline, new BizTransaction() {
        public String getName() {
          return "adminTest";
        }

        public boolean transactional() {
          return true;
        }
      }, null, null);

    ti.begin();
    // Marked so that tx and run calls inside the work join this transaction instead of committing
    // their own.
    running.set(Boolean.TRUE);
    try {
      work.run();
    } finally {
      // The mark is cleared first. Then the rollback runs whether the work returned or threw, so
      // nothing the work did is kept. The connection is closed only after the rollback.
      running.remove();
      ti.rollback();
      ti.closeConnection();
    }
  }

  /** Asserts that the work, in its own transaction, fails with the catalog entry. */
  static void assertRefused(final CatEntry expected, final VoidWork work) {

    // The work runs in its own transaction, which is rolled back when it throws. Any other
    // exception type, or none, fails the test.
    final AppException e = assertThrows(AppException.class, () -> run(work));

    // Compares the catalog entry, not the text, so argument values don't matter. The message is
    // shown when the comparison fails.
    assertEquals(expected, e.getCatEntry(), e.getMessage());
  }

  /** Runs the work and returns the texts of the InformationalException it throws. */
  static List<String> informationals(final VoidWork work) throws Exception {
    try {
      // A normal return falls through to the failure below. Any other exception propagates.
      run(work);
    } catch (final InformationalException e) {
      // A fixed-size view of the details.
      return Arrays.asList(e.getExceptionDetails());
    }
    throw new AssertionError("no InformationalException thrown");
  }

  /** The catalog text of the message with the given arguments, as the facades report it. */
  static String text(final CatEntry entry, final Object... args) {

    // Built only to format the text and never thrown. Arguments are added in order as strings, so
    // text(e, 5) matches a facade that passed "5".
    final AppException message = new AppException(entry);

    for (final Object arg : args) {
      message.arg(String.valueOf(arg));
    }
    return message.getMessage();
  }

  /** The texts of a list of informational messages. */
  static List<String> messages(final List<?> informationals) {

    final List<String> texts = new ArrayList<String>();

    for (final Object message : informationals) {
      // Every element must be an InformationalMessage, or this throws ClassCastException.
      texts.add(((InformationalMessage) message).message);
    }
    return texts;
  }

  /** A process name no other test uses. */
  static String uniqueName(final String base) {
    // For example, the third call at a nanoTime ending in 482913 gives "Review3n482913". The time
    // part keeps separate runs apart in the shared database.
    return base + counter.incrementAndGet() + "n" + System.nanoTime() % 1000000;
  }

  /** Creates an unreleased process, version 1, with the given name, no start split or end join. */
  static ProcessVersionDetails createProcess(final String name) throws Exception {
    return createProcess(name, "ST3", "JT3");
  }

  /** Creates an unreleased process with the given name, start split and end join. */
  static ProcessVersionDetails createProcess(final String name, final String startSplitType,
    final String endJoinType) throws Exception {

    final ProcessCreateDetails details = new ProcessCreateDetails();

    details.name = name;
    details.displayName = name + " display";
    details.category = "PC1";
    details.startProcessSplitType = startSplitType;
    details.endProcessJoinType = endJoinType;
    // Only the facade call is in the transaction. A new process has no lock number to read first.
    return tx(() -> ProcessAdmin.createProcess(details));
  }

  /**
   * The fixture definition under the given process name: a WDO attribute Claim.claimID required
   * at enactment, and a start activity with two outgoing transitions, one to an event wait with
   * a reminder and one to the end.
   */
  static String fixture(final String name) throws IOException {

    // Looked up next to this class. A missing resource fails at readAllBytes with a
    // NullPointerException.
    try (InputStream in = AdminTestSupport.class.getResourceAsStream(kFixtureName + "_v1.xml")) {
      // Every occurrence of the fixture name is replaced, including any inside other names.
      return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace(kFixtureName, name);
    }
  }

  /** Imports the definition through ProcessAdmin, without overwriting. */
  static ProcessVersionDetails importProcess(final String xml) throws Exception {

    final ImportProcessDetails details = new ImportProcessDetails();

    details.workflowProcessDefinition = xml;

    final ImportProcessResult imported = tx(() -> ProcessAdmin.importWorkflowProcess(details));

    // A key is built from the import result, so callers get the same type as createProcess
    // returns.
    return key(imported.processID, imported.processVersionNo);
  }

  /** Releases the process version, with its current lock number. */
  static void release(final ProcessVersionDetails process) throws Exception {
    // fill runs inside run's transaction and joins it, so the lock number is read just before the
    // release.
    run(() -> ProcessAdmin.releaseProcess(fill(new ProcessDetailsForRelease(), process)));
  }

  /** Creates an activity of the given type with no split or join and returns its key. */
  static ActivityKey createActivity(final ProcessVersionDetails process, final String type,
    final String name) throws Exception {
    return createActivity(process, type, name, "ST3", "JT3");
  }

  /** Creates an activity of the given type, split and join and returns its key. */
  static ActivityKey createActivity(final ProcessVersionDetails process, final String type,
    final String name, final String splitType, final String joinType) throws Exception {
    return createActivity(process, type, name, splitType, joinType, "");
  }

  /** Creates a parallel activity of the given parallel type and returns its key. */
  static ActivityKey createParallelActivity(final ProcessVersionDetails process,
    final String name, final String parallelType) throws Exception {
    return createActivity(process, "AT12", name, "ST3", "JT3", parallelType);
  }

  private static ActivityKey createActivity(final ProcessVersionDetails process,
    final String type, final String name, final String splitType, final String joinType,
    final String parallelType) throws Exception {

    // The lock number is read now, in a transaction of its own, before the create's transaction
    // starts.
    final ActivityDetails details = fill(new ActivityDetails(), process);

    details.name = name;
    details.type = type;
    details.category = "AC1";
    details.splitType = splitType;
    details.joinType = joinType;
    details.parallelActivityType = parallelType;
    return key(process, tx(() -> ActivityAdmin.createActivity(details)).activityID);
  }

  /**
   * Creates a process of the given name with a manual activity, Review, and a Claim WDO with
   * claimID, region, caseID and amount, and returns the activity's key.
   */
  static ActivityKey createReview(final String processName) throws Exception {

    final ProcessVersionDetails process = createProcess(processName);
    // Each later request is filled after the previous change, so it carries the lock number as it
    // stands then.
    final ActivityKey review = createActivity(process, "AT1", "Review");

    addWDO(process, "Claim", false, "claimID", "INT64", "region", "STRING", "caseID", "INT64",
      "amount", "INT64");
    return review;
  }

  /** Adds a transition between two activities of the process and returns its identifier. */
  static long addTransition(final ProcessVersionDetails process, final long from, final long to)
    throws Exception {

    final CreateTransitionDetails details = transition(process, from, to);

    return tx(() -> TransitionAdmin.createTransition(details)).transitionID;
  }

  /** The details of a new transition between two activities of the process. */
  static CreateTransitionDetails transition(final ProcessVersionDetails process, final long from,
    final long to) throws Exception {

    final CreateTransitionDetails details = fill(new CreateTransitionDetails(), process);

    details.fromActivityID = from;
    details.toActivityID = to;
    return details;
  }

  /**
   * Adds a workflow data object with the given attributes (name and type pairs, e.g. "orderID",
   * "INT64"; a name ending in "*" marks an attribute required at enactment) to the process; each
   * display name is the name followed by " display".
   */
  static void addWDO(final ProcessVersionDetails process, final String name, final boolean list,
    final String... attributes) throws Exception {

    final WorkflowDataObjectCreateDetails wdo =
      fill(new WorkflowDataObjectCreateDetails(), process);

    wdo.name = name;
    wdo.displayName = name + " display";
    wdo.isListWDO = list;
    run(() -> WorkflowDataObjectAdmin.createWorkflowDataObject(wdo));
    // Attributes come in pairs. An odd count throws ArrayIndexOutOfBoundsException on the last
    // name. No attributes creates only the WDO.
    for (int i = 0; i < attributes.length; i += 2) {
      // Filled afresh for each attribute, after the previous create, so a lock number read once is
      // never reused.
      final WorkflowDataObjectAttributeCreateDetails attribute =
        fill(new WorkflowDataObjectAttributeCreateDetails(), process);

      attribute.workflowDataObjectName = name;
      attribute.requiredForEnactment = attributes[i].endsWith("*");
      // Removes every "*", not only a trailing one. For example, "claimID*" becomes "claimID" and
      // is required.
      attribute.attributeName = attributes[i].replace("*", "");
      attribute.attributeDisplayName = attribute.attributeName + " display";
      attribute.type = attributes[i + 1];
      run(() -> WorkflowDataObjectAdmin.createWorkflowDataObjectAttribute(attribute));
    }
  }

  /** The key of a process version. */
  static ProcessVersionDetails key(final long processID, final int processVersionNo) {

    final ProcessVersionDetails key = new ProcessVersionDetails();

    key.processID = processID;
    key.processVersionNo = processVersionNo;
    return key;
  }

  /** The key of an activity in the process. */
  static ActivityKey key(final ProcessVersionDetails process, final long activityID) {

    final ActivityKey key = new ActivityKey();

    key.processID = process.processID;
    key.processVersionNo = process.processVersionNo;
    key.activityID = activityID;
    return key;
  }

  /** The process version an activity belongs to. */
  static ProcessVersionDetails process(final ActivityKey activity) {
    return key(activity.processID, activity.processVersionNo);
  }

  /**
   * Sets the fields request structs name the same way, those the request has: the process and
   * version of the activity, the activity and the process's current lock number.
   */
  static <T> T fill(final T request, final ActivityKey activity) throws Exception {

    // Process, version and lock number first, then the activity.
    fill(request, process(activity));
    set(request, "activityID", activity.activityID);
    return request;
  }

  /**
   * Sets the fields request structs name the same way, those the request has: the process, its
   * version and its current lock number.
   */
  static <T> T fill(final T request, final ProcessVersionDetails process) throws Exception {

    set(request, "processID", process.processID);
    set(request, "processVersionNo", process.processVersionNo);
    // Checked first, so the stored definition is only read for requests that carry a lock number.
    if (field(request, "versionNo") != null) {
      set(request, "versionNo", versionNo(process));
    }
    return request;
  }

  private static void set(final Object request, final String name, final Object value)
    throws IllegalAccessException {

    final Field field = field(request, name);

    // A field the request lacks is skipped, so one fill serves every request type.
    if (field != null) {
      field.set(request, value);
    }
  }

  private static Field field(final Object request, final String name) {
    try {
      // getField sees only public fields, inherited ones included. A non-public field counts as
      // absent.
      return request.getClass().getField(name);
    } catch (final NoSuchFieldException e) {
      return null;
    }
  }

  /** The stored definition as the facades read it. */
  static ProcessDefinition read(final ProcessVersionDetails process) throws Exception {
    // Inside tx, so a call made from within work joins that work's transaction.
    return tx(() -> WorkflowModelLoader.getInstance().readProcessDefinition(process.processID,
      process.processVersionNo, false));
  }

  /** The stored definition's current optimistic lock number. */
  static int versionNo(final ProcessVersionDetails process) throws Exception {
    // Reads the whole stored definition on every call.
    return read(process).getVersionNo();
  }
}
