package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.*;
import static norvora.util.workflow.admin.impl.ExploreActivitiesTest.step;

import norvora.util.workflow.struct.*;
import org.junit.jupiter.api.Test;

class Explore3ActivitiesTest {

  @Test
  void explore() throws Exception {
    ProcessVersionDetails p = createProcess(uniqueName("Explore"));
    addWDO(p, "Order", false, "orderID", "INT64", "amount", "INT64", "score", "INT64", "ok", "BOOLEAN", "note", "STRING", "other", "INT32");
    ActivityKey man = createActivity(p, "AT1", "Manual", "");
    ActivityKey aut = createActivity(p, "AT2", "Auto", "");
    ActivityKey dec = createActivity(p, "AT10", "Decide", "");
    ActivityKey pdec = createActivity(p, "AT12", "PDecide", "PAT2");
    ActivityKey loop = createActivity(p, "AT8", "Loop", "");
    step("readForModify", () -> ActivityAdmin.readActivityForModify(man).name);
    step("modifyActivity", () -> {
      ActivityModifyDetails d = new ActivityModifyDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = man.activityID; d.versionNo = versionNo(p);
      d.name = "Manual2"; d.description = "desc"; d.splitType = "ST2"; d.joinType = "JT2"; d.category = "AC2";
      ActivityAdmin.modifyActivity(d); ActivityForModifyDetails r = ActivityAdmin.readActivityForModify(man);
      return r.name + " " + r.description + " " + r.splitType + " " + r.joinType + " " + r.category; });
    step("modifyTaskAction", () -> {
      ActivityTaskActionModifyDetails d = new ActivityTaskActionModifyDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = dec.activityID; d.versionNo = versionNo(p);
      d.taskAction = "Decide about %1n";
      DecisionActivityAdmin.modifyTaskAction(d); ActivityTaskActionDetails r = DecisionActivityAdmin.readTaskAction(dec);
      return r.taskAction + " msgs " + r.message.dtls.size() + " forModify " + DecisionActivityAdmin.readTaskActionForModify(dec).taskAction; });
    step("answerFormat", () -> {
      AnswerFormatModifyDetails d = new AnswerFormatModifyDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = dec.activityID; d.versionNo = versionNo(p);
      d.answerFormat = "DT1";
      DecisionActivityAdmin.modifyAnswerFormat(d);
      return DecisionActivityAdmin.readAnswerFormatType(dec).answerFormatType + " " + DecisionActivityAdmin.readAnswerFormatForModify(dec).answerFormat; });
    step("freeForm", () -> {
      FreeFormQuestionModifyDetails d = new FreeFormQuestionModifyDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = dec.activityID; d.versionNo = versionNo(p);
      d.questionText = "Note?"; d.answerDataType = "STRING"; d.resultMapping = "Order.note";
      DecisionActivityAdmin.modifyFreeFormQuestion(d);
      FreeFormQuestionDetails r = DecisionActivityAdmin.readFreeFormQuestion(dec);
      return r.questionText + " " + r.answerDataType + " " + r.resultMapping + " / " + DecisionActivityAdmin.readFreeFormQuestionForModify(dec).resultMapping; });
    step("freeFormBadType", () -> {
      FreeFormQuestionModifyDetails d = new FreeFormQuestionModifyDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = dec.activityID; d.versionNo = versionNo(p);
      d.questionText = "Note?"; d.answerDataType = "STRING"; d.resultMapping = "Order.amount";
      DecisionActivityAdmin.modifyFreeFormQuestion(d); return "no error"; });
    step("pdecMCQ", () -> {
      MultipleChoiceQuestionModifyDetails d = new MultipleChoiceQuestionModifyDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = pdec.activityID; d.versionNo = versionNo(p);
      d.questionText = "Approve?"; d.multipleSelection = true;
      DecisionActivityAdmin.modifyMultipleChoiceQuestion(d);
      DecisionActivityAnswerCreateDetails a = new DecisionActivityAnswerCreateDetails();
      a.processID = p.processID; a.processVersionNo = 1; a.activityID = pdec.activityID; a.versionNo = versionNo(p);
      a.name = "yes"; a.displayValue = "Yes"; a.workflowDataObjectAttributeID = "Order.other"; a.selectedValue = "1"; a.notSelectedValue = "0";
      DecisionActivityAdmin.addAnswer(a);
      DecisionActivityAnswerKey k = new DecisionActivityAnswerKey(); k.processID = p.processID; k.processVersionNo = 1; k.activityID = pdec.activityID; k.name = "yes";
      DecisionActivityAnswerDetails r = DecisionActivityAdmin.readAnswer(k);
      DecisionActivityAnswerReadForModifyDetails rm = DecisionActivityAdmin.readAnswerForModify(k);
      return r.name + " " + r.displayValue + " " + r.workflowDataObjectAttributeID + " " + r.selectedValue + "/" + r.notSelectedValue + " | " + rm.workflowDataObjectAttributeID + " " + rm.selectedValue; });
    step("modifyAnswer", () -> {
      DecisionActivityAnswerModifyDetails d = new DecisionActivityAnswerModifyDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = pdec.activityID; d.versionNo = versionNo(p);
      d.name = "yes"; d.newName = "approve"; d.displayValue = "Approve"; d.workflowDataObjectAttributeID = "";
      DecisionActivityAdmin.modifyAnswer(d);
      MultipleChoiceQuestionDetails q = DecisionActivityAdmin.readMultipleChoiceQuestion(pdec);
      return q.answer.dtls.get(0).name + " " + q.multipleSelection; });
    step("deleteAnswer", () -> {
      DecisionActivityAnswerDeleteKey d = new DecisionActivityAnswerDeleteKey();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = pdec.activityID; d.versionNo = versionNo(p); d.name = "approve";
      DecisionActivityAdmin.deleteAnswer(d);
      MultipleChoiceQuestionDetails q = DecisionActivityAdmin.readMultipleChoiceQuestion(pdec);
      return q.answer.dtls.size() + " msgs " + q.message.dtls.size(); });
    step("readParDec", () -> { ParallelDecisionActivityFullDetailsWithTransitions r = ParallelActivityAdmin.readParallelDecisionActivity(pdec); return r.name + " msgs " + r.dtls.dtls.size(); });
    step("secAction", () -> {
      ActivityActionCreateDetails d = new ActivityActionCreateDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = dec.activityID;
      d.actionText = "Open order"; d.pageID = "Order_view"; d.listWDOToUse = ""; d.versionNo = versionNo(p);
      int id = DecisionActivityAdmin.createSecondaryAction(d).actionID;
      ActivityActionModifyDetails m = new ActivityActionModifyDetails();
      m.processID = p.processID; m.processVersionNo = 1; m.activityID = dec.activityID; m.actionID = id; m.versionNo = versionNo(p);
      m.actionText = "Open the order"; m.pageID = "Order_edit"; m.openModalInd = true;
      DecisionActivityAdmin.modifySecondaryAction(m);
      ActivityActionKey k = new ActivityActionKey(); k.processID = p.processID; k.processVersionNo = 1; k.activityID = dec.activityID; k.actionID = id;
      ActivityActionFullDetails r = DecisionActivityAdmin.readSecondaryAction(k);
      ActivityActionForModifyDetails rm = DecisionActivityAdmin.readSecondaryActionForModify(k);
      return r.actionText + " " + r.pageID + " " + r.openModalInd + " | " + rm.actionText + " " + rm.pageID; });
    step("bpo", () -> {
      BPOMethodModifyDetails d = new BPOMethodModifyDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = aut.activityID;
      d.methodName = "norvora.example.sl.intf.OrderCheck.check"; d.versionNo = versionNo(p);
      AutomaticActivityAdmin.modifyBPOMethod(d);
      for (int i = 0; i < 2; i++) {
        BPOMappingModifyDetails m = new BPOMappingModifyDetails();
        m.processID = p.processID; m.processVersionNo = 1; m.activityID = aut.activityID;
        m.parameterIndex = i; m.fieldName = ""; m.workflowDataObjectAttributeID = i == 0 ? "Order.orderID" : "Order.amount"; m.versionNo = versionNo(p);
        AutomaticActivityAdmin.modifyInputWDOMapping(m);
      }
      AutomaticActivityMethodMappingDetailsList l = AutomaticActivityAdmin.listBPOInputs(aut);
      StringBuilder sb = new StringBuilder();
      for (BPOMethodMappingDetails m : l.dtls) sb.append(m.parameterIndex + ":" + m.fieldName + "=" + m.workflowDataObjectMapping + "(" + m.valid + ") ");
      return sb + " msgs " + l.message.dtls.size(); });
    step("readInMod", () -> { BPOMappingKey k = new BPOMappingKey(); k.processID = p.processID; k.processVersionNo = 1; k.activityID = aut.activityID; k.parameterIndex = 1; k.fieldName = "";
      WorkflowDataObjectAttributeIDDetails r = AutomaticActivityAdmin.readInputWDOMappingForModify(k); return r.workflowDataObjectAttributeID + " " + r.workflowDataObjectAttributeType + " " + r.filterType; });
    step("out", () -> {
      BPOMappingCreateDetails d = new BPOMappingCreateDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = aut.activityID;
      d.fieldName = "[long]"; d.workflowDataObjectAttributeID = "Order.score"; d.versionNo = versionNo(p);
      AutomaticActivityAdmin.createBPOMapping(d);
      BPOMappingKey k = new BPOMappingKey(); k.processID = p.processID; k.processVersionNo = 1; k.activityID = aut.activityID; k.fieldName = "[long]";
      WorkflowDataObjectAttributeIDDetails r = AutomaticActivityAdmin.readOutputWDOMappingForModify(k);
      BPOMappingModifyDetails m = new BPOMappingModifyDetails();
      m.processID = p.processID; m.processVersionNo = 1; m.activityID = aut.activityID; m.fieldName = "[long]"; m.workflowDataObjectAttributeID = "Order.amount"; m.versionNo = versionNo(p);
      AutomaticActivityAdmin.modifyOutputWDOMapping(m);
      AutomaticActivityMethodMappingDetailsList l = AutomaticActivityAdmin.listBPOOutputs(aut);
      String s = r.workflowDataObjectAttributeID + " " + r.workflowDataObjectAttributeType + " -> " + l.dtls.get(0).workflowDataObjectMapping;
      k.versionNo = versionNo(p);
      AutomaticActivityAdmin.deleteBPOMapping(k);
      return s + " after delete " + AutomaticActivityAdmin.listBPOOutputs(aut).dtls.size(); });
    step("bpoSummary", () -> AutomaticActivityAdmin.readBPOMethod(aut).methodName);
    step("outFields", () -> { BPOMethodOutputFieldsList l = AutomaticActivityAdmin.listBPOOutputFields(aut); StringBuilder sb = new StringBuilder();
      for (BPOMethodOutputFields f : l.dtls) sb.append(f.toString()); return l.dtls.size(); });
    step("refreshCheck", () -> { RefreshInputParameterKey k = new RefreshInputParameterKey(); k.processID = p.processID; k.processVersionNo = 1; k.activityID = aut.activityID; k.versionNo = versionNo(p);
      AutomaticActivityAdmin.checkBPOMethodSetForRefresh(k); return AutomaticActivityAdmin.refreshBPOInputParameterMappings(k).overloaded; });
    step("overloadTypes", () -> { BPOOverloadedMethodParameterTypesKey k = new BPOOverloadedMethodParameterTypesKey(); k.processID = p.processID; k.processVersionNo = 1; k.methodName = "norvora.example.sl.intf.OrderCheck.check";
      return AutomaticActivityAdmin.listParameterTypesForOverloadedMethod(k).dtls.size(); });
    step("deleteActivity", () -> { run(() -> ActivityAdmin.deleteActivity(man)); return ActivityAdmin.listActivities(p).dtls.dtls.size(); });
    step("deleteLoopEnd", () -> { ActivityDeleteKey k = new ActivityDeleteKey(); k.processID = p.processID; k.processVersionNo = 1; k.activityID = loop.activityID + 1; k.versionNo = versionNo(p);
      LoopActivityAdmin.deleteLoopEndActivity(k); return ActivityAdmin.listActivities(p).dtls.dtls.size(); });
  }
}
