/*
 * Exercises ProcessAdmin's enactment mappings on process versions imported from a fixture whose
 * WDO Claim has an INT64 attribute claimID that must be filled at enactment. The main test takes
 * mappings through their whole life in the order the code requires: none after import, creation, a
 * struct field given to the Claim.claimID mapping, validation, refresh and deletion. Refresh and
 * delete are refused while no mappings exist. Other tests check each refusal message, a stored
 * mapping whose struct is absent, and validateEnactmentMapping called directly on an unmarshalled
 * definition. The last test offers struct fields reached through the nested public fields of
 * Outer, Inner and Deep.
 */
package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupport.assertRefused;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupport.fill;
import static norvora.util.workflow.admin.impl.AdminTestSupport.fixture;
import static norvora.util.workflow.admin.impl.AdminTestSupport.importProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupport.release;
import static norvora.util.workflow.admin.impl.AdminTestSupport.run;
import static norvora.util.workflow.admin.impl.AdminTestSupport.text;
import static norvora.util.workflow.admin.impl.AdminTestSupport.tx;
import static norvora.util.workflow.admin.impl.AdminTestSupport.uniqueName;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Mapping;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.SourceAttribute;
import norvora.util.internal.workflow.metadata.impl.TargetAttribute;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.EnactmentMappingDetails;
import norvora.util.workflow.struct.EnactmentMappingListDetails;
import norvora.util.workflow.struct.EnactmentMappingModifyDetails;
import norvora.util.workflow.struct.EnactmentMappingReadForModifyKey;
import norvora.util.workflow.struct.EnactmentMappingsUpdateKey;
import norvora.util.workflow.struct.ProcessValidationDetailsList;
import norvora.util.workflow.struct.ProcessVersionDetails;
import norvora.util.workflow.struct.StructFieldDetailsList;
import norvora.util.workflow.struct.StructFieldKey;

import org.junit.jupiter.api.Test;

/**
 * ProcessAdmin's enactment mappings: the struct fields that fill the WDO attributes required
 * at enactment.
 */
class EnactmentMappingAdminTest {

  /**
   * A struct field named by its struct's full class name plus the field name; its type fits the
   * INT64 attribute Claim.claimID, so a mapping to it is accepted and listed as valid.
   */
  private static final String kLongField =
    "norvora.util.workflow.struct.ProcessVersionDetails.processID";

  /**
   * Mappings are made for the required attributes, one is given its struct field, then they
   * validate, refresh and are deleted.
   */
  @Test
  void mappingsAreCreatedFilledValidatedAndDeleted() throws Exception {

    final ProcessVersionDetails process = importProcess(fixture(uniqueName("Mapped")));

    // Importing alone stores no mappings; they exist only after createEnactmentMappings has run.
    EnactmentMappingListDetails list = tx(() -> ProcessAdmin.listEnactmentMappings(process));
    assertTrue(list.mapping.dtls.isEmpty());
    // Creation has to come before any modify, refresh or delete, since the refusal test shows that
    // refresh and delete fail while no mappings exist.
    run(() -> ProcessAdmin.createEnactmentMappings(updateKey(process)));

    // The read key carries the process version set by fill plus the qualified WDO attribute name;
    // the INT64 it returns is the type a struct field must fit when the mapping is modified.
    final EnactmentMappingReadForModifyKey readKey =
      fill(new EnactmentMappingReadForModifyKey(), process);
    readKey.workflowDataObjectAttributeName = "Claim.claimID";
    assertEquals("INT64", tx(
      () -> ProcessAdmin.readEnactmentMappingsForModify(readKey)).workflowDataObjectAttributeType);

    // modifyDetails always targets Claim.claimID, so this sets kLongField as that mapping's
    // source; the listing then shows it first, with that field and marked valid.
    run(() -> ProcessAdmin.modifyEnactmentMapping(modifyDetails(process, kLongField)));
    list = tx(() -> ProcessAdmin.listEnactmentMappings(process));
    final EnactmentMappingDetails mapping = list.mapping.dtls.get(0);
    assertEquals("Claim.claimID", mapping.qualifiedWorkflowDataObjectAttributeName);
    assertEquals(kLongField, mapping.structFieldName);
    assertTrue(mapping.valid);

    // With every mapping valid, the error list stays empty and one informational message says so;
    // the missing-struct test shows the reverse, one error and no message.
    final ProcessValidationDetailsList validation = tx(
      () -> ProcessAdmin.validateEnactmentMappings(process));
    assertTrue(validation.dtls.isEmpty());
    assertEquals(PROCESSDEFINITIONTOOL.INFO_ID_ENACTMENT_MAPPINGS_ARE_VALID.getMessageText("en"),
      validation.message.dtls.get(0).message);

    // Refresh keeps the struct field already chosen, so the mapping still names kLongField
    // afterwards.
    tx(() -> ProcessAdmin.refreshEnactmentMappings(updateKey(process)));
    assertEquals(kLongField, tx(() -> ProcessAdmin.listEnactmentMappings(process))
      .mapping.dtls.get(0).structFieldName);
    // Deleting removes every mapping, leaving the listing empty as it was right after import.
    run(() -> ProcessAdmin.deleteEnactmentMappings(updateKey(process)));
    assertTrue(tx(() -> ProcessAdmin.listEnactmentMappings(process))
      .mapping.dtls.isEmpty());
  }

  /** Each change the code checks is refused with its own message. */
  @Test
  void mappingChangesAreRefused() throws Exception {

    // createProcess gives a version without the fixture's required WDO attribute, so there is
    // nothing to map and creation is refused.
    final ProcessVersionDetails plain = createProcess(uniqueName("Unmapped"));
    assertRefused(
      PROCESSDEFINITIONTOOL.ID_CANNOT_CREATE_ENACTMENT_MAPPINGS_NO_REQUIRED_WDO_ATTRIBUTES_DEFINED,
      () -> ProcessAdmin.createEnactmentMappings(updateKey(plain)));

    final ProcessVersionDetails process = importProcess(fixture(uniqueName("Refused")));
    // Refresh and delete are both checked before creation, while this imported version still has
    // no mappings.
    assertRefused(PROCESSDEFINITIONTOOL.ID_CANNOT_REFRESH_ENACTMENT_MAPPINGS_NO_MAPPINGS_EXIST,
      () -> ProcessAdmin.refreshEnactmentMappings(updateKey(process)));
    assertRefused(PROCESSDEFINITIONTOOL.ID_CANNOT_DELETE_ENACTMENT_MAPPINGS_NO_MAPPINGS_EXIST,
      () -> ProcessAdmin.deleteEnactmentMappings(updateKey(process)));
    run(() -> ProcessAdmin.createEnactmentMappings(updateKey(process)));
    // A second create on the same version is refused once its mappings exist.
    assertRefused(
      PROCESSDEFINITIONTOOL.ID_PROCESS_ENACTMENT_MAPPINGS_ALREADY_EXIST_CANNOT_CREATE,
      () -> ProcessAdmin.createEnactmentMappings(updateKey(process)));

    // The four modify refusals run from no struct field at all, through an unknown struct and an
    // unknown field of a known struct, to a field whose type does not fit INT64.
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

    // Once released, the version cannot be changed, so delete now fails with the workflow message
    // instead of a mapping message.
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

    // The mapping is written straight into the fixture's XML ahead of its wdos element, and import
    // stores it even though no.such.Struct does not exist.
    final ProcessVersionDetails process = importProcess(fixture(uniqueName("Stale")).replace(
      "<wdos>", "<enactment-mappings><mapping><source-attribute struct-name=\"no.such.Struct\""
        + " name=\"claimID\"/><target-attribute wdo-name=\"Claim\" name=\"claimID\"/></mapping>"
        + "</enactment-mappings><wdos>"));

    assertFalse(tx(() -> ProcessAdmin.listEnactmentMappings(process))
      .mapping.dtls.get(0).valid);
    final ProcessValidationDetailsList validation = tx(
      () -> ProcessAdmin.validateEnactmentMappings(process));
    assertEquals(1, validation.dtls.size());
    // The expected error text is the message with the WDO name and the attribute name as its two
    // arguments.
    assertEquals(text(PROCESSDEFINITIONTOOL.ID_INVALID_WORKFLOW_PROCESS_ENACTMENT_MAPPING,
      "Claim", "claimID"), validation.dtls.get(0).errorDescription);
    assertTrue(validation.message.dtls.isEmpty());
  }

  /**
   * A mapping is valid when it has a source whose struct field exists and whose type fits the
   * WDO attribute's type (a struct that does not exist: mappingFromAMissingStructIsInvalid).
   */
  @Test
  void mappingNeedsAnExistingStructFieldOfAFittingType() throws Exception {

    // Unmarshalling the fixture gives a ProcessDefinition in memory without importing it, so
    // validateEnactmentMapping is checked on its own.
    final ProcessDefinition definition = WorkflowModelLoader.getInstance()
      .unmarshalProcessDefinition(fixture(uniqueName("Validated")));

    assertTrue(validMapping(definition, "ProcessVersionDetails", "processID"));
    assertFalse(validMapping(definition, "ProcessVersionDetails", "noSuchField"));
    assertFalse(validMapping(definition, "ProcessDeleteKey", "processName"));
    // A Mapping with neither source nor target set is not valid.
    assertFalse(ProcessAdmin.validateEnactmentMapping(definition, new Mapping()));
  }

  /**
   * The fields of a struct nested two levels deep are offered under their own paths, and a
   * mapping to one of them is accepted and valid.
   */
  @Test
  void nestedStructFieldsAreListedByTheirPath() throws Exception {

    // Asking for INT64 fields of Outer lists long fields reached through its nested public fields,
    // each named by its dotted path from Outer.
    final StructFieldKey key = new StructFieldKey();
    key.qualifiedStructName = Outer.class.getName();
    key.workflowDataObjectAttributeType = "INT64";
    final StructFieldDetailsList fields = tx(() -> ProcessAdmin.listStructFields(key));
    // The expected order matches the declaration order of first and second in Inner.
    assertEquals("inner.first.id", fields.dtls.get(0).name);
    assertEquals("inner.second.id", fields.dtls.get(1).name);

    final ProcessVersionDetails process = importProcess(fixture(uniqueName("Nested")));
    run(() -> ProcessAdmin.createEnactmentMappings(updateKey(process)));
    // The qualifiedNameToParse of a listed field is passed unchanged to modify, so the nested path
    // is accepted as a struct field.
    run(() -> ProcessAdmin.modifyEnactmentMapping(modifyDetails(process,
      fields.dtls.get(1).qualifiedNameToParse)));
    assertTrue(tx(() -> ProcessAdmin.listEnactmentMappings(process))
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

    /**
     * A long field, which the INT64 listing picks out at both nested paths, inner.first.id and
     * inner.second.id.
     */
    public long id;
  }

  /** Whether a mapping from the struct field to Claim.claimID is valid in the definition. */
  private static boolean validMapping(final ProcessDefinition definition, final String struct,
    final String field) {

    // Callers give only the simple struct name; it is prefixed with the workflow struct package,
    // and the target is always Claim.claimID.
    final SourceAttribute source = new SourceAttribute();
    final TargetAttribute target = new TargetAttribute();
    final Mapping mapping = new Mapping();

    source.setStructName("norvora.util.workflow.struct." + struct);
    source.setName(field);
    target.setWDOName("Claim");
    target.setName("claimID");
    mapping.setSourceAttribute(source);
    mapping.setTargetAttribute(target);
    return ProcessAdmin.validateEnactmentMapping(definition, mapping);
  }

  /**
   * Builds the key that create, refresh and delete take, filled from the process version.
   */
  private static EnactmentMappingsUpdateKey updateKey(final ProcessVersionDetails process)
    throws Exception {
    return fill(new EnactmentMappingsUpdateKey(), process);
  }

  /**
   * Builds modify details for the Claim.claimID mapping; an empty structField is how the refusal
   * test reaches the not-specified message.
   */
  private static EnactmentMappingModifyDetails modifyDetails(
    final ProcessVersionDetails process, final String structField) throws Exception {

    final EnactmentMappingModifyDetails details =
      fill(new EnactmentMappingModifyDetails(), process);
    details.workflowDataObjectAttributeName = "Claim.claimID";
    details.fullyQualifiedFieldNameToParse = structField;
    return details;
  }
}
