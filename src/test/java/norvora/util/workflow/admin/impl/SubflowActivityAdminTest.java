/*
 * Configures subflow activities: a parent activity names a released child process and maps data
 * between them. SubflowActivityAdmin sets the child and whether it runs synchronously.
 * SubflowActivityMappingsAdmin then lists, refreshes and changes the input mappings from parent
 * attributes into the child's required attributes, and the output mappings from child attributes
 * back into the parent. Attributes are written "WDO.attribute", and a trailing "*" in addWDO marks
 * one as required at enactment. The order matters: a subflow must be chosen before its mappings
 * can be set, and releasing the parent blocks further changes.
 */
package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupport.addWDO;
import static norvora.util.workflow.admin.impl.AdminTestSupport.assertRefused;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createActivity;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupport.fill;
import static norvora.util.workflow.admin.impl.AdminTestSupport.importProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupport.release;
import static norvora.util.workflow.admin.impl.AdminTestSupport.run;
import static norvora.util.workflow.admin.impl.AdminTestSupport.tx;
import static norvora.util.workflow.admin.impl.AdminTestSupport.uniqueName;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ProcessVersionDetails;
import norvora.util.workflow.struct.SubflowActivityModifyDetails;
import norvora.util.workflow.struct.SubflowActivityReadForModify;
import norvora.util.workflow.struct.SubflowInputMappingModifyDetails;
import norvora.util.workflow.struct.SubflowInputMappingRefreshDetails;
import norvora.util.workflow.struct.SubflowMappingDetails;
import norvora.util.workflow.struct.SubflowMappingDetailsList;
import norvora.util.workflow.struct.SubflowOutputMappingCreateDetails;
import norvora.util.workflow.struct.SubflowOutputMappingDeleteDetails;
import norvora.util.workflow.struct.SubflowOutputMappingModifyDetails;
import norvora.util.workflow.struct.SubflowOutputMappingReadForModifyKey;

import org.junit.jupiter.api.Test;

/**
 * Subflow activities through SubflowActivityAdmin and SubflowActivityMappingsAdmin: the released
 * process they start and how data goes into it and comes back.
 */
class SubflowActivityAdminTest {

  @Test
  void aSubflowIsChosenAndItsDataMappedBothWays() throws Exception {
    final String childName = releasedChild();
    final ProcessVersionDetails process = createProcess(uniqueName("Parent"));

    // Order is created with false, unlike Lines in the refusal test, which is created with true
    // and refused as a list. Its three INT64 attributes can hold the child's INT64 values.
    addWDO(process, "Order", false, "orderID", "INT64", "total", "INT64", "score", "INT64");
    final ActivityKey sub = createActivity(process, "AT4", "Price in child");

    // Choosing the child, with true for synchronous, creates the input mapping template from the
    // child's required attributes.
    run(() -> SubflowActivityAdmin.modifySubflowDetails(subflow(sub, childName, true)));
    // The input mappings start with the child's attribute required at enactment, unmapped.
    final SubflowMappingDetailsList template =
      tx(() -> SubflowActivityMappingsAdmin.listSubflowInputMappings(sub));

    assertEquals(1, template.dtls.size());
    assertEquals("In.orderID", template.dtls.get(0).subflowWorkflowDataObjectAttributeID);
    // An empty parent attribute marks the template row for In.orderID as not yet mapped.
    assertEquals("", template.dtls.get(0).parentWorkflowDataObjectAttributeID);

    // The input row already exists from the template, so it is modified rather than created.
    run(() -> SubflowActivityMappingsAdmin.modifySubflowInputMapping(
      input(sub, "Order.orderID", "In.orderID")));
    run(() -> SubflowActivityMappingsAdmin.createSubflowOutputMapping(
      output(sub, "Order.total", "In.price")));
    // Mapping the same child attribute In.price into two parent attributes is accepted. The
    // duplicate checks further down are refused on the parent attribute.
    run(() -> SubflowActivityMappingsAdmin.createSubflowOutputMapping(
      output(sub, "Order.score", "In.price")));
    final SubflowOutputMappingModifyDetails moved =
      fill(new SubflowOutputMappingModifyDetails(), sub);

    // Output mappings are identified by the parent attribute. oldParent picks the Order.score
    // mapping, and the new value moves it onto Order.orderID.
    moved.oldParentWorkflowDataObjectAttributeID = "Order.score";
    moved.parentWorkflowDataObjectAttributeID = "Order.orderID";
    run(() -> SubflowActivityMappingsAdmin.modifySubflowOutputMapping(moved));
    final SubflowOutputMappingDeleteDetails delete =
      fill(new SubflowOutputMappingDeleteDetails(), sub);

    // The delete is also keyed by parent attribute. It removes the mapping just moved, so only
    // Order.total to In.price remains.
    delete.parentWorkflowDataObjectAttributeID = "Order.orderID";
    run(() -> SubflowActivityMappingsAdmin.deleteSubflowOutputMapping(delete));

    final SubflowMappingDetails input =
      tx(() -> SubflowActivityMappingsAdmin.listSubflowInputMappings(sub)).dtls.get(0);

    assertEquals("Order.orderID", input.parentWorkflowDataObjectAttributeID);
    // The mapped input is valid because both sides are INT64.
    assertTrue(input.valid);
    final SubflowMappingDetailsList outputs =
      tx(() -> SubflowActivityMappingsAdmin.listSubflowOutputMappings(sub));

    assertEquals(1, outputs.dtls.size());
    assertEquals("Order.total", outputs.dtls.get(0).parentWorkflowDataObjectAttributeID);
    assertEquals("In.price", outputs.dtls.get(0).subflowWorkflowDataObjectAttributeID);
    assertTrue(outputs.dtls.get(0).valid);
    assertTrue(outputs.info.dtls.isEmpty());
    final SubflowOutputMappingReadForModifyKey readOutput =
      fill(new SubflowOutputMappingReadForModifyKey(), sub);

    readOutput.parentWorkflowDataObjectAttributeID = "Order.total";
    // Reading an output mapping for modify is keyed by its parent attribute and returns the child
    // attribute mapped into it.
    assertEquals("In.price", tx(() -> SubflowActivityMappingsAdmin
      .readSubflowOutputMappingForModify(readOutput)).subflowWorkflowDataObjectAttributeID);

    final SubflowActivityReadForModify read =
      tx(() -> SubflowActivityAdmin.readSubflowDetailsForModify(sub));

    assertEquals(childName, read.subflowProcessName);
    // The display name is the process name plus " display", as these test processes are set up.
    assertEquals(childName + " display", read.subflowProcessDisplayName);
    assertTrue(read.synchronousExecution);
    // With the required input mapped and the outputs valid, validating the activity finds nothing.
    assertTrue(tx(() -> ActivityAdmin.validate(sub)).dtls.isEmpty());
  }

  @Test
  void refreshMapsRequiredAttributesOfTheSameNameInEachWDO() throws Exception {
    final String childName = uniqueName("Child");
    final ProcessVersionDetails child = createProcess(childName);

    // Version 1 of the child requires only Berth.id.
    addWDO(child, "Berth", false, "id*", "INT64");
    release(child);
    final ActivityKey sub = createActivity(createProcess(uniqueName("Parent")), "AT4", "Moor");

    run(() -> SubflowActivityAdmin.modifySubflowDetails(subflow(sub, childName, true)));
    // Version 2 of the child also requires Vessel.id.
    final ProcessVersionDetails child2 =
      importProcess(tx(() -> ProcessAdmin.readDefinitionForExport(child)).document);

    addWDO(child2, "Vessel", false, "id*", "INT64");
    release(child2);
    final SubflowInputMappingRefreshDetails refresh =
      fill(new SubflowInputMappingRefreshDetails(), sub);

    // The refresh brings the mappings up to date with the child's newer release, adding the
    // required Vessel.id.
    run(() -> SubflowActivityMappingsAdmin.refreshSubflowInputMappings(refresh));
    final SubflowMappingDetailsList mappings =
      tx(() -> SubflowActivityMappingsAdmin.listSubflowInputMappings(sub));

    assertEquals(2, mappings.dtls.size());
    // Vessel.id follows Berth.id, which was in the template before the refresh.
    assertEquals("Vessel.id", mappings.dtls.get(1).subflowWorkflowDataObjectAttributeID);
  }

  @Test
  void badSubflowsAndMappingsAreRefused() throws Exception {
    final String childName = releasedChild();
    final String unreleased = uniqueName("Draft");

    // This process is created but never released, so it cannot be chosen as a subflow.
    createProcess(unreleased);
    final ProcessVersionDetails process = createProcess(uniqueName("BadParent"));

    addWDO(process, "Order", false, "orderID", "INT64", "note", "STRING");
    addWDO(process, "Lines", true, "lineID", "INT64");
    final ActivityKey sub = createActivity(process, "AT4", "Price in child");

    assertRefused(PROCESSDEFINITIONTOOL.ID_CANNOT_MODIFY_SUBFLOW_NO_SUBFLOW_PROCESS_SUPPLIED,
      () -> SubflowActivityAdmin.modifySubflowDetails(subflow(sub, "", true)));
    assertRefused(PROCESSDEFINITIONTOOL.ID_CANNOT_MODIFY_SUBFLOW_PROCESS_NOT_RELEASED,
      () -> SubflowActivityAdmin.modifySubflowDetails(subflow(sub, unreleased, true)));
    // A name with no process at all gets the same not-released message as an unreleased process.
    assertRefused(PROCESSDEFINITIONTOOL.ID_CANNOT_MODIFY_SUBFLOW_PROCESS_NOT_RELEASED,
      () -> SubflowActivityAdmin.modifySubflowDetails(subflow(sub, uniqueName("None"), true)));

    // A valid child must be chosen first so that the mapping checks below reach their own
    // refusals.
    run(() -> SubflowActivityAdmin.modifySubflowDetails(subflow(sub, childName, true)));
    assertRefused(PROCESSDEFINITIONTOOL.ID_SUBFLOW_INPUT_MAPPING_NO_WDO_ATTRIBUTE_SUPPLIED,
      () -> SubflowActivityMappingsAdmin.modifySubflowInputMapping(input(sub, "", "In.orderID")));
    // Order.note is a STRING and In.orderID an INT64, so the types do not match.
    assertRefused(PROCESSDEFINITIONTOOL.ID_SUBFLOW_MAPPING_ATTRIBUTE_TYPES_MISMATCH,
      () -> SubflowActivityMappingsAdmin.modifySubflowInputMapping(
        input(sub, "Order.note", "In.orderID")));
    // Lines was created as a list, so its attribute cannot take the single value In.price.
    assertRefused(PROCESSDEFINITIONTOOL.ID_SUBFLOW_MAPPING_LIST_ATTRIBUTE_TYPES_INCOMPATIBLE,
      () -> SubflowActivityMappingsAdmin.createSubflowOutputMapping(
        output(sub, "Lines.lineID", "In.price")));
    run(() -> SubflowActivityMappingsAdmin.createSubflowOutputMapping(
      output(sub, "Order.orderID", "In.price")));
    // Repeating an existing mapping exactly is refused as already existing.
    assertRefused(PROCESSDEFINITIONTOOL.ID_SUBFLOW_OUTPUT_MAPPING_ALREADY_EXISTS,
      () -> SubflowActivityMappingsAdmin.createSubflowOutputMapping(
        output(sub, "Order.orderID", "In.price")));
    // The same parent attribute from a different child attribute is refused because the parent is
    // already mapped.
    assertRefused(PROCESSDEFINITIONTOOL.ID_SUBFLOW_PARENT_WDO_ALREADY_MAPPED,
      () -> SubflowActivityMappingsAdmin.createSubflowOutputMapping(
        output(sub, "Order.orderID", "In.orderID")));

    // An asynchronous subflow returns nothing.
    run(() -> SubflowActivityAdmin.modifySubflowDetails(subflow(sub, childName, false)));
    // After switching to asynchronous, reading the subflow's information is refused because
    // outputs cannot be mapped.
    assertRefused(
      PROCESSDEFINITIONTOOL.ID_OUTPUT_MAPPINGS_CANNOT_BE_SPECIFIED_FOR_ASYNCHRONOUS_SUBFLOW,
      () -> SubflowActivityMappingsAdmin.readSubflowProcessInformation(sub));

    // Once the parent is released, even reading for modify is refused, as are mapping changes.
    release(process);
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> SubflowActivityAdmin.readSubflowDetailsForModify(sub));
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> SubflowActivityMappingsAdmin.createSubflowOutputMapping(
        output(sub, "Order.orderID", "In.orderID")));
  }

  /**
   * Creates and releases a child process whose data object In has orderID, required at
   * enactment, and price, and returns its name.
   */
  private static String releasedChild() throws Exception {

    final String name = uniqueName("Child");
    final ProcessVersionDetails child = createProcess(name);

    // orderID carries the required mark, so it appears as In.orderID in the input template; price
    // is optional.
    addWDO(child, "In", false, "orderID*", "INT64", "price", "INT64");
    release(child);
    return name;
  }

  /**
   * Builds the modify details that choose processName as the activity's subflow. The refusal test
   * passes an empty, unreleased or unknown name here.
   */
  private static SubflowActivityModifyDetails subflow(final ActivityKey activity,
    final String processName, final boolean synchronous) throws Exception {

    final SubflowActivityModifyDetails details = fill(new SubflowActivityModifyDetails(), activity);

    details.subflowProcessName = processName;
    details.synchronousExecution = synchronous;
    return details;
  }

  /**
   * Maps parentAttribute into subflowAttribute when the child starts; both are written
   * "WDO.attribute".
   */
  private static SubflowInputMappingModifyDetails input(final ActivityKey activity,
    final String parentAttribute, final String subflowAttribute) throws Exception {

    final SubflowInputMappingModifyDetails details =
      fill(new SubflowInputMappingModifyDetails(), activity);

    details.parentWorkflowDataObjectAttributeID = parentAttribute;
    details.subflowWorkflowDataObjectAttributeID = subflowAttribute;
    return details;
  }

  /**
   * The child's subflowAttribute is copied back into parentAttribute, the opposite direction from
   * input.
   */
  private static SubflowOutputMappingCreateDetails output(final ActivityKey activity,
    final String parentAttribute, final String subflowAttribute) throws Exception {

    final SubflowOutputMappingCreateDetails details =
      fill(new SubflowOutputMappingCreateDetails(), activity);

    details.parentWorkflowDataObjectAttributeID = parentAttribute;
    details.subflowWorkflowDataObjectAttributeID = subflowAttribute;
    return details;
  }
}
