package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.createProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.createWDO;
import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.read;
import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.refused;
import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.release;
import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.run;
import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.text;
import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.tx;
import static norvora.util.workflow.admin.impl.AdminTestSupportDetail.versionNo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.InformationalMessage;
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

  @Test
  void dataObjectsAndTheirAttributesAreCreatedChangedAndDeleted() throws Exception {
    final ProcessVersionDetails process = createProcess("DataObjects");
    createWDO(process, "Claim", "amount", "INT32", "flag", "BOOLEAN");

    final WorkflowDataObjectModifyDetails rename = new WorkflowDataObjectModifyDetails();
    rename.processID = process.processID;
    rename.processVersionNo = process.processVersionNo;
    rename.versionNo = versionNo(process);
    rename.oldName = "Claim";
    rename.name = "Case";
    rename.displayName = "Case file";
    rename.description = "The case";
    final int renamed = tx(() -> WorkflowDataObjectAdmin.modifyWorkflowDataObject(rename))
      .versionNo;
    assertEquals(versionNo(process), renamed);

    final WorkflowDataObjectAttributeCreateDetails limit =
      new WorkflowDataObjectAttributeCreateDetails();
    limit.processID = process.processID;
    limit.processVersionNo = process.processVersionNo;
    limit.versionNo = versionNo(process);
    limit.workflowDataObjectName = "Case";
    limit.attributeName = "limit";
    limit.attributeDisplayName = "Limit";
    limit.type = "INT32";
    limit.attributeValueType = "AVT1";
    limit.attributeValue = "100";
    run(() -> WorkflowDataObjectAdmin.createWorkflowDataObjectAttribute(limit));

    final WorkflowDataObjectAttributeModifyDetails total =
      new WorkflowDataObjectAttributeModifyDetails();
    total.processID = process.processID;
    total.processVersionNo = process.processVersionNo;
    total.versionNo = versionNo(process);
    total.workflowDataObjectName = "Case";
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
      new WorkflowDataObjectAttributeDeleteDetails();
    flag.processID = process.processID;
    flag.processVersionNo = process.processVersionNo;
    flag.versionNo = versionNo(process);
    flag.workflowDataObjectName = "Case";
    flag.attributeName = "flag";
    run(() -> WorkflowDataObjectAdmin.deleteWorkflowDataObjectAttribute(flag));

    final WorkflowDataObjectAttributeReadKey totalKey = new WorkflowDataObjectAttributeReadKey();
    totalKey.processID = process.processID;
    totalKey.processVersionNo = process.processVersionNo;
    totalKey.workflowDataObjectName = "Case";
    totalKey.attributeName = "total";
    final WorkflowDataObjectAttributeReadDetails read =
      tx(() -> WorkflowDataObjectAdmin.readWorkflowDataObjectAttribute(totalKey));
    assertEquals("INT64 AVT2 7", read.attributeType + " " + read.attributeValueType + " "
      + read.attributeValue);
    assertEquals(List.of("total", "limit"), attributeNames(wdo(process, "Case")));
    final WorkflowDataObjectDetails details =
      tx(() -> WorkflowDataObjectAdmin.readWorkflowDataObject(key(process, "Case")));
    assertEquals("Case file The case", details.displayName + " " + details.description);
    assertEquals(List.of(text(PROCESSDEFINITIONTOOL.INFO_ID_WDOS_ARE_VALID)),
      messages(tx(() -> WorkflowDataObjectAdmin.validateAllWorkflowDataObjects(process))
        .message.dtls));

    final WorkflowDataObjectDeleteDetails delete = new WorkflowDataObjectDeleteDetails();
    delete.processID = process.processID;
    delete.processVersionNo = process.processVersionNo;
    delete.versionNo = versionNo(process);
    delete.name = "Case";
    run(() -> WorkflowDataObjectAdmin.deleteWorkflowDataObject(delete));
    assertEquals(null, wdo(process, "Case"));
  }

  @Test
  void templatesAreKeptInTheLibraryAndCopiedIntoProcesses() throws Exception {
    final String name = "Person" + System.nanoTime() % 100000;
    final WorkflowDataObjectTemplateCreateDetails create =
      new WorkflowDataObjectTemplateCreateDetails();
    create.name = name;
    create.category = "WC1";
    create.displayName = "Person";
    create.description = "A person";
    final WDOTemplateKey template = new WDOTemplateKey();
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
    alias.versionNo = templateVersionNo(template);
    run(() -> WorkflowDataObjectTemplateAdmin.modifyWorkflowDataObjectTemplateAttribute(alias));
    final WorkflowDataObjectTemplateModifyDetails describe = tx(() ->
      WorkflowDataObjectTemplateAdmin.readWorkflowDataObjectTemplateDetailsForModify(template));
    describe.description = "Someone";
    run(() -> WorkflowDataObjectTemplateAdmin.modifyWorkflowDataObjectTemplate(describe));
    assertEquals("Someone", tx(() -> WorkflowDataObjectTemplateAdmin
      .readWorkflowDataObjectTemplate(template)).description);
    assertTrue(templateIDs("WC1").contains(template.wdoTemplateID));

    final ProcessVersionDetails process = createProcess("FromTemplate");
    final WorkflowDataObjectCreateFromTemplateDetails copy =
      new WorkflowDataObjectCreateFromTemplateDetails();
    copy.processID = process.processID;
    copy.processVersionNo = process.processVersionNo;
    copy.templateID = template.wdoTemplateID;
    copy.versionNo = versionNo(process);
    run(() -> WorkflowDataObjectAdmin.createWorkflowDataObjectFromTemplate(copy));
    assertEquals(List.of("age", "alias"), attributeNames(wdo(process, name)));

    final WorkflowDataObjectTemplateAttributeDeleteKey age =
      new WorkflowDataObjectTemplateAttributeDeleteKey();
    age.wdoTemplateID = template.wdoTemplateID;
    age.attributeName = "age";
    age.versionNo = templateVersionNo(template);
    run(() -> WorkflowDataObjectTemplateAdmin.deleteWorkflowDataObjectTemplateAttribute(age));
    addTemplateAttribute(template, "email");
    final WorkflowDataObjectSynchronizeKey canSynchronize = new WorkflowDataObjectSynchronizeKey();
    canSynchronize.processID = process.processID;
    canSynchronize.processVersionNo = process.processVersionNo;
    canSynchronize.workflowDataObjectName = name;
    run(() -> WorkflowDataObjectAdmin.canWorkflowDataObjectBeSynchronized(canSynchronize));
    run(() -> WorkflowDataObjectAdmin.synchronizeWithTemplateLibrary(synchronize(process, name)));
    assertEquals(List.of("age", "alias", "email"), attributeNames(wdo(process, name)));

    run(() -> WorkflowDataObjectTemplateAdmin.deleteWorkflowDataObjectTemplate(template));
    assertFalse(templateIDs("WC1").contains(template.wdoTemplateID));
  }

  @Test
  void invalidDataObjectsAndTemplatesAreRefusedWithTheirMessages() throws Exception {
    final ProcessVersionDetails process = createProcess("BadDataObjects");
    createWDO(process, "Claim", "amount", "INT32");

    assertEquals(PROCESSDEFINITIONTOOL.ID_CANNOT_CREATE_WDO_WITH_THIS_NAME_ALREADY_EXISTS,
      refused(() -> WorkflowDataObjectAdmin.createWorkflowDataObject(
        wdoDetails(process, "Claim"))).getCatEntry());
    assertEquals(PROCESSDEFINITIONTOOL.ID_WDO_NAME_CONTAINS_A_RESERVED_PREFIX,
      refused(() -> WorkflowDataObjectAdmin.createWorkflowDataObject(
        wdoDetails(process, "Context_Claim"))).getCatEntry());
    final WorkflowDataObjectDeleteDetails engine = new WorkflowDataObjectDeleteDetails();
    engine.processID = process.processID;
    engine.processVersionNo = process.processVersionNo;
    engine.versionNo = versionNo(process);
    engine.name = "Context_RuntimeInformation";
    assertEquals(PROCESSDEFINITIONTOOL.ID_WORKFLOW_ENGINE_WDO_CANNOT_BE_DELETED,
      refused(() -> WorkflowDataObjectAdmin.deleteWorkflowDataObject(engine)).getCatEntry());

    final WorkflowDataObjectAttributeCreateDetails attribute =
      new WorkflowDataObjectAttributeCreateDetails();
    attribute.processID = process.processID;
    attribute.processVersionNo = process.processVersionNo;
    attribute.versionNo = versionNo(process);
    attribute.workflowDataObjectName = "Claim";
    attribute.attributeName = "amount";
    attribute.attributeDisplayName = "Amount";
    attribute.type = "INT32";
    assertEquals(PROCESSDEFINITIONTOOL.ID_CANNOT_CREATE_WDO_ATTRIBUTE_WITH_THIS_NAME_ALREADY_EXISTS,
      refused(() -> WorkflowDataObjectAdmin.createWorkflowDataObjectAttribute(attribute))
        .getCatEntry());
    attribute.attributeName = "limit";
    attribute.attributeValueType = "AVT1";
    attribute.attributeValue = "ten";
    assertEquals(PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_CONSTANT_VALUE,
      refused(() -> WorkflowDataObjectAdmin.createWorkflowDataObjectAttribute(attribute))
        .getCatEntry());
    attribute.attributeValue = "10";
    attribute.requiredForEnactment = true;
    assertEquals(PROCESSDEFINITIONTOOL
      .ID_CANNOT_DEFINE_WDO_ATTRIBUTE_AS_CONSTANT_AND_REQUIRED_FOR_ENACTMENT,
      refused(() -> WorkflowDataObjectAdmin.createWorkflowDataObjectAttribute(attribute))
        .getCatEntry());

    final WorkflowDataObjectSynchronizeKey noTemplate = new WorkflowDataObjectSynchronizeKey();
    noTemplate.processID = process.processID;
    noTemplate.processVersionNo = process.processVersionNo;
    noTemplate.workflowDataObjectName = "Claim";
    assertEquals(PROCESSDEFINITIONTOOL.ID_CANNOT_SYNCHRONIZE_WDO_NO_ENTRY_IN_TEMPLATE_LIBRARY,
      refused(() -> WorkflowDataObjectAdmin.canWorkflowDataObjectBeSynchronized(noTemplate))
        .getCatEntry());

    final WorkflowDataObjectTemplateCreateDetails template =
      new WorkflowDataObjectTemplateCreateDetails();
    template.name = "Claim" + System.nanoTime() % 100000;
    template.displayName = "Claim";
    assertEquals(PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_CATEGORY_NOT_SPECIFIED,
      refused(() -> WorkflowDataObjectTemplateAdmin.createWorkflowDataObjectTemplate(template))
        .getCatEntry());
    template.category = "WC1";
    final WDOTemplateKey key = new WDOTemplateKey();
    key.wdoTemplateID = tx(() -> WorkflowDataObjectTemplateAdmin
      .createWorkflowDataObjectTemplate(template)).templateID;
    assertEquals(PROCESSDEFINITIONTOOL.ID_DUPLICATE_WDO_TEMPLATE_NAME,
      refused(() -> WorkflowDataObjectTemplateAdmin.createWorkflowDataObjectTemplate(template))
        .getCatEntry());
    addTemplateAttribute(key, "amount");
    assertEquals(PROCESSDEFINITIONTOOL.ID_DUPLICATE_WDO_TEMPLATE_ATTRIBUTE_NAME,
      refused(() -> addTemplateAttribute(key, "amount")).getCatEntry());

    release(process);
    attribute.requiredForEnactment = false;
    attribute.versionNo = versionNo(process);
    assertEquals(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      refused(() -> WorkflowDataObjectAdmin.createWorkflowDataObject(
        wdoDetails(process, "Other"))).getCatEntry());
    assertEquals(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      refused(() -> WorkflowDataObjectAdmin.createWorkflowDataObjectAttribute(attribute))
        .getCatEntry());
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
    assertEquals(byCategory, all);
    return all;
  }

  private static WorkflowDataObjectSynchronizeDetails synchronize(
    final ProcessVersionDetails process, final String name) throws Exception {

    final WorkflowDataObjectSynchronizeDetails details = new WorkflowDataObjectSynchronizeDetails();

    details.processID = process.processID;
    details.processVersionNo = process.processVersionNo;
    details.workflowDataObjectName = name;
    details.versionNo = versionNo(process);
    return details;
  }

  private static WorkflowDataObjectCreateDetails wdoDetails(final ProcessVersionDetails process,
    final String name) throws Exception {

    final WorkflowDataObjectCreateDetails details = new WorkflowDataObjectCreateDetails();

    details.processID = process.processID;
    details.processVersionNo = process.processVersionNo;
    details.versionNo = versionNo(process);
    details.name = name;
    details.displayName = name;
    return details;
  }

  private static WorkflowDataObjectKey key(final ProcessVersionDetails process,
    final String name) {

    final WorkflowDataObjectKey key = new WorkflowDataObjectKey();

    key.processID = process.processID;
    key.processVersionNo = process.processVersionNo;
    key.name = name;
    return key;
  }

  /** The stored WDO of the given name, or null. */
  private static WDODefinition wdo(final ProcessVersionDetails process, final String name)
    throws Exception {

    for (final WDODefinition wdo : read(process).getWDOs()) {
      if (wdo.getName().equals(name)) {
        return wdo;
      }
    }
    return null;
  }

  private static List<String> attributeNames(final WDODefinition wdo) {

    final List<String> names = new ArrayList<String>();

    for (final WDOAttributeDefinition attribute : wdo.getAttributes()) {
      names.add(attribute.getName());
    }
    return names;
  }

  private static List<String> messages(final List<?> informationals) {

    final List<String> texts = new ArrayList<String>();

    for (final Object message : informationals) {
      texts.add(((InformationalMessage) message).message);
    }
    return texts;
  }
}
