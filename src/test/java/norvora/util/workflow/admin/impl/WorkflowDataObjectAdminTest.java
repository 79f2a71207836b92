package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupport.addWDO;
import static norvora.util.workflow.admin.impl.AdminTestSupport.assertRefused;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupport.fill;
import static norvora.util.workflow.admin.impl.AdminTestSupport.messages;
import static norvora.util.workflow.admin.impl.AdminTestSupport.read;
import static norvora.util.workflow.admin.impl.AdminTestSupport.release;
import static norvora.util.workflow.admin.impl.AdminTestSupport.run;
import static norvora.util.workflow.admin.impl.AdminTestSupport.text;
import static norvora.util.workflow.admin.impl.AdminTestSupport.tx;
import static norvora.util.workflow.admin.impl.AdminTestSupport.uniqueName;
import static norvora.util.workflow.admin.impl.AdminTestSupport.versionNo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.ProcessVersionDetails;
import norvora.util.workflow.struct.WDOTemplateKey;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeCreateDetails;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeDeleteDetails;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeModifyDetails;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeReadDetails;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeReadKey;
import norvora.util.workflow.struct.WorkflowDataObjectCreateDetails;
import norvora.util.workflow.struct.WorkflowDataObjectCreateFromTemplateDetails;
import norvora.util.workflow.struct.WorkflowDataObjectDeleteDetails;
import norvora.util.workflow.struct.WorkflowDataObjectDetails;
import norvora.util.workflow.struct.WorkflowDataObjectKey;
import norvora.util.workflow.struct.WorkflowDataObjectModifyDetails;
import norvora.util.workflow.struct.WorkflowDataObjectSynchronizeDetails;
import norvora.util.workflow.struct.WorkflowDataObjectSynchronizeKey;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateAttributeCreateDetails;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateAttributeDeleteKey;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateAttributeModifyDetails;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateCategoryKey;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateCreateDetails;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateDetails;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateModifyDetails;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateSummaryDetails;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The workflow data objects of a process and the template library, edited through their admin
 * facades against the database.
 */
class WorkflowDataObjectAdminTest {

  /**
   * Renames, attribute changes and deletion run one after another on one process, so each step
   * sees the process as the step before left it.
   */
  @Test
  void dataObjectsAndTheirAttributesAreCreatedChangedAndDeleted() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("DataObjects"));
    addWDO(process, "Claim", false, "amount", "INT32", "flag", "BOOLEAN");

    final WorkflowDataObjectModifyDetails rename =
      fill(new WorkflowDataObjectModifyDetails(), process);
    rename.oldName = "Claim";
    rename.name = "Case";
    rename.displayName = "Case file";
    rename.description = "The case";
    final int renamed = tx(() -> WorkflowDataObjectAdmin.modifyWorkflowDataObject(rename))
      .versionNo;
    // The modify returns the process's version number after the change, and it must equal the
    // number stored now.
    assertEquals(versionNo(process), renamed);

    final WorkflowDataObjectAttributeCreateDetails limit =
      fill(new WorkflowDataObjectAttributeCreateDetails(), process);
    // The attribute is added under the new name, so the rename above has to be stored already.
    limit.workflowDataObjectName = "Case";
    limit.attributeName = "limit";
    limit.attributeDisplayName = "Limit";
    limit.type = "INT32";
    limit.attributeValueType = "AVT1";
    limit.attributeValue = "100";
    run(() -> WorkflowDataObjectAdmin.createWorkflowDataObjectAttribute(limit));

    final WorkflowDataObjectAttributeModifyDetails total =
      fill(new WorkflowDataObjectAttributeModifyDetails(), process);
    total.workflowDataObjectName = "Case";
    // Renames "amount" in place while changing its type and value, so it keeps its first position.
    total.oldAttributeName = "amount";
    total.attributeName = "total";
    total.attributeDisplayName = "Total";
    total.type = "INT64";
    total.attributeValueType = "AVT2";
    total.attributeValue = "7";
    final int changed = tx(() -> WorkflowDataObjectAdmin.modifyWorkflowDataObjectAttribute(
      total)).versionNo;
    assertEquals(versionNo(process), changed);

    final WorkflowDataObjectAttributeDeleteDetails flag =
      fill(new WorkflowDataObjectAttributeDeleteDetails(), process);
    flag.workflowDataObjectName = "Case";
    flag.attributeName = "flag";
    run(() -> WorkflowDataObjectAdmin.deleteWorkflowDataObjectAttribute(flag));

    final WorkflowDataObjectAttributeReadKey totalKey =
      fill(new WorkflowDataObjectAttributeReadKey(), process);
    totalKey.workflowDataObjectName = "Case";
    totalKey.attributeName = "total";
    final WorkflowDataObjectAttributeReadDetails read =
      tx(() -> WorkflowDataObjectAdmin.readWorkflowDataObjectAttribute(totalKey));
    // The read gives back the type, value type and value the modify set, not those of the old
    // "amount".
    assertEquals("INT64 AVT2 7", read.attributeType + " " + read.attributeValueType + " "
      + read.attributeValue);
    // Worked order: amount, flag, limit after the create; the rename keeps its slot (total, flag,
    // limit), and the delete leaves total, limit.
    assertEquals(List.of("total", "limit"), attributeNames(wdo(process, "Case")));
    final WorkflowDataObjectDetails details =
      tx(() -> WorkflowDataObjectAdmin.readWorkflowDataObject(key(process, "Case")));
    assertEquals("Case file The case", details.displayName + " " + details.description);
    // A valid set yields exactly one message, the informational one.
    assertEquals(List.of(text(PROCESSDEFINITIONTOOL.INFO_ID_WDOS_ARE_VALID)),
      messages(tx(() -> WorkflowDataObjectAdmin.validateAllWorkflowDataObjects(process))
        .message.dtls));

    final WorkflowDataObjectDeleteDetails delete =
      fill(new WorkflowDataObjectDeleteDetails(), process);
    delete.name = "Case";
    run(() -> WorkflowDataObjectAdmin.deleteWorkflowDataObject(delete));
    // Deleting removes the definition from the stored process, so the lookup finds none.
    assertEquals(null, wdo(process, "Case"));
  }

  @Test
  void templatesAreKeptInTheLibraryAndCopiedIntoProcesses() throws Exception {
    // Template names are unique across the library, which the other tests share; a clock suffix
    // below 100000 keeps this name apart from earlier runs.
    final String name = "Person" + System.nanoTime() % 100000;
    final WorkflowDataObjectTemplateCreateDetails create =
      new WorkflowDataObjectTemplateCreateDetails();
    create.name = name;
    create.category = "WC1";
    create.displayName = "Person";
    create.description = "A person";
    final WDOTemplateKey template = new WDOTemplateKey();
    // The ID the create returns is the only handle on the template for the rest of the test.
    template.wdoTemplateID = tx(() -> WorkflowDataObjectTemplateAdmin
      .createWorkflowDataObjectTemplate(create)).templateID;
    addTemplateAttribute(template, "age");
    addTemplateAttribute(template, "nick");

    final WorkflowDataObjectTemplateAttributeModifyDetails alias =
      new WorkflowDataObjectTemplateAttributeModifyDetails();
    alias.templateID = template.wdoTemplateID;
    alias.oldName = "nick";
    alias.name = "alias";
    alias.displayName = "Alias";
    alias.type = "STRING";
    // Each template change carries the template's current version number, read just before it
    // rather than reused.
    alias.versionNo = templateVersionNo(template);
    run(() -> WorkflowDataObjectTemplateAdmin.modifyWorkflowDataObjectTemplateAttribute(alias));
    final WorkflowDataObjectTemplateModifyDetails describe = tx(() ->
      WorkflowDataObjectTemplateAdmin.readWorkflowDataObjectTemplateDetailsForModify(template));
    describe.description = "Someone";
    run(() -> WorkflowDataObjectTemplateAdmin.modifyWorkflowDataObjectTemplate(describe));
    assertEquals("Someone", tx(() -> WorkflowDataObjectTemplateAdmin
      .readWorkflowDataObjectTemplate(template)).description);
    assertTrue(templateIDs("WC1").contains(template.wdoTemplateID));

    final ProcessVersionDetails process = createProcess(uniqueName("FromTemplate"));
    final WorkflowDataObjectCreateFromTemplateDetails copy =
      fill(new WorkflowDataObjectCreateFromTemplateDetails(), process);
    copy.templateID = template.wdoTemplateID;
    run(() -> WorkflowDataObjectAdmin.createWorkflowDataObjectFromTemplate(copy));
    // The copy is named after the template and takes its attributes in order, with "nick" already
    // renamed to "alias" in place.
    assertEquals(List.of("age", "alias"), attributeNames(wdo(process, name)));

    final WorkflowDataObjectTemplateAttributeDeleteKey age =
      new WorkflowDataObjectTemplateAttributeDeleteKey();
    age.wdoTemplateID = template.wdoTemplateID;
    age.attributeName = "age";
    age.versionNo = templateVersionNo(template);
    run(() -> WorkflowDataObjectTemplateAdmin.deleteWorkflowDataObjectTemplateAttribute(age));
    // The library now has alias and email, while the process's copy still has age and alias.
    addTemplateAttribute(template, "email");
    final WorkflowDataObjectSynchronizeKey canSynchronize =
      fill(new WorkflowDataObjectSynchronizeKey(), process);
    canSynchronize.workflowDataObjectName = name;
    // This succeeds only because the WDO was copied from a library template; a WDO made by hand is
    // refused.
    run(() -> WorkflowDataObjectAdmin.canWorkflowDataObjectBeSynchronized(canSynchronize));
    // Worked result: synchronizing adds "email" and keeps "age", which the template no longer has,
    // so removing an attribute from a template does not remove it from the copy.
    run(() -> WorkflowDataObjectAdmin.synchronizeWithTemplateLibrary(synchronize(process, name)));
    assertEquals(List.of("age", "alias", "email"), attributeNames(wdo(process, name)));

    run(() -> WorkflowDataObjectTemplateAdmin.deleteWorkflowDataObjectTemplate(template));
    assertFalse(templateIDs("WC1").contains(template.wdoTemplateID));
  }

  @Test
  void invalidDataObjectsAndTemplatesAreRefusedWithTheirMessages() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("BadDataObjects"));
    addWDO(process, "Claim", false, "amount", "INT32");

    // The name "Claim" is already taken by the WDO added above.
    assertRefused(PROCESSDEFINITIONTOOL.ID_CANNOT_CREATE_WDO_WITH_THIS_NAME_ALREADY_EXISTS,
      () -> WorkflowDataObjectAdmin.createWorkflowDataObject(wdoDetails(process, "Claim")));
    // The "Context_" prefix is reserved, even for a name that would otherwise be new.
    assertRefused(PROCESSDEFINITIONTOOL.ID_WDO_NAME_CONTAINS_A_RESERVED_PREFIX,
      () -> WorkflowDataObjectAdmin.createWorkflowDataObject(wdoDetails(process, "Context_Claim")));
    final WorkflowDataObjectDeleteDetails engine =
      fill(new WorkflowDataObjectDeleteDetails(), process);
    // The engine's own WDO may not be deleted from a process.
    engine.name = "Context_RuntimeInformation";
    assertRefused(PROCESSDEFINITIONTOOL.ID_WORKFLOW_ENGINE_WDO_CANNOT_BE_DELETED,
      () -> WorkflowDataObjectAdmin.deleteWorkflowDataObject(engine));

    // One details object is reused, and each step below changes one field so that each refusal has
    // a single cause.
    final WorkflowDataObjectAttributeCreateDetails attribute =
      fill(new WorkflowDataObjectAttributeCreateDetails(), process);
    attribute.workflowDataObjectName = "Claim";
    attribute.attributeName = "amount";
    attribute.attributeDisplayName = "Amount";
    attribute.type = "INT32";
    assertRefused(
      PROCESSDEFINITIONTOOL.ID_CANNOT_CREATE_WDO_ATTRIBUTE_WITH_THIS_NAME_ALREADY_EXISTS,
      () -> WorkflowDataObjectAdmin.createWorkflowDataObjectAttribute(attribute));
    // With this value type the value must parse as the attribute's type, and "ten" is not an
    // INT32.
    attribute.attributeName = "limit";
    attribute.attributeValueType = "AVT1";
    attribute.attributeValue = "ten";
    assertRefused(PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_CONSTANT_VALUE,
      () -> WorkflowDataObjectAdmin.createWorkflowDataObjectAttribute(attribute));
    attribute.attributeValue = "10";
    // A constant value and required-for-enactment exclude each other, even when the value is
    // valid.
    attribute.requiredForEnactment = true;
    assertRefused(PROCESSDEFINITIONTOOL
      .ID_CANNOT_DEFINE_WDO_ATTRIBUTE_AS_CONSTANT_AND_REQUIRED_FOR_ENACTMENT,
      () -> WorkflowDataObjectAdmin.createWorkflowDataObjectAttribute(attribute));

    final WorkflowDataObjectSynchronizeKey noTemplate =
      fill(new WorkflowDataObjectSynchronizeKey(), process);
    noTemplate.workflowDataObjectName = "Claim";
    // Only a WDO with a library template can be synchronized, and "Claim" was made by hand.
    assertRefused(PROCESSDEFINITIONTOOL.ID_CANNOT_SYNCHRONIZE_WDO_NO_ENTRY_IN_TEMPLATE_LIBRARY,
      () -> WorkflowDataObjectAdmin.canWorkflowDataObjectBeSynchronized(noTemplate));

    final WorkflowDataObjectTemplateCreateDetails template =
      new WorkflowDataObjectTemplateCreateDetails();
    template.name = "Claim" + System.nanoTime() % 100000;
    template.displayName = "Claim";
    // The missing category is refused before anything is stored, so the create below still
    // succeeds with the same name.
    assertRefused(PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_CATEGORY_NOT_SPECIFIED,
      () -> WorkflowDataObjectTemplateAdmin.createWorkflowDataObjectTemplate(template));
    template.category = "WC1";
    final WDOTemplateKey key = new WDOTemplateKey();
    key.wdoTemplateID = tx(() -> WorkflowDataObjectTemplateAdmin
      .createWorkflowDataObjectTemplate(template)).templateID;
    // Same object again: the name stored just above is now a duplicate.
    assertRefused(PROCESSDEFINITIONTOOL.ID_DUPLICATE_WDO_TEMPLATE_NAME,
      () -> WorkflowDataObjectTemplateAdmin.createWorkflowDataObjectTemplate(template));
    addTemplateAttribute(key, "amount");
    // Attribute names are unique within a template.
    assertRefused(PROCESSDEFINITIONTOOL.ID_DUPLICATE_WDO_TEMPLATE_ATTRIBUTE_NAME,
      () -> addTemplateAttribute(key, "amount"));

    release(process);
    // Cleared and given the current version number, so the release is the only reason left to
    // refuse.
    attribute.requiredForEnactment = false;
    attribute.versionNo = versionNo(process);
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> WorkflowDataObjectAdmin.createWorkflowDataObject(wdoDetails(process, "Other")));
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> WorkflowDataObjectAdmin.createWorkflowDataObjectAttribute(attribute));
  }

  /** Adds a STRING attribute of the given name to the template. */
  private static void addTemplateAttribute(final WDOTemplateKey template, final String name)
    throws Exception {

    final WorkflowDataObjectTemplateAttributeCreateDetails details =
      new WorkflowDataObjectTemplateAttributeCreateDetails();

    details.templateID = template.wdoTemplateID;
    details.name = name;
    details.displayName = name + " display";
    details.type = "STRING";
    details.versionNo = templateVersionNo(template);
    run(() -> WorkflowDataObjectTemplateAdmin.createWorkflowDataObjectTemplateAttribute(details));
  }

  /**
   * The template's current version number, which every template change has to carry.
   */
  private static int templateVersionNo(final WDOTemplateKey template) throws Exception {
    return tx(() -> WorkflowDataObjectTemplateAdmin.readWorkflowDataObjectTemplate(template))
      .versionNo;
  }

  /** The IDs of the templates of a category, as listed by category and in the whole library. */
  private static List<Long> templateIDs(final String category) throws Exception {

    final WorkflowDataObjectTemplateCategoryKey key = new WorkflowDataObjectTemplateCategoryKey();
    final List<Long> byCategory = new ArrayList<Long>();
    final List<Long> all = new ArrayList<Long>();

    key.category = category;
    for (final Object summary : tx(() -> WorkflowDataObjectTemplateAdmin
      .listWorkflowDataObjectTemplatesByCategory(key)).dtls) {
      byCategory.add(((WorkflowDataObjectTemplateSummaryDetails) summary).templateID);
    }
    for (final Object details : tx(() -> WorkflowDataObjectTemplateAdmin
      .listWorkflowDataObjectTemplates()).dtls) {
      all.add(((WorkflowDataObjectTemplateDetails) details).templateID);
    }
    // Both listings must give the same IDs in the same order, so every template in the library is
    // expected to be in this category.
    assertEquals(byCategory, all);
    return all;
  }

  private static WorkflowDataObjectSynchronizeDetails synchronize(
    final ProcessVersionDetails process, final String name) throws Exception {

    final WorkflowDataObjectSynchronizeDetails details =
      fill(new WorkflowDataObjectSynchronizeDetails(), process);

    details.workflowDataObjectName = name;
    return details;
  }

  private static WorkflowDataObjectCreateDetails wdoDetails(final ProcessVersionDetails process,
    final String name) throws Exception {

    final WorkflowDataObjectCreateDetails details =
      fill(new WorkflowDataObjectCreateDetails(), process);

    details.name = name;
    details.displayName = name;
    return details;
  }

  private static WorkflowDataObjectKey key(final ProcessVersionDetails process,
    final String name) throws Exception {

    final WorkflowDataObjectKey key = fill(new WorkflowDataObjectKey(), process);

    key.name = name;
    return key;
  }

  /** The stored WDO of the given name, or null. */
  private static WDODefinition wdo(final ProcessVersionDetails process, final String name)
    throws Exception {

    // The first WDO of that name is returned; names are unique within a process (see the
    // duplicate-name refusal).
    for (final WDODefinition wdo : read(process).getWDOs()) {
      if (wdo.getName().equals(name)) {
        return wdo;
      }
    }
    return null;
  }

  private static List<String> attributeNames(final WDODefinition wdo) {

    final List<String> names = new ArrayList<String>();

    // Keeps the stored order, which the tests compare against.
    for (final WDOAttributeDefinition attribute : wdo.getAttributes()) {
      names.add(attribute.getName());
    }
    return names;
  }
}
