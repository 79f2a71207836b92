package norvora.util.workflow.admin.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Mapping;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.SourceAttribute;
import norvora.util.internal.workflow.metadata.impl.TargetAttribute;

import java.io.File;
import org.junit.jupiter.api.Test;

class ProcessAdminEnactmentMappingTest {

  private static final String kStructs = "norvora.util.internal.workflow.struct.";

  /**
   * An enactment mapping is valid when its struct field exists and its type
   * fits the WDO attribute's type.
   */
  @Test
  void mappingNeedsAnExistingStructFieldOfAFittingType() throws Exception {

    ProcessDefinition definition = WorkflowModelLoader.getInstance()
      .unmarshalProcessDefinition(new File("samples/processes/OrderIntake_v1.xml"));

    assertMapping(true, definition, "ProcessDefinitionIDKey", "processID", "orderID");
    assertMapping(false, definition, "ProcessDefinitionIDKey", "noSuchField", "orderID");
    assertMapping(false, definition, "NoSuchStruct", "processID", "orderID");
    assertMapping(false, definition, "ProcessDefinitionNameKey", "processName", "dueDate");
    assertEquals(false, ProcessAdmin.validateEnactmentMapping(definition, new Mapping()));
  }

  private static void assertMapping(boolean expected, ProcessDefinition definition,
    String struct, String field, String attribute) {

    SourceAttribute source = new SourceAttribute();
    source.setStructName(kStructs + struct);
    source.setName(field);
    TargetAttribute target = new TargetAttribute();
    target.setWDOName("Order");
    target.setName(attribute);
    Mapping mapping = new Mapping();
    mapping.setSourceAttribute(source);
    mapping.setTargetAttribute(target);
    assertEquals(expected, ProcessAdmin.validateEnactmentMapping(definition, mapping),
      struct + "." + field + " -> " + attribute);
  }
}
