package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.*;
import static norvora.util.workflow.admin.impl.ExploreActivitiesTest.step;

import norvora.util.workflow.struct.*;
import org.junit.jupiter.api.Test;

class Explore4ActivitiesTest {

  @Test
  void explore() throws Exception {
    ProcessVersionDetails p = createProcess(uniqueName("Explore"));
    addWDO(p, "Order", false, "orderID", "INT64", "quantity", "INT32", "total", "INT64", "currency", "STRING", "discount", "INT64");
    ActivityKey aut = createActivity(p, "AT2", "Price", "");
    ActivityKey dis = createActivity(p, "AT2", "Discount", "");
    String I = "norvora.util.workflow.admin.impl.intf.OrderPricing";
    step("price", () -> {
      BPOMethodModifyDetails d = new BPOMethodModifyDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = aut.activityID;
      d.methodName = I + ".price"; d.versionNo = versionNo(p);
      return AutomaticActivityAdmin.modifyBPOMethod(d).overloaded; });
    step("outFields", () -> { BPOMethodOutputFieldsList l = AutomaticActivityAdmin.listBPOOutputFields(aut); StringBuilder sb = new StringBuilder();
      for (BPOMethodOutputFields f : l.dtls) sb.append(f.fieldName + ":" + f.type + " "); return sb; });
    step("listOut0", () -> { AutomaticActivityMethodMappingDetailsList l = AutomaticActivityAdmin.listBPOOutputs(aut); StringBuilder sb = new StringBuilder();
      for (BPOMethodMappingDetails m : l.dtls) sb.append(m.fieldName + "=" + m.workflowDataObjectMapping + "(" + m.valid + ") "); for (InformationalMessage m : l.message.dtls) sb.append(" | " + m.message); return sb; });
    step("createOut", () -> {
      BPOMappingCreateDetails d = new BPOMappingCreateDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = aut.activityID;
      d.fieldName = "total"; d.workflowDataObjectAttributeID = "Order.total"; d.versionNo = versionNo(p);
      AutomaticActivityAdmin.createBPOMapping(d);
      d.fieldName = "currency"; d.workflowDataObjectAttributeID = "Order.currency"; d.versionNo = versionNo(p);
      AutomaticActivityAdmin.createBPOMapping(d);
      return null; });
    step("listOut", () -> { AutomaticActivityMethodMappingDetailsList l = AutomaticActivityAdmin.listBPOOutputs(aut); StringBuilder sb = new StringBuilder();
      for (BPOMethodMappingDetails m : l.dtls) sb.append(m.fieldName + "=" + m.workflowDataObjectMapping + "(" + m.valid + ") "); for (InformationalMessage m : l.message.dtls) sb.append(" | " + m.message); return sb; });
    step("readOutMod", () -> { BPOMappingKey k = new BPOMappingKey(); k.processID = p.processID; k.processVersionNo = 1; k.activityID = aut.activityID; k.fieldName = "currency";
      WorkflowDataObjectAttributeIDDetails r = AutomaticActivityAdmin.readOutputWDOMappingForModify(k); return r.workflowDataObjectAttributeID + " " + r.workflowDataObjectAttributeType; });
    step("modOut", () -> { BPOMappingModifyDetails m = new BPOMappingModifyDetails();
      m.processID = p.processID; m.processVersionNo = 1; m.activityID = aut.activityID; m.fieldName = "total"; m.workflowDataObjectAttributeID = "Order.discount"; m.versionNo = versionNo(p);
      AutomaticActivityAdmin.modifyOutputWDOMapping(m); return null; });
    step("delOut", () -> { BPOMappingKey k = new BPOMappingKey(); k.processID = p.processID; k.processVersionNo = 1; k.activityID = aut.activityID; k.fieldName = "currency"; k.versionNo = versionNo(p);
      AutomaticActivityAdmin.deleteBPOMapping(k);
      AutomaticActivityMethodMappingDetailsList l = AutomaticActivityAdmin.listBPOOutputs(aut); StringBuilder sb = new StringBuilder();
      for (BPOMethodMappingDetails m : l.dtls) sb.append(m.fieldName + "=" + m.workflowDataObjectMapping + "(" + m.valid + ") "); return sb; });
    step("listIn", () -> { AutomaticActivityMethodMappingDetailsList l = AutomaticActivityAdmin.listBPOInputs(aut); StringBuilder sb = new StringBuilder();
      for (BPOMethodMappingDetails m : l.dtls) sb.append(m.parameterIndex + ":" + m.fieldName + ":" + m.fieldType + "=" + m.workflowDataObjectMapping + "(" + m.valid + ") "); return sb; });
    step("mapQtyToLong", () -> { BPOMappingModifyDetails m = new BPOMappingModifyDetails();
      m.processID = p.processID; m.processVersionNo = 1; m.activityID = aut.activityID; m.parameterIndex = 1; m.fieldName = ""; m.workflowDataObjectAttributeID = "Order.orderID"; m.versionNo = versionNo(p);
      AutomaticActivityAdmin.modifyInputWDOMapping(m);
      AutomaticActivityMethodMappingDetailsList l = AutomaticActivityAdmin.listBPOInputs(aut); StringBuilder sb = new StringBuilder();
      for (BPOMethodMappingDetails m2 : l.dtls) sb.append(m2.parameterIndex + "=" + m2.workflowDataObjectMapping + "(" + m2.valid + ") "); for (InformationalMessage mm : l.message.dtls) sb.append(" | " + mm.message); return sb; });
    step("discount", () -> {
      BPOMethodModifyDetails d = new BPOMethodModifyDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = dis.activityID;
      d.methodName = I + ".discount"; d.versionNo = versionNo(p);
      return AutomaticActivityAdmin.modifyBPOMethod(d).overloaded; });
    step("overloadTypes", () -> { BPOOverloadedMethodParameterTypesKey k = new BPOOverloadedMethodParameterTypesKey(); k.processID = p.processID; k.processVersionNo = 1; k.methodName = I + ".discount";
      StringBuilder sb = new StringBuilder(); for (BPOMethodParameterTypeNames n : AutomaticActivityAdmin.listParameterTypesForOverloadedMethod(k).dtls) sb.append(n.parameterTypeNames + " ; "); return sb; });
    step("modOverload", () -> { BPOOverloadedMethodModifyDetails d = new BPOOverloadedMethodModifyDetails();
      d.processID = p.processID; d.processVersionNo = 1; d.activityID = dis.activityID; d.methodName = I + ".discount"; d.parameterTypeNames = "(long, java.lang.String)"; d.versionNo = versionNo(p);
      AutomaticActivityAdmin.modifyBPOOverloadedMethod(d);
      AutomaticActivityMethodMappingDetailsList l = AutomaticActivityAdmin.listBPOInputs(dis); StringBuilder sb = new StringBuilder(l.methodName + " ");
      for (BPOMethodMappingDetails m2 : l.dtls) sb.append(m2.parameterIndex + ":" + m2.fieldName + ":" + m2.fieldType + "=" + m2.workflowDataObjectMapping + "(" + m2.valid + ") "); for (InformationalMessage mm : l.message.dtls) sb.append(" | " + mm.message); return sb; });
    step("readAuto", () -> { AutomaticActivityFullDetailsWithTransitions r = AutomaticActivityAdmin.readAutomaticActivity(dis); return r.methodName + " msgs " + r.message.dtls.size(); });
    step("refresh", () -> { RefreshInputParameterKey k = new RefreshInputParameterKey(); k.processID = p.processID; k.processVersionNo = 1; k.activityID = aut.activityID; k.versionNo = versionNo(p); k.methodName = I + ".price";
      AutomaticActivityAdmin.checkBPOMethodSetForRefresh(k); return AutomaticActivityAdmin.refreshBPOInputParameterMappings(k).overloaded; });
    step("validate", () -> { ProcessValidationDetailsList l = ActivityAdmin.validate(aut); StringBuilder sb = new StringBuilder(); for (ProcessValidationDetails d : l.dtls) sb.append(d.status + " " + d.errorDescription + " | "); return sb; });
    String x = tx(() -> norvora.util.internal.workflow.impl.WorkflowMapping.getMarshalledObject(norvora.util.internal.workflow.impl.WorkflowModelLoader.getInstance().readProcessDefinition(p.processID, p.processVersionNo, false)));
    System.out.println(x.substring(x.indexOf("<automatic-activity")));
  }
}
