package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.*;

import norvora.util.internal.workflow.impl.WorkflowMapping;
import norvora.util.workflow.struct.*;
import org.junit.jupiter.api.Test;

class ExploreDetailTest {

  interface Step { void run() throws Exception; }

  static void step(String name, Step s) {
    try { s.run(); System.out.println("OK " + name); }
    catch (Throwable e) { System.out.println("FAIL " + name); e.printStackTrace(System.out); }
  }

  @Test
  void transitions() throws Exception {
    ProcessVersionDetails p = createProcess("Trans");
    ActivityKey a = createActivity(p, "AT5", "RouteA");
    ActivityKey b = createActivity(p, "AT5", "RouteB");
    createWDO(p, "Claim", "amount", "INT32", "flag", "BOOLEAN");
    long[] t = new long[4];
    step("create", () -> { t[0] = createTransition(p, 1, a.activityID); t[1] = createTransition(p, 1, b.activityID);
      t[2] = createTransition(p, a.activityID, 2); t[3] = createTransition(p, b.activityID, 2);});
    step("list", () -> { ProcessNameWithTransitions l = tx(() -> TransitionAdmin.listTransitions(p)); System.out.println(l.dtls.dtls.size()); });
    step("readForModify", () -> { TransitionVersionKey k = new TransitionVersionKey(); k.processID = p.processID; k.processVersionNo = 1; k.transitionID = t[0];
      TransitionForModifyDetails d = tx(() -> TransitionAdmin.readTransitionForModify(k)); System.out.println(d.fromActivityName + "->" + d.toActivityName); });
    step("fnCond", () -> { TransitionConditionCreateDetails c = new TransitionConditionCreateDetails(); c.transitionID = t[0];
      c.dtls.processID = p.processID; c.dtls.processVersionNo = 1; c.dtls.versionNo = versionNo(p); c.dtls.conditionalOperator = "CO1"; c.dtls.function = "CF1"; c.dtls.workflowDataObjectAttributeIDRHS = "Claim.flag";
      tx(() -> TransitionConditionAdmin.createTransitionFunctionCondition(c)); });
    step("diCond", () -> { TransitionConditionCreateDetails c = new TransitionConditionCreateDetails(); c.transitionID = t[0];
      c.dtls.processID = p.processID; c.dtls.processVersionNo = 1; c.dtls.versionNo = versionNo(p); c.dtls.conditionalOperator = "CO2"; c.dtls.workflowDataObjectAttributeIDLHS = "Claim.amount"; c.dtls.comparisonOperator = "CP4"; c.dtls.constantRHS = "5";
      tx(() -> TransitionConditionAdmin.createTransitionDataItemCondition(c)); });
    step("read", () -> { TransitionVersionKey k = new TransitionVersionKey(); k.processID = p.processID; k.processVersionNo = 1; k.transitionID = t[0];
      TransitionDetails d = tx(() -> TransitionAdmin.readTransition(k)); System.out.println(d.dtls.conditionText); });
    step("condReorderRead", () -> { TransitionConditionReadForReorderKey k = new TransitionConditionReadForReorderKey(); k.processID = p.processID; k.processVersionNo = 1; k.transitionID = t[0]; k.conditionID = 2;
      TransitionConditionReadForReorderResult r = tx(() -> TransitionConditionAdmin.readTransitionConditionForReorder(k)); System.out.println(r.conditionDescription + " / " + r.dtls.dtls.size()); });
    step("condReorder", () -> { TransitionConditionReorderDetails k = new TransitionConditionReorderDetails(); k.processID = p.processID; k.processVersionNo = 1; k.transitionID = t[0]; k.conditionID = 2; k.insertBeforeConditionID = 1; k.versionNo = versionNo(p);
      tx(() -> TransitionConditionAdmin.reorderTransitionCondition(k)); });
    step("read2", () -> { TransitionVersionKey k = new TransitionVersionKey(); k.processID = p.processID; k.processVersionNo = 1; k.transitionID = t[0];
      TransitionDetails d = tx(() -> TransitionAdmin.readTransition(k)); System.out.println(d.dtls.conditionText); });
    step("condDelete", () -> { TransitionConditionDeleteKey k = new TransitionConditionDeleteKey(); k.processID = p.processID; k.processVersionNo = 1; k.transitionID = t[0]; k.conditionID = 1; k.versionNo = versionNo(p);
      run(() -> TransitionConditionAdmin.deleteTransitionCondition(k)); });
    step("reorderRead", () -> { TransitionVersionKey k = new TransitionVersionKey(); k.processID = p.processID; k.processVersionNo = 1; k.transitionID = t[1];
      TransitionForReorderDetails d = tx(() -> TransitionAdmin.readTransitionForReorder(k)); System.out.println(d.dtls.dtls.size()); });
    step("reorder", () -> { TransitionReorderDetails k = new TransitionReorderDetails(); k.processID = p.processID; k.processVersionNo = 1; k.transitionID = t[1]; k.insertBeforeTransitionID = t[0]; k.versionNo = versionNo(p);
      run(() -> TransitionAdmin.reorderTransition(k)); });
    step("modify", () -> { TransitionModifyDetails k = new TransitionModifyDetails(); k.processID = p.processID; k.processVersionNo = 1; k.transitionID = t[3]; k.fromActivityID = a.activityID; k.toActivityID = b.activityID; k.versionNo = versionNo(p);
      tx(() -> TransitionAdmin.modifyTransition(k)); });
    step("validate", () -> { ProcessValidationDetailsList l = tx(() -> TransitionAdmin.validate(p)); System.out.println(l.dtls.size() + " " + l.message.dtls.size()); });
    step("delete", () -> { TransitionVersionKey k = new TransitionVersionKey(); k.processID = p.processID; k.processVersionNo = 1; k.transitionID = t[2]; k.versionNo = versionNo(p);
      run(() -> TransitionAdmin.deleteTransition(k)); });
    System.out.println(tx(() -> WorkflowMapping.getMarshalledObject(read(p))));
  }

  @Test
  void loops() throws Exception {
    ProcessVersionDetails p = createProcess("Loop");
    ActivityKey a = createActivity(p, "AT8", "LoopA");
    createWDO(p, "Claim", "amount", "INT32", "flag", "BOOLEAN");
    step("fn", () -> { LoopConditionCreateDetails c = new LoopConditionCreateDetails(); c.activityID = a.activityID;
      c.dtls.processID = p.processID; c.dtls.processVersionNo = 1; c.dtls.versionNo = versionNo(p); c.dtls.conditionalOperator = "CO1"; c.dtls.function = "CF1"; c.dtls.workflowDataObjectAttributeIDRHS = "Claim.flag";
      tx(() -> LoopConditionAdmin.createLoopFunctionExpression(c)); });
    step("di", () -> { LoopConditionCreateDetails c = new LoopConditionCreateDetails(); c.activityID = a.activityID;
      c.dtls.processID = p.processID; c.dtls.processVersionNo = 1; c.dtls.versionNo = versionNo(p); c.dtls.conditionalOperator = "CO1"; c.dtls.workflowDataObjectAttributeIDLHS = "Claim.amount"; c.dtls.comparisonOperator = "CP3"; c.dtls.constantRHS = "10";
      tx(() -> LoopConditionAdmin.createLoopDataItemExpression(c)); });
    step("di2", () -> { LoopConditionCreateDetails c = new LoopConditionCreateDetails(); c.activityID = a.activityID;
      c.dtls.processID = p.processID; c.dtls.processVersionNo = 1; c.dtls.versionNo = versionNo(p); c.dtls.conditionalOperator = "CO2"; c.dtls.workflowDataObjectAttributeIDLHS = "Claim.amount"; c.dtls.comparisonOperator = "CP1"; c.dtls.workflowDataObjectAttributeIDRHS = "Context_Loop.loopCount";
      tx(() -> LoopConditionAdmin.createLoopDataItemExpression(c)); });
    step("read", () -> { LoopConditionReadResult r = tx(() -> LoopConditionAdmin.readActivityLoopCondition(a)); for (Object o : r.dtls.dtls) System.out.println(((ConditionExpression) o).expressionID + " " + ((ConditionExpression) o).expressionText); });
    step("readReorder", () -> { LoopConditionReadReorderKey k = new LoopConditionReadReorderKey(); k.processID = p.processID; k.processVersionNo = 1; k.activityID = a.activityID; k.expressionID = 3;
      LoopConditionReadReorderResult r = tx(() -> LoopConditionAdmin.readLoopExpressionForReorder(k)); System.out.println(r); });
    step("reorder", () -> { LoopConditionReorderDetails k = new LoopConditionReorderDetails(); k.processID = p.processID; k.processVersionNo = 1; k.activityID = a.activityID; k.expressionID = 3; k.insertBeforeExpressionID = 1; k.versionNo = versionNo(p);
      run(() -> LoopConditionAdmin.reorderLoopExpression(k)); });
    step("delete", () -> { LoopConditionDeleteKey k = new LoopConditionDeleteKey(); k.processID = p.processID; k.processVersionNo = 1; k.activityID = a.activityID; k.expressionID = 2; k.versionNo = versionNo(p);
      run(() -> LoopConditionAdmin.deleteLoopExpression(k)); });
    step("read", () -> { LoopConditionReadResult r = tx(() -> LoopConditionAdmin.readActivityLoopCondition(a)); for (Object o : r.dtls.dtls) System.out.println(((ConditionExpression) o).expressionID + " " + ((ConditionExpression) o).expressionText); });
  }
}
