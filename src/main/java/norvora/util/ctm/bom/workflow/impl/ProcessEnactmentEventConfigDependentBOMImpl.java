package norvora.util.ctm.bom.workflow.impl;

import com.google.inject.Singleton;

import norvora.util.ctm.bom.BusinessObjectModuleImpl;
import norvora.util.ctm.bom.DependentBOM;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ProcessDefinitionFactory;
import norvora.util.internal.workflow.intf.ProcessDefinition;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionSummaryDetails;
import norvora.util.workflow.impl.ProcessEnactmentEventAdmin;
import norvora.util.workflow.struct.ProcessEnactmentEventDetails;
import norvora.util.workflow.struct.ProcessEnactmentEventKey;

import java.util.HashSet;
import java.util.Set;

/**
 * Dependent business objects of Process Enactment Event Configuration BO.
 */
@Singleton
public class ProcessEnactmentEventConfigDependentBOMImpl
	extends BusinessObjectModuleImpl implements DependentBOM {

	public ProcessEnactmentEventConfigDependentBOMImpl() {

		super(BusinessObjectIdentifierFactoryImpl.get().createBusinessObjectType(
                "ProcessEnactmentEventConfig"), 0);
	}

	/**
	 * Finds the Dependent Business Objects for the specified BO.
	 *
	 * @param boIdentifier The business object identifier of the BO
	 *            whose dependent business objects need to be determined.
	 *
	 * @return The {@link Set} of {@link BusinessObjectIdentifier} objects
	 *            corresponding to the dependent business objects: the event
	 *            and the process definition.
	 *
	 * @exception AppException Generic exception that will be handled by Avalon
	 * @exception InformationalException Generic warning that will be handled by Avalon
	 * @see norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier
	 * @see java.util.Set
	 */
	public Set<BusinessObjectIdentifier> getDependentBusinessObjectIdentifiers(
			final BusinessObjectIdentifier boIdentifier)
			throws AppException, InformationalException{

		final ProcessEnactmentEventKey processEnactmentEventKey = new ProcessEnactmentEventKey();
		// The BO key is parsed as the numeric process start event ID; a non-numeric key throws
		// NumberFormatException.
		processEnactmentEventKey.processStartEventID = 
			Long.valueOf(boIdentifier.getBusinessObjectKey().toString());
		final ProcessEnactmentEventDetails procEnactmentEvtDtls =
			ProcessEnactmentEventAdmin.readProcessEnactment(processEnactmentEventKey);
		// add the event class as dependent object
		final Set<BusinessObjectIdentifier> result =
			new HashSet<BusinessObjectIdentifier>(procEnactmentEvtDtls.dtls.size());
		// The configured event class is always a dependency.
		result.add(BusinessObjectIdentifierFactoryImpl.get().createBusinessObjectIdentifier(
			"Event", procEnactmentEvtDtls.eventClass));
		// add the process as dependent object.
		final ProcessDefinition processDefinitionObj = ProcessDefinitionFactory
			.newInstance();
		final ProcessDefinitionNameKey processDefinitionNameKey = new ProcessDefinitionNameKey();
		boolean processFound = false;
		processDefinitionNameKey.processName = procEnactmentEvtDtls.processToStart;
		ProcessDefinitionSummaryDetails processDefinitionSummaryDetails =
			new ProcessDefinitionSummaryDetails();
		// The named definition is tried first; if that read finds no record, the latest version by
		// that name is read instead.
		try {
			processDefinitionSummaryDetails =
				processDefinitionObj.readDefinitionByName(processDefinitionNameKey);
			processFound = true;
		}  catch (final RecordNotFoundException e) {
			// handled below by reading the latest version
		}
		// If no version exists at all, the second read's exception propagates to the caller.
		if (!processFound) {
			// if a process is not found, then we try to find the latest version
			// of the process. If the process didn't exist, then the exception
			// is not caught here.
			processDefinitionSummaryDetails = processDefinitionObj
				.readLatestDefinitionByName(processDefinitionNameKey);
		}
		// The identifier key is "name,version", e.g. "MyProcess,3", matching the name and version
		// pair that defines a ProcessDefinition BO.
		result.add(BusinessObjectIdentifierFactoryImpl.get().createBusinessObjectIdentifier(
			"ProcessDefinition", processDefinitionSummaryDetails.processName +
			',' + processDefinitionSummaryDetails.processVersion));
		return result;
	}
}
