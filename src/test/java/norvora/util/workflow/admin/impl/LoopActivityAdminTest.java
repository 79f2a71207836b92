package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.createActivity;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.createProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.fails;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.key;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.release;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.run;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.text;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.tx;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.uniqueName;
import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.versionNo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.ActivityDeleteKey;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.LoopBeginActivityFullDetailsWithTransitions;
import norvora.util.workflow.struct.LoopEndActivityFullDetailsWithTransitions;
import norvora.util.workflow.struct.LoopTypeModifyDetails;
import norvora.util.workflow.struct.ProcessVersionDetails;

import org.junit.jupiter.api.Test;

/**
 * Loops through ActivityAdmin and LoopActivityAdmin: a loop begin comes with its loop end, has a
 * loop type, and goes with its end.
 */
class LoopActivityAdminTest {

  @Test
  void aLoopIsCreatedWithItsEndRetypedAndDeletedWhole() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("Loop"));
    final ActivityKey begin = createActivity(process, "AT8", "Repeat", "");
    final LoopBeginActivityFullDetailsWithTransitions beginRead =
      tx(() -> LoopActivityAdmin.readBeginLoopActivity(begin));
    final ActivityKey end = key(process, beginRead.loopEndActivityReference);
    final LoopEndActivityFullDetailsWithTransitions endRead =
      tx(() -> LoopActivityAdmin.readEndLoopActivity(end));

    assertEquals("Repeat " + text(PROCESSDEFINITIONTOOL.INFO_ID_LOOP_BEGIN_ACTIVITY_NAME_SUFFIX),
      beginRead.name);
    assertEquals("LT1", beginRead.loopType);
    assertEquals("Repeat " + text(PROCESSDEFINITIONTOOL.INFO_ID_LOOP_END_ACTIVITY_NAME_SUFFIX),
      beginRead.loopEndActivityName);
    assertEquals("AT9", endRead.type);
    assertEquals(begin.activityID, endRead.loopBeginActivityReference);
    assertTrue(beginRead.dtls.dtls.isEmpty());
    assertTrue(endRead.dtls.dtls.isEmpty());

    final LoopTypeModifyDetails loopType = new LoopTypeModifyDetails();

    loopType.processID = process.processID;
    loopType.processVersionNo = process.processVersionNo;
    loopType.activityID = begin.activityID;
    loopType.versionNo = versionNo(process);
    loopType.loopType = "LT2";
    run(() -> LoopActivityAdmin.modifyLoopTypeDetails(loopType));
    assertEquals("LT2",
      tx(() -> LoopActivityAdmin.readLoopTypeDetailsForModify(begin)).loopType);

    run(() -> LoopActivityAdmin.deleteLoopEndActivity(deleteKey(end)));
    assertTrue(tx(() -> ActivityAdmin.listActivities(process)).dtls.dtls.isEmpty());
  }

  @Test
  void anEmptyLoopTypeAndReleasedProcessesAreRefused() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("BadLoop"));
    final ActivityKey begin = createActivity(process, "AT8", "Repeat", "");
    final LoopTypeModifyDetails loopType = new LoopTypeModifyDetails();

    loopType.processID = process.processID;
    loopType.processVersionNo = process.processVersionNo;
    loopType.activityID = begin.activityID;
    fails(PROCESSDEFINITIONTOOL.ID_LOOP_TYPE_MUST_BE_SPECIFIED,
      () -> LoopActivityAdmin.modifyLoopTypeDetails(loopType));

    release(process);
    fails(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> LoopActivityAdmin.readLoopTypeDetailsForModify(begin));
    final ActivityDeleteKey delete = deleteKey(begin);

    fails(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> LoopActivityAdmin.deleteLoopBeginActivity(delete));
  }

  private static ActivityDeleteKey deleteKey(final ActivityKey activity) throws Exception {

    final ActivityDeleteKey key = new ActivityDeleteKey();
    final ProcessVersionDetails process = new ProcessVersionDetails();

    process.processID = activity.processID;
    process.processVersionNo = activity.processVersionNo;
    key.processID = activity.processID;
    key.processVersionNo = activity.processVersionNo;
    key.activityID = activity.activityID;
    key.versionNo = versionNo(process);
    return key;
  }
}
