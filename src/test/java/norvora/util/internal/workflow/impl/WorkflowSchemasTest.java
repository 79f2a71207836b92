/*
 * Checks two XML round trips through the workflow code's own readers and writers. The first test
 * parses a process definition string with the model loader and checks that its notification points
 * back to its activity. It then writes the definition out, validates that output against the
 * workflow schema, and reads it back to confirm the notification fields survived. The second test
 * builds a snapshot list in memory, marshals it and has the snapshot check accept it, then expects
 * that check to refuse a snapshot whose attribute has no name.
 */
package norvora.util.internal.workflow.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.Notification;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.snapshot.impl.ListWDO;
import norvora.util.internal.workflow.snapshot.impl.WDOAttributeSnapshot;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshotList;
import norvora.util.workflow.validation.impl.ProcessValidator;

import java.util.List;
import java.util.Locale;
import org.junit.jupiter.api.Test;

/**
 * The model's XML form against /Workflow.xsd, and the snapshot strings against
 * /WorkflowDataObjectSnapshot.xsd, each through the code's own readers.
 */
class WorkflowSchemasTest {

  /**
   * An unreleased process with one route activity, ID 3, that carries a notification; its name and
   * texts give a language but no country, which the language-only lookups below rely on.
   */
  private static final String kNotifyingProcess =
    "<workflow-process id='7' process-version='1' released='false'><name>Notify</name>"
      + "<activities><route-activity id='3'>"
      + "<name><localized-text><locale language='en'>Check</locale></localized-text></name>"
      + "<notification delivery-mechanism='DM1'>"
      + "<allocation-strategy type='target' identifier='CLERKS'/>"
      + "<subject><message><message-text><localized-text><locale language='en'>Order checked"
      + "</locale></localized-text></message-text></message></subject>"
      + "<body><message/></body><actions><action page-id='OrderHome'/></actions>"
      + "</notification></route-activity></activities></workflow-process>";

  @Test
  void storedDefinitionKeepsNotificationAndMatchesWorkflowSchema() throws Exception {

    WorkflowModelLoader loader = WorkflowModelLoader.getInstance();
    ProcessDefinition definition = loader.unmarshalProcessDefinition(kNotifyingProcess);
    Activity activity = definition.getActivity(3);
    // assertSame demands the identical activity object, so the parsed notification must hold a
    // reference to the activity it was read under.
    assertSame(activity, activity.getNotification().getContainingActivity());
    // A locale given without a country matches the language alone.
    assertEquals("Check", activity.getName().getTextWithLanguageCodeOnly(Locale.ENGLISH));

    // Validating the marshalled output, not the hand-written input, shows that what the loader
    // writes conforms to the schema.
    String stored = loader.marshalProcessDefinitionObject(definition);
    new ProcessValidator().validateAgainstSchema(stored);

    // Reading the written string back, rather than reusing definition, checks that each
    // notification field lasts through a full write and read.
    Notification notification =
      loader.unmarshalProcessDefinition(stored).getActivity(3).getNotification();
    assertEquals("DM1", notification.getDeliveryMechanism());
    assertEquals("CLERKS", notification.getAllocationStrategyData().getIdentifier());
    assertEquals("Order checked", notification.getSubject().getMessage().getMessageText()
      .getTextWithLanguageCodeOnly(Locale.ENGLISH));
    assertEquals("OrderHome", notification.getActions().get(0).getPageId());
  }

  @Test
  void snapshotSchemaAcceptsWrittenSnapshotAndRefusesUnnamedAttribute() throws Exception {

    WDOAttributeSnapshot attribute = new WDOAttributeSnapshot();
    attribute.setName("orderID");
    attribute.setValue("42");
    WDOSnapshot wdo = new WDOSnapshot();
    wdo.setName("Order");
    wdo.setWDOSnapshotAttributes(List.of(attribute));
    ListWDO listWDO = new ListWDO();
    listWDO.setName("Lines");
    listWDO.setWDOs(List.of(wdo));
    // The same WDO sits at top level and inside the list WDO, so the marshalled string carries
    // both snapshot element kinds.
    WDOSnapshotList snapshot = new WDOSnapshotList();
    snapshot.setWDOs(List.of(wdo));
    snapshot.setListWDOs(List.of(listWDO));

    LocalizedTextUtil.validateWDOSnapshot(WorkflowXMLProcessor.marshalWDOSnapshotList(snapshot));
    // This attribute has a value but no name and must be refused; any exception type satisfies the
    // check.
    assertThrows(Exception.class, () -> LocalizedTextUtil.validateWDOSnapshot(
      "<wdo-snapshot><wdo name='Order'><attribute value='42'/></wdo></wdo-snapshot>"));
  }
}
