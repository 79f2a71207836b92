package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.*;

import norvora.util.workflow.struct.*;
import org.junit.jupiter.api.Test;

class ExploreActivitiesTest {

  static void step(String name, AdminTestSupportActivities.Work<Object> w) {
    try {
      Object o = tx(w);
      System.out.println("OK " + name + " " + (o == null ? "" : o.toString()));
    } catch (Throwable e) {
      System.out.println("FAIL " + name);
      e.printStackTrace(System.out);
    }
  }

  @Test
  void explore() throws Exception {
    ProcessVersionDetails p = createProcess(uniqueName("Explore"));
    addWDO(p, "Order", false, "orderID", "INT64", "amount", "INT64", "score", "INT64", "ok", "BOOLEAN", "note", "STRING");
    ActivityKey man = createActivity(p, "AT1", "Manual", "");
    ActivityKey aut = createActivity(p, "AT2", "Auto", "");
    ActivityKey dec = createActivity(p, "AT10", "Decide", "");
    long t1 = addTransition(p, 1, man.activityID);
    long t2 = addTransition(p, man.activityID, aut.activityID);
    step("readStart", () -> StartProcessActivityAdmin.readStartProcessActivity(key(p, 1)).to.dtls.size());
    step("readEnd", () -> EndProcessActivityAdmin.readEndProcessActivity(key(p, 2)).from.dtls.size());
    step("modifyTask", () -> {
      ActivityTaskModifyDetails d = new ActivityTaskModifyDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = man.activityID;
      d.activitySubject = "Review order %1n"; d.priority = "TP1"; d.versionNo = versionNo(p);
      ManualActivityAdmin.modifyActivityTaskDetails(d); return null; });
    step("readTask", () -> ManualActivityAdmin.readActivityTaskDetails(man).activitySubject);
    step("readManual", () -> ManualActivityAdmin.readManualActivity(man).activitySubject);
    step("modifyBPO", () -> {
      BPOMethodModifyDetails d = new BPOMethodModifyDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = aut.activityID;
      d.methodName = "norvora.example.sl.intf.OrderCheck.check"; d.versionNo = versionNo(p);
      return AutomaticActivityAdmin.modifyBPOMethod(d).overloaded; });
    step("listInputs", () -> { AutomaticActivityMethodMappingDetailsList l = AutomaticActivityAdmin.listBPOInputs(aut);
      for (BPOMethodMappingDetails m : l.dtls) System.out.println("  in " + m.parameterIndex + " " + m.fieldName + " " + m.workflowDataObjectMapping + " " + m.valid);
      System.out.println("  msgs " + l.message.dtls.size()); return l.methodName; });
    step("mapInput", () -> {
      BPOMappingModifyDetails d = new BPOMappingModifyDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = aut.activityID;
      d.parameterIndex = 0; d.fieldName = ""; d.workflowDataObjectAttributeID = "Order.orderID"; d.versionNo = versionNo(p);
      AutomaticActivityAdmin.modifyInputWDOMapping(d); return null; });
    step("listOutputs", () -> { AutomaticActivityMethodMappingDetailsList l = AutomaticActivityAdmin.listBPOOutputs(aut);
      for (BPOMethodMappingDetails m : l.dtls) System.out.println("  out " + m.fieldName + " " + m.workflowDataObjectMapping + " " + m.valid);
      return l.message.dtls.size(); });
    step("outFields", () -> { BPOMethodOutputFieldsList l = AutomaticActivityAdmin.listBPOOutputFields(aut);
      System.out.println("  " + l); return null; });
    step("createOut", () -> {
      BPOMappingCreateDetails d = new BPOMappingCreateDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = aut.activityID;
      d.fieldName = "[long]"; d.workflowDataObjectAttributeID = "Order.score"; d.versionNo = versionNo(p);
      return AutomaticActivityAdmin.createBPOMapping(d).versionNo; });
    step("listOutputs2", () -> { AutomaticActivityMethodMappingDetailsList l = AutomaticActivityAdmin.listBPOOutputs(aut);
      for (BPOMethodMappingDetails m : l.dtls) System.out.println("  out " + m.fieldName + " " + m.workflowDataObjectMapping + " " + m.valid);
      return l.message.dtls.size(); });
    step("readAuto", () -> AutomaticActivityAdmin.readAutomaticActivity(aut).methodName);
    step("mcq", () -> {
      MultipleChoiceQuestionModifyDetails d = new MultipleChoiceQuestionModifyDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = dec.activityID;
      d.questionText = "Approve?"; d.versionNo = versionNo(p);
      DecisionActivityAdmin.modifyMultipleChoiceQuestion(d); return null; });
    step("addAnswer", () -> {
      DecisionActivityAnswerCreateDetails d = new DecisionActivityAnswerCreateDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = dec.activityID;
      d.name = "yes"; d.displayValue = "Yes"; d.workflowDataObjectAttributeID = "Order.ok"; d.versionNo = versionNo(p);
      return DecisionActivityAdmin.addAnswer(d).versionNo; });
    step("addAnswer2", () -> {
      DecisionActivityAnswerCreateDetails d = new DecisionActivityAnswerCreateDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = dec.activityID;
      d.name = "no"; d.displayValue = "No"; d.workflowDataObjectAttributeID = "Order.note"; d.selectedValue = "declined"; d.versionNo = versionNo(p);
      return DecisionActivityAdmin.addAnswer(d).versionNo; });
    step("readMCQ", () -> { MultipleChoiceQuestionDetails q = DecisionActivityAdmin.readMultipleChoiceQuestion(dec);
      return q.questionText + " " + q.answer.dtls.size() + " msgs " + q.message.dtls.size(); });
    step("secAction", () -> {
      ActivityActionCreateDetails d = new ActivityActionCreateDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = dec.activityID;
      d.actionText = "Open order"; d.pageID = "Order_view"; d.listWDOToUse = ""; d.versionNo = versionNo(p);
      return DecisionActivityAdmin.createSecondaryAction(d).actionID; });
    step("listSec", () -> DecisionActivityAdmin.listSecondaryActionDetails(dec).dtls.dtls.size());
    step("readDecision", () -> DecisionActivityAdmin.readDecisionActivity(dec).questionText);
    step("validateMan", () -> ActivityAdmin.validate(man).dtls.size());
    String x = tx(() -> norvora.util.internal.workflow.impl.WorkflowMapping.getMarshalledObject(norvora.util.internal.workflow.impl.WorkflowModelLoader.getInstance().readProcessDefinition(p.processID, p.processVersionNo, false)));
    System.out.println(x);
  }
}
