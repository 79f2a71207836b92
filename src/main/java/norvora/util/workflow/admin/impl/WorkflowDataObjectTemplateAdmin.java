package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.WDOTemplateLibraryFactory;
import norvora.util.internal.workflow.impl.WorkflowMapping;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.intf.WDOTemplateLibrary;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.internal.workflow.struct.WDOTemplateLibraryDtls;
import norvora.util.internal.workflow.struct.WDOTemplateLibraryDtlsList;
import norvora.util.internal.workflow.struct.WDOTemplateLibraryKey;
import norvora.util.internal.workflow.struct.WDOTemplateLibraryReadmultiKey;
import norvora.util.internal.workflow.struct.WorkflowDataObjectTemplateCount;
import norvora.util.internal.workflow.struct.WorkflowDataObjectTemplateNameKey;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.resources.StringUtil;
import norvora.util.type.UniqueID;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.OptimisticLockingDetails;
import norvora.util.workflow.struct.WDOTemplateAttributeKey;
import norvora.util.workflow.struct.WDOTemplateKey;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateAttribute;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateAttributeCreateDetails;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateAttributeDeleteKey;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateAttributeDetailsForModify;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateAttributeList;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateAttributeModifyDetails;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateCategoryKey;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateCreateDetails;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateDetails;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateDetailsList;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateFullDetails;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateIDDetails;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateModifyDetails;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateSummaryDetails;
import norvora.util.workflow.struct.WorkflowDataObjectTemplateSummaryDetailsList;

import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Administration operations for workflow data object templates and their
 * attributes.
 */
public final class WorkflowDataObjectTemplateAdmin {

  /**
   * Default constructor for the class
   */
  private WorkflowDataObjectTemplateAdmin(){
  }

  // ___________________________________________________________________________
  /**
   * Returns a list of Workflow Data Object Templates.
   *
   * @return Details about the existing Workflow Data Object templates. The key
   *         for the WDO templates is the template ID generated at creation
   *         time.
   *
   */
  public static WorkflowDataObjectTemplateDetailsList
    listWorkflowDataObjectTemplates()
  throws AppException, InformationalException {

    // Establish the front controller for WDOTemplateLibrary object.
    WDOTemplateLibrary wdoTemplateLibraryObj = WDOTemplateLibraryFactory.
      newInstance();
    WDOTemplateLibraryDtlsList all = wdoTemplateLibraryObj.readAll();

    WorkflowDataObjectTemplateDetailsList result =
      new WorkflowDataObjectTemplateDetailsList();
    // Process list with matching data
    Iterator<WDOTemplateLibraryDtls> iter = (all.dtls).listIterator();

    while (iter.hasNext()) {

      // Only the row columns are copied here, and the stored XML is never unmarshalled. A template
      // with an unreadable definition therefore still appears in this list.
      WDOTemplateLibraryDtls detailInf = iter.next();
      WorkflowDataObjectTemplateDetails detail =
        new WorkflowDataObjectTemplateDetails();
      detail.category = detailInf.category;
      detail.name = detailInf.name;
      detail.templateID = detailInf.wdoID;
      result.dtls.add(detail);
    }

    return result;

  }

  // __________________________________________________________________________
  /**
   * Creates a skeleton Workflow Data Object template.
   *
   * @param workflowDataObjectTemplateCreateDetails
   *        Details required to create a workflow data object template. The
   *        fields in the struct are : name The name of the template.
   *        description The description of the template. displayName The user
   *        locale display name of the workflow data object. category The
   *        category of the workflow data object. isListWDO Whether this
   *        workflow data object is a list or not.
   *
   * @return The generated workflow data object template ID.
   *
   */
  public static WorkflowDataObjectTemplateIDDetails
    createWorkflowDataObjectTemplate(
      WorkflowDataObjectTemplateCreateDetails
        workflowDataObjectTemplateCreateDetails)
  throws AppException, InformationalException {

    // Establish the front controller for WDOTemplateLibrary object.
    WDOTemplateLibrary wdoTemplateLibraryObj = WDOTemplateLibraryFactory.
      newInstance();

    WorkflowDataObjectTemplateIDDetails resultDetails =
      new WorkflowDataObjectTemplateIDDetails();

    // Validate the name.
    validateWorkflowDataObjectName(
      workflowDataObjectTemplateCreateDetails.name);

    // Validate the display name.
    WorkflowDataObjectValidation.validatePageWorkflowDataObjectDisplayName(
      workflowDataObjectTemplateCreateDetails.displayName);

    // Validate that a category is specified.
    validateWorkflowDataObjectCategory(
      workflowDataObjectTemplateCreateDetails.category);

    // Check for uniqueness of the WDOtemplate name
    if (templateNameAlreadyExists(
      workflowDataObjectTemplateCreateDetails.name)) {
      // Template names must be unique across the whole library, not only within a category.
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_DUPLICATE_WDO_TEMPLATE_NAME);
    }

    // Generate the WDO XML for the given template
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    WDODefinition wdoDefinitionForMarshalling = new WDODefinition();
    // Assign the display name and the name received from the client.
    wdoDefinitionForMarshalling.setDisplayNameForUserLocale(
      workflowDataObjectTemplateCreateDetails.displayName);
    wdoDefinitionForMarshalling.setName(
      workflowDataObjectTemplateCreateDetails.name);
    // Assign the description.
    wdoDefinitionForMarshalling.setDescriptionForUserLocale(
      workflowDataObjectTemplateCreateDetails.description);
    // See if this is a list or not.
    wdoDefinitionForMarshalling.setIsListWDO(
      workflowDataObjectTemplateCreateDetails.isListWDO);
    // The XML is built before any row is written. A marshalling failure therefore leaves the
    // library unchanged.
    String wdoXml = workflowModelLoader.marshalProcessDefinitionObject(
      wdoDefinitionForMarshalling);

    WDOTemplateLibraryDtls dtlsInf = new WDOTemplateLibraryDtls();
    // The template ID is generated here and is never taken from the caller. It is the key for all
    // later reads, modifies and deletes.
    dtlsInf.wdoID = UniqueID.nextUniqueID("WKFLWADMIN");
    dtlsInf.definition = wdoXml;
    // The row name is taken from the definition that was marshalled, so the row and its XML hold
    // the same name. The read operation relies on that match.
    dtlsInf.name = wdoDefinitionForMarshalling.getName();
    dtlsInf.category = workflowDataObjectTemplateCreateDetails.category;
    wdoTemplateLibraryObj.insert(dtlsInf);

    resultDetails.templateID = dtlsInf.wdoID;
    return resultDetails;

  }

  // ___________________________________________________________________________
  /**
   * Reads a Workflow Data Object Template.
   *
   * @param wdoTemplateKey
   *        Key for the workflow data object template. The fields in the struct
   *        are : wdoTemplateID The template ID for the workflow data object.
   *        The template ID should already exist.
   *
   * @return The Workflow Data Object template.
   *
   */
  public static WorkflowDataObjectTemplateFullDetails
    readWorkflowDataObjectTemplate(WDOTemplateKey wdoTemplateKey)
  throws AppException, InformationalException {

    // Establish the front controller for WDOTemplateLibrary object.
    WDOTemplateLibrary wdoTemplateLibraryObj = WDOTemplateLibraryFactory.
      newInstance();

    WDOTemplateLibraryKey keyInf = new WDOTemplateLibraryKey();

    // Assign the unique ID
    keyInf.wdoID = wdoTemplateKey.wdoTemplateID;
    // Now read the details from the library
    WDOTemplateLibraryDtls dtlsInf = wdoTemplateLibraryObj.read(keyInf);
    WorkflowDataObjectTemplateFullDetails result =
      new WorkflowDataObjectTemplateFullDetails();

    // Unmarshal the WDO definition from the XML string
    WDODefinition unmarshaledWDODefinition = unmarshalWDODefinition(
      dtlsInf.definition);

    // Assign the category and the description.
    result.category = dtlsInf.category;

    result.description = unmarshaledWDODefinition.getDescriptionForUserLocale();
    // Assign the template name and the list flag.
    result.name = unmarshaledWDODefinition.getName();
    result.isListWDO = unmarshaledWDODefinition.getIsListWDO();
    // The name stored on the library row must equal the name inside the stored XML. A null row
    // name, or any mismatch, is treated as an unreadable definition and rejected rather than
    // returned.
    if (!((dtlsInf.name != null)
      && (dtlsInf.name.equals(unmarshaledWDODefinition.getName())))) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_CANNOT_UNMARSHAL_WDO_OBJECT_FROM_XML);

    }
    // Assign the version number.
    result.versionNo = dtlsInf.versionNo;
    // Populate the display name and attributes
    result.displayName = unmarshaledWDODefinition.getDisplayNameForUserLocale();
    List<WDOAttributeDefinition> attrs =
      unmarshaledWDODefinition.getAttributes();

    WorkflowDataObjectTemplateAttributeList resultList =
      new WorkflowDataObjectTemplateAttributeList();

    // A definition with no attributes gives an empty attribute list rather than an error.
    if (attrs != null) {

      Iterator<WDOAttributeDefinition> attrsIter = attrs.iterator();
      WDOAttributeDefinition attribute;
      WorkflowDataObjectTemplateAttribute resultAttribute;

      while (attrsIter.hasNext()) {

        attribute = attrsIter.next();
        resultAttribute = new WorkflowDataObjectTemplateAttribute();
        resultAttribute.displayName = attribute.getDisplayNameForUserLocale();
        resultAttribute.name = attribute.getName();
        resultAttribute.type = attribute.getType();
        // ... and the fully qualified attribute name
        resultAttribute.fullyQualifiedAttributeName =
          unmarshaledWDODefinition.getName() + "." + attribute.getName();
        resultList.dtls.add(resultAttribute);

      }

    }

    result.attribute.assign(resultList);
    return result;

  }

  // ___________________________________________________________________________
  /**
   * Deletes a Workflow Data Object Template.
   *
   * @param wdoTemplateKey
   *        Key for the workflow data object template. The fields in the struct
   *        are : wdoTemplateID The template ID for the workflow data object.
   *
   */
  public static void deleteWorkflowDataObjectTemplate(
    WDOTemplateKey wdoTemplateKey)
  throws AppException, InformationalException {

    // Establish the front controller for WDOTemplateLibrary object.
    WDOTemplateLibrary wdoTemplateLibraryObj = WDOTemplateLibraryFactory.
      newInstance();

    WDOTemplateLibraryKey keyInf = new WDOTemplateLibraryKey();

    keyInf.wdoID = wdoTemplateKey.wdoTemplateID;

    // A missing template is not an error here, so deleting the same ID twice succeeds.
    try {

      // Delete all the information for a given wdoID.
      wdoTemplateLibraryObj.remove(keyInf);

    } catch (RecordNotFoundException e) {

      // Do nothing - we don't throw exception if there's nothing to remove.
    }

  }

  // ___________________________________________________________________________
  /**
   * Reads the details of a workflow data template for modification.
   *
   * @param wdoTemplateKey
   *        The template ID for the workflow data object template. The template
   *        ID should already exist.
   *
   * @return The Workflow Data Object template for modification with the given
   *         details: versionNo The version number of the workflow data object.
   *         templateID The template ID for the workflow data object. name The
   *         name of the template. description The description of the template.
   *         category The category of the workflow data object. displayName The
   *         user locale display name of the workflow data object. isListWDO
   *         Whether this workflow data object is a list or not.
   *
   */
  public static WorkflowDataObjectTemplateModifyDetails
    readWorkflowDataObjectTemplateDetailsForModify(
      WDOTemplateKey wdoTemplateKey)
  throws AppException, InformationalException {

    WorkflowDataObjectTemplateModifyDetails result =
      new WorkflowDataObjectTemplateModifyDetails();

    // Establish the front controller for WDOTemplateLibrary object.
    WDOTemplateLibrary wdoTemplateLibraryObj = WDOTemplateLibraryFactory.
      newInstance();

    WDOTemplateLibraryKey keyInf = new WDOTemplateLibraryKey();

    keyInf.wdoID = wdoTemplateKey.wdoTemplateID;

    WDOTemplateLibraryDtls wdoDtls = wdoTemplateLibraryObj.read(keyInf);

    result.category = wdoDtls.category;
    result.versionNo = wdoDtls.versionNo;
    result.templateID = wdoDtls.wdoID;

    WDODefinition unmarshaledWDODefinition = unmarshalWDODefinition(
      wdoDtls.definition);

    result.name = unmarshaledWDODefinition.getName();
    result.description = unmarshaledWDODefinition.getDescriptionForUserLocale();
    result.displayName = unmarshaledWDODefinition.getDisplayNameForUserLocale();
    result.isListWDO = unmarshaledWDODefinition.getIsListWDO();

    return result;
  }

  // ___________________________________________________________________________
  /**
   * Modifies an existing workflow data object template.
   *
   * @param workflowDataObjectTemplateModifyDetails
   *        Details required to modify a workflow data object template. The
   *        fields in the struct are : versionNo The version number of the
   *        workflow data object template. templateID The template ID for the
   *        workflow data object. The template ID should already exist. name The
   *        name of the template. description The description of the template.
   *        category The category of the workflow data object. displayName The
   *        user locale display name of the workflow data object. isListWDO
   *        Whether this workflow data object is a list or not.
   *
   */
  public static void modifyWorkflowDataObjectTemplate(
    WorkflowDataObjectTemplateModifyDetails
      workflowDataObjectTemplateModifyDetails)
  throws AppException, InformationalException {

    // Validate the name.
    validateWorkflowDataObjectName(
      workflowDataObjectTemplateModifyDetails.name);

    // Validate the display name.
    WorkflowDataObjectValidation.validatePageWorkflowDataObjectDisplayName(
      workflowDataObjectTemplateModifyDetails.displayName);

    // Validate that a category is specified.
    validateWorkflowDataObjectCategory(
      workflowDataObjectTemplateModifyDetails.category);

    // Establish the front controller for WDOTemplateLibrary object.
    WDOTemplateLibrary wdoTemplateLibraryObj =
      WDOTemplateLibraryFactory.newInstance();

    WDOTemplateLibraryKey keyInf = new WDOTemplateLibraryKey();

    keyInf.wdoID = workflowDataObjectTemplateModifyDetails.templateID;

    WDOTemplateLibraryDtls wdoDtls = wdoTemplateLibraryObj.read(keyInf);

    // Check for uniqueness only if the new name is different from the existing
    // name. Otherwise changes to the description would throw
    // ID_DUPLICATE_WDO_TEMPLATE_NAME since the template itself has that name
    if (!(wdoDtls.name.equals(workflowDataObjectTemplateModifyDetails.name))
      && templateNameAlreadyExists(
        workflowDataObjectTemplateModifyDetails.name)) {

      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_DUPLICATE_WDO_TEMPLATE_NAME);
    }

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // Get the WDO definition
    WDODefinition unmarshaledWDODefinition = unmarshalWDODefinition(
      wdoDtls.definition);

    // Set the modified information
    unmarshaledWDODefinition.setDescriptionForUserLocale(
      workflowDataObjectTemplateModifyDetails.description);
    unmarshaledWDODefinition.setName(
      workflowDataObjectTemplateModifyDetails.name);

    // Assign the user locale display name.
    unmarshaledWDODefinition.setDisplayNameForUserLocale(
      workflowDataObjectTemplateModifyDetails.displayName);

    // The value for the isListWDO is set onto the definition.
    unmarshaledWDODefinition.setIsListWDO(
      workflowDataObjectTemplateModifyDetails.isListWDO);

    // Only the fields set above are changed. Attributes already in the stored definition are
    // carried over unchanged.
    String wdoXml = workflowModelLoader.marshalProcessDefinitionObject(
      unmarshaledWDODefinition);

    // Save the updated template to the library
    wdoDtls.definition = wdoXml;
    wdoDtls.category = workflowDataObjectTemplateModifyDetails.category;
    // The row name is copied from the updated definition to keep it equal to the name inside the
    // XML, which the read operation checks.
    wdoDtls.name = unmarshaledWDODefinition.getName();
    // The version number comes from the caller, not from the row just read. This means the modify
    // is made against the version the caller last saw, so a concurrent change between the caller's
    // read and this call is not hidden by the fresh read above.
    wdoDtls.versionNo = workflowDataObjectTemplateModifyDetails.versionNo;
    wdoTemplateLibraryObj.modify(keyInf, wdoDtls);

    return;

  }

  // ___________________________________________________________________________
  /**
   * Creates a Workflow Data Object Template Attribute.
   *
   * @param
   *        workflowDataObjectTemplateAttributeCreateDetails
   *        Details required to create a workflow data object. The fields in the
   *        struct are : versionNo The version number of the workflow data
   *        object template. templateID The template ID for the workflow data
   *        object. The template ID should already exist. name The name of the
   *        attribute. displayName The user locale display name of the
   *        attribute. type Type of the workflow data object attribute.
   *
   * @return Optimistic locking details of the WDO attribute created. The
   *         fields in the struct are : versionNo The version number of the
   *         object.
   *
   */

  public static OptimisticLockingDetails
    createWorkflowDataObjectTemplateAttribute(
      WorkflowDataObjectTemplateAttributeCreateDetails
        workflowDataObjectTemplateAttributeCreateDetails)
  throws AppException, InformationalException {

    OptimisticLockingDetails result = new OptimisticLockingDetails();

    // Establish the front controller for WDOTemplateLibrary object.
    WDOTemplateLibrary wdoTemplateLibraryObj =
      WDOTemplateLibraryFactory.newInstance();

    // Validate the name and type.
    validateWDOAttributeNameAndType(
      workflowDataObjectTemplateAttributeCreateDetails.name,
      workflowDataObjectTemplateAttributeCreateDetails.type);

    WorkflowDataObjectValidation
      .validatePageWorkflowDataObjectAttributeDisplayName(
        workflowDataObjectTemplateAttributeCreateDetails.displayName);

    WDOTemplateLibraryKey keyInf = new WDOTemplateLibraryKey();

    keyInf.wdoID = workflowDataObjectTemplateAttributeCreateDetails.templateID;

    WDOTemplateLibraryDtls dtlsInf = wdoTemplateLibraryObj.read(keyInf);

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // Get the object
    WDODefinition unmarshaledWDODefinition =
      unmarshalWDODefinition(dtlsInf.definition);

    // Create the new WDOAttribute
    WDOAttributeDefinition newAttribute = new WDOAttributeDefinition();

    // Set the attribute details
    newAttribute.setName(
      workflowDataObjectTemplateAttributeCreateDetails.name);
    newAttribute.setDisplayNameForUserLocale(
      workflowDataObjectTemplateAttributeCreateDetails.displayName);
    newAttribute.setType(
      workflowDataObjectTemplateAttributeCreateDetails.type);
    // Attributes created here are never required at enactment.
    newAttribute.setRequiredAtEnactment(false);

    List<WDOAttributeDefinition> attributes =
      unmarshaledWDODefinition.getAttributes();

    // A template with no attributes can give a null list, so an empty list is started instead. The
    // first attribute then has something to be added to.
    if (attributes == null) {
      attributes = new ArrayList<WDOAttributeDefinition>();
    }

    // Attribute names must be unique within a template. The check is made before the add, so a
    // rejected attribute never reaches the stored XML.
    if (attributeNameAlreadyExists(newAttribute.getName(), attributes)) {

      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_DUPLICATE_WDO_TEMPLATE_ATTRIBUTE_NAME);

    }

    attributes.add(newAttribute);
    unmarshaledWDODefinition.setAttributes(attributes);
    String wdoXml = workflowModelLoader.marshalProcessDefinitionObject(
      unmarshaledWDODefinition);

    // Now actually save the updated data to the library
    dtlsInf.definition = wdoXml;
    // The caller's version number replaces the one just read, so the update is tied to the version
    // the caller last saw.
    dtlsInf.versionNo =
        workflowDataObjectTemplateAttributeCreateDetails.versionNo;
    wdoTemplateLibraryObj.modify(keyInf, dtlsInf);

    // Retrieve its version number
    WDOTemplateLibraryKey key = new WDOTemplateLibraryKey();
    key.wdoID = dtlsInf.wdoID;

    // The row is read again after the modify, so the version number returned is the one the
    // library holds now, not the one the caller sent in.
    WDOTemplateLibraryDtls dtlsForVersionNo = wdoTemplateLibraryObj.read(key);
    result.versionNo = dtlsForVersionNo.versionNo;

    return result;
  }

  // ___________________________________________________________________________
  /**
   * Reads an existing Workflow Data Object Template Attribute for
   * modification.
   *
   * @param templateAttributeKey
   *        Key for the workflow data object. The fields in the struct are:
   *        wdoTemplateID The template ID of the workflow data object to which
   *        the attribute belongs. The template ID should already exist.
   *        attributeName The attribute name of the workflow data object.
   *
   * @return The details of the Workflow Data Object Template Attribute being
   *         modified.
   *
   */
  public static WorkflowDataObjectTemplateAttributeDetailsForModify
    readWorkflowDataObjectTemplateAttributeForModify(
      WDOTemplateAttributeKey templateAttributeKey)
  throws AppException, InformationalException {

    WorkflowDataObjectTemplateAttributeDetailsForModify result =
      new WorkflowDataObjectTemplateAttributeDetailsForModify();

    // Establish the front controller for WDOTemplateLibrary object.
    WDOTemplateLibrary wdoTemplateLibraryObj =
      WDOTemplateLibraryFactory.newInstance();

    WDOTemplateLibraryKey keyInf = new WDOTemplateLibraryKey();

    keyInf.wdoID = templateAttributeKey.wdoTemplateID;

    WDOTemplateLibraryDtls dtlsInf = wdoTemplateLibraryObj.read(keyInf);

    // Assign the version number
    result.versionNo = dtlsInf.versionNo;

    WDODefinition unmarshaledWDODefinition =
      unmarshalWDODefinition(dtlsInf.definition);

    List<WDOAttributeDefinition> attributes =
      unmarshaledWDODefinition.getAttributes();

    Iterator<WDOAttributeDefinition> attrIter = attributes.iterator();
    WDOAttributeDefinition attribute;

    while (attrIter.hasNext()) {

      attribute = attrIter.next();
      if (attribute.getName().equals(templateAttributeKey.attributeName)) {
        result.name = attribute.getName();
        result.displayName = attribute.getDisplayNameForUserLocale();
        result.type = attribute.getType();
        // The same template-dot-attribute form is used as in the template read, for example
        // "Claim.amount".
        result.fullyQualifiedAttributeName =
          unmarshaledWDODefinition.getName() + "." + attribute.getName();
        break;
      }

    }

    // If no attribute has the requested name, the result is returned with only the version number
    // filled in.
    return result;
  }

  // ___________________________________________________________________________
  /**
   * Modifies an existing Workflow Data Object Template Attribute.
   *
   * @param
   *        workflowDataObjectTemplateAttributeModifyDetails
   *        Details required to modify a workflow data object template
   *        attribute. The fields in the struct are : name The name of the
   *        attribute. oldName The old name of the attribute. versionNo The
   *        version number of the workflow data object template.
   *        fullyQualifiedAttributeName The fully qualified attribute name of
   *        the workflow data object to be modified, of the format
   *        ${template name}.${attribute name}. templateID The template ID
   *        to which the attribute belongs. The template ID should already
   *        exist. displayName The user locale display name of the attribute.
   *        type Type of the workflow data object template attribute.
   *
   * @return Details required after modifying a workflow data object template
   *         attribute. The fields in the struct are : versionNo The version
   *         number of the workflow data object template.
   *
   */
  public static OptimisticLockingDetails
    modifyWorkflowDataObjectTemplateAttribute(
      WorkflowDataObjectTemplateAttributeModifyDetails
        workflowDataObjectTemplateAttributeModifyDetails)
  throws AppException, InformationalException {

    OptimisticLockingDetails result = new OptimisticLockingDetails();

    // Establish the front controller for WDOTemplateLibrary object.
    WDOTemplateLibrary wdoTemplateLibraryObj =
      WDOTemplateLibraryFactory.newInstance();

    // Validate the name and type.
    validateWDOAttributeNameAndType(
      workflowDataObjectTemplateAttributeModifyDetails.name,
      workflowDataObjectTemplateAttributeModifyDetails.type);

    WorkflowDataObjectValidation
      .validatePageWorkflowDataObjectAttributeDisplayName(
        workflowDataObjectTemplateAttributeModifyDetails.displayName);

    WDOTemplateLibraryKey keyInf = new WDOTemplateLibraryKey();

    keyInf.wdoID = workflowDataObjectTemplateAttributeModifyDetails.templateID;

    WDOTemplateLibraryDtls dtlsInf = wdoTemplateLibraryObj.read(keyInf);
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // Get the object
    WDODefinition unmarshaledWDODefinition =
      unmarshalWDODefinition(dtlsInf.definition);

    // Create the new attribute
    WDOAttributeDefinition attribute = new WDOAttributeDefinition();

    // Set the attribute details
    attribute.setDisplayNameForUserLocale(
      workflowDataObjectTemplateAttributeModifyDetails.displayName);
    attribute.setName(workflowDataObjectTemplateAttributeModifyDetails.name);
    attribute.setType(workflowDataObjectTemplateAttributeModifyDetails.type);

    List<WDOAttributeDefinition> attributes =
      unmarshaledWDODefinition.getAttributes();
    Iterator<WDOAttributeDefinition> attrIter = attributes.iterator();
    WDOAttributeDefinition eachAttr;

    while (attrIter.hasNext()) {

      eachAttr = attrIter.next();
      if (eachAttr.getName().equals(
        workflowDataObjectTemplateAttributeModifyDetails.oldName)) {
        // The loop breaks straight after removing from the list it is iterating. Continuing the
        // iteration after a structural change would make the iterator fail. Only the first
        // attribute named oldName is removed. If none matches, nothing is removed and the new
        // attribute is added alongside the old ones.
        attributes.remove(eachAttr);
        break;
      }

    }

    // The duplicate check runs after the old attribute is taken out. This lets an attribute keep
    // its own name while its display name or type changes, while a rename onto another existing
    // attribute is still refused.
    if (attributeNameAlreadyExists(attribute.getName(), attributes)) {

      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_DUPLICATE_WDO_TEMPLATE_ATTRIBUTE_NAME);

    }

    // The changed attribute is appended, so after a modify it moves to the end of the attribute
    // order.
    attributes.add(attribute);
    unmarshaledWDODefinition.setAttributes(attributes);

    String wdoXml = workflowModelLoader.marshalProcessDefinitionObject(
      unmarshaledWDODefinition);

    // Modify the wdoXML and versionNo
    dtlsInf.definition = wdoXml;
    // The caller's version number replaces the one just read, so the update is tied to the version
    // the caller last saw.
    dtlsInf.versionNo =
        workflowDataObjectTemplateAttributeModifyDetails.versionNo;
    wdoTemplateLibraryObj.modify(keyInf, dtlsInf);

    // Assign the version number
    result.versionNo = dtlsInf.versionNo;

    return result;
  }

  // ___________________________________________________________________________
  /**
   * Deletes a Workflow Data Object Template Attribute.
   *
   * @param
   *        workflowDataObjectTemplateAttributeDeleteKey
   *         Details required to delete a workflow data object template
   *        attribute. The fields in the struct are : attributeName Attribute
   *        name of the workflow data object. wdoTemplateID The template ID of
   *        the workflow data object to which the attribute belongs. The
   *        template should already exist. versionNo The version number of the
   *        workflow data object.
   *
   */
  public static void deleteWorkflowDataObjectTemplateAttribute(
    WorkflowDataObjectTemplateAttributeDeleteKey
      workflowDataObjectTemplateAttributeDeleteKey)
  throws AppException, InformationalException {

    WDOTemplateLibrary wdoTemplateLibraryObj =
      WDOTemplateLibraryFactory.newInstance();

    WDOTemplateLibraryKey keyInf = new WDOTemplateLibraryKey();

    keyInf.wdoID =
      workflowDataObjectTemplateAttributeDeleteKey.wdoTemplateID;

    WDOTemplateLibraryDtls dtlsInf = wdoTemplateLibraryObj.read(keyInf);

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    WDODefinition unmarshaledWDODefinition =
      unmarshalWDODefinition(dtlsInf.definition);

    List<WDOAttributeDefinition> attributes =
      unmarshaledWDODefinition.getAttributes();

    Iterator<WDOAttributeDefinition> attrIter = attributes.iterator();
    WDOAttributeDefinition attribute;

    while (attrIter.hasNext()) {

      attribute = attrIter.next();
      if (attribute
        .getName()
        .equals(workflowDataObjectTemplateAttributeDeleteKey.attributeName)) {

        // The loop breaks right after the removal, so the iterator is never advanced over the
        // changed list. Only the first match is removed. An unknown name leaves the list as it
        // was, and the definition is still rewritten and saved.
        attributes.remove(attribute);
        break;

      }

    }

    // The list is set back onto the definition before marshalling, so the XML reflects the
    // removal.
    unmarshaledWDODefinition.setAttributes(attributes);

    String wdoXml = workflowModelLoader.marshalProcessDefinitionObject(
      unmarshaledWDODefinition);

    // Modify only the wdoXml and versionNo
    dtlsInf.versionNo =
        workflowDataObjectTemplateAttributeDeleteKey.versionNo;

    dtlsInf.definition = wdoXml;
    wdoTemplateLibraryObj.modify(keyInf, dtlsInf);

  }

  // ___________________________________________________________________________
  /**
   * Retrieves a list of workflow data object templates that belong in a
   * category.
   *
   * @param categoryKey
   *        The details required to retrieve WDO templates for a category. The
   *        fields in the struct are : category The category for the workflow
   *        data object template.
   *
   * @return List of workflow data object templates defined for the specified
   *         category. The fields in the struct are : ID of the workflow
   *         definition object. Name of the workflow definition object.
   *         displayName The display name of the workflow definition object.
   *         If no templates are found, an informational message is added.
   *
   */
  public static WorkflowDataObjectTemplateSummaryDetailsList
    listWorkflowDataObjectTemplatesByCategory(
      WorkflowDataObjectTemplateCategoryKey categoryKey)
  throws AppException, InformationalException {

    WorkflowDataObjectTemplateSummaryDetailsList resultList =
      new WorkflowDataObjectTemplateSummaryDetailsList();

    // Establish the front controller for WDOTemplateLibrary object.
    WDOTemplateLibrary wdoTemplateLibraryObj =
      WDOTemplateLibraryFactory.newInstance();

    WDOTemplateLibraryReadmultiKey readmultiKey =
      new WDOTemplateLibraryReadmultiKey();

    WDOTemplateLibraryDtlsList wdoTemplateLibraryDtlsList =
      new WDOTemplateLibraryDtlsList();

    readmultiKey.category = categoryKey.category;

    wdoTemplateLibraryDtlsList =
      wdoTemplateLibraryObj.searchByCategory(readmultiKey);

    // Get the total number of records matching the search
    int numberOfTemplates = (wdoTemplateLibraryDtlsList.dtls).size();

    // An empty category is not an error. The list comes back with no entries and a single
    // informational message.
    if (numberOfTemplates == 0) {

      InformationalMessage message = AdminUtil.assembleInformational(
        PROCESSDEFINITIONTOOL.INFO_ID_NO_WDO_TEMPLATES_IN_SPECIFIED_CATEGORY,
        "");

      resultList.info.dtls.add(message);

      return resultList;

    }

    WorkflowDataObjectTemplateSummaryDetails summaryDetails;
    WDOTemplateLibraryDtls wdoTemplateDtls;
    WDODefinition unmarshaledWDODefinition;

    for (int i = 0; i < numberOfTemplates; i++) {

      summaryDetails = new WorkflowDataObjectTemplateSummaryDetails();

      // Now get the actual name from the XML string stored
      wdoTemplateDtls = wdoTemplateLibraryDtlsList.dtls.get(i);
      summaryDetails.templateID = wdoTemplateDtls.wdoID;
      // The template name is taken from the row, while the display name can only be taken from the
      // XML. Because of this, every template in the category is unmarshalled.
      summaryDetails.templateName = wdoTemplateDtls.name;

      unmarshaledWDODefinition =
        unmarshalWDODefinition(wdoTemplateDtls.definition);

      summaryDetails.templateDisplayName =
        unmarshaledWDODefinition.getDisplayNameForUserLocale();
      resultList.dtls.add(summaryDetails);

    }

    return resultList;

  }

  // ___________________________________________________________________________
  /**
   * Unmarshals a WDO definition from an XML String.
   *
   * @param wdo
   * XML representation of the template
   *
   * @return WDODefinition definition of the template.
   */
  public static WDODefinition unmarshalWDODefinition(String wdo)
    throws AppException {

    try {

      // A null definition makes the reader constructor throw. That failure, like any parse
      // failure, is caught below and reported as the same application exception.
      Reader reader = new StringReader(wdo);
      return (WDODefinition) WorkflowMapping.getUnmarshalledObject(reader,
          WDODefinition.class);

    } catch (Exception e) {

    	// Every failure is wrapped in one message with the cause attached, so callers see a single
    	// error for any unreadable definition.
    	throw new AppException(PROCESSDEFINITIONTOOL.ID_CANNOT_UNMARSHAL_WDO_TEMPLATE_XML, e);
    }

  }

  // ___________________________________________________________________________
  /**
   * Validates the name of a workflow data object. If it does not pass the
   * check, it throws an exception.
   *
   * @param workflowDataObjectName
   * name of the workflow data object
   */
  private static void validateWorkflowDataObjectName(
    String workflowDataObjectName)
  throws AppException {

    WorkflowDataObjectValidation.validatePageWorkflowDataObjectName(
      workflowDataObjectName);

  }

  // ___________________________________________________________________________
  /**
   * Validates that the category of a workflow data object is specified. If it
   * is null or empty, it throws an exception.
   *
   * @param category
   * category of the workflow data object
   */
  private static void validateWorkflowDataObjectCategory(String category)
    throws AppException {

    // Both null and empty categories are rejected with the same message.
    if (StringUtil.isNullOrEmpty(category)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_CATEGORY_NOT_SPECIFIED);
    }

  }

  // ___________________________________________________________________________
  /**
   * Validates if a workflow data object template name has already been used.
   *
   * @param name
   * name of the workflow data object template
   *
   * @return true if name already exists. false if no WDO template exists with
   *         name.
   */
  private static boolean templateNameAlreadyExists(String name)
    throws AppException, InformationalException {

    // Establish the front controller for WDOTemplateLibrary object.
    WDOTemplateLibrary wdoTemplateLibraryObj =
      WDOTemplateLibraryFactory.newInstance();

    WorkflowDataObjectTemplateNameKey wdoTemplateNameKey =
      new WorkflowDataObjectTemplateNameKey();

    WorkflowDataObjectTemplateCount wdoTemplatesCount =
      new WorkflowDataObjectTemplateCount();

    wdoTemplateNameKey.name = name;
    wdoTemplatesCount =
      wdoTemplateLibraryObj.countTemplatesByName(wdoTemplateNameKey);
    // Any non-zero count means the name is taken. Only a count of zero lets the name be used.
    if (wdoTemplatesCount.numberOfRecords != 0) {
      return true;
    } else {
      return false;
    }

  }

  // ___________________________________________________________________________
  /**
   * Validates the name of a workflow data object template and its type. If it
   * does not pass the check, it throws an exception.
   *
   * @param attributeName
   * name of the workflow data object template attribute.
   *
   * @param attributeType
   * type of the workflow data object template attribute.
   */
  private static void validateWDOAttributeNameAndType(
    String attributeName, String attributeType) throws AppException
  {
    WorkflowDataObjectValidation.
        validatePageWDOAttributeNameAndType(attributeName, attributeType);
  }

  // ___________________________________________________________________________
  /**
   * Validates if a workflow data object template attribute name has already
   * been used.
   *
   * @param name
   * name of the workflow data object template attribute
   *
   * @param attributes
   * list of the workflow data object template's attributes
   *
   * @return true if name already exists. false if no WDO template attribute
   *         exists with name.
   */
  private static boolean attributeNameAlreadyExists(
    String name, List<WDOAttributeDefinition> attributes) {

    boolean result = false;
    Iterator<WDOAttributeDefinition> attrIter = attributes.iterator();
    WDOAttributeDefinition attribute;

    while (attrIter.hasNext()) {

      attribute = attrIter.next();
      // Matching is exact and case-sensitive, so "Amount" and "amount" count as different
      // attributes.
      if (name.equals(attribute.getName())) {
        result = true;
        break;
      }

    }

    return result;

  }

}
