/*
 * Supplies display information and home page links for process definition business objects. Each
 * identifier carries a key of the form name,version, which ProcessDefinitionBOMKey splits.
 * getAllBusinessObjectInformation lists the released definitions and builds such a key for each.
 * It then reuses getBusinessObjectInformation to confirm each record and fetch a translated
 * display name. getHomePageParameters reads the same key to produce the process ID and version
 * passed to the fixed home page.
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
import norvora.util.ctm.bom.businessobjectinformation.HomePageParameterImpl;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ProcessDefinitionFactory;
import norvora.util.internal.workflow.impl.LocalizedTextUtil;
import norvora.util.internal.workflow.impl.ProcessTranslations;
import norvora.util.internal.workflow.intf.ProcessDefinition;
import norvora.util.internal.workflow.struct.AllProcessDefinitionsKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionIDDetails;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameAndVersionKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionSummaryDetails;
import norvora.util.internal.workflow.struct.ProcessDefinitionSummaryDetailsList;
import norvora.util.message.WORKFLOW;
import norvora.util.type.NotFoundIndicator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This business object model module builds high level information about, and all process definitions.
 *
 */

@Singleton
@BOTraits(deletionMode = DeletionMode.PHYSICAL)
public class ProcessDefinitionInformationalBOMImpl extends
  BusinessObjectModuleImpl implements InformationalBOM {

  /**
   *
   * <p>
   * This is the constructor for this class.
   *  <p>
   *  Calls super class constructor with the {@link BusinessObjectType} of the
   *  module's subject, its time to live and the business object type's user
   *  readable name, taken from a Message in the user locale.
   *  <br><br>
   *  This BOM has NO time to live set.
   */

  public ProcessDefinitionInformationalBOMImpl() {

    // The type's readable name is resolved when this singleton is constructed, using the user
    // locale current at that moment.
    super(BusinessObjectIdentifierFactoryImpl.get()
      .createBusinessObjectType(
        "ProcessDefinition",
        WORKFLOW.INFO_ID_WORKFLOW_PROCESS_DEFINITION_BUSINESS_OBJECT_INFORMATIONAL_NAME
          .getMessageText(LocalizedTextUtil.getUserLocaleAsString())), 0);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<BusinessObjectInformation> getAllBusinessObjectInformation()
    throws AppException,
      InformationalException {

    List<BusinessObjectInformation> boInformations =
      new ArrayList<BusinessObjectInformation>();
    ProcessDefinition processDefinitionObj =
      ProcessDefinitionFactory.newInstance();
    AllProcessDefinitionsKey allProcessDefinitionsKey =
      new AllProcessDefinitionsKey();

    // Only released definitions are requested; unreleased ones are switched off.
    allProcessDefinitionsKey.released = true;
    allProcessDefinitionsKey.unreleased = false;

    ProcessDefinitionSummaryDetailsList processDefinitionSummaryList =
      processDefinitionObj.searchLatestDefinitions(allProcessDefinitionsKey);

    for (ProcessDefinitionSummaryDetails details : processDefinitionSummaryList.dtls) {

      // For example, a summary of process Intake, version 2, gives the key "Intake,2", the layout
      // that ProcessDefinitionBOMKey parses back.
      String businessObjectKey =
        details.processName + "," + details.processVersion;
      BusinessObjectIdentifier boIdentifier =
        BusinessObjectIdentifierFactoryImpl.get()
          .createBusinessObjectIdentifier("ProcessDefinition",
            businessObjectKey);

      // Each entry re-reads its process record; if one is missing by then, the AppException from
      // getBusinessObjectInformation ends the whole listing.
      boInformations.add(getBusinessObjectInformation(boIdentifier));
    }

    return boInformations;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public BusinessObjectInformation getBusinessObjectInformation(
    BusinessObjectIdentifier boIdentifier)
    throws AppException,
      InformationalException {


    ProcessDefinition processDefinitionObj =
      ProcessDefinitionFactory.newInstance();
    ProcessDefinitionBOMKey bomKey =
      new ProcessDefinitionBOMKey(boIdentifier);
    ProcessDefinitionNameAndVersionKey processNameAndVersionKey =
      new ProcessDefinitionNameAndVersionKey();

    // read the process ID
    processNameAndVersionKey.processName = bomKey.getProcessName();
    processNameAndVersionKey.processVersion = bomKey.getProcessVersion();

    try {
      // The returned ID is not used; this read only confirms that the name and version exist
      // before a display name is built.
      processDefinitionObj.readProcessIdentifier(processNameAndVersionKey);
    } catch (RecordNotFoundException rnfe) {
      // A missing record becomes an AppException with the name and then the version as message
      // arguments, and the original exception as its cause.
      AppException exception =
        new AppException(
          WORKFLOW.ID_PROCESS_DEFINITION_BOM_NOT_FOUND, rnfe);
      exception.arg(bomKey.getProcessName());
      exception.arg(bomKey.getProcessVersion());
      throw exception;
    }

    // The display name comes from ProcessTranslations for the exact name and version, rather than
    // from the raw key.
    String boName = ProcessTranslations.getDisplayName(bomKey.getProcessName(),
      bomKey.getProcessVersion());

    return BusinessObjectInformationFactoryImpl.get()
      .createBusinessObjectInformation(boName, boIdentifier);
  }

  @Override
  public String getHomePage() {

    // Fixed page identifier; the values it needs come from getHomePageParameters.
    return "ProcessDefinitionTool_viewProcess"; //$NON-NLS-1$
  }

  /*
   * {@inheritDoc}
   */
  @Override
  public Set<HomePageParameter> getHomePageParameters(
    BusinessObjectIdentifier businessObjectIdentifier)
    throws AppException,
      InformationalException {

    ProcessDefinition processDefinitionObj =
      ProcessDefinitionFactory.newInstance();
    ProcessDefinitionNameAndVersionKey processNameAndVersionKey =
      new ProcessDefinitionNameAndVersionKey();
    ProcessDefinitionBOMKey bomKey =
      new ProcessDefinitionBOMKey(businessObjectIdentifier);

    processNameAndVersionKey.processName = bomKey.getProcessName();
    processNameAndVersionKey.processVersion = bomKey.getProcessVersion();
    // This read variant flags a missing record in notFoundIndicator instead of throwing, so an
    // unknown definition still yields parameters.
    NotFoundIndicator notFoundIndicator = new NotFoundIndicator();
    ProcessDefinitionIDDetails processDefinitionIDDetails =
      new ProcessDefinitionIDDetails();

    // Both values stay 0 when the record is missing, so the page then receives processID "0" and
    // processVersionNo "0".
    long processID = 0;
    int processVersion = 0;
    // Sized for the two parameters added below.
    Set<HomePageParameter> homePageParameters =
      new HashSet<HomePageParameter>(2);

    // read the process ID
    processDefinitionIDDetails =
      processDefinitionObj.readProcessIdentifier(notFoundIndicator,
        processNameAndVersionKey);
    // Example: key "Intake,3" found with process ID 42 gives processID "42" and processVersionNo
    // "3".
    if (!notFoundIndicator.isNotFound()) {
      processID = processDefinitionIDDetails.processID;
      processVersion = bomKey.getProcessVersion();
    }

    HomePageParameterImpl processIdParameter =
      new HomePageParameterImpl("processID", String.valueOf(processID));
    HomePageParameterImpl processVersionParameter =
      new HomePageParameterImpl("processVersionNo",
        String.valueOf(processVersion));
    homePageParameters.add(processIdParameter);
    homePageParameters.add(processVersionParameter);

    return homePageParameters;
  }

}
