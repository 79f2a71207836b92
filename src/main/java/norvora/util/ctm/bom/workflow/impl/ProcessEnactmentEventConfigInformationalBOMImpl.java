/*
 * Lists and describes the process-enactment event configurations as informational business
 * objects, one per process start event record. getAllBusinessObjectInformation reads only the
 * enabled records and keys each one by its procStartEventID as a string.
 * getBusinessObjectInformation turns such a key back into a long and reads that single record.
 * Both pass the record to the shared private name builder, so a record gets the same display name
 * by either route. The home page methods supply nothing, and the class annotation declares
 * physical deletion for this type.
 */
package norvora.util.ctm.bom.workflow.impl;

import com.google.inject.Singleton;

import norvora.util.ctm.bom.BusinessObjectModuleImpl;
import norvora.util.ctm.bom.InformationalBOM;
import norvora.util.ctm.bom.annotation.BOTraits;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.ctm.bom.businessobjectinformation.BusinessObjectInformation;
import norvora.util.ctm.bom.businessobjectinformation.BusinessObjectInformationFactoryImpl;
import norvora.util.ctm.bom.businessobjectinformation.DeletionMode;
import norvora.util.ctm.bom.businessobjectinformation.HomePageParameter;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ProcEnactmentEvtFactory;
import norvora.util.internal.workflow.impl.LocalizedTextUtil;
import norvora.util.internal.workflow.intf.ProcEnactmentEvt;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtDtls;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtDtlsList;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtKey;
import norvora.util.internal.workflow.struct.ProcessEnactmentEnabledKey;
import norvora.util.message.WORKFLOW;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * This class implements the InformationalBOM interface for the
 * ProcessEnactmentEventConfig business object.
 */
@Singleton
@BOTraits(deletionMode = DeletionMode.PHYSICAL)
public class ProcessEnactmentEventConfigInformationalBOMImpl extends
  BusinessObjectModuleImpl
  implements InformationalBOM {

  public ProcessEnactmentEventConfigInformationalBOMImpl() {
    super(
      BusinessObjectIdentifierFactoryImpl.get().createBusinessObjectType(
        "ProcessEnactmentEventConfig",
        WORKFLOW.INFO_ID_WORKFLOW_PROCESS_ENACTMENT_EVENT_CONFIGURATION_BO_OBJECT_NAME
          .getMessageText(LocalizedTextUtil.getUserLocaleAsString())),
      0);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<BusinessObjectInformation> getAllBusinessObjectInformation()
    throws AppException, InformationalException {

    // instantiate a new list into which the business object information will be
    // added
    final List<BusinessObjectInformation> boInformations = new ArrayList<BusinessObjectInformation>();

    // A fresh entity facade is created for each call, so no read state is kept between calls on
    // this singleton.
    final ProcEnactmentEvt procEnactmentEvtObj = ProcEnactmentEvtFactory
      .newInstance();

    final ProcessEnactmentEnabledKey procEnactEnabledKey = new ProcessEnactmentEnabledKey();

    // Only enabled records are listed; a disabled record is left out here, yet
    // getBusinessObjectInformation still reads it by key because that path never checks the flag.
    procEnactEnabledKey.enabled = true;

    final ProcEnactmentEvtDtlsList procEnactmentEvtDtlsList = procEnactmentEvtObj
      .readByEnabled(procEnactEnabledKey);

    // When no enabled record exists the loop does not run and an empty list is returned, not null.
    for (final ProcEnactmentEvtDtls details : procEnactmentEvtDtlsList.dtls) {

      // The numeric ID becomes its decimal text, e.g. 1001 becomes "1001", which
      // getBusinessObjectInformation later parses back with Long.valueOf.
      final String businessObjectKey = String.valueOf(details.procStartEventID);

      // build the composite key of the Informational BO
      final BusinessObjectIdentifier boIdentifier = BusinessObjectIdentifierFactoryImpl
        .get().createBusinessObjectIdentifier(
          "ProcessEnactmentEventConfig",
          businessObjectKey);

      // A Business object name string has value like :
      // "Workflow.CaseParticipantRole-> InProductDelivery.OwnershipGrantWorkflow"
      final String businessObjectName = getBusinessObjectNameString(details);

      // Add the business object name and it's identifier in the list
      boInformations.add(BusinessObjectInformationFactoryImpl.get()
        .createBusinessObjectInformation(businessObjectName, boIdentifier));
    }

    // Entries follow the order in which readByEnabled returned the records.
    return boInformations;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public BusinessObjectInformation getBusinessObjectInformation(
    final BusinessObjectIdentifier boIdentifier) throws AppException,
    InformationalException {

    final ProcEnactmentEvt procEnactmentEvtObj = ProcEnactmentEvtFactory
      .newInstance();

    // The key must hold the decimal text of a long; text such as "abc" makes Long.valueOf throw
    // NumberFormatException before any read happens.
    final ProcEnactmentEvtKey procEnactmentEvtKey = new ProcEnactmentEvtKey();
    ProcEnactmentEvtDtls procEnactmentEvtDtls;

    // pick up the PK from the composite key
    procEnactmentEvtKey.procStartEventID = Long
      .valueOf(boIdentifier.getBusinessObjectKey().toString());

    // Only a missing record is converted; any other exception from read passes up unchanged.
    try {
      procEnactmentEvtDtls = procEnactmentEvtObj.read(procEnactmentEvtKey);
    } catch (final RecordNotFoundException e) {
      final AppException namedException = new AppException(
        WORKFLOW.ID_WORKFLOW_PROCESS_ENACTMENT_EVENT_CONFIGURATION_BOM_DOES_NOT_EXIST,
        e);

      // Supplies the requested key as the message argument, so the error names the ID that was not
      // found.
      namedException.arg(boIdentifier.getBusinessObjectKey().toString());
      throw namedException;
    }

    // Uses the same builder as the listing, so the name matches the one in
    // getAllBusinessObjectInformation for that record.
    final String businessObjectName = getBusinessObjectNameString(
      procEnactmentEvtDtls);

    // Returns the caller's own identifier object rather than building a new one.
    return BusinessObjectInformationFactoryImpl.get()
      .createBusinessObjectInformation(businessObjectName, boIdentifier);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getHomePage() {
    // No home page is defined for this type, so callers receive null.
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Set<HomePageParameter> getHomePageParameters(
    final BusinessObjectIdentifier businessObjectIdentifier)
    throws AppException, InformationalException {
    // Returns null rather than an empty set, so callers must check for null.
    return null;
  }

  /**
   * Builds the display name from three record fields; for example eventClass "EC", eventType "ET"
   * and processToStart "P1" give "EC.ET-> P1".
   */
  private static String getBusinessObjectNameString(
    final ProcEnactmentEvtDtls details) {

    // assemble the BO name as "eventClass.eventType-> processToStart"
    final StringBuffer businessObjectName = new StringBuffer();

    businessObjectName.append(details.eventClass);
    businessObjectName.append('.');
    businessObjectName.append(details.eventType);
    // The arrow and the space that follows it are appended as two steps, giving "-> " between the
    // event and the process.
    businessObjectName.append("->");
    businessObjectName.append(" ");
    businessObjectName.append(details.processToStart);

    return businessObjectName.toString();
  }
}
