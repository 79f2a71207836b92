/*
 * Exercises AutomaticActivityAdmin on automatic activities (type AT2): it names a business object
 * method, maps WDO attributes to the method's parameters by index and result fields to WDO
 * attributes by name, lists and deletes those mappings, and checks the refusals. Each facade call
 * runs through AdminTestSupport's tx or run, so it commits on its own. Requests are built by fill,
 * which copies the process, version, activity and, where the struct has it, the lock number read
 * at build time. A method must be set before mappings are accepted, and release comes last because
 * every later call is refused.
 */
package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupport.addWDO;
import static norvora.util.workflow.admin.impl.AdminTestSupport.assertRefused;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createActivity;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupport.fill;
import static norvora.util.workflow.admin.impl.AdminTestSupport.release;
import static norvora.util.workflow.admin.impl.AdminTestSupport.run;
import static norvora.util.workflow.admin.impl.AdminTestSupport.tx;
import static norvora.util.workflow.admin.impl.AdminTestSupport.uniqueName;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.AutomaticActivityMethodMappingDetailsList;
import norvora.util.workflow.struct.BPOMappingCreateDetails;
import norvora.util.workflow.struct.BPOMappingKey;
import norvora.util.workflow.struct.BPOMappingModifyDetails;
import norvora.util.workflow.struct.BPOMethodModifyDetails;
import norvora.util.workflow.struct.BPOMethodParameterTypeNamesList;
import norvora.util.workflow.struct.BPOOverloadedMethodModifyDetails;
import norvora.util.workflow.struct.BPOOverloadedMethodParameterTypesKey;
import norvora.util.workflow.struct.ProcessVersionDetails;

import org.junit.jupiter.api.Test;

/**
 * Automatic activities through AutomaticActivityAdmin: the business object method they call and
 * the mappings of its parameters and result, with the test business object
 * {@link norvora.util.workflow.admin.impl.intf.OrderPricing}.
 */
class AutomaticActivityAdminTest {

  /**
   * Method names are this interface name, a dot and the method, e.g. kPricing + ".price".
   */
  private static final String kPricing = "norvora.util.workflow.admin.impl.intf.OrderPricing";

  @Test
  void aMethodIsSetAndItsParametersAndResultAreMapped() throws Exception {
    // The name is unique so that runs do not collide in the shared test database.
    final ProcessVersionDetails process = createProcess(uniqueName("Automatic"));

    addWDO(process, "Order", false, "orderID", "INT64", "quantity", "INT32", "total", "INT64",
      "currency", "STRING");
    final ActivityKey price = createActivity(process, "AT2", "Price order");

    // Built outside a transaction, so fill reads the lock number in a transaction of its own,
    // before the method is changed.
    final BPOMethodModifyDetails method = method(price, kPricing + ".price");

    // A method with one signature is stored at once and reports overloaded as false.
    assertFalse(tx(() -> AutomaticActivityAdmin.modifyBPOMethod(method)).overloaded);
    // The request is built inside the lambda, so its lock number is read in the same transaction,
    // after the previous call has committed; a request built earlier would carry a stale lock
    // number.
    run(() -> AutomaticActivityAdmin.modifyInputWDOMapping(input(price, 0, "Order.orderID")));
    run(() -> AutomaticActivityAdmin.modifyInputWDOMapping(input(price, 1, "Order.quantity")));
    // Outputs are created per result field, not per parameter index.
    run(() -> AutomaticActivityAdmin.createBPOMapping(output(price, "total", "Order.total")));
    run(() -> AutomaticActivityAdmin.createBPOMapping(output(price, "currency", "Order.currency")));

    final AutomaticActivityMethodMappingDetailsList inputs =
      tx(() -> AutomaticActivityAdmin.listBPOInputs(price));

    assertEquals(kPricing + ".price", inputs.methodName);
    // One row per parameter of price, in parameter order, matching the indexes 0 and 1 mapped
    // above.
    assertEquals(2, inputs.dtls.size());
    assertEquals("Order.orderID", inputs.dtls.get(0).workflowDataObjectMapping);
    assertEquals("Order.quantity", inputs.dtls.get(1).workflowDataObjectMapping);
    // Validity is reported as the string "true", not as a boolean.
    assertEquals("true", inputs.dtls.get(1).valid);
    assertTrue(inputs.message.dtls.isEmpty());

    // An output mapping is identified by the activity plus the result field name.
    final BPOMappingKey currency = fill(new BPOMappingKey(), price);

    currency.fieldName = "currency";
    run(() -> AutomaticActivityAdmin.deleteBPOMapping(currency));

    final AutomaticActivityMethodMappingDetailsList outputs =
      tx(() -> AutomaticActivityAdmin.listBPOOutputs(price));

    // Of the two fields mapped above, only total remains after currency is deleted.
    assertEquals(1, outputs.dtls.size());
    assertEquals("total", outputs.dtls.get(0).fieldName);
    assertEquals("Order.total", outputs.dtls.get(0).workflowDataObjectMapping);
    assertEquals("true", outputs.dtls.get(0).valid);
    // With the method and its mappings in place, validation reports nothing for the activity.
    assertTrue(tx(() -> ActivityAdmin.validate(price)).dtls.isEmpty());
  }

  @Test
  void anOverloadedMethodIsChosenByItsParameterTypes() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("Overloaded"));
    final ActivityKey discount = createActivity(process, "AT2", "Discount");

    // Naming an overloaded method stores nothing; the caller must choose the parameter types.
    final BPOMethodModifyDetails method = method(discount, kPricing + ".discount");

    assertTrue(tx(() -> AutomaticActivityAdmin.modifyBPOMethod(method)).overloaded);
    // The overload lookup is keyed by process and method name only, so it is filled from the
    // process rather than the activity.
    final BPOOverloadedMethodParameterTypesKey key =
      fill(new BPOOverloadedMethodParameterTypesKey(), process);

    key.methodName = kPricing + ".discount";
    final BPOMethodParameterTypeNamesList types =
      tx(() -> AutomaticActivityAdmin.listParameterTypesForOverloadedMethod(key));

    // Two overloads of discount are listed; the test picks the second.
    assertEquals(2, types.dtls.size());
    final BPOOverloadedMethodModifyDetails choice =
      fill(new BPOOverloadedMethodModifyDetails(), discount);

    choice.methodName = kPricing + ".discount";
    choice.parameterTypeNames = types.dtls.get(1).parameterTypeNames;
    run(() -> AutomaticActivityAdmin.modifyBPOOverloadedMethod(choice));

    final AutomaticActivityMethodMappingDetailsList inputs =
      tx(() -> AutomaticActivityAdmin.listBPOInputs(discount));

    assertEquals(2, inputs.dtls.size());
    // The chosen overload's second parameter is reported as STRING, which shows that the choice
    // was stored.
    assertEquals("STRING", inputs.dtls.get(1).fieldType);
    assertEquals(kPricing + ".discount",
      tx(() -> AutomaticActivityAdmin.readBPOMethod(discount)).methodName);
  }

  @Test
  void badMethodsAndMappingsAreRefused() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("BadAutomatic"));

    addWDO(process, "Order", false, "orderID", "INT64", "total", "INT64", "note", "STRING");
    final ActivityKey price = createActivity(process, "AT2", "Price order");

    // Called before any method is set, so the output mapping is refused for that reason first.
    assertRefused(PROCESSDEFINITIONTOOL.ID_CANNOT_CREATE_BPO_OUTPUT_MAPPING_BPO_METHOD_NOT_SET,
      () -> AutomaticActivityAdmin.checkActivityReleasedOrBPOMethodNotSet(
        output(price, "total", "Order.total")));
    assertRefused(PROCESSDEFINITIONTOOL.ID_CANNOT_MODIFY_BPO_METHOD_NAME_MUST_BE_SPECIFIED,
      () -> AutomaticActivityAdmin.modifyBPOMethod(method(price, "")));
    // The class part of the name cannot be loaded, so the check fails before any method lookup.
    assertRefused(PROCESSDEFINITIONTOOL.ID_BPO_CLASS_NOT_ON_CLASSPATH,
      () -> AutomaticActivityAdmin.modifyBPOMethod(method(price, "a.intf.No.run")));
    // The class loads but has no method cancel.
    assertRefused(PROCESSDEFINITIONTOOL.ID_BPO_METHOD_NOT_ON_INTERFACE,
      () -> AutomaticActivityAdmin.modifyBPOMethod(method(price, kPricing + ".cancel")));

    // Sets a valid method so that the mapping checks below reach the attribute and type checks.
    run(() -> AutomaticActivityAdmin.modifyBPOMethod(method(price, kPricing + ".price")));
    assertRefused(PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_ID_NOT_SPECIFIED_FOR_PRIMITIVE_MAPPING,
      () -> AutomaticActivityAdmin.modifyInputWDOMapping(input(price, 0, "")));
    // A long attribute does not fit the int parameter.
    assertRefused(PROCESSDEFINITIONTOOL.ID_BPO_PARAMETER_MAPPING_MISMATCH,
      () -> AutomaticActivityAdmin.modifyInputWDOMapping(input(price, 1, "Order.orderID")));
    // An empty attribute is refused for an output mapping just as it is for an input.
    assertRefused(PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_ID_NOT_SPECIFIED,
      () -> AutomaticActivityAdmin.createBPOMapping(output(price, "total", "")));
    // note is a STRING attribute and does not match the type of the total field.
    assertRefused(PROCESSDEFINITIONTOOL.ID_BPO_FIELD_MAPPING_MISMATCH,
      () -> AutomaticActivityAdmin.createBPOMapping(output(price, "total", "Order.note")));
    run(() -> AutomaticActivityAdmin.createBPOMapping(output(price, "total", "Order.total")));
    // total was mapped just above, so a second mapping for the same field is refused.
    assertRefused(PROCESSDEFINITIONTOOL.ID_CANNOT_CREATE_BPO_OUTPUT_MAPPING_FIELD_ALREADY_MAPPED,
      () -> AutomaticActivityAdmin.createBPOMapping(output(price, "total", "Order.orderID")));
    // The same attribute cannot receive two result fields.
    assertRefused(PROCESSDEFINITIONTOOL.ID_MAPPING_ALREADY_USED,
      () -> AutomaticActivityAdmin.createBPOMapping(output(price, "currency", "Order.total")));

    // Once released, the definition refuses even readBPOMethod with the cannot-update entry.
    release(process);
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> AutomaticActivityAdmin.readBPOMethod(price));
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> AutomaticActivityAdmin.modifyInputWDOMapping(input(price, 0, "Order.orderID")));
  }

  /**
   * Builds a method request for the activity with its current lock number.
   */
  private static BPOMethodModifyDetails method(final ActivityKey activity,
    final String methodName) throws Exception {

    final BPOMethodModifyDetails details = fill(new BPOMethodModifyDetails(), activity);

    details.methodName = methodName;
    return details;
  }

  /**
   * The index is the zero-based position of the method parameter that the attribute feeds.
   */
  private static BPOMappingModifyDetails input(final ActivityKey activity, final int index,
    final String attribute) throws Exception {

    final BPOMappingModifyDetails details = fill(new BPOMappingModifyDetails(), activity);

    details.parameterIndex = index;
    details.workflowDataObjectAttributeID = attribute;
    return details;
  }

  /**
   * Maps a result field of the method, by name, to a WDO attribute.
   */
  private static BPOMappingCreateDetails output(final ActivityKey activity, final String field,
    final String attribute) throws Exception {

    final BPOMappingCreateDetails details = fill(new BPOMappingCreateDetails(), activity);

    details.fieldName = field;
    details.workflowDataObjectAttributeID = attribute;
    return details;
  }
}
