package norvora.util.ctm.bom.workflow.impl;

import com.google.inject.Singleton;

import norvora.util.ctm.bom.BusinessObjectHelper;
import norvora.util.ctm.bom.BusinessObjectModuleImpl;
import norvora.util.ctm.bom.ReadAndUpsertBOM;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ProcessDefinitionFactory;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.intf.ProcessDefinition;
import norvora.util.internal.workflow.struct.ProcessDefinitionDtls;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameAndReleasedKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameAndVersionKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionVersionDetails;
import norvora.util.internal.workflow.struct.ProcessDefinitionVersionDetailsList;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.type.UniqueID;
import norvora.util.workflow.struct.ProcessVersionCategoryDetails;
import norvora.util.workflow.struct.ProcessVersionCategoryDetailsList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Read and upsert support for process definition BO.
 *
 */
@Singleton
public class ProcessDefinitionReadAndUpsertBOMImpl extends BusinessObjectModuleImpl
  implements ReadAndUpsertBOM {

  /**
   * Key used for upsert
   */
  private final ProcessDefinitionNameAndVersionKey
    kProcessDefinitonNameAndVersionKey =
      new ProcessDefinitionNameAndVersionKey();

  /**
   * Default constructor.
   */

  public ProcessDefinitionReadAndUpsertBOMImpl() {
    // Registers this module for the "ProcessDefinition" business object type; the type name must
    // match the entity name tested in setPrimaryKey and upsertEntity.
    super(
      BusinessObjectIdentifierFactoryImpl.get().createBusinessObjectType(
        "ProcessDefinition"), 0);
  }

  /**
   * Converts Base BO's header to XML DOM Document.
   *
   * @param boIdentifier
   *          Business Object Identifier with Base BO details.
   *
   * @return The XML DOM Document contains Base BO's header to XML DOM Document,
   *         or null if no document builder could be created.
   *
   * @throws AppException
   *           Generic exception thrown by the application
   *
   * @throws InformationalException
   *           Generic exception to be caught or displayed by the client
   */
  public Document convertBusinessObjectContentToXML(
    BusinessObjectIdentifier boIdentifier)
    throws AppException, InformationalException {
    Document document = null;
    /* Creation of a new empty XML Document. */
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      DocumentBuilder builder = factory.newDocumentBuilder();
      document = builder.newDocument();
    } catch (ParserConfigurationException p) {
      // Without a builder no document can be built, so null is returned and callers must handle
      // it.
      document = null;
      return document;
    }
    Element boBodyHeader = document.createElement(
      "BusinessObjectBody");
    /*
     * Invoking the method to fetch the Base BO details to be added to body part
     * of the XML document.
     */
    List<Element> dependencyHeaderList = this.constructProcessDefinitionBOContent(
      boBodyHeader, boIdentifier, document);

    /*
     * Invoking the method to assemble all the XML elements and complete the XML
     * document.
     */
    BusinessObjectHelper boHelper = new BusinessObjectHelper();
    // The document is rebuilt from the body and dependency header; the null argument leaves that
    // slot empty.
    document = boHelper.constructBusinessObjectXML(document, boIdentifier,
      dependencyHeaderList, null, boBodyHeader);
    return document;
  }

  /**
   * Reads the process definition identified by the BO identifier, appends its
   * entity XML to the given body element and returns the dependency header.
   */
  public List<Element> constructProcessDefinitionBOContent(Element boBody,
    BusinessObjectIdentifier boIdentifier, Document document)
    throws AppException, InformationalException {
    /* Intializing structure class object for ProcessDefinition */
    final ProcessDefinition processDefinitionObj =
      ProcessDefinitionFactory.newInstance();
    BusinessObjectHelper businessObjectHelperObj = new BusinessObjectHelper();

    ProcessDefinitionNameAndVersionKey nameAndVersionKey =
      new ProcessDefinitionNameAndVersionKey();
    // The BO key carries both the process name and version, so one identifier picks exactly one
    // version of a process.
    ProcessDefinitionBOMKey bomKey = new ProcessDefinitionBOMKey(boIdentifier);

    List<Element> dependencyHeaderList = null;
    ProcessDefinitionDtls processDefinitionDtls =
      new ProcessDefinitionDtls();

    nameAndVersionKey.processName = bomKey.getProcessName();
    nameAndVersionKey.processVersion = bomKey.getProcessVersion();

    try {
      processDefinitionDtls =
        processDefinitionObj.readByNameAndVersion(nameAndVersionKey);
    } catch (final RecordNotFoundException e) {
      // A missing version is reported as an AppException carrying the name and version, not as a
      // bare RecordNotFoundException.
      AppException rnfe = new AppException(
        WORKFLOW.ID_WORKFLOW_PROCESS_DEFINITION_BOM_DOES_NOT_EXIST, e);
      rnfe.arg(nameAndVersionKey.processName);
      rnfe.arg(nameAndVersionKey.processVersion);
      throw rnfe;
    }

    // constructEntityXML takes a list, so the single record read above is wrapped in a one-element
    // list.
    List<ProcessDefinitionDtls> listOfProcessDefinitions =
      new ArrayList<>(1);
    listOfProcessDefinitions.add(processDefinitionDtls);

    boBody.appendChild(businessObjectHelperObj.constructEntityXML(
      listOfProcessDefinitions,
      "ProcessDefinition",
      "norvora.util.internal.workflow.intf.ProcessDefinition", document));

    /*
     * Create a List with a single Document Element of name
     * BusinessObjectDependencyHeader, and add all the dependent business
     * object types as child elements.
     */
    dependencyHeaderList = createBODependencyHeader(document);
    return dependencyHeaderList;
  }

  /**
   * Maps the primary key details for a particular base entity
   *
   * @param key
   *          Primary Key of base entity
   * @param value
   *          Primary key Value
   * @param entityName
   *          Entity Name
   */
  public void setPrimaryKey(final Object key, final Object value,
    final String entityName) {
    // Keys for other entities are ignored; entity and column names are matched case-insensitively
    // and values are trimmed before storing.
    if (entityName.equalsIgnoreCase(
      "ProcessDefinition")) {
      if (key.toString().equalsIgnoreCase(
        "processName")) {
        this.kProcessDefinitonNameAndVersionKey.processName =
          value.toString().trim();
      } else if (key.toString().equalsIgnoreCase(
        "processVersionNo")) {
        // Throws NumberFormatException if the version value is not an integer after trimming.
        this.kProcessDefinitonNameAndVersionKey.processVersion =
          Integer.parseInt(value.toString().trim());
      }
    }
  }

  /**
   * Upserts a Business Object Document.
   *
   * @param boIdentifier
   *          Business Object Identifier of Base Business Object
   * @param boDocument
   *          XML Business Object Document
   *
   * @throws AppException
   *           Base Exception Class
   * @throws InformationalException
   *           An Informational Exception
   */
  public void upsert(final BusinessObjectIdentifier boIdentifier,
    final Document boDocument)
    throws AppException, InformationalException {

    // Create Business Object Helper Class Object
    final BusinessObjectHelper boHelper = new BusinessObjectHelper();

    // Call Upsert Document of Business Object Helper Class
    boHelper.upsertDocument(boDocument, this);
  }

  /**
   * Upsert Method which should be implemented by the BOMs
   * for the Entities in Business Object.
   *
   * @param entityName
   *          Name of the Entity which is to be Upserted
   * @param entityDtlsObj
   *          Details Type Object with the content for the Entity
   * @throws AppException
   *           Base Exception Class
   * @throws InformationalException
   *           An Informational Exception
   */

  public void upsertEntity(final String entityName, final Object entityDtlsObj)
    throws AppException, InformationalException {
    // Entity names are matched case-sensitively here, unlike setPrimaryKey; other entities are
    // ignored without error.
    if (entityName.equals("ProcessDefinition")) {
      this.upsertProcessDefinitionEntity(entityDtlsObj);
    }
  }

  /**
   * Validates the given process definition and creates it, or updates it if
   * the same process version already exists. Fails if another unreleased
   * version of the process exists.
   */
  public void upsertProcessDefinitionEntity(final Object entityDtlsObj)
    throws AppException, InformationalException {

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    final ProcessDefinition processDefinitionObj =
      ProcessDefinitionFactory.newInstance();

    ProcessDefinitionDtls processDefinitionDtls =
      (ProcessDefinitionDtls) entityDtlsObj;

    // Name and category are checked first so the workflow model loader never sees a definition
    // that lacks them.
    validateProcessDefinitionMandatoryData(processDefinitionDtls);

    norvora.util.internal.workflow.metadata.impl.ProcessDefinition
      processDefinition = workflowModelLoader
        .validateProcessDefinition(processDefinitionDtls);

    // Codetable codes in the definition are checked before any database lookup or write.
    workflowModelLoader.validatedCodetableCodes(processDefinition);

    ProcessDefinitionNameKey nameKey = new ProcessDefinitionNameKey();
    nameKey.processName = processDefinitionDtls.processName;
    ProcessVersionCategoryDetailsList versionList =
      processDefinitionObj.searchAllVersionsByName(nameKey);

    // A process name with no versions gets a new identifier; otherwise every version of the
    // process reuses the identifier of the first listed version.
    if (versionList.dtls.isEmpty()) {
      processDefinition
        .setIdentifier(UniqueID.nextUniqueID("WKFLWADMIN"));
    } else { // update
      ProcessVersionCategoryDetails processVersionCategoryDetails =
        versionList.dtls.get(0);
      processDefinition
        .setIdentifier(processVersionCategoryDetails.processID);
    }

    ProcessDefinitionNameAndReleasedKey nameAndReleasedKey =
      new ProcessDefinitionNameAndReleasedKey();
    nameAndReleasedKey.processName = processDefinition.getName();
    nameAndReleasedKey.released = false;

    // At most one unreleased version may exist per process name. The incoming version may replace
    // its own unreleased copy, but any other unreleased version stops the upsert. For example,
    // importing version 2 while version 1 is unreleased fails.
    ProcessDefinitionVersionDetailsList versionDetailsList =
      processDefinitionObj.searchByNameAndReleasedInd(nameAndReleasedKey);

    // if there are no unreleased versions proceed, otherwise loop
    for (ProcessDefinitionVersionDetails currentVersionDetails : versionDetailsList.dtls) {
      // next check if there are any other unreleased processes that do not match
      if (currentVersionDetails.processVersion != processDefinitionDtls.processVersion) {
        // if the process XML being created is version 2, but there is an
        // unreleased version 1, then error.
        AppException exception =
          new AppException(
            WORKFLOW.ID_WORKFLOW_UNRELEASED_VERSION_PROCESS_DEFINITION_BOM_EXISTS);
        exception.arg(processDefinition.getName());
        exception.arg(currentVersionDetails.processVersion);
        throw exception;
      }
    }
    // Every imported definition is stored as unreleased, whatever the incoming data says.
    processDefinition.setReleased(false);

    int optimisticLockingVersionNo = 0;
    boolean existing = false;
    // Finds the stored row with the same process version so its versionNo can be passed on for
    // optimistic locking on update.
    for (ProcessVersionCategoryDetails currentVersionDetails : versionList.dtls) {
      if (currentVersionDetails.processVersion == processDefinitionDtls.processVersion) {
        optimisticLockingVersionNo = currentVersionDetails.versionNo;
        existing = true;
        break;
      }
    }

    // A matching version is updated under its stored versionNo; otherwise the definition is
    // created as a new version.
    if (existing) {
      processDefinition.setVersionNo(optimisticLockingVersionNo);
      workflowModelLoader.updateProcessDefinition(processDefinition, false);
    } else {
      workflowModelLoader.createProcessDefinition(processDefinition, true);
    }
  }

  /**
   *
   * Returns instance of the entity key
   *
   * @return instance of the entity key.
   *
   */
  public ProcessDefinitionNameAndVersionKey getPrimaryKey() {
    // Returns the shared key filled by setPrimaryKey. The class is a singleton, so this key is
    // shared between callers.
    return ProcessDefinitionReadAndUpsertBOMImpl.this.kProcessDefinitonNameAndVersionKey;
  }

  /**
   * Checks that the process name and category are specified.
   */
  private void validateProcessDefinitionMandatoryData(
    ProcessDefinitionDtls processDefinitionDtls)
    throws AppException, InformationalException {

    // Both checks fail fast: the first missing field throws, so at most one error is reported.
    if (StringUtil.isNullOrEmpty(processDefinitionDtls.processName)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_PROCESS_NAME_MUST_BE_SPECIFIED);
    }

    if (StringUtil.isNullOrEmpty(processDefinitionDtls.category)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_PROCESS_CATEGORY_MUST_BE_SPECIFIED);
    }

  }

  /**
   * Method to create the BusinessObjectDependencyHeader document element and
   * its child elements for each dependent business object.
   *
   * @param document
   *          XML document object on which complete document will be constructed
   * @return list of BusinessObjectDependencyHeader document element
   */
  private List<Element> createBODependencyHeader(
    final Document document) {
    List<String> listOfDependencies = new ArrayList<>();
    /* List to hold BusinessObjectDependencyHeader document element */
    List<Element> dependencyHeaderList = new ArrayList<>(1);

    // Fixed business object types declared as dependencies of every process definition, whatever
    // it actually refers to.
    listOfDependencies.add("Codetable");
    listOfDependencies.add("Event");
    listOfDependencies.add("AllocationTarget");
    listOfDependencies.add("Ruleset");

    Element boDependencyHeader = document
      .createElement("BusinessObjectDependencyHeader");
    addDependencies(document, boDependencyHeader, listOfDependencies);
    dependencyHeaderList.add(boDependencyHeader);
    return dependencyHeaderList;
  }

  /**
   * Method to add all the listOfDependencies as child element of the given
   * header element. It will generate below format xml for each entry in the
   * given list of dependencies. <DependentBusinessObject>
   * <DependentBusinessObjectType>Codetable</DependentBusinessObjectType>
   * </DependentBusinessObject>
   *
   * @param document
   *          XML document object on which complete document will be constructed
   * @param boDependencyHeader
   *          element to which all the dependency will be added.
   * @param dependencies
   *          list of dependency
   */
  private void addDependencies(final Document document,
    final Element boDependencyHeader, final List<String> dependencies) {
    // Each dependency becomes its own DependentBusinessObject element, appended in list order.
    for (final Iterator<String> dependenciesIter = dependencies
      .iterator(); dependenciesIter.hasNext();) {
      String currentDependency = dependenciesIter.next();
      Element dependentBO = document
        .createElement("DependentBusinessObject");
      Element boDependentObjectType = document
        .createElement("DependentBusinessObjectType");
      boDependentObjectType.appendChild(document.createTextNode(currentDependency));
      dependentBO.appendChild(boDependentObjectType);
      /*
       * appending all dependent business object to
       * BusinessObjectDependencyHeader element.
       */
      boDependencyHeader.appendChild(dependentBO);
    }
  }

}
