package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.*;
import static norvora.util.workflow.admin.impl.ExploreActivitiesTest.step;

import norvora.util.workflow.struct.*;
import norvora.util.internal.events.fact.*;
import norvora.util.internal.events.struct.*;
import org.junit.jupiter.api.Test;

class Explore2ActivitiesTest {

  @Test
  void explore() throws Exception {
    run(() -> {
      EventClassDtls c = new EventClassDtls(); c.eventClass = "ORDERX";
      EventClassFactory.newInstance().insert(c);
      EventTypeDtls t = new EventTypeDtls(); t.eventClass = "ORDERX"; t.eventType = "APPROVED";
      EventTypeFactory.newInstance().insert(t);
    });
    ProcessVersionDetails p = createProcess(uniqueName("Explore"));
    addWDO(p, "Order", false, "orderID", "INT64", "amount", "INT64", "late", "BOOLEAN", "by", "STRING", "when", "DATETIME");
    addWDO(p, "Lines", true, "lineID", "INT64");
    ActivityKey ew = createActivity(p, "AT6", "Wait", "");
    ActivityKey loop = createActivity(p, "AT8", "Loop", "");
    ActivityKey par = createActivity(p, "AT12", "Par", "PAT1");
    ActivityKey sub = createActivity(p, "AT4", "Sub", "");
    step("classes", () -> EventWaitActivityAdmin.listEventClasses().dtls.size());
    step("addEvent", () -> {
      EventCreateDetails d = new EventCreateDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = ew.activityID; d.versionNo = versionNo(p);
      d.eventClassAndType = "ORDERX.APPROVED"; d.eventMatchData = "Order.orderID";
      return EventWaitActivityAdmin.addEvent(d).eventID; });
    step("modifyEventWait", () -> {
      EventWaitModifyDetails d = new EventWaitModifyDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = ew.activityID; d.versionNo = versionNo(p);
      d.raisedBy = "Order.by"; d.timeRaised = "Order.when";
      EventWaitActivityAdmin.modifyEventWait(d); return null; });
    step("readEventWait", () -> { EventWaitFullDetails f = EventWaitActivityAdmin.readEventWait(ew);
      return f.events.dtls.size() + " " + f.events.dtls.get(0).valid + " " + f.raisedBy + " " + f.raisedByUserMappingsIsValid + " msgs " + f.message.dtls.size(); });
    step("readEvent", () -> { EventIdentifier e = new EventIdentifier(); e.processID = p.processID; e.processVersionNo = 1; e.activityID = ew.activityID; e.eventID = 1;
      EventFullDetails f = EventWaitActivityAdmin.readEvent(e); return f.fullyQualifiedEventTypeName + " " + f.eventIsValid + " " + f.eventMatchDataIsValid; });
    step("deadline", () -> {
      EventWaitDeadlineModifyDetails d = new EventWaitDeadlineModifyDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = ew.activityID; d.versionNo = versionNo(p);
      d.hours = 2; d.completeActivity = true; d.durationExpired = "Order.late";
      d.deadlineHandler = "norvora.example.sl.intf.OrderCheck.check";
      EventWaitActivityAdmin.modifyEventDeadline(d); return null; });
    step("readDeadline", () -> { EventWaitDeadlineFullDetails f = EventWaitActivityAdmin.readEventWaitDeadline(ew);
      System.out.println("   " + f.toString()); return null; });
    step("readDeadlineMod", () -> { EventWaitDeadlineReadForModifyDetails f = EventWaitActivityAdmin.readEventWaitDeadlineForModify(ew);
      return f.hours + " " + f.deadlineHandler + " " + f.durationExpired + " " + f.completeActivity; });
    step("mapDeadline", () -> {
      BPOMappingModifyDetails d = new BPOMappingModifyDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = ew.activityID; d.versionNo = versionNo(p);
      d.parameterIndex = 0; d.fieldName = ""; d.workflowDataObjectAttributeID = "Order.orderID";
      EventWaitActivityAdmin.modifyDeadlineWDOMapping(d); return null; });
    step("readLoopBegin", () -> LoopActivityAdmin.readBeginLoopActivity(loop).loopType);
    step("readLoopEnd", () -> LoopActivityAdmin.readEndLoopActivity(key(p, loop.activityID + 1)).name);
    step("loopTypeForModify", () -> LoopActivityAdmin.readLoopTypeDetailsForModify(loop).loopType);
    step("modifyLoopType", () -> {
      LoopTypeModifyDetails d = new LoopTypeModifyDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = loop.activityID; d.versionNo = versionNo(p); d.loopType = "LT2";
      LoopActivityAdmin.modifyLoopTypeDetails(d); return LoopActivityAdmin.readLoopTypeDetailsForModify(loop).loopType; });
    step("parListWDO", () -> {
      ParallelActivityListWDOModifyDetails d = new ParallelActivityListWDOModifyDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = par.activityID; d.versionNo = versionNo(p); d.parallelActivityListWDOName = "(List)Lines";
      ParallelActivityAdmin.modifyParallelActivityListWDO(d); return ParallelActivityAdmin.readParallelActivityListWDOForModify(par).parallelActivityListWDOName; });
    step("readParManual", () -> { ParallelManualActivityFullDetailsWithTransitions f = ParallelActivityAdmin.readParallelManualActivity(par); return f.name + " " + f.parallelActivityListWDOName + " msgs " + f.dtls.dtls.size(); });
    step("parType", () -> ParallelActivityAdmin.readParallelActivityTypeDetails(par).parallelActivityType);
    // subflow
    String childName = uniqueName("Child");
    ProcessVersionDetails child = createProcess(childName);
    addWDO(child, "In", false, "orderID", "INT64", "result", "INT64");
    run(() -> {
      WorkflowDataObjectAttributeModifyDetails x = null;
    });
    step("releaseChild", () -> { release(child); return null; });
    step("modifySubflow", () -> {
      SubflowActivityModifyDetails d = new SubflowActivityModifyDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = sub.activityID; d.versionNo = versionNo(p);
      d.subflowProcessName = childName; d.synchronousExecution = true;
      SubflowActivityAdmin.modifySubflowDetails(d); return null; });
    step("readSubflow", () -> { SubflowActivityFullDetailsWithTransitions f = SubflowActivityAdmin.readSubflowActivity(sub); return f.toString(); });
    step("readSubflowMod", () -> { SubflowActivityReadForModify f = SubflowActivityAdmin.readSubflowDetailsForModify(sub); return f.subflowProcessName + " " + f.subflowProcessDisplayName + " " + f.synchronousExecution; });
    step("listIn", () -> { SubflowMappingDetailsList l = SubflowActivityMappingsAdmin.listSubflowInputMappings(sub);
      for (SubflowMappingDetails m : l.dtls) System.out.println("   in " + m.parentWorkflowDataObjectAttributeID + " <- " + m.subflowWorkflowDataObjectAttributeID + " " + m.valid);
      return l.info.dtls.size(); });
    step("createOut", () -> {
      SubflowOutputMappingCreateDetails d = new SubflowOutputMappingCreateDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = sub.activityID; d.versionNo = versionNo(p);
      d.parentWorkflowDataObjectAttributeID = "Order.amount"; d.subflowWorkflowDataObjectAttributeID = "In.result";
      return SubflowActivityMappingsAdmin.createSubflowOutputMapping(d).versionNo; });
    step("listOut", () -> { SubflowMappingDetailsList l = SubflowActivityMappingsAdmin.listSubflowOutputMappings(sub);
      for (SubflowMappingDetails m : l.dtls) System.out.println("   out " + m.parentWorkflowDataObjectAttributeID + " <- " + m.subflowWorkflowDataObjectAttributeID + " " + m.valid + " " + m.type);
      return l.info.dtls.size(); });
    step("subflowProcInfo", () -> SubflowActivityMappingsAdmin.readSubflowProcessInformation(sub).processID == child.processID);
    step("validateEW", () -> { ProcessValidationDetailsList l = ActivityAdmin.validate(ew); for (ProcessValidationDetails d : l.dtls) System.out.println("   " + d.status + " " + d.componentName + ": " + d.errorDescription); return l.dtls.size(); });
    step("validateSub", () -> { ProcessValidationDetailsList l = ActivityAdmin.validate(sub); for (ProcessValidationDetails d : l.dtls) System.out.println("   " + d.status + " " + d.componentName + ": " + d.errorDescription); return l.dtls.size(); });
    String x = tx(() -> norvora.util.internal.workflow.impl.WorkflowMapping.getMarshalledObject(norvora.util.internal.workflow.impl.WorkflowModelLoader.getInstance().readProcessDefinition(p.processID, p.processVersionNo, false)));
    System.out.println(x.substring(x.indexOf("<activities>")));
  }
}
