package norvora.util.ctm.bom.workflow.impl;

import com.google.inject.Singleton;

import norvora.util.ctm.bom.BusinessObjectModuleImpl;
import norvora.util.ctm.bom.DeleteBOM;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ProcessDefinitionFactory;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.intf.ProcessDefinition;
import norvora.util.internal.workflow.struct.ProcessDefinitionIDDetails;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameAndVersionKey;
import norvora.util.message.WORKFLOW;

import org.w3c.dom.Document;

/**
 * This is the delete BOM module for the ProcessDefinition BOM.
 *
 */

@Singleton
public class ProcessDefinitionDeleteBOMImpl extends BusinessObjectModuleImpl
  implements
    DeleteBOM {

  /**
   *
   * <p>
   * This is the constructor for this class.
   *  <p>
   *  Calls super class constructor with the {@link BusinessObjectType}
   *  of the module's subject, and its time to live.
   *  <br><br>
   * This BOM has NO time to live set.
   */

  public ProcessDefinitionDeleteBOMImpl() {

    // A time to live of zero means the module has no time to live.
    super(BusinessObjectIdentifierFactoryImpl.get()
      .createBusinessObjectType("ProcessDefinition"), 0);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void delete(BusinessObjectIdentifier businessObjectIdentifier,
    Document boDocument)
    throws AppException,
      InformationalException {

    WorkflowModelLoader workflowModelLoaderObj =
      WorkflowModelLoader.getInstance();
    // Reading the identifier first throws if the name and version do not exist, before anything is
    // validated or removed.
    ProcessDefinition processDefinitionObj =
      ProcessDefinitionFactory.newInstance();
    ProcessDefinitionNameAndVersionKey processNameAndVersionKey =
      new ProcessDefinitionNameAndVersionKey();
    ProcessDefinitionBOMKey bomKey =
      new ProcessDefinitionBOMKey(businessObjectIdentifier);

    // read the process ID
    processNameAndVersionKey.processName = bomKey.getProcessName();
    processNameAndVersionKey.processVersion = bomKey.getProcessVersion();

    ProcessDefinitionIDDetails processDefinitionIDDetails =
      processDefinitionObj.readProcessIdentifier(processNameAndVersionKey);

    // Validate the released workflow enactment and subflow references
    // before the process definition is deleted.
    workflowModelLoaderObj
      .validateReleasedWorkflowEnactmentAndSubflowReferences(
        processDefinitionIDDetails.processID, bomKey.getProcessVersion(),
        bomKey.getProcessName());

    // delete the selected process definition
    try {
      // Any failure on removal is rethrown as an AppException naming the process, with the cause
      // kept.
      processDefinitionObj.removeByNameAndVersion(processNameAndVersionKey);
    } catch (Exception e) {
      AppException appException =
        new AppException(
          WORKFLOW.ID_ERROR_DELETING_PROCESS_DEFINITION, e);
      appException.arg(bomKey.getProcessName());
      throw appException;
    }
    // Runs after removal, using the ID read beforehand, because the row holding it is gone by this
    // point.
    workflowModelLoaderObj.validateReleasedWorkflowEventMappings(
      processDefinitionIDDetails.processID, bomKey.getProcessName());

  }

}
