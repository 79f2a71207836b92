/*
 * Takes processes, made with createProcess or importProcess from AdminTestSupport, through
 * ProcessAdmin's create, modify, release, copy, search, list and delete calls. The tests check
 * both the stored results and the catalogue entries of refusals. Each test starts from a fresh
 * uniqueName, so its name checks and counts see only its own processes. modifyDetails builds the
 * change that every modify starts from, deleteKey builds the delete key, and count tallies list
 * rows whose names share the test's prefix. One test writes a process instance and a corrupt
 * definition directly through the factories inside rolledBack.
 */
package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupport.assertRefused;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupport.fill;
import static norvora.util.workflow.admin.impl.AdminTestSupport.fixture;
import static norvora.util.workflow.admin.impl.AdminTestSupport.importProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupport.read;
import static norvora.util.workflow.admin.impl.AdminTestSupport.release;
import static norvora.util.workflow.admin.impl.AdminTestSupport.rolledBack;
import static norvora.util.workflow.admin.impl.AdminTestSupport.run;
import static norvora.util.workflow.admin.impl.AdminTestSupport.tx;
import static norvora.util.workflow.admin.impl.AdminTestSupport.uniqueName;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.exception.AppException;
import norvora.util.internal.workflow.fact.ProcessDefinitionFactory;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.metadata.impl.EndProcessActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.StartProcessActivity;
import norvora.util.internal.workflow.struct.ProcessDefinitionDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.message.INFRASTRUCTURE;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.CopyProcessDetails;
import norvora.util.workflow.struct.FailureAllocationStrategyModifyDetails;
import norvora.util.workflow.struct.ProcessCreateDetails;
import norvora.util.workflow.struct.ProcessDefinitionKey;
import norvora.util.workflow.struct.ProcessDefinitionsReleasedKey;
import norvora.util.workflow.struct.ProcessDeleteKey;
import norvora.util.workflow.struct.ProcessDetailsForRelease;
import norvora.util.workflow.struct.ProcessDetailsforModify;
import norvora.util.workflow.struct.ProcessFullDetails;
import norvora.util.workflow.struct.ProcessModifyDetails;
import norvora.util.workflow.struct.ProcessSearchDetails;
import norvora.util.workflow.struct.ProcessSummaryDetails;
import norvora.util.workflow.struct.ProcessVersionDetails;
import norvora.util.workflow.struct.WebserviceDetails;
import norvora.util.workflow.struct.WebserviceModifyDetails;
import norvora.workflow.message.DEFINITIONTOOL;

import org.apache.axis2.client.ServiceClient;
import org.junit.jupiter.api.Test;

/**
 * ProcessAdmin's process lifecycle: create, read, modify, release, new version, copy, search,
 * list and delete, and the refusals on the way.
 */
class ProcessLifecycleAdminTest {

  /**
   * A new process gets start activity 1 and end activity 2 with the chosen split and join; it
   * is changed, released, changed again as version 2, copied, found, listed and deleted.
   */
  @Test
  void processGoesThroughItsLifecycle() throws Exception {

    final String name = uniqueName("Lifecycle");
    final ProcessVersionDetails v1 = createProcess(name);

    // read returns the parsed definition, in which createProcess has already put a start activity
    // with ID 1 and an end activity with ID 2.
    final ProcessDefinition model = read(v1);
    assertInstanceOf(StartProcessActivity.class, model.getActivity(1));
    assertInstanceOf(EndProcessActivity.class, model.getActivity(2));

    final ProcessModifyDetails change = modifyDetails(v1, name + " renamed");
    tx(() -> ProcessAdmin.modifyProcess(change));
    ProcessFullDetails read = tx(() -> ProcessAdmin.readProcess(v1));
    assertEquals(name + " renamed", read.displayName);
    // The split and join read back are the ones modifyDetails set, not the ones the process was
    // created with.
    assertEquals("ST2", read.startProcessSplitType);
    assertEquals("JT2", read.endProcessJoinType);
    assertEquals("Reviewed", read.description);

    release(v1);
    read = tx(() -> ProcessAdmin.readProcess(v1));
    assertTrue(read.releasedInd);

    change.description = "Second version";
    // v1 is released now, so the same change makes version 2 of the same process instead of
    // editing v1, and the returned key names the new version.
    final ProcessVersionDetails v2 = tx(() -> ProcessAdmin.modifyProcess(change));
    assertEquals(v1.processID, v2.processID);
    assertEquals(2, v2.processVersionNo);
    read = tx(() -> ProcessAdmin.readProcess(v2));
    assertFalse(read.releasedInd);
    assertEquals("Second version", read.description);

    // Copying from v1 gives a new process ID, which starts again at version 1.
    final CopyProcessDetails copy = fill(new CopyProcessDetails(), v1);
    copy.newProcessName = name + "Copy";
    copy.newProcessDisplayName = name + " copy";
    final ProcessVersionDetails copied = tx(() -> ProcessAdmin.copyWorkflowProcess(copy));
    assertNotEquals(v1.processID, copied.processID);
    assertEquals(1, copied.processVersionNo);
    assertEquals(name + "Copy", tx(() -> ProcessAdmin.readProcess(copied)).name);

    final ProcessSearchDetails search = new ProcessSearchDetails();
    // The search uses the lower-cased name and finds two processes: the original and the copy,
    // whose name begins with the original's.
    search.name = name.toLowerCase();
    assertEquals(2, tx(() -> ProcessAdmin.searchProcesses(search)).dtls.size());
    final ProcessDefinitionsReleasedKey both = new ProcessDefinitionsReleasedKey();
    both.released = true;
    both.unreleased = true;
    // Three rows: versions 1 and 2 of the original and version 1 of the copy; listing only the
    // latest keeps one per process, giving two.
    assertEquals(3, count(tx(() -> ProcessAdmin.listProcesses(both)).dtls, name));
    assertEquals(2, count(tx(() -> ProcessAdmin.listLatestProcesses(both)).dtls, name));

    // Deleting v2 leaves only version 1 of the original process.
    run(() -> ProcessAdmin.deleteProcess(deleteKey(v2, name)));
    final ProcessDefinitionKey key = new ProcessDefinitionKey();
    key.processID = v1.processID;
    assertEquals(1, tx(() -> ProcessAdmin.listAllVersionsOfWorkflowProcess(key)).dtls.size());
  }

  /** A blank name or category, or a name or display name in use, is refused. */
  @Test
  void createAndCopyRefuseMissingOrTakenNames() throws Exception {

    final String name = uniqueName("Taken");
    final ProcessVersionDetails taken = createProcess(name);

    final ProcessCreateDetails details = new ProcessCreateDetails();
    // A name made only of spaces counts as missing.
    details.name = "  ";
    details.displayName = "Any";
    details.category = "PC1";
    details.startProcessSplitType = "ST1";
    details.endProcessJoinType = "JT1";
    assertRefused(PROCESSDEFINITIONTOOL.ID_PROCESS_NAME_MUST_BE_SPECIFIED,
      () -> ProcessAdmin.createProcess(details));
    details.name = uniqueName("Fresh");
    details.category = "";
    assertRefused(PROCESSDEFINITIONTOOL.ID_PROCESS_CATEGORY_MUST_BE_SPECIFIED,
      () -> ProcessAdmin.createProcess(details));
    details.category = "PC1";
    // This display name is expected to belong to the taken process, so it is refused while the
    // name itself is still fresh.
    details.displayName = name + " display";
    assertRefused(DEFINITIONTOOL.ID_PROCESS_DISPLAY_NAME_ALREADY_EXISTS,
      () -> ProcessAdmin.createProcess(details));
    // With the taken name as well, the name check gives its own entry.
    details.name = name;
    assertRefused(PROCESSDEFINITIONTOOL.ID_PROCESS_NAME_ALREADY_EXISTS,
      () -> ProcessAdmin.createProcess(details));

    final CopyProcessDetails copy = fill(new CopyProcessDetails(), taken);
    // Copy checks the new name against existing names in the same way as create.
    copy.newProcessName = name;
    copy.newProcessDisplayName = "Any";
    assertRefused(PROCESSDEFINITIONTOOL.ID_PROCESS_NAME_ALREADY_EXISTS,
      () -> ProcessAdmin.copyWorkflowProcess(copy));
  }

  /**
   * A released version is not released again nor changed in place, a second unreleased version
   * is not made, a stale lock version is refused, and editing an old version warns.
   */
  @Test
  void releasedAndStaleVersionsAreRefused() throws Exception {

    final String name = uniqueName("Released");
    final ProcessVersionDetails v1 = createProcess(name);
    final ProcessModifyDetails change = modifyDetails(v1, name + " display");

    // Lock version 0 does not match the stored one, so the change is refused as a changed record.
    change.versionNo = 0;
    assertRefused(INFRASTRUCTURE.ID_RECORD_CHANGED, () -> ProcessAdmin.modifyProcess(change));

    release(v1);
    final ProcessDetailsForRelease again = new ProcessDetailsForRelease();
    again.processID = v1.processID;
    again.processVersionNo = 1;
    assertRefused(PROCESSDEFINITIONTOOL.ID_WORKFLOW_PROCESS_DEFINITION_ALREADY_RELEASED,
      () -> ProcessAdmin.releaseProcess(again));
    // isProcessReleased reports a released version by refusing, not by returning a value.
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> ProcessAdmin.isProcessReleased(v1));

    // The same change object, still keyed to v1, now makes version 2.
    final ProcessVersionDetails v2 = tx(() -> ProcessAdmin.modifyProcess(change));
    // A second attempt would make another unreleased version, which is refused.
    assertRefused(PROCESSDEFINITIONTOOL.ID_CANNOT_MODIFY_PROCESS_UNRELEASED_VERSION_ALREADY_EXISTS,
      () -> ProcessAdmin.modifyProcess(change));

    release(v2);
    // After v2 is released, reading v1 for modify still succeeds but carries an informational that
    // it is not the latest released version.
    final ProcessDetailsforModify old = tx(() -> ProcessAdmin.readProcessforModify(v1));
    assertEquals(PROCESSDEFINITIONTOOL.INFO_ID_PROCESS_VERSION_NOT_LATEST_RELEASED_VERSION
      .getMessageText("en"), old.message.dtls.get(0).message);
  }

  /**
   * The exclusive split and join are refused while the start has several outgoing and the end
   * several incoming transitions.
   */
  @Test
  void exclusiveSplitAndJoinNeedASingleTransition() throws Exception {

    final ProcessVersionDetails process = importProcess(fixture(uniqueName("Exclusive")));
    final ProcessModifyDetails change = modifyDetails(process, "Exclusive display");

    // This split type is refused while the fixture's start has several outgoing transitions.
    change.startProcessSplitType = "ST3";
    assertRefused(PROCESSDEFINITIONTOOL.ID_START_PROCESS_HAS_MULTIPLE_OUTGOING_TRANSITIONS,
      () -> ProcessAdmin.modifyProcess(change));
    // The split is set back to ST1 so that the check reaches the join type.
    change.startProcessSplitType = "ST1";
    change.endProcessJoinType = "JT3";
    assertRefused(PROCESSDEFINITIONTOOL.ID_END_PROCESS_HAS_MULTIPLE_INCOMING_TRANSITIONS,
      () -> ProcessAdmin.modifyProcess(change));
  }

  /**
   * A released version with process instances, or referenced by a released subflow, is not
   * deleted; a corrupt released process only stands in the way of a version without instances.
   */
  @Test
  void releasedVersionInUseIsNotDeleted() throws Exception {

    final String childName = uniqueName("Child");
    final ProcessVersionDetails child = createProcess(childName);
    release(child);
    // The fixture's event-wait activity 3 is replaced with a subflow activity 3 that runs the
    // child, and the event wait moves to ID 4 so that identifiers stay unique.
    final String parent = fixture(uniqueName("Parent")).replace("<event-wait-activity id=\"3\">",
      "<subflow-activity id=\"3\"><name><localized-text><locale language=\"en\">Run</locale>"
        + "</localized-text></name><subflow workflow-process=\"" + childName + "\"/>"
        + "</subflow-activity><event-wait-activity id=\"4\">");
    release(importProcess(parent));

    // The released parent refers to the child as a subflow, so deleting the child is refused.
    final ProcessDeleteKey deleteChild = deleteKey(child, childName);
    assertRefused(WORKFLOW.ID_CANNOT_DELETE_PROCESS_REFERENCED_BY_RELEASED_SUBFLOW,
      () -> ProcessAdmin.deleteProcess(deleteChild));

    final String enactedName = uniqueName("Enacted");
    final ProcessVersionDetails enacted = createProcess(enactedName);
    release(enacted);
    rolledBack(() -> {
      final ProcessInstanceDtls instance = new ProcessInstanceDtls();
      // The instance is written directly through the factory with a fixed ID, against version 1 of
      // the enacted process.
      instance.processInstanceID = 987654321L;
      instance.processID = enacted.processID;
      instance.processVersion = 1;
      ProcessInstanceFactory.newInstance().insert(instance);

      final AppException refused = assertThrows(AppException.class,
        () -> ProcessAdmin.deleteProcess(deleteKey(enacted, enactedName)));
      // The catalogue entry of the thrown AppException names the refusal for an enacted
      // definition.
      assertEquals(WORKFLOW.ID_CANNOT_DELETE_ENACTED_PROCESS_DEFINITION, refused.getCatEntry());

      final ProcessDefinitionDtls corrupt = new ProcessDefinitionDtls();
      corrupt.processID = 987654321L;
      corrupt.processVersion = 1;
      corrupt.processName = uniqueName("Corrupt");
      corrupt.category = "PC1";
      corrupt.released = true;
      // The definition text is cut off, so it cannot be parsed as a document, and the row is
      // marked released.
      corrupt.definition = "<workflow-process";
      ProcessDefinitionFactory.newInstance().insert(corrupt);
      // With the corrupt released row present, corruptProcessAffectsProcessDelete is false for the
      // process that has an instance and true for child, which has none.
      assertFalse(ProcessAdmin.corruptProcessAffectsProcessDelete(enacted));
      assertTrue(ProcessAdmin.corruptProcessAffectsProcessDelete(child));
    });
  }

  /**
   * The failure allocation target and the web service settings are stored; a callback needs the
   * process exposed and a class that extends the Axis2 ServiceClient.
   */
  @Test
  void failureAllocationAndWebServiceAreSet() throws Exception {

    final ProcessVersionDetails process = createProcess(uniqueName("Settings"));
    final FailureAllocationStrategyModifyDetails failure =
      fill(new FailureAllocationStrategyModifyDetails(), process);
    failure.allocationTargetID = "FailureTarget";
    run(() -> ProcessAdmin.modifyProcessFailureAllocationStrategy(failure));
    assertEquals("FailureTarget", tx(
      () -> ProcessAdmin.readProcessFailureAllocationStrategy(process)).allocationTargetID);

    final WebserviceModifyDetails service = fill(new WebserviceModifyDetails(), process);
    // ServiceClient is the class the callback must extend, but the process is not exposed yet, so
    // the first attempt is refused.
    service.callbackService = ServiceClient.class.getName();
    assertRefused(
      PROCESSDEFINITIONTOOL.ID_PROCESS_NOT_EXPOSED_AS_WEBSERVICE_CALLBACK_SERVICE_SPECIFIED,
      () -> ProcessAdmin.modifyProcessWebserviceDetails(service));
    service.exposeAsWebservice = true;
    run(() -> ProcessAdmin.modifyProcessWebserviceDetails(service));
    final WebserviceDetails stored = tx(() -> ProcessAdmin.readProcessWebserviceDetails(process));
    assertTrue(stored.exposeAsWebservice);
    assertEquals(ServiceClient.class.getName(), stored.callbackService);

    service.callbackService = String.class.getName();
    // Taking the stored lock version means the next refusal comes from the class, not from a
    // changed record.
    service.versionNo = stored.versionNo;
    // String does not extend ServiceClient.
    assertRefused(PROCESSDEFINITIONTOOL
      .ID_WEBSERVICE_CALLBACK_SERVICE_CLASS_DOES_NOT_EXTEND_REQUIRED_CLASS,
      () -> ProcessAdmin.modifyProcessWebserviceDetails(service));
  }

  /**
   * Builds a change for process with a fixed category, description, empty documentation and split
   * and join values; callers change single fields from here, and the lock version is left as fill
   * sets it.
   */
  private static ProcessModifyDetails modifyDetails(final ProcessVersionDetails process,
    final String displayName) throws Exception {

    final ProcessModifyDetails change = fill(new ProcessModifyDetails(), process);
    change.category = "PC1";
    change.description = "Reviewed";
    change.documentation = "";
    change.displayName = displayName;
    change.startProcessSplitType = "ST2";
    change.endProcessJoinType = "JT2";
    return change;
  }

  /**
   * Builds the delete key for process and sets the process name, which the key carries alongside
   * the ID and version.
   */
  private static ProcessDeleteKey deleteKey(final ProcessVersionDetails process,
    final String name) throws Exception {

    final ProcessDeleteKey key = fill(new ProcessDeleteKey(), process);
    key.processName = name;
    return key;
  }

  /**
   * Counts summaries whose name begins with prefix, so a copy named prefix + "Copy" is counted
   * too, as the lifecycle test expects.
   */
  private static long count(final Iterable<ProcessSummaryDetails> list, final String prefix) {

    long found = 0;
    for (final ProcessSummaryDetails summary : list) {
      if (summary.processName.startsWith(prefix)) {
        found++;
      }
    }
    return found;
  }
}
