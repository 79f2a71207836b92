package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.*;

import norvora.util.internal.workflow.impl.WorkflowMapping;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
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
    java.nio.file.Files.writeString(java.nio.file.Path.of("/tmp/admin3-" + p.processID + ".xml"), tx(() -> WorkflowMapping.getMarshalledObject(read(p))));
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
    java.nio.file.Files.writeString(java.nio.file.Path.of("/tmp/admin3-" + p.processID + ".xml"), tx(() -> WorkflowMapping.getMarshalledObject(read(p))));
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
    java.nio.file.Files.writeString(java.nio.file.Path.of("/tmp/admin3-" + p.processID + ".xml"), tx(() -> WorkflowMapping.getMarshalledObject(read(p))));
  }


  @Test
  void manual() throws Exception {
    ProcessVersionDetails p = createProcess("Man");
    ActivityKey a = createActivity(p, "AT1", "Review");
    createWDO(p, "Claim", "claimID", "INT64", "region", "STRING", "amount", "INT64");
    long P = p.processID; long A = a.activityID;
    // activity subject
    step("subject", () -> { ActivitySubjectModifyDetails d = new ActivitySubjectModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.activitySubject = "Review claim %1n in %2s"; d.versionNo = versionNo(p); run(() -> ActivitySubjectAdmin.modifyActivitySubject(d)); });
    step("subjParam", () -> { for (String w : new String[] {"Claim.claimID", "Claim.region"}) { ActivitySubjectTextParameterCreateDeleteKey k = new ActivitySubjectTextParameterCreateDeleteKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.workflowDataObjectAttributeID = w; k.versionNo = versionNo(p); run(() -> ActivitySubjectAdmin.addSubjectTextParameter(k)); } });
    step("subjReorder", () -> { ActivitySubjectTextParameterReorderDetails k = new ActivitySubjectTextParameterReorderDetails(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.workflowDataObjectAttributeID = "Claim.region"; k.insertBeforeWorkflowDataObjectAttributeID = "Claim.claimID"; k.versionNo = versionNo(p); run(() -> ActivitySubjectAdmin.reorderSubjectTextParameter(k)); });
    step("subjRead", () -> { ActivitySubjectDetails d = tx(() -> ActivitySubjectAdmin.readActivitySubject(a)); System.out.println(d.activitySubject + " " + d.dtls.size() + " " + ((WorkflowDataObjectAttributeIDDetails) d.dtls.get(0)).workflowDataObjectAttributeID + " msgs " + d.message.dtls.size()); });
    step("subjForReorder", () -> { ActivitySubjectTextParametersReadKey k = new ActivitySubjectTextParametersReadKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.workflowDataObjectAttributeID = "Claim.region"; ActivitySubjectDetails d = tx(() -> ActivitySubjectAdmin.listSubjectTextParametersForReorder(k)); System.out.println(d.dtls.size()); });
    step("subjDel", () -> { ActivitySubjectTextParameterCreateDeleteKey k = new ActivitySubjectTextParameterCreateDeleteKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.workflowDataObjectAttributeID = "Claim.region"; k.versionNo = versionNo(p); run(() -> ActivitySubjectAdmin.deleteSubjectTextParameter(k)); });
    // actions
    step("action", () -> { ActivityActionCreateDetails d = new ActivityActionCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.pageID = "Claim_view"; d.actionText = "View claim %1n"; d.principalActionInd = true; d.listWDOToUse = "";
      System.out.println("action id " + tx(() -> ActivityActionAdmin.createActivityAction(d, "MANUAL_ACTIVITY_ACTION")).actionID); });
    step("link", () -> { ActionLinkParameterCreateDetails d = new ActionLinkParameterCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.actionID = 0; d.versionNo = versionNo(p); d.parameterName = "claimID"; d.workflowDataObjectAttributeID = "Claim.claimID"; d.actionType = "MANUAL_ACTIVITY_ACTION";
      tx(() -> ActivityActionAdmin.createActionLinkParameter(d)); });
    step("linkModify", () -> { ActionLinkParameterModifyDetails d = new ActionLinkParameterModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.actionID = 0; d.versionNo = versionNo(p); d.oldParameterName = "claimID"; d.parameterName = "id"; d.workflowDataObjectAttributeID = "Claim.claimID"; d.actionType = "MANUAL_ACTIVITY_ACTION";
      run(() -> ActivityActionAdmin.modifyActionLinkParameter(d)); });
    step("linkRead", () -> { ActionLinkParameterKey k = new ActionLinkParameterKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.actionID = 0; k.parameterName = "id"; k.actionType = "MANUAL_ACTIVITY_ACTION"; System.out.println(tx(() -> ActivityActionAdmin.readActionLinkParameter(k))); });
    step("actionTextParam", () -> { ActivityTextParameterKey k = new ActivityTextParameterKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.actionID = 0; k.versionNo = versionNo(p); k.workflowDataObjectAttributeID = "Claim.claimID"; k.textParameterType = "MANUAL_ACTIVITY_ACTION"; run(() -> ActivityTextParameterAdmin.addTextParameter(k)); });
    step("actionRead", () -> { ActivityActionKey k = new ActivityActionKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.actionID = 0; ActivityActionFullDetails d = tx(() -> ActivityActionAdmin.readActivityAction(k, "MANUAL_ACTIVITY_ACTION")); System.out.println(d); });
    step("actionForModify", () -> { ActivityActionKey k = new ActivityActionKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.actionID = 0; System.out.println(tx(() -> ActivityActionAdmin.readActivityActionForModify(k, "MANUAL_ACTIVITY_ACTION"))); });
    step("actionModify", () -> { ActivityActionModifyDetails d = new ActivityActionModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.actionID = 0; d.versionNo = versionNo(p); d.pageID = "Claim_edit"; d.actionText = "Edit claim %1n"; d.listWDOToUse = ""; run(() -> ActivityActionAdmin.modifyActivityAction(d, "MANUAL_ACTIVITY_ACTION")); });
    step("actionList", () -> System.out.println(tx(() -> ActivityActionAdmin.listActivityActions(a, "MANUAL_ACTIVITY_ACTION"))));
    // associations
    step("assoc", () -> { BusinessObjectAssociationCreateDetails d = new BusinessObjectAssociationCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.workflowDataObjectAttributeID = "Claim.claimID"; d.businessObjectType = "BOT1"; tx(() -> ManualActivityAssociationsAdmin.createBusinessObjectAssociation(d)); });
    step("assocList", () -> System.out.println(tx(() -> ManualActivityAssociationsAdmin.listBusinessObjectAssociations(a))));
    step("assocModify", () -> { BusinessObjectAssociationModifyDetails d = new BusinessObjectAssociationModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.oldWorkflowDataObjectAttributeID = "Claim.claimID"; d.workflowDataObjectAttributeID = "Claim.amount"; d.oldBusinessObjectType = "BOT1"; d.businessObjectType = "BOT1"; run(() -> ManualActivityAssociationsAdmin.modifyBusinessObjectAssociation(d)); });
    step("assocRead", () -> { BusinessObjectAssociationDeleteModifyKey k = new BusinessObjectAssociationDeleteModifyKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.workflowDataObjectAttributeID = "Claim.amount"; System.out.println(tx(() -> ManualActivityAssociationsAdmin.readBusinessObjectAssociationForModify(k))); });
    // notification
    step("delivery", () -> { NotificationDeliveryModifyDetails d = new NotificationDeliveryModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.deliveryMechanism = "DM1"; run(() -> ActivityNotificationAdmin.modifyDeliveryMechanism(d, false)); });
    step("nsubject", () -> { NotificationSubjectModifyDetails d = new NotificationSubjectModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.notificationSubject = "Claim %1n waits"; run(() -> ActivityNotificationAdmin.modifyNotificationSubject(d, false)); });
    step("nbody", () -> { NotificationBodyModifyDetails d = new NotificationBodyModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.notificationBody = "Please review claim %1n"; run(() -> ActivityNotificationAdmin.modifyNotificationBody(d, false)); });
    step("nalloc", () -> { AllocationModifyDetails d = am(p, a, "NOTIFICATION_ALLOCATION_STRATEGY", "AS1", "supervisors"); run(() -> AllocationStrategyAdmin.modifyAllocationStrategy(d)); });
    step("nsubjParam", () -> { ActivityTextParameterKey k = new ActivityTextParameterKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.versionNo = versionNo(p); k.workflowDataObjectAttributeID = "Claim.claimID"; k.textParameterType = "NOTIFICATION_SUBJECT"; run(() -> ActivityTextParameterAdmin.addTextParameter(k)); });
    step("naction", () -> { ActivityActionCreateDetails d = new ActivityActionCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.pageID = "Claim_view"; d.actionText = "Open"; d.listWDOToUse = ""; tx(() -> ActivityActionAdmin.createActivityAction(d, "NOTIFICATION_ACTION")); });
    step("nread", () -> { ActivityNotificationDetails d = tx(() -> ActivityNotificationAdmin.readActivityNotification(a)); System.out.println(d.deliveryMechanism + "|" + d.subjectText + "|" + d.bodyText + "|" + d.allocationName + "|" + d.allocationStrategyType + " info " + d.dtls.dtls.size()); });
    step("nreadSubject", () -> { ActivityNotificationSubjectDetails d = tx(() -> ActivityNotificationAdmin.readNotificationSubject(a)); System.out.println(d.notificationSubject + " " + d.dtls.size() + " " + d.message.dtls.size()); });
    step("nvalidate", () -> { ProcessValidationDetailsList l = tx(() -> ActivityNotificationAdmin.validate(a)); System.out.println(l.dtls.size() + " " + l.message.dtls.size()); for (Object o : l.dtls) System.out.println(((ProcessValidationDetails) o).errorDescription); });
    // deadline + reminders
    step("deadline", () -> { EventWaitDeadlineModifyDetails d = new EventWaitDeadlineModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.days = 2; d.completeActivity = true; run(() -> EventWaitActivityAdmin.modifyEventDeadline(d)); });
    int[] r = new int[1];
    step("reminder", () -> { ReminderNotificationCreateDetails d = new ReminderNotificationCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.notificationSubject = "Claim %1n is due"; r[0] = tx(() -> ReminderAdmin.createReminderNotification(d)).reminderID; });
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
    java.nio.file.Files.writeString(java.nio.file.Path.of("/tmp/admin3-" + p.processID + ".xml"), tx(() -> WorkflowMapping.getMarshalledObject(read(p))));
  }


  @Test
  void localize() throws Exception {
    ProcessVersionDetails p = createProcess("Loc");
    ActivityKey a = createActivity(p, "AT1", "Review");
    createWDO(p, "Claim", "claimID", "INT64");
    long P = p.processID; long A = a.activityID;
    step("subject", () -> { ActivitySubjectModifyDetails d = new ActivitySubjectModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.activitySubject = "Review claim"; d.versionNo = versionNo(p); run(() -> ActivitySubjectAdmin.modifyActivitySubject(d)); });
    step("action", () -> { ActivityActionCreateDetails d = new ActivityActionCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.pageID = "Claim_view"; d.actionText = "View"; d.listWDOToUse = ""; tx(() -> ActivityActionAdmin.createActivityAction(d, "MANUAL_ACTIVITY_ACTION")); });
    step("nsubject", () -> { NotificationSubjectModifyDetails d = new NotificationSubjectModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.notificationSubject = "Waiting"; run(() -> ActivityNotificationAdmin.modifyNotificationSubject(d, false)); });
    step("nbody", () -> { NotificationBodyModifyDetails d = new NotificationBodyModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.notificationBody = "Please review"; run(() -> ActivityNotificationAdmin.modifyNotificationBody(d, false)); });
    step("deadline", () -> { EventWaitDeadlineModifyDetails d = new EventWaitDeadlineModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.days = 2; d.completeActivity = true; run(() -> EventWaitActivityAdmin.modifyEventDeadline(d)); });
    step("reminder", () -> { ReminderNotificationCreateDetails d = new ReminderNotificationCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNo(p); d.notificationSubject = "Due"; tx(() -> ReminderAdmin.createReminderNotification(d)); });
    java.util.List<ProcessLocalizeText> rows = new java.util.ArrayList<>();
    step("list", () -> { ProcessLocalizeTextList l = tx(() -> ProcessLocalizeTextAdmin.readWorkflowProcessLocalizeTextList(p)); for (Object o : l.dtls) { ProcessLocalizeText t = (ProcessLocalizeText) o; rows.add(t); System.out.println(t.type + " a" + t.activityID + " p" + t.positionInList + "/" + t.positionInSubList + " " + t.locale + " " + t.text); } });
    for (ProcessLocalizeText t : rows) {
      step("add " + t.type, () -> { ProcessLocalizeTextCreateDetails c = new ProcessLocalizeTextCreateDetails(); c.processID = P; c.processVersionNo = 1; c.versionNo = versionNo(p); c.type = t.type; c.activityID = t.activityID; c.positionInList = t.positionInList; c.positionInSubList = t.positionInSubList; c.locale = "fr"; c.text = "FR " + t.text;
        tx(() -> ProcessLocalizeTextAdmin.addLocalizedText(c));
        ProcessLocalizeTextReadKey k = new ProcessLocalizeTextReadKey(); k.processID = P; k.processVersionNo = 1; k.type = t.type; k.activityID = t.activityID; k.positionInList = t.positionInList; k.positionInSubList = t.positionInSubList;
        ProcessLocalizeTextReadDetails d = tx(() -> ProcessLocalizeTextAdmin.readWorkflowProcessLocalizeText(k)); StringBuilder b = new StringBuilder(); for (Object o : d.dtls) b.append(((norvora.util.workflow.struct.LocaleText) o).locale + "=" + ((norvora.util.workflow.struct.LocaleText) o).text + ";"); System.out.println("  " + b); });
    }
    step("modify", () -> { ProcessLocalizeTextModifyDetails m = new ProcessLocalizeTextModifyDetails(); m.processID = P; m.processVersionNo = 1; m.versionNo = versionNo(p); m.type = 2; m.activityID = A; m.locale = "fr_CA"; m.originalLocale = "fr"; m.text = "Revoir"; run(() -> ProcessLocalizeTextAdmin.modifyLocalizedText(m)); });
    step("readForModify", () -> { ProcessLocalizeTextReadForModifyKey k = new ProcessLocalizeTextReadForModifyKey(); k.processID = P; k.processVersionNo = 1; k.type = 2; k.activityID = A; k.locale = "fr_CA"; System.out.println(tx(() -> ProcessLocalizeTextAdmin.readLocalizedTextForModify(k)).text); });
    step("delete", () -> { ProcessLocalizeTextDeleteKey k = new ProcessLocalizeTextDeleteKey(); k.processID = P; k.processVersionNo = 1; k.versionNo = versionNo(p); k.type = 20; k.locale = "fr"; run(() -> ProcessLocalizeTextAdmin.deleteLocalizedText(k)); });
    step("deleteDesc", () -> { ProcessLocalizeTextDeleteKey k = new ProcessLocalizeTextDeleteKey(); k.processID = P; k.processVersionNo = 1; k.versionNo = versionNo(p); k.type = 7; k.positionInList = 0; k.locale = "en"; run(() -> ProcessLocalizeTextAdmin.deleteLocalizedText(k)); });
    java.nio.file.Files.writeString(java.nio.file.Path.of("/tmp/admin3-" + p.processID + ".xml"), tx(() -> WorkflowMapping.getMarshalledObject(read(p))));
  }


  static void dump(String n, ProcessValidationDetailsList l) { System.out.println(n + ": " + l.dtls.size() + " details, msgs " + l.message.dtls.size()); for (Object o : l.dtls) { ProcessValidationDetails d = (ProcessValidationDetails) o; System.out.println("   " + d.status + " [" + d.componentType + "] " + d.componentName + ": " + d.errorDescription); } for (Object o : l.message.dtls) System.out.println("   msg " + ((InformationalMessage) o).message); }

  @Test
  void validation() throws Exception {
    ProcessVersionDetails p = createProcess("Val");
    step("v0", () -> dump("v0", tx(() -> ProcessValidation.validateWorkflow(p))));
    step("s0", () -> dump("s0", tx(() -> ProcessValidation.validateWorkflowStructure(p))));
    step("c0", () -> System.out.println("status " + tx(() -> ProcessValidation.checkWorkflowForErrorsWarnings(p)).status));
    ActivityKey a = createActivity(p, "AT5", "Route");
    createTransition(p, 1, a.activityID); createTransition(p, a.activityID, 2);
    step("v1", () -> dump("v1", tx(() -> ProcessValidation.validateWorkflow(p))));
    step("s1", () -> dump("s1", tx(() -> ProcessValidation.validateWorkflowStructure(p))));
    step("c1", () -> System.out.println("status " + tx(() -> ProcessValidation.checkWorkflowForErrorsWarnings(p)).status));
    ActivityKey m = createActivity(p, "AT1", "Review");
    createTransition(p, a.activityID, m.activityID);
    step("v2", () -> dump("v2", tx(() -> ProcessValidation.validateWorkflow(p))));
    step("s2", () -> dump("s2", tx(() -> ProcessValidation.validateWorkflowStructure(p))));
    step("c2", () -> System.out.println("status " + tx(() -> ProcessValidation.checkWorkflowForErrorsWarnings(p)).status));
  }


  @Test
  void allocation2() throws Exception {
    String rulesDir = new java.io.File(ExploreDetailTest.class.getResource("/norvora/util/internal/workflow/impl/rules").toURI()).getPath();
    System.setProperty("norvora.rules.dir", rulesDir);
    ProcessVersionDetails p = createProcess("Alloc");
    ActivityKey a = createActivity(p, "AT1", "Review");
    createWDO(p, "Claim", "claimID", "INT64", "region", "STRING", "amount", "INT64", "total", "INT64");
    String M = "MANUAL_ACTIVITY_ALLOCATION_STRATEGY"; long P = p.processID; long A = a.activityID;
    step("function", () -> { AllocationModifyDetails d = am(p, a, M, "AS2", "norvora.util.workflow.admin.impl.intf.ClaimRouting.route"); run(() -> AllocationStrategyAdmin.modifyAllocationStrategy(d)); });
    step("fnMap", () -> { for (int i = 0; i < 2; i++) { AllocationFunctionMappingModifyDetails m = new AllocationFunctionMappingModifyDetails(); m.processID = P; m.processVersionNo = 1; m.activityID = A; m.strategyParent = M; m.versionNo = versionNo(p); m.parameterIndex = i; m.fieldName = ""; m.wdoAttributeID = i == 0 ? "Claim.claimID" : "Claim.region";
      run(() -> AllocationStrategyAdmin.modifyFunctionInputMapping(m)); } });
    step("readFunction", () -> { AllocationFunctionDetails d = tx(() -> AllocationStrategyAdmin.readFunctionAllocationStrategy(ak(p, a, M))); for (Object o : d.dtls) { BPOMethodMappingDetails b = (BPOMethodMappingDetails) o; System.out.println("  " + b.parameterIndex + " " + b.fieldName + " " + b.parameterName + " " + b.fieldType + " -> " + b.workflowDataObjectMapping + " valid=" + b.valid); } for (Object o : d.info.dtls) System.out.println("  info " + ((InformationalMessage) o).message); });
    step("fnReadForModify", () -> { AllocationFunctionMappingReadForModifyKey k = new AllocationFunctionMappingReadForModifyKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.strategyParent = M; k.parameterIndex = 1; k.fieldName = ""; WorkflowDataObjectAttributeIDDetails d = tx(() -> AllocationStrategyAdmin.readFunctionInputMappingForModify(k)); System.out.println("  " + d.workflowDataObjectAttributeID + " " + d.filterType); });
    step("fnCheckRefresh", () -> { RefreshAllocationFunctionInputParametersKey k = new RefreshAllocationFunctionInputParametersKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.strategyParent = M; k.versionNo = versionNo(p); run(() -> AllocationStrategyAdmin.checkBPOMethodSetForRefreshParameters(k)); run(() -> AllocationStrategyAdmin.refreshFunctionInputParameterMappings(k)); });
    step("readFunction2", () -> { AllocationFunctionDetails d = tx(() -> AllocationStrategyAdmin.readFunctionAllocationStrategy(ak(p, a, M))); for (Object o : d.dtls) { BPOMethodMappingDetails b = (BPOMethodMappingDetails) o; System.out.println("  " + b.parameterIndex + " " + b.fieldName + " " + b.parameterName + " " + b.fieldType + " -> " + b.workflowDataObjectMapping + " valid=" + b.valid); } });
    step("rule", () -> { AllocationModifyDetails d = am(p, a, M, "AS3", "ORDER_RULES"); run(() -> AllocationStrategyAdmin.modifyAllocationStrategy(d)); });
    step("ruleNames", () -> { RuleSetIdentifier k = new RuleSetIdentifier(); k.ruleSetID = "ORDER_RULES"; RuleSetRDONameList l = tx(() -> AllocationStrategyAdmin.listRuleSetRDONames(k)); System.out.println("  rdos " + l.dtls.size()); RDOKey r = new RDOKey(); r.ruleSetID = "ORDER_RULES"; r.rdoID = "OrderRDO"; System.out.println("  attrs " + tx(() -> AllocationStrategyAdmin.listRDOAttributes(r)).dtls.size()); });
    step("ruleMap", () -> { AllocationRuleInputMappingCreateDetails c = new AllocationRuleInputMappingCreateDetails(); c.processID = P; c.processVersionNo = 1; c.activityID = A; c.strategyParent = M; c.versionNo = versionNo(p); c.rdoName = "OrderRDO.Amount"; c.wdoAttributeID = "Claim.amount"; tx(() -> AllocationStrategyAdmin.createRuleInputMapping(c)); });
    step("ruleMapReadForModify", () -> { RuleInputMappingDetails k = new RuleInputMappingDetails(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.strategyParent = M; k.rdoName = "OrderRDO.Amount"; RuleInputMappingForModifyDetails d = tx(() -> AllocationStrategyAdmin.readRuleInputMappingForModify(k)); System.out.println("  " + d.wdoAttributeID + " " + d.workflowDataObjectAttributeType); });
    step("ruleMapModify", () -> { RuleInputMappingModifyDetails m = new RuleInputMappingModifyDetails(); m.processID = P; m.processVersionNo = 1; m.activityID = A; m.strategyParent = M; m.versionNo = versionNo(p); m.rdoName = "OrderRDO.Amount"; m.wdoAttributeID = "Claim.total"; run(() -> AllocationStrategyAdmin.modifyRuleInputMapping(m)); });
    step("readRule", () -> { AllocationRuleDetails d = tx(() -> AllocationStrategyAdmin.readRuleAllocationStrategy(ark(p, a, M))); System.out.println("  " + d.ruleSetID + " " + d.ruleSetName); for (Object o : d.mapping.dtls) { AllocationRuleMappingDetails m = (AllocationRuleMappingDetails) o; System.out.println("  " + m.rdoAttribute + " " + m.type + " <- " + m.wdoAttribute + " " + m.valid); } for (Object o : d.informational.dtls) System.out.println("  info " + ((InformationalMessage) o).message); });
    step("ruleValidity", () -> run(() -> AllocationStrategyAdmin.checkRuleSetValidity(ak(p, a, M))));
    step("ruleMapDelete", () -> { RuleInputMappingDeleteDetail d = new RuleInputMappingDeleteDetail(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.strategyParent = M; d.versionNo = versionNo(p); d.rdoAttribute = "OrderRDO.Amount"; run(() -> AllocationStrategyAdmin.deleteRuleInputMapping(d)); });
    step("readRule2", () -> { AllocationRuleDetails d = tx(() -> AllocationStrategyAdmin.readRuleAllocationStrategy(ark(p, a, M))); System.out.println("  mappings " + d.mapping.dtls.size()); });
    step("cer", () -> { AllocationModifyDetails d = am(p, a, M, "AS4", "OrderAllocation"); run(() -> AllocationStrategyAdmin.modifyAllocationStrategy(d)); });
    step("cerAttrs", () -> { CERClassKey k = new CERClassKey(); k.cerSetName = "OrderAllocation"; k.cerClassName = "OrderDetails"; System.out.println("  " + tx(() -> AllocationStrategyAdmin.listCERClassAttributes(k)).dtls.size()); });
    step("cerClasses", () -> { SelectCERRuleClassesDetails c = new SelectCERRuleClassesDetails(); c.processID = P; c.processVersionNo = 1; c.activityID = A; c.strategyParent = M; c.versionNo = versionNo(p); c.cerSetName = "OrderAllocation"; c.cerPrimaryClassName = "OrderTargets"; c.listOfNonPrimaryClassNames = "OrderDetails"; tx(() -> AllocationStrategyAdmin.createCERInputMappingList(c)); });
    step("cerReadClasses", () -> { CERSetIdentifier k = new CERSetIdentifier(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.strategyParent = M; k.cerSetName = "OrderAllocation"; CERSetClassNameList l = tx(() -> AllocationStrategyAdmin.readCERSetClassesForModify(k)); System.out.println("  " + l); });
    step("cerMap", () -> { for (String[] x : new String[][] {{"OrderDetails.amount", "Claim.amount"}, {"OrderDetails.region", "Claim.region"}}) { CERSetInputMappingModifyDetails m = new CERSetInputMappingModifyDetails(); m.processID = P; m.processVersionNo = 1; m.activityID = A; m.strategyParent = M; m.versionNo = versionNo(p); m.cerSetName = "OrderAllocation"; m.cerClassAttribute = x[0]; m.wdoAttributeID = x[1]; run(() -> AllocationStrategyAdmin.modifyCERSetInputMapping(m)); } });
    step("cerMapRead", () -> { RuleInputMappingDetails k = new RuleInputMappingDetails(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.strategyParent = M; k.rdoName = "OrderDetails.region"; RuleInputMappingForModifyDetails d = tx(() -> AllocationStrategyAdmin.readCERSetInputMappingForModify(k)); System.out.println("  " + d.wdoAttributeID + " " + d.workflowDataObjectAttributeType); });
    step("readCER", () -> { AllocationCERSetDetails d = tx(() -> AllocationStrategyAdmin.readCERSetAllocationStrategy(ark(p, a, M))); System.out.println("  " + d.cerSetName + " " + d.cerPrimaryClassName); for (Object o : d.mapping.dtls) { AllocationCERSetMappingDetails m = (AllocationCERSetMappingDetails) o; System.out.println("  " + m.cerClassAttribute + " " + m.type + " <- " + m.wdoAttribute + " " + m.valid); } for (Object o : d.informational.dtls) System.out.println("  info " + ((InformationalMessage) o).message); });
    step("cerRefresh", () -> { RefreshAllocationCERInputParametersKey k = new RefreshAllocationCERInputParametersKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.strategyParent = M; k.versionNo = versionNo(p); k.cerSetName = "OrderAllocation"; run(() -> AllocationStrategyAdmin.refreshCERInputParameterMappings(k)); });
    step("readCER2", () -> { AllocationCERSetDetails d = tx(() -> AllocationStrategyAdmin.readCERSetAllocationStrategy(ark(p, a, M))); for (Object o : d.mapping.dtls) { AllocationCERSetMappingDetails m = (AllocationCERSetMappingDetails) o; System.out.println("  " + m.cerClassAttribute + " " + m.type + " <- " + m.wdoAttribute + " " + m.valid); } });
    java.nio.file.Files.writeString(java.nio.file.Path.of("/tmp/admin3-" + p.processID + ".xml"), tx(() -> WorkflowMapping.getMarshalledObject(read(p))));
  }


  static void err(String n, VoidWorkX w) { try { run(() -> w.run()); System.out.println("NOERR " + n); } catch (norvora.util.exception.AppException e) { System.out.println("ERR " + n + ": " + e.getCatEntry() + " :: " + e.getMessage()); } catch (norvora.util.exception.InformationalException e) { System.out.println("INFO " + n + ": " + e.getMessage()); } catch (Throwable e) { System.out.println("THROW " + n + ": " + e); } }
  interface VoidWorkX { void run() throws Exception; }

  @Test
  void errors4() throws Exception {
    ProcessVersionDetails p = createProcess("Err");
    ActivityKey a = createActivity(p, "AT5", "RouteA");
    ActivityKey l = createActivity(p, "AT8", "LoopA");
    createWDO(p, "Claim", "amount", "INT32", "flag", "BOOLEAN", "name", "STRING");
    long t1 = createTransition(p, 1, a.activityID);
    long P = p.processID;
    int vn = versionNo(p);
    err("trans dup", () -> { CreateTransitionDetails d = new CreateTransitionDetails(); d.processID = P; d.processVersionNo = 1; d.versionNo = vn; d.fromActivityID = 1; d.toActivityID = a.activityID; TransitionAdmin.createTransition(d); });
    err("trans self", () -> { CreateTransitionDetails d = new CreateTransitionDetails(); d.processID = P; d.processVersionNo = 1; d.versionNo = vn; d.fromActivityID = a.activityID; d.toActivityID = a.activityID; TransitionAdmin.createTransition(d); });
    err("trans bad act", () -> { CreateTransitionDetails d = new CreateTransitionDetails(); d.processID = P; d.processVersionNo = 1; d.versionNo = vn; d.fromActivityID = 99; d.toActivityID = a.activityID; TransitionAdmin.createTransition(d); });
    err("trans stale", () -> { CreateTransitionDetails d = new CreateTransitionDetails(); d.processID = P; d.processVersionNo = 1; d.versionNo = vn - 1; d.fromActivityID = a.activityID; d.toActivityID = 2; TransitionAdmin.createTransition(d); });
    err("modify dup", () -> { long t2 = 0; });
    err("cond no op", () -> { TransitionConditionCreateDetails c = new TransitionConditionCreateDetails(); c.transitionID = t1; c.dtls.processID = P; c.dtls.processVersionNo = 1; c.dtls.versionNo = vn; c.dtls.function = "CF1"; c.dtls.workflowDataObjectAttributeIDRHS = "Claim.flag"; TransitionConditionAdmin.createTransitionFunctionCondition(c); });
    err("cond no fn", () -> { TransitionConditionCreateDetails c = new TransitionConditionCreateDetails(); c.transitionID = t1; c.dtls.processID = P; c.dtls.processVersionNo = 1; c.dtls.versionNo = vn; c.dtls.conditionalOperator = "CO1"; c.dtls.workflowDataObjectAttributeIDRHS = "Claim.flag"; TransitionConditionAdmin.createTransitionFunctionCondition(c); });
    err("cond fn bad type", () -> { TransitionConditionCreateDetails c = new TransitionConditionCreateDetails(); c.transitionID = t1; c.dtls.processID = P; c.dtls.processVersionNo = 1; c.dtls.versionNo = vn; c.dtls.conditionalOperator = "CO1"; c.dtls.function = "CF3"; c.dtls.workflowDataObjectAttributeIDRHS = "Claim.name"; TransitionConditionAdmin.createTransitionFunctionCondition(c); });
    err("cond di both", () -> { TransitionConditionCreateDetails c = new TransitionConditionCreateDetails(); c.transitionID = t1; c.dtls.processID = P; c.dtls.processVersionNo = 1; c.dtls.versionNo = vn; c.dtls.conditionalOperator = "CO1"; c.dtls.workflowDataObjectAttributeIDLHS = "Claim.amount"; c.dtls.comparisonOperator = "CP1"; c.dtls.constantRHS = "3"; c.dtls.workflowDataObjectAttributeIDRHS = "Claim.amount"; TransitionConditionAdmin.createTransitionDataItemCondition(c); });
    err("cond di none", () -> { TransitionConditionCreateDetails c = new TransitionConditionCreateDetails(); c.transitionID = t1; c.dtls.processID = P; c.dtls.processVersionNo = 1; c.dtls.versionNo = vn; c.dtls.conditionalOperator = "CO1"; c.dtls.workflowDataObjectAttributeIDLHS = "Claim.amount"; c.dtls.comparisonOperator = "CP1"; c.dtls.constantRHS = "   "; TransitionConditionAdmin.createTransitionDataItemCondition(c); });
    err("cond di type", () -> { TransitionConditionCreateDetails c = new TransitionConditionCreateDetails(); c.transitionID = t1; c.dtls.processID = P; c.dtls.processVersionNo = 1; c.dtls.versionNo = vn; c.dtls.conditionalOperator = "CO1"; c.dtls.workflowDataObjectAttributeIDLHS = "Claim.amount"; c.dtls.comparisonOperator = "CP4"; c.dtls.workflowDataObjectAttributeIDRHS = "Claim.name"; TransitionConditionAdmin.createTransitionDataItemCondition(c); });
    err("cond di const type", () -> { TransitionConditionCreateDetails c = new TransitionConditionCreateDetails(); c.transitionID = t1; c.dtls.processID = P; c.dtls.processVersionNo = 1; c.dtls.versionNo = vn; c.dtls.conditionalOperator = "CO1"; c.dtls.workflowDataObjectAttributeIDLHS = "Claim.amount"; c.dtls.comparisonOperator = "CP4"; c.dtls.constantRHS = "abc"; TransitionConditionAdmin.createTransitionDataItemCondition(c); });
    err("cond context excl", () -> { TransitionConditionCreateDetails c = new TransitionConditionCreateDetails(); c.transitionID = t1; c.dtls.processID = P; c.dtls.processVersionNo = 1; c.dtls.versionNo = vn; c.dtls.conditionalOperator = "CO1"; c.dtls.function = "CF1"; c.dtls.workflowDataObjectAttributeIDRHS = "Context_Loop.loopCount"; TransitionConditionAdmin.createTransitionFunctionCondition(c); });
    err("loop no attr", () -> { LoopConditionCreateDetails c = new LoopConditionCreateDetails(); c.activityID = l.activityID; c.dtls.processID = P; c.dtls.processVersionNo = 1; c.dtls.versionNo = vn; c.dtls.conditionalOperator = "CO1"; c.dtls.comparisonOperator = "CP1"; LoopConditionAdmin.createLoopDataItemExpression(c); });
    err("loop bad type", () -> { LoopConditionCreateDetails c = new LoopConditionCreateDetails(); c.activityID = l.activityID; c.dtls.processID = P; c.dtls.processVersionNo = 1; c.dtls.versionNo = vn; c.dtls.conditionalOperator = "CO1"; c.dtls.comparisonOperator = "CP3"; c.dtls.workflowDataObjectAttributeIDLHS = "Claim.flag"; c.dtls.constantRHS = "x"; LoopConditionAdmin.createLoopDataItemExpression(c); });
    err("loop fn bad", () -> { LoopConditionCreateDetails c = new LoopConditionCreateDetails(); c.activityID = l.activityID; c.dtls.processID = P; c.dtls.processVersionNo = 1; c.dtls.versionNo = vn; c.dtls.conditionalOperator = "CO1"; c.dtls.function = "CF3"; c.dtls.workflowDataObjectAttributeIDRHS = "Claim.name"; LoopConditionAdmin.createLoopFunctionExpression(c); });
    err("reorder nonxor", () -> { });
    release(p);
    err("trans released", () -> { CreateTransitionDetails d = new CreateTransitionDetails(); d.processID = P; d.processVersionNo = 1; d.versionNo = versionNoX(p); d.fromActivityID = a.activityID; d.toActivityID = 2; TransitionAdmin.createTransition(d); });
    err("trans del released", () -> { TransitionVersionKey k = new TransitionVersionKey(); k.processID = P; k.processVersionNo = 1; k.transitionID = t1; k.versionNo = versionNoX(p); TransitionAdmin.deleteTransition(k); });
    err("cond released", () -> { TransitionConditionCreateDetails c = new TransitionConditionCreateDetails(); c.transitionID = t1; c.dtls.processID = P; c.dtls.processVersionNo = 1; c.dtls.versionNo = versionNoX(p); c.dtls.conditionalOperator = "CO1"; c.dtls.function = "CF1"; c.dtls.workflowDataObjectAttributeIDRHS = "Claim.flag"; TransitionConditionAdmin.createTransitionFunctionCondition(c); });
    err("loop released", () -> { LoopConditionCreateDetails c = new LoopConditionCreateDetails(); c.activityID = l.activityID; c.dtls.processID = P; c.dtls.processVersionNo = 1; c.dtls.versionNo = versionNoX(p); c.dtls.conditionalOperator = "CO1"; c.dtls.function = "CF1"; c.dtls.workflowDataObjectAttributeIDRHS = "Claim.flag"; LoopConditionAdmin.createLoopFunctionExpression(c); });
  }
  static int versionNoX(ProcessVersionDetails p) { return WorkflowModelLoader.getInstance().readProcessDefinition(p.processID, p.processVersionNo, false).getVersionNo(); }


  @Test
  void errors5() throws Exception {
    ProcessVersionDetails p = createProcess("Err");
    createWDO(p, "Claim", "amount", "INT32");
    createWDO(p, "Other");
    long P = p.processID;
    int vn = versionNo(p);
    err("wdo dup", () -> { WorkflowDataObjectCreateDetails d = new WorkflowDataObjectCreateDetails(); d.processID = P; d.processVersionNo = 1; d.versionNo = vn; d.name = "Claim"; d.displayName = "x"; WorkflowDataObjectAdmin.createWorkflowDataObject(d); });
    err("wdo noname", () -> { WorkflowDataObjectCreateDetails d = new WorkflowDataObjectCreateDetails(); d.processID = P; d.processVersionNo = 1; d.versionNo = vn; d.name = ""; d.displayName = "x"; WorkflowDataObjectAdmin.createWorkflowDataObject(d); });
    err("wdo badname", () -> { WorkflowDataObjectCreateDetails d = new WorkflowDataObjectCreateDetails(); d.processID = P; d.processVersionNo = 1; d.versionNo = vn; d.name = "a b"; d.displayName = "x"; WorkflowDataObjectAdmin.createWorkflowDataObject(d); });
    err("wdo context", () -> { WorkflowDataObjectCreateDetails d = new WorkflowDataObjectCreateDetails(); d.processID = P; d.processVersionNo = 1; d.versionNo = vn; d.name = "Context_X"; d.displayName = "x"; WorkflowDataObjectAdmin.createWorkflowDataObject(d); });
    err("wdo nodisplay", () -> { WorkflowDataObjectCreateDetails d = new WorkflowDataObjectCreateDetails(); d.processID = P; d.processVersionNo = 1; d.versionNo = vn; d.name = "Abc"; d.displayName = ""; WorkflowDataObjectAdmin.createWorkflowDataObject(d); });
    err("wdo rename dup", () -> { WorkflowDataObjectModifyDetails m = new WorkflowDataObjectModifyDetails(); m.processID = P; m.processVersionNo = 1; m.versionNo = vn; m.name = "Other"; m.oldName = "Claim"; m.displayName = "x"; WorkflowDataObjectAdmin.modifyWorkflowDataObject(m); });
    err("wdo del engine", () -> { WorkflowDataObjectDeleteDetails d = new WorkflowDataObjectDeleteDetails(); d.processID = P; d.processVersionNo = 1; d.versionNo = vn; d.name = "Context_RuntimeInformation"; WorkflowDataObjectAdmin.deleteWorkflowDataObject(d); });
    err("attr dup", () -> { WorkflowDataObjectAttributeCreateDetails a = new WorkflowDataObjectAttributeCreateDetails(); a.processID = P; a.processVersionNo = 1; a.versionNo = vn; a.workflowDataObjectName = "Claim"; a.attributeName = "amount"; a.attributeDisplayName = "A"; a.type = "INT32"; WorkflowDataObjectAdmin.createWorkflowDataObjectAttribute(a); });
    err("attr value kw", () -> { WorkflowDataObjectAttributeCreateDetails a = new WorkflowDataObjectAttributeCreateDetails(); a.processID = P; a.processVersionNo = 1; a.versionNo = vn; a.workflowDataObjectName = "Claim"; a.attributeName = "value"; a.attributeDisplayName = "A"; a.type = "INT32"; WorkflowDataObjectAdmin.createWorkflowDataObjectAttribute(a); });
    err("attr no type", () -> { WorkflowDataObjectAttributeCreateDetails a = new WorkflowDataObjectAttributeCreateDetails(); a.processID = P; a.processVersionNo = 1; a.versionNo = vn; a.workflowDataObjectName = "Claim"; a.attributeName = "x"; a.attributeDisplayName = "A"; a.type = ""; WorkflowDataObjectAdmin.createWorkflowDataObjectAttribute(a); });
    err("attr bad type", () -> { WorkflowDataObjectAttributeCreateDetails a = new WorkflowDataObjectAttributeCreateDetails(); a.processID = P; a.processVersionNo = 1; a.versionNo = vn; a.workflowDataObjectName = "Claim"; a.attributeName = "x"; a.attributeDisplayName = "A"; a.type = "BLOB"; WorkflowDataObjectAdmin.createWorkflowDataObjectAttribute(a); });
    err("attr const req", () -> { WorkflowDataObjectAttributeCreateDetails a = new WorkflowDataObjectAttributeCreateDetails(); a.processID = P; a.processVersionNo = 1; a.versionNo = vn; a.workflowDataObjectName = "Claim"; a.attributeName = "x"; a.attributeDisplayName = "A"; a.type = "INT32"; a.attributeValueType = "AVT1"; a.attributeValue = "3"; a.requiredForEnactment = true; WorkflowDataObjectAdmin.createWorkflowDataObjectAttribute(a); });
    err("attr const bad", () -> { WorkflowDataObjectAttributeCreateDetails a = new WorkflowDataObjectAttributeCreateDetails(); a.processID = P; a.processVersionNo = 1; a.versionNo = vn; a.workflowDataObjectName = "Claim"; a.attributeName = "x"; a.attributeDisplayName = "A"; a.type = "INT32"; a.attributeValueType = "AVT1"; a.attributeValue = "abc"; WorkflowDataObjectAdmin.createWorkflowDataObjectAttribute(a); });
    err("attr init empty", () -> { WorkflowDataObjectAttributeCreateDetails a = new WorkflowDataObjectAttributeCreateDetails(); a.processID = P; a.processVersionNo = 1; a.versionNo = vn; a.workflowDataObjectName = "Claim"; a.attributeName = "x"; a.attributeDisplayName = "A"; a.type = "INT32"; a.attributeValueType = "AVT2"; a.attributeValue = ""; WorkflowDataObjectAdmin.createWorkflowDataObjectAttribute(a); });
    err("attr del engine", () -> { WorkflowDataObjectAttributeDeleteDetails k = new WorkflowDataObjectAttributeDeleteDetails(); k.processID = P; k.processVersionNo = 1; k.workflowDataObjectName = "Context_RuntimeInformation"; k.attributeName = "enactingUser"; k.versionNo = vn; WorkflowDataObjectAdmin.deleteWorkflowDataObjectAttribute(k); });
    err("validate noname", () -> { WorkflowDataObjectKey k = new WorkflowDataObjectKey(); k.processID = P; k.processVersionNo = 1; WorkflowDataObjectAdmin.validate(k); });
    err("fromTpl none", () -> { WorkflowDataObjectCreateFromTemplateDetails c = new WorkflowDataObjectCreateFromTemplateDetails(); c.processID = P; c.processVersionNo = 1; c.versionNo = vn; WorkflowDataObjectAdmin.createWorkflowDataObjectFromTemplate(c); });
    err("canSync none", () -> { WorkflowDataObjectSynchronizeKey k = new WorkflowDataObjectSynchronizeKey(); k.processID = P; k.processVersionNo = 1; k.workflowDataObjectName = "Claim"; WorkflowDataObjectAdmin.canWorkflowDataObjectBeSynchronized(k); });
    long[] tid = new long[1];
    err("tpl create", () -> { WorkflowDataObjectTemplateCreateDetails c = new WorkflowDataObjectTemplateCreateDetails(); c.name = "ErrTpl"; c.category = "WC1"; c.displayName = "T"; tid[0] = WorkflowDataObjectTemplateAdmin.createWorkflowDataObjectTemplate(c).templateID; });
    err("tpl dup", () -> { WorkflowDataObjectTemplateCreateDetails c = new WorkflowDataObjectTemplateCreateDetails(); c.name = "ErrTpl"; c.category = "WC1"; c.displayName = "T"; WorkflowDataObjectTemplateAdmin.createWorkflowDataObjectTemplate(c); });
    err("tpl nocat", () -> { WorkflowDataObjectTemplateCreateDetails c = new WorkflowDataObjectTemplateCreateDetails(); c.name = "ErrTpl2"; c.category = ""; c.displayName = "T"; WorkflowDataObjectTemplateAdmin.createWorkflowDataObjectTemplate(c); });
    err("tpl attr", () -> { WorkflowDataObjectTemplateAttributeCreateDetails c = new WorkflowDataObjectTemplateAttributeCreateDetails(); c.templateID = tid[0]; c.name = "a"; c.displayName = "A"; c.type = "INT32"; c.versionNo = WorkflowDataObjectTemplateAdmin.readWorkflowDataObjectTemplate(k2(tid[0])).versionNo; WorkflowDataObjectTemplateAdmin.createWorkflowDataObjectTemplateAttribute(c); });
    err("tpl attr dup", () -> { WorkflowDataObjectTemplateAttributeCreateDetails c = new WorkflowDataObjectTemplateAttributeCreateDetails(); c.templateID = tid[0]; c.name = "a"; c.displayName = "A"; c.type = "INT32"; c.versionNo = WorkflowDataObjectTemplateAdmin.readWorkflowDataObjectTemplate(k2(tid[0])).versionNo; WorkflowDataObjectTemplateAdmin.createWorkflowDataObjectTemplateAttribute(c); });
    err("tpl attr stale", () -> { WorkflowDataObjectTemplateAttributeCreateDetails c = new WorkflowDataObjectTemplateAttributeCreateDetails(); c.templateID = tid[0]; c.name = "b"; c.displayName = "B"; c.type = "INT32"; c.versionNo = 0; WorkflowDataObjectTemplateAdmin.createWorkflowDataObjectTemplateAttribute(c); });
    err("tpl list empty cat", () -> { WorkflowDataObjectTemplateCategoryKey k = new WorkflowDataObjectTemplateCategoryKey(); k.category = "NONE"; System.out.println(WorkflowDataObjectTemplateAdmin.listWorkflowDataObjectTemplatesByCategory(k).info.dtls.size()); });
    release(p);
    err("wdo released", () -> { WorkflowDataObjectCreateDetails d = new WorkflowDataObjectCreateDetails(); d.processID = P; d.processVersionNo = 1; d.versionNo = versionNoX(p); d.name = "Abc"; d.displayName = "x"; WorkflowDataObjectAdmin.createWorkflowDataObject(d); });
    err("wdo modify released", () -> { WorkflowDataObjectModifyDetails m = new WorkflowDataObjectModifyDetails(); m.processID = P; m.processVersionNo = 1; m.versionNo = versionNoX(p); m.name = "Claim"; m.oldName = "Claim"; m.displayName = "x"; WorkflowDataObjectAdmin.modifyWorkflowDataObject(m); });
    err("attr released", () -> { WorkflowDataObjectAttributeCreateDetails a = new WorkflowDataObjectAttributeCreateDetails(); a.processID = P; a.processVersionNo = 1; a.versionNo = versionNoX(p); a.workflowDataObjectName = "Claim"; a.attributeName = "x"; a.attributeDisplayName = "A"; a.type = "INT32"; WorkflowDataObjectAdmin.createWorkflowDataObjectAttribute(a); });
  }


  @Test
  void errors6() throws Exception {
    String rulesDir = new java.io.File(ExploreDetailTest.class.getResource("/norvora/util/internal/workflow/impl/rules").toURI()).getPath();
    System.setProperty("norvora.rules.dir", rulesDir);
    ProcessVersionDetails p = createProcess("Err");
    ActivityKey a = createActivity(p, "AT1", "Review");
    ActivityKey b = createActivity(p, "AT1", "Second");
    createWDO(p, "Claim", "claimID", "INT64", "region", "STRING");
    long P = p.processID; long A = a.activityID; String M = "MANUAL_ACTIVITY_ALLOCATION_STRATEGY";
    int vn = versionNo(p);
    err("alloc notype", () -> { AllocationModifyDetails d = new AllocationModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.strategyParent = M; d.allocationStrategyValue = "x"; d.versionNo = vn; AllocationStrategyAdmin.modifyAllocationStrategy(d); });
    err("alloc novalue", () -> { AllocationModifyDetails d = new AllocationModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.strategyParent = M; d.allocationStrategyType = "AS1"; d.versionNo = vn; AllocationStrategyAdmin.modifyAllocationStrategy(d); });
    err("alloc fn noclass", () -> { AllocationModifyDetails d = new AllocationModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.strategyParent = M; d.allocationStrategyType = "AS2"; d.allocationStrategyValue = "no.such.Iface.run"; d.versionNo = vn; AllocationStrategyAdmin.modifyAllocationStrategy(d); });
    err("alloc fn nomethod", () -> { AllocationModifyDetails d = new AllocationModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.strategyParent = M; d.allocationStrategyType = "AS2"; d.allocationStrategyValue = "norvora.util.workflow.admin.impl.intf.ClaimRouting.nothing"; d.versionNo = vn; AllocationStrategyAdmin.modifyAllocationStrategy(d); });
    err("alloc rule none", () -> { AllocationModifyDetails d = new AllocationModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.strategyParent = M; d.allocationStrategyType = "AS3"; d.allocationStrategyValue = "NO_RULES"; d.versionNo = vn; AllocationStrategyAdmin.modifyAllocationStrategy(d); });
    err("alloc cer none", () -> { AllocationModifyDetails d = new AllocationModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.strategyParent = M; d.allocationStrategyType = "AS4"; d.allocationStrategyValue = "NoSet"; d.versionNo = vn; AllocationStrategyAdmin.modifyAllocationStrategy(d); });
    err("fnmap nowdo", () -> { AllocationModifyDetails d = am0(p, a, M, "AS2", "norvora.util.workflow.admin.impl.intf.ClaimRouting.route", vn); AllocationStrategyAdmin.modifyAllocationStrategy(d); });
    err("fnmap nowdo2", () -> { AllocationFunctionMappingModifyDetails m = new AllocationFunctionMappingModifyDetails(); m.processID = P; m.processVersionNo = 1; m.activityID = A; m.strategyParent = M; m.versionNo = versionNoX(p); m.parameterIndex = 0; m.fieldName = ""; m.wdoAttributeID = ""; AllocationStrategyAdmin.modifyFunctionInputMapping(m); });
    err("fnmap badtype", () -> { AllocationFunctionMappingModifyDetails m = new AllocationFunctionMappingModifyDetails(); m.processID = P; m.processVersionNo = 1; m.activityID = A; m.strategyParent = M; m.versionNo = versionNoX(p); m.parameterIndex = 0; m.fieldName = ""; m.wdoAttributeID = "Claim.region"; AllocationStrategyAdmin.modifyFunctionInputMapping(m); });
    err("cer classes none", () -> { AllocationModifyDetails d = am0(p, a, M, "AS4", "OrderAllocation", versionNoX(p)); AllocationStrategyAdmin.modifyAllocationStrategy(d); });
    err("cer classes noprim", () -> { SelectCERRuleClassesDetails c = new SelectCERRuleClassesDetails(); c.processID = P; c.processVersionNo = 1; c.activityID = A; c.strategyParent = M; c.versionNo = versionNoX(p); c.cerSetName = "OrderAllocation"; c.cerPrimaryClassName = ""; AllocationStrategyAdmin.createCERInputMappingList(c); });
    err("cer classes badprim", () -> { SelectCERRuleClassesDetails c = new SelectCERRuleClassesDetails(); c.processID = P; c.processVersionNo = 1; c.activityID = A; c.strategyParent = M; c.versionNo = versionNoX(p); c.cerSetName = "OrderAllocation"; c.cerPrimaryClassName = "OrderDetails"; AllocationStrategyAdmin.createCERInputMappingList(c); });
    err("cer map badtype", () -> { SelectCERRuleClassesDetails c = new SelectCERRuleClassesDetails(); c.processID = P; c.processVersionNo = 1; c.activityID = A; c.strategyParent = M; c.versionNo = versionNoX(p); c.cerSetName = "OrderAllocation"; c.cerPrimaryClassName = "OrderTargets"; c.listOfNonPrimaryClassNames = "OrderDetails"; AllocationStrategyAdmin.createCERInputMappingList(c); });
    err("cer map badtype2", () -> { CERSetInputMappingModifyDetails m = new CERSetInputMappingModifyDetails(); m.processID = P; m.processVersionNo = 1; m.activityID = A; m.strategyParent = M; m.versionNo = versionNoX(p); m.cerSetName = "OrderAllocation"; m.cerClassAttribute = "OrderDetails.amount"; m.wdoAttributeID = "Claim.region"; AllocationStrategyAdmin.modifyCERSetInputMapping(m); });
    err("subject empty", () -> { ActivitySubjectModifyDetails d = new ActivitySubjectModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.activitySubject = ""; d.versionNo = vn; ActivitySubjectAdmin.modifyActivitySubject(d); });
    err("subject order", () -> { ActivitySubjectModifyDetails d = new ActivitySubjectModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.activitySubject = "x %2s"; d.versionNo = vn; ActivitySubjectAdmin.modifyActivitySubject(d); });
    err("subject ok", () -> { ActivitySubjectModifyDetails d = new ActivitySubjectModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.activitySubject = "Claim %1n"; d.versionNo = versionNoX(p); ActivitySubjectAdmin.modifyActivitySubject(d); });
    err("subj param none", () -> { ActivitySubjectTextParameterCreateDeleteKey k = new ActivitySubjectTextParameterCreateDeleteKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.workflowDataObjectAttributeID = ""; k.versionNo = versionNoX(p); ActivitySubjectAdmin.addSubjectTextParameter(k); });
    err("subj param nosubject", () -> { ActivitySubjectTextParameterCreateDeleteKey k = new ActivitySubjectTextParameterCreateDeleteKey(); k.processID = P; k.processVersionNo = 1; k.activityID = b.activityID; k.workflowDataObjectAttributeID = "Claim.claimID"; k.versionNo = versionNoX(p); ActivitySubjectAdmin.addSubjectTextParameter(k); });
    err("subj param type", () -> { ActivitySubjectTextParameterCreateDeleteKey k = new ActivitySubjectTextParameterCreateDeleteKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.workflowDataObjectAttributeID = "Claim.region"; k.versionNo = versionNoX(p); ActivitySubjectAdmin.addSubjectTextParameter(k); });
    err("subj param ok", () -> { ActivitySubjectTextParameterCreateDeleteKey k = new ActivitySubjectTextParameterCreateDeleteKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.workflowDataObjectAttributeID = "Claim.claimID"; k.versionNo = versionNoX(p); ActivitySubjectAdmin.addSubjectTextParameter(k); });
    err("subj param dup", () -> { ActivitySubjectTextParameterCreateDeleteKey k = new ActivitySubjectTextParameterCreateDeleteKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.workflowDataObjectAttributeID = "Claim.claimID"; k.versionNo = versionNoX(p); ActivitySubjectAdmin.addSubjectTextParameter(k); });
    err("subj param toomany", () -> { ActivitySubjectTextParameterCreateDeleteKey k = new ActivitySubjectTextParameterCreateDeleteKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.workflowDataObjectAttributeID = "Claim.region"; k.versionNo = versionNoX(p); ActivitySubjectAdmin.addSubjectTextParameter(k); });
    err("subj reorder one", () -> { ActivitySubjectTextParametersReadKey k = new ActivitySubjectTextParametersReadKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.workflowDataObjectAttributeID = "Claim.claimID"; ActivitySubjectDetails d = ActivitySubjectAdmin.listSubjectTextParametersForReorder(k); System.out.println(d.dtls.size() + " msgs " + d.message.dtls.size()); });
    err("action notext", () -> { ActivityActionCreateDetails d = new ActivityActionCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNoX(p); d.pageID = "P"; d.actionText = ""; d.listWDOToUse = ""; ActivityActionAdmin.createActivityAction(d, "MANUAL_ACTIVITY_ACTION"); });
    err("action nopage", () -> { ActivityActionCreateDetails d = new ActivityActionCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNoX(p); d.pageID = ""; d.actionText = "t"; d.listWDOToUse = ""; ActivityActionAdmin.createActivityAction(d, "MANUAL_ACTIVITY_ACTION"); });
    err("action space", () -> { ActivityActionCreateDetails d = new ActivityActionCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNoX(p); d.pageID = "a b"; d.actionText = "t"; d.listWDOToUse = ""; ActivityActionAdmin.createActivityAction(d, "MANUAL_ACTIVITY_ACTION"); });
    err("action notlist", () -> { ActivityActionCreateDetails d = new ActivityActionCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNoX(p); d.pageID = "P"; d.actionText = "t"; d.listWDOToUse = "Claim"; ActivityActionAdmin.createActivityAction(d, "MANUAL_ACTIVITY_ACTION"); });
    err("action ok", () -> { ActivityActionCreateDetails d = new ActivityActionCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNoX(p); d.pageID = "P"; d.actionText = "t"; d.listWDOToUse = ""; ActivityActionAdmin.createActivityAction(d, "MANUAL_ACTIVITY_ACTION"); });
    err("link noname", () -> { ActionLinkParameterCreateDetails d = new ActionLinkParameterCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.actionID = 0; d.versionNo = versionNoX(p); d.parameterName = ""; d.workflowDataObjectAttributeID = "Claim.claimID"; d.actionType = "MANUAL_ACTIVITY_ACTION"; ActivityActionAdmin.createActionLinkParameter(d); });
    err("link ok", () -> { ActionLinkParameterCreateDetails d = new ActionLinkParameterCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.actionID = 0; d.versionNo = versionNoX(p); d.parameterName = "id"; d.workflowDataObjectAttributeID = "Claim.claimID"; d.actionType = "MANUAL_ACTIVITY_ACTION"; ActivityActionAdmin.createActionLinkParameter(d); });
    err("link dup", () -> { ActionLinkParameterCreateDetails d = new ActionLinkParameterCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.actionID = 0; d.versionNo = versionNoX(p); d.parameterName = "ID"; d.workflowDataObjectAttributeID = "Claim.claimID"; d.actionType = "MANUAL_ACTIVITY_ACTION"; ActivityActionAdmin.createActionLinkParameter(d); });
    err("textparam none", () -> { ActivityTextParameterKey k = new ActivityTextParameterKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.actionID = 0; k.versionNo = versionNoX(p); k.workflowDataObjectAttributeID = ""; k.textParameterType = "MANUAL_ACTIVITY_ACTION"; ActivityTextParameterAdmin.addTextParameter(k); });
    err("textparam toomany", () -> { ActivityTextParameterKey k = new ActivityTextParameterKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.actionID = 0; k.versionNo = versionNoX(p); k.workflowDataObjectAttributeID = "Claim.claimID"; k.textParameterType = "MANUAL_ACTIVITY_ACTION"; ActivityTextParameterAdmin.addTextParameter(k); });
    err("assoc none", () -> { BusinessObjectAssociationCreateDetails d = new BusinessObjectAssociationCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNoX(p); d.workflowDataObjectAttributeID = ""; d.businessObjectType = "BOT1"; ManualActivityAssociationsAdmin.createBusinessObjectAssociation(d); });
    err("assoc notype", () -> { BusinessObjectAssociationCreateDetails d = new BusinessObjectAssociationCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNoX(p); d.workflowDataObjectAttributeID = "Claim.claimID"; d.businessObjectType = ""; ManualActivityAssociationsAdmin.createBusinessObjectAssociation(d); });
    err("assoc wrongtype", () -> { BusinessObjectAssociationCreateDetails d = new BusinessObjectAssociationCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNoX(p); d.workflowDataObjectAttributeID = "Claim.region"; d.businessObjectType = "BOT1"; ManualActivityAssociationsAdmin.createBusinessObjectAssociation(d); });
    err("assoc ok", () -> { BusinessObjectAssociationCreateDetails d = new BusinessObjectAssociationCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNoX(p); d.workflowDataObjectAttributeID = "Claim.claimID"; d.businessObjectType = "BOT1"; ManualActivityAssociationsAdmin.createBusinessObjectAssociation(d); });
    err("assoc dup", () -> { BusinessObjectAssociationCreateDetails d = new BusinessObjectAssociationCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNoX(p); d.workflowDataObjectAttributeID = "Claim.claimID"; d.businessObjectType = "BOT1"; ManualActivityAssociationsAdmin.createBusinessObjectAssociation(d); });
    err("delivery none", () -> { NotificationDeliveryModifyDetails d = new NotificationDeliveryModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNoX(p); d.deliveryMechanism = ""; ActivityNotificationAdmin.modifyDeliveryMechanism(d, false); });
    err("nsubject none", () -> { NotificationSubjectModifyDetails d = new NotificationSubjectModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNoX(p); d.notificationSubject = ""; ActivityNotificationAdmin.modifyNotificationSubject(d, false); });
    err("nbody order", () -> { NotificationBodyModifyDetails d = new NotificationBodyModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNoX(p); d.notificationBody = "%3s"; ActivityNotificationAdmin.modifyNotificationBody(d, false); });
    err("nread partial", () -> { NotificationDeliveryModifyDetails d = new NotificationDeliveryModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNoX(p); d.deliveryMechanism = "DM1"; ActivityNotificationAdmin.modifyDeliveryMechanism(d, false); ActivityNotificationDetails n = ActivityNotificationAdmin.readActivityNotification(a); for (Object o : n.dtls.dtls) System.out.println("   " + ((InformationalMessage) o).message); });
    err("reminder none", () -> { ReminderNotificationCreateDetails d = new ReminderNotificationCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNoX(p); d.notificationSubject = ""; ReminderAdmin.createReminderNotification(d); });
    err("reminder list nodeadline", () -> { ReminderDetailsList l = ReminderAdmin.listReminders(a); System.out.println("   new " + l.displayNew + " " + ((InformationalMessage) l.message.dtls.get(0)).message); });
    err("reminder time none", () -> { ReminderDeliveryTimeModifyDetails d = new ReminderDeliveryTimeModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNoX(p); d.reminderID = 1; d.mappedDeliveryTime = ""; ReminderAdmin.modifyReminderDeliveryTime(d); });
    err("bpo noiface", () -> { BPOMethodReferenceCreateDetails c = new BPOMethodReferenceCreateDetails(); c.interfaceName = ""; c.methodName = "route"; c.category = "C1"; c.type = "FT1"; BPOMethodReferencesAdmin.createBPOMethodReference(c); });
    err("bpo nocat", () -> { BPOMethodReferenceCreateDetails c = new BPOMethodReferenceCreateDetails(); c.interfaceName = "norvora.util.workflow.admin.impl.intf.ClaimRouting"; c.methodName = "route"; c.category = ""; c.type = "FT1"; BPOMethodReferencesAdmin.createBPOMethodReference(c); });
    err("bpo noclass", () -> { BPOMethodReferenceCreateDetails c = new BPOMethodReferenceCreateDetails(); c.interfaceName = "no.such.Iface"; c.methodName = "route"; c.category = "C1"; c.type = "FT1"; BPOMethodReferencesAdmin.createBPOMethodReference(c); });
    err("bpo nomethod", () -> { BPOMethodReferenceCreateDetails c = new BPOMethodReferenceCreateDetails(); c.interfaceName = "norvora.util.workflow.admin.impl.intf.ClaimRouting"; c.methodName = "zzz"; c.category = "C1"; c.type = "FT1"; BPOMethodReferencesAdmin.createBPOMethodReference(c); });
    long[] mid = new long[1];
    err("bpo ok", () -> { BPOMethodReferenceCreateDetails c = new BPOMethodReferenceCreateDetails(); c.interfaceName = "norvora.util.workflow.admin.impl.intf.ClaimRouting"; c.methodName = "route"; c.category = "C1"; c.type = "FT1"; c.comments = "c"; mid[0] = BPOMethodReferencesAdmin.createBPOMethodReference(c).methodID; });
    err("bpo dup", () -> { BPOMethodReferenceCreateDetails c = new BPOMethodReferenceCreateDetails(); c.interfaceName = "norvora.util.workflow.admin.impl.intf.ClaimRouting"; c.methodName = "route"; c.category = "C1"; c.type = "FT1"; c.comments = "c"; BPOMethodReferencesAdmin.createBPOMethodReference(c); });
    err("bpo ft2", () -> { BPOMethodReferenceCreateDetails c = new BPOMethodReferenceCreateDetails(); c.interfaceName = "norvora.util.workflow.admin.impl.intf.ClaimRouting"; c.methodName = "route"; c.category = "C1"; c.type = "FT2"; c.comments = "c"; BPOMethodReferencesAdmin.createBPOMethodReference(c); });
    err("bpo search", () -> { BPOMethodReferenceSearchDetails s2 = new BPOMethodReferenceSearchDetails(); s2.interfaceName = "claimrout"; s2.methodName = ""; s2.category = ""; s2.type = ""; s2.status = ""; System.out.println("   found " + BPOMethodReferencesAdmin.searchBPOMethodReferences(s2).dtls.size()); });
    err("bpo list", () -> { CategoryAndTypeKey k = new CategoryAndTypeKey(); k.category = "C1"; k.type = "FT1"; BPOMethodFullDetailsList l = BPOMethodReferencesAdmin.listBPOMethodsforCategoryAndType(k); System.out.println("   listed " + l.dtls.size() + " msgs " + l.message.dtls.size()); });
    err("bpo read", () -> { BPOMethodIDKey k = new BPOMethodIDKey(); k.methodID = mid[0]; BPOMethodReferenceReadDetails d = BPOMethodReferencesAdmin.readBPOMethodReference(k); System.out.println("   " + d.fullyQualifiedMethodName + " v" + d.versionNo); });
    err("bpo modify", () -> { BPOMethodIDKey k = new BPOMethodIDKey(); k.methodID = mid[0]; BPOMethodReferenceReadDetails d = BPOMethodReferencesAdmin.readBPOMethodReference(k); BPOMethodReferenceModifyDetails m = new BPOMethodReferenceModifyDetails(); m.methodID = mid[0]; m.interfaceName = d.interfaceName; m.methodName = d.methodName; m.category = "C2"; m.type = d.type; m.comments = "x"; m.versionNo = d.versionNo; BPOMethodReferencesAdmin.modifyBPOMethodReference(m); });
    err("bpo delete", () -> { BPOMethodIDKey k = new BPOMethodIDKey(); k.methodID = mid[0]; BPOMethodReferencesAdmin.deleteBPOMethodReference(k); BPOMethodReferencesAdmin.deleteBPOMethodReference(k); });
    err("bpo read deleted", () -> { BPOMethodIDKey k = new BPOMethodIDKey(); k.methodID = mid[0]; BPOMethodReferencesAdmin.readBPOMethodReference(k); });
    release(p);
    err("alloc released", () -> { AllocationModifyDetails d = am0(p, a, M, "AS1", "x", versionNoX(p)); AllocationStrategyAdmin.modifyAllocationStrategy(d); });
    err("subject released", () -> { ActivitySubjectModifyDetails d = new ActivitySubjectModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.activitySubject = "x"; d.versionNo = versionNoX(p); ActivitySubjectAdmin.modifyActivitySubject(d); });
    err("nbody released", () -> { NotificationBodyModifyDetails d = new NotificationBodyModifyDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNoX(p); d.notificationBody = "b"; ActivityNotificationAdmin.modifyNotificationBody(d, false); });
    err("action released", () -> { ActivityActionCreateDetails d = new ActivityActionCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNoX(p); d.pageID = "P"; d.actionText = "t"; d.listWDOToUse = ""; ActivityActionAdmin.createActivityAction(d, "MANUAL_ACTIVITY_ACTION"); });
    err("assoc released", () -> { BusinessObjectAssociationCreateDetails d = new BusinessObjectAssociationCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNoX(p); d.workflowDataObjectAttributeID = "Claim.claimID"; d.businessObjectType = "BOT2"; ManualActivityAssociationsAdmin.createBusinessObjectAssociation(d); });
    err("reminder released", () -> { ReminderNotificationCreateDetails d = new ReminderNotificationCreateDetails(); d.processID = P; d.processVersionNo = 1; d.activityID = A; d.versionNo = versionNoX(p); d.notificationSubject = "s"; ReminderAdmin.createReminderNotification(d); });
  }
  static AllocationModifyDetails am0(ProcessVersionDetails p, ActivityKey a, String parent, String type, String value, int vn) {
    AllocationModifyDetails d = new AllocationModifyDetails(); d.processID = p.processID; d.processVersionNo = 1; d.activityID = a.activityID; d.strategyParent = parent; d.allocationStrategyType = type; d.allocationStrategyValue = value; d.versionNo = vn; return d; }


  @Test
  void errors7() throws Exception {
    ProcessVersionDetails p = createProcess("Err");
    ProcessVersionDetails q = createProcess("Other");
    ActivityKey a = createActivity(p, "AT5", "RouteA");
    ActivityKey b = createActivity(p, "AT5", "RouteB");
    long P = p.processID; long A = a.activityID;
    String qd = read(q).getDisplayNameForCurrentUserLocale();
    err("add nolocale", () -> { ProcessLocalizeTextCreateDetails c = new ProcessLocalizeTextCreateDetails(); c.processID = P; c.processVersionNo = 1; c.versionNo = versionNoX(p); c.type = 2; c.activityID = A; c.locale = ""; c.text = "x"; ProcessLocalizeTextAdmin.addLocalizedText(c); });
    err("add notext", () -> { ProcessLocalizeTextCreateDetails c = new ProcessLocalizeTextCreateDetails(); c.processID = P; c.processVersionNo = 1; c.versionNo = versionNoX(p); c.type = 2; c.activityID = A; c.locale = "fr"; c.text = ""; ProcessLocalizeTextAdmin.addLocalizedText(c); });
    err("add dup act", () -> { ProcessLocalizeTextCreateDetails c = new ProcessLocalizeTextCreateDetails(); c.processID = P; c.processVersionNo = 1; c.versionNo = versionNoX(p); c.type = 2; c.activityID = b.activityID; c.locale = "en"; c.text = "RouteA"; ProcessLocalizeTextAdmin.addLocalizedText(c); });
    err("add fr act", () -> { ProcessLocalizeTextCreateDetails c = new ProcessLocalizeTextCreateDetails(); c.processID = P; c.processVersionNo = 1; c.versionNo = versionNoX(p); c.type = 2; c.activityID = A; c.locale = "fr"; c.text = "RouteFR"; ProcessLocalizeTextAdmin.addLocalizedText(c); });
    err("add dup act fr", () -> { ProcessLocalizeTextCreateDetails c = new ProcessLocalizeTextCreateDetails(); c.processID = P; c.processVersionNo = 1; c.versionNo = versionNoX(p); c.type = 2; c.activityID = b.activityID; c.locale = "fr"; c.text = "RouteFR"; ProcessLocalizeTextAdmin.addLocalizedText(c); });
    err("add dup display", () -> { ProcessLocalizeTextCreateDetails c = new ProcessLocalizeTextCreateDetails(); c.processID = P; c.processVersionNo = 1; c.versionNo = versionNoX(p); c.type = 20; c.locale = "en"; c.text = qd; ProcessLocalizeTextAdmin.addLocalizedText(c); });
    err("add display fr", () -> { ProcessLocalizeTextCreateDetails c = new ProcessLocalizeTextCreateDetails(); c.processID = P; c.processVersionNo = 1; c.versionNo = versionNoX(p); c.type = 20; c.locale = "fr"; c.text = "Processus FR"; ProcessLocalizeTextAdmin.addLocalizedText(c); });
    err("add display fr other", () -> { ProcessLocalizeTextCreateDetails c = new ProcessLocalizeTextCreateDetails(); c.processID = q.processID; c.processVersionNo = 1; c.versionNo = versionNoX(q); c.type = 20; c.locale = "fr"; c.text = "Processus FR"; ProcessLocalizeTextAdmin.addLocalizedText(c); });
    err("modify display dup", () -> { ProcessLocalizeTextModifyDetails m = new ProcessLocalizeTextModifyDetails(); m.processID = P; m.processVersionNo = 1; m.versionNo = versionNoX(p); m.type = 20; m.locale = "en"; m.originalLocale = "en"; m.text = qd; ProcessLocalizeTextAdmin.modifyLocalizedText(m); });
    err("modify no text", () -> { ProcessLocalizeTextModifyDetails m = new ProcessLocalizeTextModifyDetails(); m.processID = P; m.processVersionNo = 1; m.versionNo = versionNoX(p); m.type = 2; m.activityID = A; m.locale = "fr"; m.originalLocale = "fr"; m.text = ""; ProcessLocalizeTextAdmin.modifyLocalizedText(m); });
    err("delete display en", () -> { ProcessLocalizeTextDeleteKey k = new ProcessLocalizeTextDeleteKey(); k.processID = P; k.processVersionNo = 1; k.versionNo = versionNoX(p); k.type = 20; k.locale = "en"; ProcessLocalizeTextAdmin.deleteLocalizedText(k); });
    err("add desc", () -> { ProcessLocalizeTextCreateDetails c = new ProcessLocalizeTextCreateDetails(); c.processID = P; c.processVersionNo = 1; c.versionNo = versionNoX(p); c.type = 1; c.locale = "en"; c.text = "Desc"; ProcessLocalizeTextAdmin.addLocalizedText(c); });
    err("add desc fr", () -> { ProcessLocalizeTextCreateDetails c = new ProcessLocalizeTextCreateDetails(); c.processID = P; c.processVersionNo = 1; c.versionNo = versionNoX(p); c.type = 1; c.locale = "fr"; c.text = "DescFR"; ProcessLocalizeTextAdmin.addLocalizedText(c); });
    err("delete desc en w/ fr", () -> { ProcessLocalizeTextDeleteKey k = new ProcessLocalizeTextDeleteKey(); k.processID = P; k.processVersionNo = 1; k.versionNo = versionNoX(p); k.type = 1; k.locale = "en"; ProcessLocalizeTextAdmin.deleteLocalizedText(k); });
    err("delete desc fr", () -> { ProcessLocalizeTextDeleteKey k = new ProcessLocalizeTextDeleteKey(); k.processID = P; k.processVersionNo = 1; k.versionNo = versionNoX(p); k.type = 1; k.locale = "fr"; ProcessLocalizeTextAdmin.deleteLocalizedText(k); });
    err("delete desc en", () -> { ProcessLocalizeTextDeleteKey k = new ProcessLocalizeTextDeleteKey(); k.processID = P; k.processVersionNo = 1; k.versionNo = versionNoX(p); k.type = 1; k.locale = "en"; ProcessLocalizeTextAdmin.deleteLocalizedText(k); System.out.println("   desc now " + WorkflowModelLoader.getInstance().readProcessDefinition(P, 1, false).getDescription()); });
    err("delete act en", () -> { ProcessLocalizeTextDeleteKey k = new ProcessLocalizeTextDeleteKey(); k.processID = P; k.processVersionNo = 1; k.versionNo = versionNoX(p); k.type = 2; k.activityID = A; k.locale = "en"; ProcessLocalizeTextAdmin.deleteLocalizedText(k); });
    err("list after", () -> { ProcessLocalizeTextList l = ProcessLocalizeTextAdmin.readWorkflowProcessLocalizeTextList(p); for (Object o : l.dtls) { ProcessLocalizeText t = (ProcessLocalizeText) o; System.out.println("   " + t.type + " a" + t.activityID + " " + t.locale + " " + t.text); } });
    release(p);
    err("add released", () -> { ProcessLocalizeTextCreateDetails c = new ProcessLocalizeTextCreateDetails(); c.processID = P; c.processVersionNo = 1; c.versionNo = versionNoX(p); c.type = 2; c.activityID = A; c.locale = "de"; c.text = "x"; ProcessLocalizeTextAdmin.addLocalizedText(c); });
    err("modify released", () -> { ProcessLocalizeTextModifyDetails m = new ProcessLocalizeTextModifyDetails(); m.processID = P; m.processVersionNo = 1; m.versionNo = versionNoX(p); m.type = 2; m.activityID = A; m.locale = "fr"; m.originalLocale = "fr"; m.text = "zz"; ProcessLocalizeTextAdmin.modifyLocalizedText(m); });
  }


  @Test
  void parallel() throws Exception {
    ProcessVersionDetails p = createProcess("Par");
    createWDO(p, "Claim", "claimID", "INT64", "region", "STRING");
    ActivityKey pm = new ActivityKey(); ActivityKey pd = new ActivityKey(); ActivityKey d = new ActivityKey(); ActivityKey l = new ActivityKey();
    step("create", () -> {
      ActivityDetails det = new ActivityDetails(); det.processID = p.processID; det.processVersionNo = 1; det.versionNo = versionNo(p); det.name = "ParMan"; det.type = "AT12"; det.category = "AC1"; det.splitType = "ST3"; det.joinType = "JT3"; det.parallelActivityType = "PAT1";
      pm.processID = p.processID; pm.processVersionNo = 1; pm.activityID = tx(() -> ActivityAdmin.createActivity(det)).activityID;
      det.versionNo = versionNo(p); det.name = "ParDec"; det.parallelActivityType = "PAT2";
      pd.processID = p.processID; pd.processVersionNo = 1; pd.activityID = tx(() -> ActivityAdmin.createActivity(det)).activityID;
      det.versionNo = versionNo(p); det.name = "Dec"; det.type = "AT10"; det.parallelActivityType = "";
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = tx(() -> ActivityAdmin.createActivity(det)).activityID;
      det.versionNo = versionNo(p); det.name = "Loop"; det.type = "AT8";
      l.processID = p.processID; l.processVersionNo = 1; l.activityID = tx(() -> ActivityAdmin.createActivity(det)).activityID;
    });
    step("parAlloc", () -> { AllocationModifyDetails x = am0(p, pm, "MANUAL_ACTIVITY_ALLOCATION_STRATEGY", "AS1", "clerks", versionNoX2(p)); run(() -> AllocationStrategyAdmin.modifyAllocationStrategy(x)); System.out.println("  " + tx(() -> AllocationStrategyAdmin.readAllocationStrategyForModify(ak(p, pm, "MANUAL_ACTIVITY_ALLOCATION_STRATEGY"))).allocationStrategyValue); });
    step("parDecAlloc", () -> { AllocationModifyDetails x = am0(p, pd, "DECISION_ACTIVITY_ALLOCATION_STRATEGY", "AS1", "clerks", versionNoX2(p)); run(() -> AllocationStrategyAdmin.modifyAllocationStrategy(x)); });
    step("decAlloc", () -> { AllocationModifyDetails x = am0(p, d, "DECISION_ACTIVITY_ALLOCATION_STRATEGY", "AS1", "clerks", versionNoX2(p)); run(() -> AllocationStrategyAdmin.modifyAllocationStrategy(x)); });
    step("parSubject", () -> { ActivitySubjectModifyDetails x = new ActivitySubjectModifyDetails(); x.processID = p.processID; x.processVersionNo = 1; x.activityID = pm.activityID; x.activitySubject = "Claim %1n"; x.versionNo = versionNo(p); run(() -> ActivitySubjectAdmin.modifyActivitySubject(x));
      ActivitySubjectTextParameterCreateDeleteKey k = new ActivitySubjectTextParameterCreateDeleteKey(); k.processID = p.processID; k.processVersionNo = 1; k.activityID = pm.activityID; k.workflowDataObjectAttributeID = "Claim.claimID"; k.versionNo = versionNo(p); run(() -> ActivitySubjectAdmin.addSubjectTextParameter(k));
      System.out.println("  " + tx(() -> ActivitySubjectAdmin.readActivitySubject(pm)).dtls.size()); });
    step("parAction", () -> { ActivityActionCreateDetails x = new ActivityActionCreateDetails(); x.processID = p.processID; x.processVersionNo = 1; x.activityID = pm.activityID; x.versionNo = versionNo(p); x.pageID = "P"; x.actionText = "Open %1n"; x.listWDOToUse = ""; tx(() -> ActivityActionAdmin.createActivityAction(x, "MANUAL_ACTIVITY_ACTION"));
      ActivityTextParameterKey k = new ActivityTextParameterKey(); k.processID = p.processID; k.processVersionNo = 1; k.activityID = pm.activityID; k.versionNo = versionNo(p); k.workflowDataObjectAttributeID = "Claim.claimID"; k.textParameterType = "MANUAL_ACTIVITY_ACTION"; run(() -> ActivityTextParameterAdmin.addTextParameter(k));
      ActivityActionKey ak = new ActivityActionKey(); ak.processID = p.processID; ak.processVersionNo = 1; ak.activityID = pm.activityID; System.out.println("  " + tx(() -> ActivityActionAdmin.readActivityAction(ak, "MANUAL_ACTIVITY_ACTION")).textParameter.dtls.size()); });
    step("parAssoc", () -> { BusinessObjectAssociationCreateDetails x = new BusinessObjectAssociationCreateDetails(); x.processID = p.processID; x.processVersionNo = 1; x.activityID = pm.activityID; x.versionNo = versionNo(p); x.workflowDataObjectAttributeID = "Claim.claimID"; x.businessObjectType = "BOT1"; tx(() -> ManualActivityAssociationsAdmin.createBusinessObjectAssociation(x)); System.out.println("  " + tx(() -> ManualActivityAssociationsAdmin.listBusinessObjectAssociations(pm)).dtls.dtls.size()); });
    step("parNotif", () -> { NotificationSubjectModifyDetails x = new NotificationSubjectModifyDetails(); x.processID = p.processID; x.processVersionNo = 1; x.activityID = pm.activityID; x.versionNo = versionNo(p); x.notificationSubject = "Hello"; run(() -> ActivityNotificationAdmin.modifyNotificationSubject(x, false)); });
    step("decDeadlineReminder", () -> { EventWaitDeadlineModifyDetails x = new EventWaitDeadlineModifyDetails(); x.processID = p.processID; x.processVersionNo = 1; x.activityID = d.activityID; x.versionNo = versionNo(p); x.days = 1; x.completeActivity = true; run(() -> EventWaitActivityAdmin.modifyEventDeadline(x));
      ReminderNotificationCreateDetails r = new ReminderNotificationCreateDetails(); r.processID = p.processID; r.processVersionNo = 1; r.activityID = d.activityID; r.versionNo = versionNo(p); r.notificationSubject = "Due"; tx(() -> ReminderAdmin.createReminderNotification(r)); System.out.println("  " + tx(() -> ReminderAdmin.listReminders(d)).dtls.size()); });
    step("parDeadlineReminder", () -> { EventWaitDeadlineModifyDetails x = new EventWaitDeadlineModifyDetails(); x.processID = p.processID; x.processVersionNo = 1; x.activityID = pm.activityID; x.versionNo = versionNo(p); x.days = 1; x.completeActivity = true; run(() -> EventWaitActivityAdmin.modifyEventDeadline(x));
      ReminderNotificationCreateDetails r = new ReminderNotificationCreateDetails(); r.processID = p.processID; r.processVersionNo = 1; r.activityID = pm.activityID; r.versionNo = versionNo(p); r.notificationSubject = "Due"; tx(() -> ReminderAdmin.createReminderNotification(r)); System.out.println("  " + tx(() -> ReminderAdmin.listReminders(pm)).dtls.size()); });
    step("localizeList", () -> { ProcessLocalizeTextList ll = tx(() -> ProcessLocalizeTextAdmin.readWorkflowProcessLocalizeTextList(p)); for (Object o : ll.dtls) { ProcessLocalizeText t = (ProcessLocalizeText) o; System.out.println("  " + t.type + " a" + t.activityID + " p" + t.positionInList + "/" + t.positionInSubList + " " + t.text);
        ProcessLocalizeTextCreateDetails c = new ProcessLocalizeTextCreateDetails(); c.processID = p.processID; c.processVersionNo = 1; c.versionNo = versionNo(p); c.type = t.type; c.activityID = t.activityID; c.positionInList = t.positionInList; c.positionInSubList = t.positionInSubList; c.locale = "fr"; c.text = "FR " + t.text;
        try { tx(() -> ProcessLocalizeTextAdmin.addLocalizedText(c)); ProcessLocalizeTextReadKey k = new ProcessLocalizeTextReadKey(); k.processID = p.processID; k.processVersionNo = 1; k.type = t.type; k.activityID = t.activityID; k.positionInList = t.positionInList; k.positionInSubList = t.positionInSubList; System.out.println("     -> " + tx(() -> ProcessLocalizeTextAdmin.readWorkflowProcessLocalizeText(k)).dtls.size()); } catch (Throwable e) { System.out.println("     FAIL " + e); } } });
    step("validate", () -> dump("v", tx(() -> ProcessValidation.validateWorkflow(p))));
    step("wdoForActions", () -> { WorkflowDataObjectFilterForActionsKey k = new WorkflowDataObjectFilterForActionsKey(); k.processID = p.processID; k.processVersionNo = 1; k.activityID = pm.activityID; k.filterType = "PROCESS,ENGINE,TASK,PARALLEL"; k.parameterType = ""; WorkflowDataObjectListDetails ld = tx(() -> WorkflowDataObjectAdmin.listWorkflowDataObjectsForActions(k)); for (Object o : ld.workflow.dtls) System.out.println("  " + ((WorkflowDataObjectNameDetails) o).name); });
    step("ctxDecision", () -> { WorkflowDataObjectAttributeListKey k = new WorkflowDataObjectAttributeListKey(); k.processID = p.processID; k.processVersionNo = 1; k.workflowDataObjectName = "Context_Decision"; k.activityID = d.activityID; k.filterType = ""; k.attributeRequiredType = ""; k.parameterType = ""; k.activityName = ""; System.out.println("  " + tx(() -> WorkflowDataObjectAdmin.listWorkflowDataObjectAttributes(k)).dtls.size()); });
    java.nio.file.Files.writeString(java.nio.file.Path.of("/tmp/admin3-par.xml"), tx(() -> WorkflowMapping.getMarshalledObject(read(p))));
  }
  static int versionNoX2(ProcessVersionDetails p) throws Exception { return versionNo(p); }


  @Test
  void brackets() throws Exception {
    ProcessVersionDetails p = createProcess("Br");
    ActivityKey a = createActivity(p, "AT5", "RouteA");
    ActivityKey l = createActivity(p, "AT8", "LoopA");
    createWDO(p, "Claim", "amount", "INT32", "flag", "BOOLEAN");
    long t = createTransition(p, 1, a.activityID);
    step("c1", () -> { TransitionConditionCreateDetails c = new TransitionConditionCreateDetails(); c.transitionID = t; c.dtls.processID = p.processID; c.dtls.processVersionNo = 1; c.dtls.versionNo = versionNo(p); c.dtls.conditionalOperator = "CO1"; c.dtls.function = "CF1"; c.dtls.workflowDataObjectAttributeIDRHS = "Claim.flag"; c.dtls.openingBrackets = 2; tx(() -> TransitionConditionAdmin.createTransitionFunctionCondition(c)); });
    step("c2", () -> { TransitionConditionCreateDetails c = new TransitionConditionCreateDetails(); c.transitionID = t; c.dtls.processID = p.processID; c.dtls.processVersionNo = 1; c.dtls.versionNo = versionNo(p); c.dtls.conditionalOperator = "CO2"; c.dtls.workflowDataObjectAttributeIDLHS = "Claim.amount"; c.dtls.comparisonOperator = "CP4"; c.dtls.constantRHS = "5"; c.dtls.closingBrackets = 1; tx(() -> TransitionConditionAdmin.createTransitionDataItemCondition(c)); });
    step("read", () -> { TransitionVersionKey k = new TransitionVersionKey(); k.processID = p.processID; k.processVersionNo = 1; k.transitionID = t; TransitionDetails d = tx(() -> TransitionAdmin.readTransition(k)); System.out.println(d.dtls.conditionText); for (Object o : d.dtls.dtls.dtls) System.out.println("  " + ((ConditionExpression) o).expressionID + " " + ((ConditionExpression) o).expressionText + " " + ((ConditionExpression) o).valid); });
    step("validate", () -> dump("tv", tx(() -> TransitionAdmin.validate(p))));
    step("pv", () -> dump("pv", tx(() -> ProcessValidation.validateWorkflow(p))));
    step("l1", () -> { LoopConditionCreateDetails c = new LoopConditionCreateDetails(); c.activityID = l.activityID; c.dtls.processID = p.processID; c.dtls.processVersionNo = 1; c.dtls.versionNo = versionNo(p); c.dtls.conditionalOperator = "CO1"; c.dtls.function = "CF1"; c.dtls.workflowDataObjectAttributeIDRHS = "Claim.flag"; c.dtls.closingBrackets = 1; tx(() -> LoopConditionAdmin.createLoopFunctionExpression(c)); });
    step("lread", () -> { LoopConditionReadResult r = tx(() -> LoopConditionAdmin.readActivityLoopCondition(l)); for (Object o : r.dtls.dtls) System.out.println("  " + ((ConditionExpression) o).expressionText + " " + ((ConditionExpression) o).valid); });
    step("delete wdo attr", () -> { WorkflowDataObjectAttributeDeleteDetails k = new WorkflowDataObjectAttributeDeleteDetails(); k.processID = p.processID; k.processVersionNo = 1; k.workflowDataObjectName = "Claim"; k.attributeName = "flag"; k.versionNo = versionNo(p); run(() -> WorkflowDataObjectAdmin.deleteWorkflowDataObjectAttribute(k)); });
    step("read2", () -> { TransitionVersionKey k = new TransitionVersionKey(); k.processID = p.processID; k.processVersionNo = 1; k.transitionID = t; TransitionDetails d = tx(() -> TransitionAdmin.readTransition(k)); System.out.println(d.dtls.conditionText); for (Object o : d.dtls.dtls.dtls) System.out.println("  " + ((ConditionExpression) o).expressionID + " " + ((ConditionExpression) o).expressionText + " " + ((ConditionExpression) o).valid); });
    step("validate2", () -> dump("tv", tx(() -> TransitionAdmin.validate(p))));
  }


  @Test
  void reads() throws Exception {
    ProcessVersionDetails p = createProcess("Rd");
    ActivityKey a = createActivity(p, "AT1", "Review");
    createWDO(p, "Claim", "amount", "INT32", "flag", "BOOLEAN");
    long t = createTransition(p, 1, a.activityID);
    long P = p.processID; long A = a.activityID;
    step("in", () -> { ActivitiesByProcessDetails d = tx(() -> TransitionAdmin.listActivitiesForCreateIncomingTransition(a)); System.out.println("  " + d.currentActivityName + " from " + d.from.dtls.size()); });
    step("out", () -> { ActivitiesByProcessDetails d = tx(() -> TransitionAdmin.listActivitiesForCreateOutgoingTransition(a)); System.out.println("  " + d.currentActivityName + " to " + d.to.dtls.size()); });
    step("names", () -> { ActivitiesByProcessDetails d = tx(() -> TransitionAdmin.listActivityNamesAndIDs(p)); System.out.println("  from " + d.from.dtls.size() + " to " + d.to.dtls.size()); });
    step("forModify", () -> { TransitionVersionKey k = new TransitionVersionKey(); k.processID = P; k.processVersionNo = 1; k.transitionID = t; TransitionForModifyDetails d = tx(() -> TransitionAdmin.readTransitionForModify(k)); System.out.println("  " + d.fromActivityName + " -> " + d.toActivityName + " " + d.from.dtls.size() + "/" + d.to.dtls.size()); });
    step("wdoMappings", () -> { WorkflowDataObjectFilterKey k = new WorkflowDataObjectFilterKey(); k.processID = P; k.processVersionNo = 1; k.filterType = "PROCESS"; System.out.println("  " + tx(() -> WorkflowDataObjectAdmin.listWorkflowDataObjectsForMappings(k)).workflow.dtls.size()); });
    step("wdoReadForModify", () -> { WorkflowDataObjectKey k = new WorkflowDataObjectKey(); k.processID = P; k.processVersionNo = 1; k.name = "Claim"; System.out.println("  " + tx(() -> WorkflowDataObjectAdmin.readWorkflowDataObjectforModify(k)).displayName); });
    step("notifReads", () -> { NotificationSubjectModifyDetails x = new NotificationSubjectModifyDetails(); x.processID = P; x.processVersionNo = 1; x.activityID = A; x.versionNo = versionNo(p); x.notificationSubject = "Hello"; run(() -> ActivityNotificationAdmin.modifyNotificationSubject(x, false));
      System.out.println("  [" + tx(() -> ActivityNotificationAdmin.readDeliveryMechanismForModify(a)).deliveryMechanism + "] " + tx(() -> ActivityNotificationAdmin.readNotificationSubjectForModify(a)).notificationSubject + " " + tx(() -> ActivityNotificationAdmin.readNotificationBody(a)).notificationBody + " " + tx(() -> ActivityNotificationAdmin.readNotificationBodyForModify(a)).notificationBody); });
    step("remReads", () -> { EventWaitDeadlineModifyDetails x = new EventWaitDeadlineModifyDetails(); x.processID = P; x.processVersionNo = 1; x.activityID = A; x.versionNo = versionNo(p); x.days = 1; x.completeActivity = true; run(() -> EventWaitActivityAdmin.modifyEventDeadline(x));
      ReminderNotificationCreateDetails r = new ReminderNotificationCreateDetails(); r.processID = P; r.processVersionNo = 1; r.activityID = A; r.versionNo = versionNo(p); r.notificationSubject = "Due"; int id = tx(() -> ReminderAdmin.createReminderNotification(r)).reminderID;
      ReminderKey k = new ReminderKey(); k.processID = P; k.processVersionNo = 1; k.activityID = A; k.reminderID = id;
      System.out.println("  " + tx(() -> ReminderAdmin.readReminderNotificationSubject(k)).notificationSubject + " / " + tx(() -> ReminderAdmin.readReminderNotificationSubjectForModify(k)).notificationSubject + " / [" + tx(() -> ReminderAdmin.readReminderNotificationBody(k)).notificationBody + "] / [" + tx(() -> ReminderAdmin.readReminderNotificationBodyForModify(k)).notificationBody + "] / [" + tx(() -> ReminderAdmin.readDeliveryMechanismForModify(k)).deliveryMechanism + "]");
      ReminderDeliveryTimeModifyDetails m = new ReminderDeliveryTimeModifyDetails(); m.processID = P; m.processVersionNo = 1; m.activityID = A; m.versionNo = versionNo(p); m.reminderID = id; m.mappedDeliveryTime = "Claim.amount"; run(() -> ReminderAdmin.modifyReminderDeliveryTime(m));
      System.out.println("  " + ((ReminderDetails) tx(() -> ReminderAdmin.listReminders(a)).dtls.get(0)).listReminderDeliveryTime + " " + tx(() -> ReminderAdmin.readReminderDeliveryTimeForModify(k)).mappedDeliveryTime);
      ReminderNotificationCreateDetails r2 = new ReminderNotificationCreateDetails(); r2.processID = P; r2.processVersionNo = 1; r2.activityID = A; r2.versionNo = versionNo(p); r2.notificationSubject = "Due2"; System.out.println("  second id " + tx(() -> ReminderAdmin.createReminderNotification(r2)).reminderID);
    });
  }

  static WDOTemplateKey k2(long id) { WDOTemplateKey k = new WDOTemplateKey(); k.wdoTemplateID = id; return k; }
}
