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
import norvora.util.internal.workflow.fact.ProcEnactEvtDataFactory;
import norvora.util.internal.workflow.fact.ProcEnactmentEvtFactory;
import norvora.util.internal.workflow.impl.ProcessEnactmentEventValidator;
import norvora.util.internal.workflow.intf.ProcEnactEvtData;
import norvora.util.internal.workflow.intf.ProcEnactmentEvt;
import norvora.util.internal.workflow.struct.ProcEnactEvtDataDtls;
import norvora.util.internal.workflow.struct.ProcEnactEvtDataDtlsList;
import norvora.util.internal.workflow.struct.ProcEnactEvtDataKey;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtDtls;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtKey;
import norvora.util.message.WORKFLOW;
import norvora.util.type.NotFoundIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class implements the ReadAndUpsertBOM interface for
 * ProcessEnactmentEventConfig business object.
 */
@Singleton
public class ProcessEnactmentEventConfigReadAndUpsertBOMImpl extends
  BusinessObjectModuleImpl implements ReadAndUpsertBOM {

  /**
   * These key fields are shared state of the singleton. setPrimaryKey and both upsert methods
   * overwrite them, so each upsert reads and modifies using the key it last set.
   */
  private final ProcEnactmentEvtKey kProcEnactmentEvtKey = new ProcEnactmentEvtKey();

  private final ProcEnactEvtDataKey kProcEnactEvtDataKey = new ProcEnactEvtDataKey();

  public ProcessEnactmentEventConfigReadAndUpsertBOMImpl() {
    super(
      BusinessObjectIdentifierFactoryImpl.get().createBusinessObjectType(
        "ProcessEnactmentEventConfig"),
      0);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Document convertBusinessObjectContentToXML(
    final BusinessObjectIdentifier boIdentifier)
    throws AppException, InformationalException {

    Document document;
    DocumentBuilder builder;

    try {

      // If no parser can be configured, the method returns null instead of throwing, so callers
      // must handle a null document.
      builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
      document = builder.newDocument();

    } catch (final ParserConfigurationException p) {
      document = null;
      return document;
    }

    // All entity elements are appended to this body before the helper wraps it with the identifier
    // and dependency headers.
    final Element boBodyHeader = document.createElement("BusinessObjectBody");

    final List<Element> dependencyHeaderList = constructProcessEnactmentEventConfigBOContent(
      boBodyHeader, boIdentifier, document);

    final BusinessObjectHelper boHelper = new BusinessObjectHelper();

    document = boHelper.constructBusinessObjectXML(document, boIdentifier,
      dependencyHeaderList, null, boBodyHeader);

    return document;
  }

  /**
   * This is a helper method to convertBusinessObjectContentToXML(). It does all
   * work to convert the the Process Enactment Configuration details to XML.
   */
  public List<Element> constructProcessEnactmentEventConfigBOContent(
    final Element boBody, final BusinessObjectIdentifier boIdentifier,
    final Document document) throws AppException, InformationalException {

    // Reads the parent record and its child data rows. Both are serialized so that upsert can
    // rebuild them on the target.
    final ProcEnactmentEvt procEnactmentEvtObj = ProcEnactmentEvtFactory
      .newInstance();
    List<Element> dependencyHeaderList = new ArrayList<Element>();

    // allocate an instance of the key, dtls
    final ProcEnactmentEvtKey procEnactmentEvtKey = new ProcEnactmentEvtKey();
    ProcEnactmentEvtDtls procEnactmentEvtDtls = new ProcEnactmentEvtDtls();

    // pick up the PK from the composite key
    procEnactmentEvtKey.procStartEventID = Long
      .valueOf(boIdentifier.getBusinessObjectKey().toString());

    // A missing parent becomes the named "does not exist" error carrying the key. The child rows
    // are read only after this succeeds.
    try {
      // read the ProcEnactmentEvt from the database
      procEnactmentEvtDtls = procEnactmentEvtObj.read(procEnactmentEvtKey);
    } catch (final RecordNotFoundException e) {
      final AppException namedException = new AppException(
        WORKFLOW.ID_WORKFLOW_PROCESS_ENACTMENT_EVENT_CONFIGURATION_BOM_DOES_NOT_EXIST,
        e);

      namedException.arg(boIdentifier.getBusinessObjectKey().toString());
      throw namedException;
    }

    // read the associated ProcEnactEvtData records from the database
    final ProcEnactEvtData procEnactEvtDataObj = ProcEnactEvtDataFactory
      .newInstance();

    ProcEnactEvtDataDtlsList procEnactEvtDataDtlsList = new ProcEnactEvtDataDtlsList();

    // The child rows are looked up through the parent's procStartEventID, so they belong to
    // exactly the record read above.
    final ProcEnactmentEvtKey key = new ProcEnactmentEvtKey();

    key.procStartEventID = procEnactmentEvtKey.procStartEventID;

    procEnactEvtDataDtlsList = procEnactEvtDataObj
      .readByProcessStartEventID(key);

    // get a reference to the BOHelper

    final BusinessObjectHelper businessObjectHelperObj = new BusinessObjectHelper();

    // create the ProcEnactmentEvt entity element

    final List<ProcEnactmentEvtDtls> listOfProcEnactmentEvtDtls = new ArrayList<ProcEnactmentEvtDtls>(
      1);

    // The entity XML builder takes a list, so the single parent record is wrapped in one.
    listOfProcEnactmentEvtDtls.add(procEnactmentEvtDtls);

    // Create the ProcEnactEvtData entity element

    final List<ProcEnactEvtDataDtls> listofProcEnactEvtData = new ArrayList<ProcEnactEvtDataDtls>(
      procEnactEvtDataDtlsList.dtls.size());
    // Copies the child rows into a typed list. An empty result still yields an empty
    // ProcEnactEvtData entity element.
    for (final ProcEnactEvtDataDtls procEnactEvtDataDtls : procEnactEvtDataDtlsList.dtls
      .items()) {

      listofProcEnactEvtData.add(procEnactEvtDataDtls);
    }

    // create entity xml tree

    boBody.appendChild(businessObjectHelperObj.constructEntityXML(
      listOfProcEnactmentEvtDtls, "ProcEnactmentEvt",
      "norvora.util.internal.workflow.intf.ProcEnactmentEvt", document));

    // The parent is appended before the children, so it is upserted first. Its upsert deletes the
    // existing children that these elements then re-create.
    boBody.appendChild(businessObjectHelperObj.constructEntityXML(
      listofProcEnactEvtData, "ProcEnactEvtData",
      "norvora.util.internal.workflow.intf.ProcEnactEvtData", document));

    dependencyHeaderList = createBODependencyHeader(document);

    return dependencyHeaderList;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void upsert(final BusinessObjectIdentifier boIdentifier,
    final Document boDocument) throws AppException, InformationalException {

    // create an instance of the boHelper
    final BusinessObjectHelper boHelper = new BusinessObjectHelper();

    // attempt to upsert the xml contents to the database
    boHelper.upsertDocument(boDocument, this);

  }

  public ProcEnactmentEvtKey getProcEnactmentEvtPrimaryKey() {
    return kProcEnactmentEvtKey;
  }

  public ProcEnactEvtDataKey getProcEnactEvtDataPrimaryKey() {
    return kProcEnactEvtDataKey;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setPrimaryKey(final Object key, final Object value,
    final String entityName) {

    // Entity and key names are matched ignoring case. Any other entity or key is silently ignored,
    // and a value that is not a long throws NumberFormatException.
    if (entityName.equalsIgnoreCase("ProcEnactmentEvt")
      && key.toString().equalsIgnoreCase("procStartEventID")) {

      kProcEnactmentEvtKey.procStartEventID = Long
        .valueOf(value.toString());

    } else if (entityName.equalsIgnoreCase("ProcEnactEvtData")
      && key.toString().equalsIgnoreCase("procEvtMappingID")) {

      kProcEnactEvtDataKey.procEvtMappingID = Long
        .valueOf(value.toString());

    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void upsertEntity(final String entityName, final Object entityDtlsObj)
    throws AppException, InformationalException {

    // Entity names are matched exactly here, unlike setPrimaryKey. An unknown entity is skipped
    // without error.
    if (entityName.equals("ProcEnactmentEvt")) {
      upsertProcEnactmentEvtEntity(entityDtlsObj);
    } else if (entityName.equals("ProcEnactEvtData")) {
      upsertProcEnactEvtDataEntity(entityDtlsObj);
    }
  }

  /**
   * Inserts or modifies a ProcEnactmentEvt record.
   */
  public void upsertProcEnactmentEvtEntity(final Object entityDtlsObj)
    throws AppException, InformationalException {

    // create the facade
    final ProcEnactmentEvt procEnactmentEvtObj = ProcEnactmentEvtFactory
      .newInstance();

    // The caller must pass a ProcEnactmentEvtDtls, or a ClassCastException is thrown.
    final ProcEnactmentEvtDtls detailsToUpdate = (ProcEnactmentEvtDtls) entityDtlsObj;

    // create a not found indicator object
    final NotFoundIndicator notFoundIndicator = new NotFoundIndicator();

    // check whether a record exists in the database already for this process ID

    kProcEnactmentEvtKey.procStartEventID = detailsToUpdate.procStartEventID;

    // Fills notFoundIndicator instead of throwing, which lets the insert and modify paths be
    // chosen below.
    procEnactmentEvtObj.read(notFoundIndicator, kProcEnactmentEvtKey);

    // the record is always stored as disabled
    detailsToUpdate.enabled = false;

    // A newly inserted record is validated against duplicate enactment of the same process for the
    // same event. Modified records are not checked.
    if (notFoundIndicator.isNotFound()) {

      // Validation happens only when a new record is being inserted, so that a
      // process is not enacted on the same event more than once.
      ProcessEnactmentEventValidator.validateProcessAlreadyEnactedForEvent(
        detailsToUpdate.eventClass, detailsToUpdate.eventType,
        detailsToUpdate.processToStart, detailsToUpdate.procStartEventID);

      // insert the ProcEnactmentEvt entity
      procEnactmentEvtObj.insert(detailsToUpdate);

    } else {
      // update the ProcEnactmentEvt entity
      procEnactmentEvtObj.modify(kProcEnactmentEvtKey, detailsToUpdate);

      // Existing child rows are removed so that the ProcEnactEvtData elements that follow fully
      // replace them. Without this, stale mappings would remain.
      final ProcEnactEvtData procEnactEventDataObj = ProcEnactEvtDataFactory
        .newInstance();

      final ProcEnactmentEvtKey procEnactmentEvtKey = new ProcEnactmentEvtKey();

      procEnactmentEvtKey.procStartEventID = detailsToUpdate.procStartEventID;

      // The associated ProcEnactEvtData records with the supplied
      // procStartEventID are removed. The error received if no record is
      // found in this table to delete is ignored.
      try {
        // A parent with no child rows throws RecordNotFoundException, which is expected here.
        procEnactEventDataObj
          .removeByProcessStartEventID(procEnactmentEvtKey);
      } catch (final RecordNotFoundException e) {

      }
    }
  }

  /**
   * Inserts or modifies a ProcEnactEvtData record.
   */
  public void upsertProcEnactEvtDataEntity(final Object entityDtlsObj)
    throws AppException, InformationalException {

    final ProcEnactEvtData procEnactEvtDataObj = ProcEnactEvtDataFactory
      .newInstance();

    // The caller must pass a ProcEnactEvtDataDtls, or a ClassCastException is thrown.
    final ProcEnactEvtDataDtls procEnactEvtDataNewDtls = (ProcEnactEvtDataDtls) entityDtlsObj;

    final NotFoundIndicator notFoundIndicator = new NotFoundIndicator();

    kProcEnactEvtDataKey.procEvtMappingID = procEnactEvtDataNewDtls.procEvtMappingID;

    procEnactEvtDataObj.read(notFoundIndicator, kProcEnactEvtDataKey);

    // create an instance of the details
    final ProcEnactEvtDataDtls procEnactEvtDataDtls = new ProcEnactEvtDataDtls();

    // create a facade
    final ProcEnactEvtData procEnactEvtData = ProcEnactEvtDataFactory
      .newInstance();

    // Only these four fields are copied to the record that is written. Any other field on the
    // incoming details is not persisted.
    procEnactEvtDataDtls.procEvtMappingID = procEnactEvtDataNewDtls.procEvtMappingID;
    procEnactEvtDataDtls.eventField = procEnactEvtDataNewDtls.eventField;
    procEnactEvtDataDtls.procStartEventID = procEnactEvtDataNewDtls.procStartEventID;
    procEnactEvtDataDtls.wdoAttribute = procEnactEvtDataNewDtls.wdoAttribute;

    // After the parent's upsert has cleared its children, rows usually take the insert path.
    // Modify applies only when the mapping ID still exists.
    if (notFoundIndicator.isNotFound()) {
      // insert the ProcEnactEvtData entity
      procEnactEvtData.insert(procEnactEvtDataDtls);
    } else {
      // update the ProcEnactEvtData entity

      procEnactEvtData.modify(kProcEnactEvtDataKey, procEnactEvtDataDtls);
    }
  }

  /**
   * This is a helper method for
   * constructProcessEnactmentEventConfigBOContent(), it creates the BO
   * Dependencyheader list naming the business objects this BO depends on.
   *
   * @param document
   *          - the XML document used to create the elements
   *
   * @return a list holding the BO dependency header element
   */
  private List<Element> createBODependencyHeader(final Document document) {

    final List<String> listOfDependencies = new ArrayList<String>();
    final List<Element> dependencyHeaderList = new ArrayList<Element>(1);

    // populating the dependencies list, specifying only the direct dependencies
    // of the BO

    listOfDependencies.add("Event");
    // Only direct dependencies are listed, so events and process definitions must exist on the
    // target before this object is applied.
    listOfDependencies.add("ProcessDefinition");

    final Element boDependencyHeader = document
      .createElement("BusinessObjectDependencyHeader");

    addDependencies(document, boDependencyHeader, listOfDependencies);

    dependencyHeaderList.add(boDependencyHeader);

    return dependencyHeaderList;

  }

  /**
   * Helper method to create a business object dependency header.
   *
   * @param document
   *          - the XML document to be populated
   * @param boDependencyHeader
   *          - the XML tree for business object dependencies
   * @param dependencies
   *          - a list of business object dependencies specified as a string
   */
  private void addDependencies(final Document document,
    final Element boDependencyHeader, final List<String> dependencies) {

    // Each name becomes a DependentBusinessObject element wrapping a DependentBusinessObjectType
    // text node, in list order.
    final Iterator<String> dependenciesIter = dependencies.iterator();
    String currentDependency;
    Element dependentBO;
    Element boDependentObjectType;

    while (dependenciesIter.hasNext()) {

      currentDependency = dependenciesIter.next();
      // add the business object
      dependentBO = document.createElement("DependentBusinessObject");

      // set the dependent object type
      boDependentObjectType = document
        .createElement("DependentBusinessObjectType");

      boDependentObjectType
        .appendChild(document.createTextNode(currentDependency));
      dependentBO.appendChild(boDependentObjectType);

      // Finally append the dependentBO node as a child of the dependency header
      boDependencyHeader.appendChild(dependentBO);

    }
  }

}
