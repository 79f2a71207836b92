package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupportLifecycle.assertRefused;
import static norvora.util.workflow.admin.impl.AdminTestSupportLifecycle.createProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupportLifecycle.fixture;
import static norvora.util.workflow.admin.impl.AdminTestSupportLifecycle.importProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupportLifecycle.inTransaction;
import static norvora.util.workflow.admin.impl.AdminTestSupportLifecycle.release;
import static norvora.util.workflow.admin.impl.AdminTestSupportLifecycle.uniqueName;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.exception.AppException;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.EnactmentMappingDetails;
import norvora.util.workflow.struct.EnactmentMappingListDetails;
import norvora.util.workflow.struct.EnactmentMappingModifyDetails;
import norvora.util.workflow.struct.EnactmentMappingReadForModifyKey;
import norvora.util.workflow.struct.EnactmentMappingsUpdateKey;
import norvora.util.workflow.struct.ProcessValidationDetailsList;
import norvora.util.workflow.struct.StructFieldDetailsList;
import norvora.util.workflow.struct.StructFieldKey;
import norvora.util.workflow.struct.ProcessVersionDetails;

import org.junit.jupiter.api.Test;

/**
 * ProcessAdmin's enactment mappings: the struct fields that fill the WDO attributes required
 * at enactment.
 */
class EnactmentMappingAdminTest {

  private static final String kLongField =
    "norvora.util.workflow.struct.ProcessVersionDetails.processID";

  /**
   * Mappings are made for the required attributes, one is given its struct field, then they
   * validate, refresh and are deleted.
   */
  @Test
  void mappingsAreCreatedFilledValidatedAndDeleted() throws Exception {

    final ProcessVersionDetails process = importProcess(fixture(uniqueName("Mapped")));

    EnactmentMappingListDetails list = inTransaction(
      () -> ProcessAdmin.listEnactmentMappings(process));
    assertTrue(list.mapping.dtls.isEmpty());
    inTransaction(() -> ProcessAdmin.createEnactmentMappings(updateKey(process)));

    final EnactmentMappingReadForModifyKey readKey = new EnactmentMappingReadForModifyKey();
    readKey.processID = process.processID;
    readKey.processVersionNo = 1;
    readKey.workflowDataObjectAttributeName = "Claim.claimID";
    assertEquals("INT64", inTransaction(
      () -> ProcessAdmin.readEnactmentMappingsForModify(readKey)).workflowDataObjectAttributeType);

    inTransaction(() -> ProcessAdmin.modifyEnactmentMapping(modifyDetails(process, kLongField)));
    list = inTransaction(() -> ProcessAdmin.listEnactmentMappings(process));
    final EnactmentMappingDetails mapping = list.mapping.dtls.get(0);
    assertEquals("Claim.claimID", mapping.qualifiedWorkflowDataObjectAttributeName);
    assertEquals(kLongField, mapping.structFieldName);
    assertTrue(mapping.valid);

    final ProcessValidationDetailsList validation = inTransaction(
      () -> ProcessAdmin.validateEnactmentMappings(process));
    assertTrue(validation.dtls.isEmpty());
    assertEquals(PROCESSDEFINITIONTOOL.INFO_ID_ENACTMENT_MAPPINGS_ARE_VALID.getMessageText("en"),
      validation.message.dtls.get(0).message);

    inTransaction(() -> ProcessAdmin.refreshEnactmentMappings(updateKey(process)));
    assertEquals(kLongField, inTransaction(() -> ProcessAdmin.listEnactmentMappings(process))
      .mapping.dtls.get(0).structFieldName);
    inTransaction(() -> ProcessAdmin.deleteEnactmentMappings(updateKey(process)));
    assertTrue(inTransaction(() -> ProcessAdmin.listEnactmentMappings(process))
      .mapping.dtls.isEmpty());
  }

  /** Each change the code checks is refused with its own message. */
  @Test
  void mappingChangesAreRefused() throws Exception {

    final ProcessVersionDetails plain = createProcess(uniqueName("Unmapped"));
    assertRefused(
      PROCESSDEFINITIONTOOL.ID_CANNOT_CREATE_ENACTMENT_MAPPINGS_NO_REQUIRED_WDO_ATTRIBUTES_DEFINED,
      () -> ProcessAdmin.createEnactmentMappings(updateKey(plain)));

    final ProcessVersionDetails process = importProcess(fixture(uniqueName("Refused")));
    assertRefused(PROCESSDEFINITIONTOOL.ID_CANNOT_REFRESH_ENACTMENT_MAPPINGS_NO_MAPPINGS_EXIST,
      () -> ProcessAdmin.refreshEnactmentMappings(updateKey(process)));
    assertRefused(PROCESSDEFINITIONTOOL.ID_CANNOT_DELETE_ENACTMENT_MAPPINGS_NO_MAPPINGS_EXIST,
      () -> ProcessAdmin.deleteEnactmentMappings(updateKey(process)));
    inTransaction(() -> ProcessAdmin.createEnactmentMappings(updateKey(process)));
    assertRefused(
      PROCESSDEFINITIONTOOL.ID_PROCESS_ENACTMENT_MAPPINGS_ALREADY_EXIST_CANNOT_CREATE,
      () -> ProcessAdmin.createEnactmentMappings(updateKey(process)));

    assertRefused(
      PROCESSDEFINITIONTOOL.ID_CANNOT_MODIFY_ENACTMENT_MAPPING_STRUCT_FIELD_NOT_SPECIFIED,
      () -> ProcessAdmin.modifyEnactmentMapping(modifyDetails(process, "")));
    assertRefused(PROCESSDEFINITIONTOOL.ID_NORVORA_STRUCT_NAME_DOES_NOT_EXIST,
      () -> ProcessAdmin.modifyEnactmentMapping(modifyDetails(process, "no.such.Struct.id")));
    assertRefused(PROCESSDEFINITIONTOOL.ID_NORVORA_STRUCT_FIELD_DOES_NOT_EXIST,
      () -> ProcessAdmin.modifyEnactmentMapping(modifyDetails(process,
        "norvora.util.workflow.struct.ProcessVersionDetails.noSuchField")));
    assertRefused(
      PROCESSDEFINITIONTOOL.ID_CANNOT_MODIFY_ENACTMENT_MAPPING_WDO_ATTRIBUTES_TYPE_MISMATCH,
      () -> ProcessAdmin.modifyEnactmentMapping(modifyDetails(process,
        "norvora.util.workflow.struct.ProcessDeleteKey.processName")));

    release(process);
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> ProcessAdmin.deleteEnactmentMappings(updateKey(process)));
  }

  /**
   * A stored mapping whose struct is no longer on the classpath is listed as invalid and
   * reported by the validation.
   */
  @Test
  void mappingFromAMissingStructIsInvalid() throws Exception {

    final ProcessVersionDetails process = importProcess(fixture(uniqueName("Stale")).replace(
      "<wdos>", "<enactment-mappings><mapping><source-attribute struct-name=\"no.such.Struct\""
        + " name=\"claimID\"/><target-attribute wdo-name=\"Claim\" name=\"claimID\"/></mapping>"
        + "</enactment-mappings><wdos>"));

    assertFalse(inTransaction(() -> ProcessAdmin.listEnactmentMappings(process))
      .mapping.dtls.get(0).valid);
    final ProcessValidationDetailsList validation = inTransaction(
      () -> ProcessAdmin.validateEnactmentMappings(process));
    assertEquals(1, validation.dtls.size());
    assertEquals(new AppException(
      PROCESSDEFINITIONTOOL.ID_INVALID_WORKFLOW_PROCESS_ENACTMENT_MAPPING).arg("Claim")
        .arg("claimID").getMessage(), validation.dtls.get(0).errorDescription);
    assertTrue(validation.message.dtls.isEmpty());
  }

  /**
   * The fields of a struct nested two levels deep are offered under their own paths, and a
   * mapping to one of them is accepted and valid.
   */
  @Test
  void nestedStructFieldsAreListedByTheirPath() throws Exception {

    final StructFieldKey key = new StructFieldKey();
    key.qualifiedStructName = Outer.class.getName();
    key.workflowDataObjectAttributeType = "INT64";
    final StructFieldDetailsList fields = inTransaction(() -> ProcessAdmin.listStructFields(key));
    assertEquals("inner.first.id", fields.dtls.get(0).name);
    assertEquals("inner.second.id", fields.dtls.get(1).name);

    final ProcessVersionDetails process = importProcess(fixture(uniqueName("Nested")));
    inTransaction(() -> ProcessAdmin.createEnactmentMappings(updateKey(process)));
    inTransaction(() -> ProcessAdmin.modifyEnactmentMapping(modifyDetails(process,
      fields.dtls.get(1).qualifiedNameToParse)));
    assertTrue(inTransaction(() -> ProcessAdmin.listEnactmentMappings(process))
      .mapping.dtls.get(0).valid);
  }

  /** A struct holding a struct with two struct fields. */
  public static final class Outer {

    public Inner inner = new Inner();
  }

  /** The middle level of {@link Outer}. */
  public static final class Inner {

    public Deep first = new Deep();

    public Deep second = new Deep();
  }

  /** The innermost level of {@link Outer}. */
  public static final class Deep {

    public long id;
  }

  private static EnactmentMappingsUpdateKey updateKey(final ProcessVersionDetails process)
    throws Exception {

    final EnactmentMappingsUpdateKey key = new EnactmentMappingsUpdateKey();
    key.processID = process.processID;
    key.processVersionNo = process.processVersionNo;
    key.versionNo = ProcessAdmin.readProcessDefinitionOptimisticLockingDetails(process).versionNo;
    return key;
  }

  private static EnactmentMappingModifyDetails modifyDetails(
    final ProcessVersionDetails process, final String structField) throws Exception {

    final EnactmentMappingModifyDetails details = new EnactmentMappingModifyDetails();
    details.processID = process.processID;
    details.processVersionNo = process.processVersionNo;
    details.versionNo = ProcessAdmin.readProcessDefinitionOptimisticLockingDetails(process)
      .versionNo;
    details.workflowDataObjectAttributeName = "Claim.claimID";
    details.fullyQualifiedFieldNameToParse = structField;
    return details;
  }
}
