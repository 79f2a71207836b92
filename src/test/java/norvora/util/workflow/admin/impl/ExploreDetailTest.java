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

  @Test
  void wdos() throws Exception {
    ProcessVersionDetails p = createProcess("Wdo");
    createWDO(p, "Claim", "amount", "INT32", "flag", "BOOLEAN");
    step("list", () -> { WorkflowDataObjectFilterKey k = new WorkflowDataObjectFilterKey(); k.processID = p.processID; k.processVersionNo = 1; k.filterType = "PROCESS"; WorkflowDataObjectListDetails l = tx(() -> WorkflowDataObjectAdmin.listWorkflowDataObjects(k)); System.out.println(l.workflow.dtls.size()); });
    step("listAttrs", () -> { WorkflowDataObjectAttributeListKey k = new WorkflowDataObjectAttributeListKey(); k.processID = p.processID; k.processVersionNo = 1; k.workflowDataObjectName = "Claim"; k.filterType = "PROCESS"; k.attributeRequiredType = ""; k.parameterType = ""; k.activityName = "";
      Object l = tx(() -> WorkflowDataObjectAdmin.listWorkflowDataObjectAttributes(k)); System.out.println(l); });
    step("read", () -> { WorkflowDataObjectKey k = new WorkflowDataObjectKey(); k.processID = p.processID; k.processVersionNo = 1; k.name = "Claim";
      WorkflowDataObjectDetails d = tx(() -> WorkflowDataObjectAdmin.readWorkflowDataObject(k)); System.out.println(d.displayName); });
    step("modify", () -> { WorkflowDataObjectModifyDetails m = new WorkflowDataObjectModifyDetails(); m.processID = p.processID; m.processVersionNo = 1; m.versionNo = versionNo(p); m.name = "Claim2"; m.oldName = "Claim"; m.displayName = "Claim two"; m.description = "desc";
      OptimisticLockingDetails o = tx(() -> WorkflowDataObjectAdmin.modifyWorkflowDataObject(m)); System.out.println("vn " + o.versionNo + " vs " + versionNo(p)); });
    step("attrConst", () -> { WorkflowDataObjectAttributeCreateDetails a = new WorkflowDataObjectAttributeCreateDetails(); a.processID = p.processID; a.processVersionNo = 1; a.versionNo = versionNo(p);
      a.workflowDataObjectName = "Claim2"; a.attributeName = "limit"; a.attributeDisplayName = "Limit"; a.type = "INT32"; a.attributeValueType = "AVT1"; a.attributeValue = "100";
      tx(() -> WorkflowDataObjectAdmin.createWorkflowDataObjectAttribute(a)); });
    step("attrReadForModify", () -> { WorkflowDataObjectAttributeReadKey k = new WorkflowDataObjectAttributeReadKey(); k.processID = p.processID; k.processVersionNo = 1; k.workflowDataObjectName = "Claim2"; k.attributeName = "limit";
      WorkflowDataObjectAttributeReadForModifyDetails d = tx(() -> WorkflowDataObjectAdmin.readWDOAttributeforModify(k)); System.out.println(d); });
    step("attrModify", () -> { WorkflowDataObjectAttributeModifyDetails a = new WorkflowDataObjectAttributeModifyDetails(); a.processID = p.processID; a.processVersionNo = 1; a.versionNo = versionNo(p);
      a.workflowDataObjectName = "Claim2"; a.oldAttributeName = "amount"; a.attributeName = "total"; a.attributeDisplayName = "Total"; a.type = "INT64"; a.attributeValueType = "AVT2"; a.attributeValue = "7";
      Object o = tx(() -> WorkflowDataObjectAdmin.modifyWorkflowDataObjectAttribute(a)); System.out.println(o); });
    step("attrRead", () -> { WorkflowDataObjectAttributeReadKey k = new WorkflowDataObjectAttributeReadKey(); k.processID = p.processID; k.processVersionNo = 1; k.workflowDataObjectName = "Claim2"; k.attributeName = "total";
      WorkflowDataObjectAttributeReadDetails d = tx(() -> WorkflowDataObjectAdmin.readWorkflowDataObjectAttribute(k)); System.out.println(d.attributeType + " " + d.attributeValueType + " " + d.attributeValue); });
    step("attrDelete", () -> { WorkflowDataObjectAttributeDeleteDetails k = new WorkflowDataObjectAttributeDeleteDetails(); k.processID = p.processID; k.processVersionNo = 1; k.workflowDataObjectName = "Claim2"; k.attributeName = "flag"; k.versionNo = versionNo(p);
      run(() -> WorkflowDataObjectAdmin.deleteWorkflowDataObjectAttribute(k)); });
    step("validateAll", () -> { ProcessValidationDetailsList l = tx(() -> WorkflowDataObjectAdmin.validateAllWorkflowDataObjects(p)); System.out.println(l.dtls.size() + " " + l.message.dtls.size()); });
    step("validate", () -> { WorkflowDataObjectKey k = new WorkflowDataObjectKey(); k.processID = p.processID; k.processVersionNo = 1; k.name = "Claim2";
      ProcessValidationDetailsList l = tx(() -> WorkflowDataObjectAdmin.validate(k)); System.out.println(l.dtls.size() + " " + l.message.dtls.size()); });
    long[] tid = new long[1];
    step("tplCreate", () -> { WorkflowDataObjectTemplateCreateDetails c = new WorkflowDataObjectTemplateCreateDetails(); c.name = "Person"; c.category = "WC1"; c.displayName = "Person"; c.description = "a person";
      tid[0] = tx(() -> WorkflowDataObjectTemplateAdmin.createWorkflowDataObjectTemplate(c)).templateID; });
    step("tplAttr", () -> { WDOTemplateKey k = new WDOTemplateKey(); k.wdoTemplateID = tid[0]; int vn = tx(() -> WorkflowDataObjectTemplateAdmin.readWorkflowDataObjectTemplate(k)).versionNo;
      WorkflowDataObjectTemplateAttributeCreateDetails c = new WorkflowDataObjectTemplateAttributeCreateDetails(); c.templateID = tid[0]; c.name = "age"; c.displayName = "Age"; c.type = "INT32"; c.versionNo = vn;
      OptimisticLockingDetails o = tx(() -> WorkflowDataObjectTemplateAdmin.createWorkflowDataObjectTemplateAttribute(c));
      c.name = "nick"; c.displayName = "Nick"; c.type = "STRING"; c.versionNo = o.versionNo; tx(() -> WorkflowDataObjectTemplateAdmin.createWorkflowDataObjectTemplateAttribute(c)); });
    step("tplAttrModify", () -> { WDOTemplateAttributeKey k = new WDOTemplateAttributeKey(); k.wdoTemplateID = tid[0]; k.attributeName = "nick";
      WorkflowDataObjectTemplateAttributeDetailsForModify d = tx(() -> WorkflowDataObjectTemplateAdmin.readWorkflowDataObjectTemplateAttributeForModify(k));
      WorkflowDataObjectTemplateAttributeModifyDetails m = new WorkflowDataObjectTemplateAttributeModifyDetails(); m.templateID = tid[0]; m.oldName = "nick"; m.name = "alias"; m.displayName = "Alias"; m.type = "STRING"; m.versionNo = d.versionNo;
      OptimisticLockingDetails o = tx(() -> WorkflowDataObjectTemplateAdmin.modifyWorkflowDataObjectTemplateAttribute(m));
      System.out.println("tpl vn " + o.versionNo + " now " + tx(() -> WorkflowDataObjectTemplateAdmin.readWorkflowDataObjectTemplate(k2(tid[0]))).versionNo); });
    step("tplModify", () -> { WDOTemplateKey k = new WDOTemplateKey(); k.wdoTemplateID = tid[0]; WorkflowDataObjectTemplateModifyDetails m = tx(() -> WorkflowDataObjectTemplateAdmin.readWorkflowDataObjectTemplateDetailsForModify(k));
      m.description = "changed"; run(() -> WorkflowDataObjectTemplateAdmin.modifyWorkflowDataObjectTemplate(m)); });
    step("tplList", () -> { WorkflowDataObjectTemplateCategoryKey k = new WorkflowDataObjectTemplateCategoryKey(); k.category = "WC1";
      System.out.println(tx(() -> WorkflowDataObjectTemplateAdmin.listWorkflowDataObjectTemplatesByCategory(k)).dtls.size() + " " + tx(() -> WorkflowDataObjectTemplateAdmin.listWorkflowDataObjectTemplates()).dtls.size()); });
    step("fromTpl", () -> { WorkflowDataObjectCreateFromTemplateDetails c = new WorkflowDataObjectCreateFromTemplateDetails(); c.processID = p.processID; c.processVersionNo = 1; c.templateID = tid[0]; c.versionNo = versionNo(p);
      run(() -> WorkflowDataObjectAdmin.createWorkflowDataObjectFromTemplate(c)); });
    step("tplAttrDelete", () -> { WDOTemplateKey k = new WDOTemplateKey(); k.wdoTemplateID = tid[0]; int vn = tx(() -> WorkflowDataObjectTemplateAdmin.readWorkflowDataObjectTemplate(k)).versionNo;
      WorkflowDataObjectTemplateAttributeDeleteKey d = new WorkflowDataObjectTemplateAttributeDeleteKey(); d.wdoTemplateID = tid[0]; d.attributeName = "age"; d.versionNo = vn; run(() -> WorkflowDataObjectTemplateAdmin.deleteWorkflowDataObjectTemplateAttribute(d));
      WorkflowDataObjectTemplateAttributeCreateDetails c = new WorkflowDataObjectTemplateAttributeCreateDetails(); c.templateID = tid[0]; c.name = "email"; c.displayName = "Email"; c.type = "STRING"; c.versionNo = tx(() -> WorkflowDataObjectTemplateAdmin.readWorkflowDataObjectTemplate(k)).versionNo;
      tx(() -> WorkflowDataObjectTemplateAdmin.createWorkflowDataObjectTemplateAttribute(c)); });
    step("canSync", () -> { WorkflowDataObjectSynchronizeKey k = new WorkflowDataObjectSynchronizeKey(); k.processID = p.processID; k.processVersionNo = 1; k.workflowDataObjectName = "Person"; run(() -> WorkflowDataObjectAdmin.canWorkflowDataObjectBeSynchronized(k)); });
    step("sync", () -> { WorkflowDataObjectSynchronizeDetails k = new WorkflowDataObjectSynchronizeDetails(); k.processID = p.processID; k.processVersionNo = 1; k.workflowDataObjectName = "Person"; k.versionNo = versionNo(p); run(() -> WorkflowDataObjectAdmin.synchronizeWithTemplateLibrary(k)); });
    step("delete", () -> { WorkflowDataObjectDeleteDetails k = new WorkflowDataObjectDeleteDetails(); k.processID = p.processID; k.processVersionNo = 1; k.name = "Claim2"; k.versionNo = versionNo(p); run(() -> WorkflowDataObjectAdmin.deleteWorkflowDataObject(k)); });
    step("tplDelete", () -> { WDOTemplateKey k = new WDOTemplateKey(); k.wdoTemplateID = tid[0]; run(() -> WorkflowDataObjectTemplateAdmin.deleteWorkflowDataObjectTemplate(k)); });
    System.out.println(tx(() -> WorkflowMapping.getMarshalledObject(read(p))));
  }


  static AllocationModifyDetails am(ProcessVersionDetails p, ActivityKey a, String parent, String type, String value) throws Exception {
    AllocationModifyDetails d = new AllocationModifyDetails(); d.processID = p.processID; d.processVersionNo = 1; d.activityID = a.activityID; d.strategyParent = parent; d.allocationStrategyType = type; d.allocationStrategyValue = value; d.versionNo = versionNo(p); return d; }
  static AllocationStrategyReadKey ak(ProcessVersionDetails p, ActivityKey a, String parent) { AllocationStrategyReadKey k = new AllocationStrategyReadKey(); k.processID = p.processID; k.processVersionNo = 1; k.activityID = a.activityID; k.strategyParent = parent; return k; }
  static AllocationRuleKey ark(ProcessVersionDetails p, ActivityKey a, String parent) { AllocationRuleKey k = new AllocationRuleKey(); k.processID = p.processID; k.processVersionNo = 1; k.activityID = a.activityID; k.strategyParent = parent; return k; }

  @Test
  void allocation() throws Exception {
    String rulesDir = new java.io.File(ExploreDetailTest.class.getResource("/norvora/util/internal/workflow/impl/rules").toURI()).getPath();
    System.setProperty("norvora.rules.dir", rulesDir);
    ProcessVersionDetails p = createProcess("Alloc");
    ActivityKey a = createActivity(p, "AT1", "Review");
    createWDO(p, "Claim", "claimID", "INT64", "region", "STRING", "amount", "INT64");
    String M = "MANUAL_ACTIVITY_ALLOCATION_STRATEGY";
    step("target", () -> { AllocationModifyDetails d = am(p, a, M, "AS1", "clerks"); run(() -> AllocationStrategyAdmin.modifyAllocationStrategy(d)); });
    step("readTarget", () -> { AllocationTargetReadDetails d = tx(() -> AllocationStrategyAdmin.readTargetAllocationStrategy(ak(p, a, M))); System.out.println(d); });
    step("readForModify", () -> { AllocationReadForModifyDetails d = tx(() -> AllocationStrategyAdmin.readAllocationStrategyForModify(ak(p, a, M))); System.out.println(d.allocationStrategyType + " " + d.allocationStrategyValue); });
    step("function", () -> { AllocationModifyDetails d = am(p, a, M, "AS2", "norvora.util.workflow.admin.impl.intf.ClaimRouting.route"); run(() -> AllocationStrategyAdmin.modifyAllocationStrategy(d)); });
    step("readFunction", () -> { AllocationFunctionDetails d = tx(() -> AllocationStrategyAdmin.readFunctionAllocationStrategy(ak(p, a, M))); System.out.println(d.functionName + " " + d.dtls.size() + " " + d.info.dtls.size()); for (Object o : d.dtls) System.out.println(o); });
    step("fnMap", () -> { for (int i = 0; i < 2; i++) { AllocationFunctionMappingModifyDetails m = new AllocationFunctionMappingModifyDetails(); m.processID = p.processID; m.processVersionNo = 1; m.activityID = a.activityID; m.strategyParent = M; m.versionNo = versionNo(p); m.parameterIndex = i; m.fieldName = ""; m.wdoAttributeID = i == 0 ? "Claim.claimID" : "Claim.region";
      run(() -> AllocationStrategyAdmin.modifyFunctionInputMapping(m)); } });
    step("readFunction2", () -> { AllocationFunctionDetails d = tx(() -> AllocationStrategyAdmin.readFunctionAllocationStrategy(ak(p, a, M))); System.out.println(d.functionName + " " + d.dtls.size() + " " + d.info.dtls.size()); });
    step("rule", () -> { AllocationModifyDetails d = am(p, a, M, "AS3", "ORDER_RULES"); run(() -> AllocationStrategyAdmin.modifyAllocationStrategy(d)); });
    step("listRuleSets", () -> System.out.println(tx(() -> AllocationStrategyAdmin.listAllocationRuleSets()).dtls.size()));
    step("ruleMap", () -> { AllocationRuleInputMappingCreateDetails c = new AllocationRuleInputMappingCreateDetails(); c.processID = p.processID; c.processVersionNo = 1; c.activityID = a.activityID; c.strategyParent = M; c.versionNo = versionNo(p); c.rdoName = "OrderRDO.Amount"; c.wdoAttributeID = "Claim.amount";
      tx(() -> AllocationStrategyAdmin.createRuleInputMapping(c)); });
    step("readRule", () -> { AllocationRuleDetails d = tx(() -> AllocationStrategyAdmin.readRuleAllocationStrategy(ark(p, a, M))); System.out.println(d); });
    step("cer", () -> { AllocationModifyDetails d = am(p, a, M, "AS4", "OrderAllocation"); run(() -> AllocationStrategyAdmin.modifyAllocationStrategy(d)); });
    step("listCER", () -> System.out.println(tx(() -> AllocationStrategyAdmin.listWorkAllocationCERSets()).dtls.size()));
    step("cerClasses", () -> { SelectCERRuleClassesDetails c = new SelectCERRuleClassesDetails(); c.processID = p.processID; c.processVersionNo = 1; c.activityID = a.activityID; c.strategyParent = M; c.versionNo = versionNo(p); c.cerSetName = "OrderAllocation"; c.cerPrimaryClassName = "OrderTargets"; c.listOfNonPrimaryClassNames = "OrderDetails";
      tx(() -> AllocationStrategyAdmin.createCERInputMappingList(c)); });
    step("readCER", () -> { AllocationCERSetDetails d = tx(() -> AllocationStrategyAdmin.readCERSetAllocationStrategy(ark(p, a, M))); System.out.println(d); });
    step("validity", () -> run(() -> AllocationStrategyAdmin.checkCERSetValidity(ak(p, a, M))));
    System.out.println(tx(() -> WorkflowMapping.getMarshalledObject(read(p))));
  }


  @Test
  void manual() throws Exception {
    ProcessVersionDetails p = createProcess("Man");
    ActivityKey a = createActivity(p, "AT1", "Review");
    createWDO(p, "Claim", "claimID", "INT64", "region", "STRING", "amount", "INT64");
    long P = p.processID; long A = a.activityID;
    // activity subject
    step("subject", () -> { ActivitySubjectModifyDetails d = new ActivitySubjectModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.activitySubject = "Review claim %1s in %2s"; d.versionNo = versionNo(p); run(() -> ActivitySubjectAdmin.modifyActivitySubject(d)); });
    step("subjParam", () -> { for (String w : new String[] {"Claim.claimID", "Claim.region"}) { ActivitySubjectTextParameterCreateDeleteKey k = new ActivitySubjectTextParameterCreateDeleteKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.workflowDataObjectAttributeID = w; k.versionNo = versionNo(p); run(() -> ActivitySubjectAdmin.addSubjectTextParameter(k)); } });
    step("subjReorder", () -> { ActivitySubjectTextParameterReorderDetails k = new ActivitySubjectTextParameterReorderDetails(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.workflowDataObjectAttributeID = "Claim.region"; k.insertBeforeWorkflowDataObjectAttributeID = "Claim.claimID"; k.versionNo = versionNo(p); run(() -> ActivitySubjectAdmin.reorderSubjectTextParameter(k)); });
    step("subjRead", () -> { ActivitySubjectDetails d = tx(() -> ActivitySubjectAdmin.readActivitySubject(a)); System.out.println(d.activitySubject + " " + d.dtls.size() + " " + ((WorkflowDataObjectAttributeIDDetails) d.dtls.get(0)).workflowDataObjectAttributeID + " msgs " + d.message.dtls.size()); });
    step("subjForReorder", () -> { ActivitySubjectTextParametersReadKey k = new ActivitySubjectTextParametersReadKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.workflowDataObjectAttributeID = "Claim.region"; ActivitySubjectDetails d = tx(() -> ActivitySubjectAdmin.listSubjectTextParametersForReorder(k)); System.out.println(d.dtls.size()); });
    step("subjDel", () -> { ActivitySubjectTextParameterCreateDeleteKey k = new ActivitySubjectTextParameterCreateDeleteKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.workflowDataObjectAttributeID = "Claim.region"; k.versionNo = versionNo(p); run(() -> ActivitySubjectAdmin.deleteSubjectTextParameter(k)); });
    // actions
    step("action", () -> { ActivityActionCreateDetails d = new ActivityActionCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.pageID = "Claim_view"; d.actionText = "View claim %1s"; d.principalActionInd = true; d.listWDOToUse = "";
      System.out.println("action id " + tx(() -> ActivityActionAdmin.createActivityAction(d, "MANUAL_ACTIVITY_ACTION")).actionID); });
    step("link", () -> { ActionLinkParameterCreateDetails d = new ActionLinkParameterCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.actionID = 0; d.versionNo = versionNo(p); d.parameterName = "claimID"; d.workflowDataObjectAttributeID = "Claim.claimID"; d.actionType = "MANUAL_ACTIVITY_ACTION";
      tx(() -> ActivityActionAdmin.createActionLinkParameter(d)); });
    step("linkModify", () -> { ActionLinkParameterModifyDetails d = new ActionLinkParameterModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.actionID = 0; d.versionNo = versionNo(p); d.oldParameterName = "claimID"; d.parameterName = "id"; d.workflowDataObjectAttributeID = "Claim.claimID"; d.actionType = "MANUAL_ACTIVITY_ACTION";
      run(() -> ActivityActionAdmin.modifyActionLinkParameter(d)); });
    step("linkRead", () -> { ActionLinkParameterKey k = new ActionLinkParameterKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.actionID = 0; k.parameterName = "id"; k.actionType = "MANUAL_ACTIVITY_ACTION"; System.out.println(tx(() -> ActivityActionAdmin.readActionLinkParameter(k))); });
    step("actionTextParam", () -> { ActivityTextParameterKey k = new ActivityTextParameterKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.actionID = 0; k.versionNo = versionNo(p); k.workflowDataObjectAttributeID = "Claim.claimID"; k.textParameterType = "MANUAL_ACTIVITY_ACTION"; run(() -> ActivityTextParameterAdmin.addTextParameter(k)); });
    step("actionRead", () -> { ActivityActionKey k = new ActivityActionKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.actionID = 0; ActivityActionFullDetails d = tx(() -> ActivityActionAdmin.readActivityAction(k, "MANUAL_ACTIVITY_ACTION")); System.out.println(d); });
    step("actionForModify", () -> { ActivityActionKey k = new ActivityActionKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.actionID = 0; System.out.println(tx(() -> ActivityActionAdmin.readActivityActionForModify(k, "MANUAL_ACTIVITY_ACTION"))); });
    step("actionModify", () -> { ActivityActionModifyDetails d = new ActivityActionModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.actionID = 0; d.versionNo = versionNo(p); d.pageID = "Claim_edit"; d.actionText = "Edit claim %1s"; d.listWDOToUse = ""; run(() -> ActivityActionAdmin.modifyActivityAction(d, "MANUAL_ACTIVITY_ACTION")); });
    step("actionList", () -> System.out.println(tx(() -> ActivityActionAdmin.listActivityActions(a, "MANUAL_ACTIVITY_ACTION"))));
    // associations
    step("assoc", () -> { BusinessObjectAssociationCreateDetails d = new BusinessObjectAssociationCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.workflowDataObjectAttributeID = "Claim.claimID"; d.businessObjectType = "BOT1"; tx(() -> ManualActivityAssociationsAdmin.createBusinessObjectAssociation(d)); });
    step("assocList", () -> System.out.println(tx(() -> ManualActivityAssociationsAdmin.listBusinessObjectAssociations(a))));
    step("assocModify", () -> { BusinessObjectAssociationModifyDetails d = new BusinessObjectAssociationModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.oldWorkflowDataObjectAttributeID = "Claim.claimID"; d.workflowDataObjectAttributeID = "Claim.amount"; d.oldBusinessObjectType = "BOT1"; d.businessObjectType = "BOT1"; run(() -> ManualActivityAssociationsAdmin.modifyBusinessObjectAssociation(d)); });
    step("assocRead", () -> { BusinessObjectAssociationDeleteModifyKey k = new BusinessObjectAssociationDeleteModifyKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.workflowDataObjectAttributeID = "Claim.amount"; System.out.println(tx(() -> ManualActivityAssociationsAdmin.readBusinessObjectAssociationForModify(k))); });
    // notification
    step("delivery", () -> { NotificationDeliveryModifyDetails d = new NotificationDeliveryModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.deliveryMechanism = "DM1"; run(() -> ActivityNotificationAdmin.modifyDeliveryMechanism(d, false)); });
    step("nsubject", () -> { NotificationSubjectModifyDetails d = new NotificationSubjectModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.notificationSubject = "Claim %1s waits"; run(() -> ActivityNotificationAdmin.modifyNotificationSubject(d, false)); });
    step("nbody", () -> { NotificationBodyModifyDetails d = new NotificationBodyModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.notificationBody = "Please review claim %1s"; run(() -> ActivityNotificationAdmin.modifyNotificationBody(d, false)); });
    step("nalloc", () -> { AllocationModifyDetails d = am(p, a, "NOTIFICATION_ALLOCATION_STRATEGY", "AS1", "supervisors"); run(() -> AllocationStrategyAdmin.modifyAllocationStrategy(d)); });
    step("nsubjParam", () -> { ActivityTextParameterKey k = new ActivityTextParameterKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.versionNo = versionNo(p); k.workflowDataObjectAttributeID = "Claim.claimID"; k.textParameterType = "NOTIFICATION_SUBJECT"; run(() -> ActivityTextParameterAdmin.addTextParameter(k)); });
    step("naction", () -> { ActivityActionCreateDetails d = new ActivityActionCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.pageID = "Claim_view"; d.actionText = "Open"; d.listWDOToUse = ""; tx(() -> ActivityActionAdmin.createActivityAction(d, "NOTIFICATION_ACTION")); });
    step("nread", () -> { ActivityNotificationDetails d = tx(() -> ActivityNotificationAdmin.readActivityNotification(a)); System.out.println(d.deliveryMechanism + "|" + d.subjectText + "|" + d.bodyText + "|" + d.allocationName + "|" + d.allocationStrategyType + " info " + d.dtls.dtls.size()); });
    step("nreadSubject", () -> { ActivityNotificationSubjectDetails d = tx(() -> ActivityNotificationAdmin.readNotificationSubject(a)); System.out.println(d.notificationSubject + " " + d.dtls.size() + " " + d.message.dtls.size()); });
    step("nvalidate", () -> { ProcessValidationDetailsList l = tx(() -> ActivityNotificationAdmin.validate(a)); System.out.println(l.dtls.size() + " " + l.message.dtls.size()); for (Object o : l.dtls) System.out.println(((ProcessValidationDetails) o).errorDescription); });
    // deadline + reminders
    step("deadline", () -> { EventWaitDeadlineModifyDetails d = new EventWaitDeadlineModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.days = 2; d.completeActivity = true; run(() -> EventWaitActivityAdmin.modifyEventDeadline(d)); });
    int[] r = new int[1];
    step("reminder", () -> { ReminderNotificationCreateDetails d = new ReminderNotificationCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.notificationSubject = "Claim %1s is due"; r[0] = tx(() -> ReminderAdmin.createReminderNotification(d)).reminderID; });
    step("remTime", () -> { ReminderDeliveryTimeModifyDetails d = new ReminderDeliveryTimeModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.reminderID = r[0]; d.hours = 5; d.mappedDeliveryTime = ""; run(() -> ReminderAdmin.modifyReminderDeliveryTime(d)); });
    step("remDelivery", () -> { NotificationDeliveryModifyDetails d = new NotificationDeliveryModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.reminderID = r[0]; d.deliveryMechanism = "DM1"; run(() -> ActivityNotificationAdmin.modifyDeliveryMechanism(d, true)); });
    step("remBody", () -> { NotificationBodyModifyDetails d = new NotificationBodyModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.reminderID = r[0]; d.notificationBody = "Due soon"; run(() -> ActivityNotificationAdmin.modifyNotificationBody(d, true)); });
    step("remAlloc", () -> { AllocationModifyDetails d = am(p, a, "REMINDER_ALLOCATION_STRATEGY", "AS1", "owners"); d.reminderID = r[0]; run(() -> AllocationStrategyAdmin.modifyAllocationStrategy(d)); });
    step("remSubjParam", () -> { ActivityTextParameterKey k = new ActivityTextParameterKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.versionNo = versionNo(p); k.reminderID = r[0]; k.workflowDataObjectAttributeID = "Claim.claimID"; k.textParameterType = "REMINDER_SUBJECT"; run(() -> ActivityTextParameterAdmin.addTextParameter(k)); });
    step("remAction", () -> { ActivityActionCreateDetails d = new ActivityActionCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.reminderID = r[0]; d.pageID = "Claim_view"; d.actionText = "Open"; d.listWDOToUse = ""; tx(() -> ActivityActionAdmin.createActivityAction(d, "REMINDER_ACTION")); });
    step("remList", () -> { ReminderDetailsList l = tx(() -> ReminderAdmin.listReminders(a)); System.out.println(l.dtls.size() + " new " + l.displayNew + " " + ((ReminderDetails) l.dtls.get(0)).listReminderDeliveryTime + " " + ((ReminderDetails) l.dtls.get(0)).notificationSubject); });
    step("remRead", () -> { ReminderKey k = new ReminderKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.reminderID = r[0]; ActivityNotificationDetails d = tx(() -> ReminderAdmin.readReminderNotification(k)); System.out.println(d.deliveryMechanism + "|" + d.subjectText + "|" + d.bodyText + "|" + d.allocationName + " info " + d.dtls.dtls.size()); });
    step("remTimeRead", () -> { ReminderKey k = new ReminderKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.reminderID = r[0]; System.out.println(tx(() -> ReminderAdmin.readReminderDeliveryTimeForModify(k)).hours); });
    step("remActions", () -> { ReminderKey k = new ReminderKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.reminderID = r[0]; System.out.println(tx(() -> ActivityActionAdmin.listReminderActions(k, "REMINDER_ACTION")).action.dtls.size()); });
    step("remDelete", () -> { NotificationDeleteKey k = new NotificationDeleteKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.versionNo = versionNo(p); k.reminderID = r[0]; run(() -> ActivityNotificationAdmin.deleteNotification(k, true)); });
    System.out.println(tx(() -> WorkflowMapping.getMarshalledObject(read(p))));
  }

  static WDOTemplateKey k2(long id) { WDOTemplateKey k = new WDOTemplateKey(); k.wdoTemplateID = id; return k; }
}
