package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ProcessDefinitionFactory;
import norvora.util.internal.workflow.struct.ProcessDefinitionImportDetails;
import norvora.util.internal.workflow.struct.ProcessDefinitionKey;
import norvora.util.message.WORKFLOW;
import norvora.util.type.NotFoundIndicator;

import java.io.File;

/**
 * <p>
 * An implementation class to import a workflow process definition file into
 * the Cúram Server database.
 *
 */
public class ProcessDefinitionImportFile extends
norvora.util.internal.workflow.base.ProcessDefinitionImportFile {

  public static final String kXmlExtension = ".xml"; //$NON-NLS-1$

  @Override
  public void importProcessFromFile(ProcessDefinitionImportDetails details)
      throws AppException, InformationalException {

    importProcessDefinition(new File(details.fileName), details.overwrite);
  }

  /**
   * Imports a process definition file into the Cúram Server database.
   *
   * @param processDefinitionFile File to be imported.
   * @param overwrite indicator to indicate if an existing workflow
   * definition should be replaced.
   *
   * @throws AppException Generic exception thrown by the application
   * @throws InformationalException Generic exception thrown by the application
   */
  private void importProcessDefinition(
      File processDefinitionFile, boolean overwrite)
        throws AppException, InformationalException {

    WorkflowModelLoader modelLoader = WorkflowModelLoader.getInstance();
    
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition definition =
      modelLoader.unmarshalProcessDefinition(processDefinitionFile);

    // The name rule matches ProcessDefinitionImportExport: a definition named Foo at version 3
    // must come from Foo_v3.xml.
    String fileName = definition.getName() + "_v" + definition.getVersion() + kXmlExtension;//$NON-NLS-1$
    
    // Verify that the file name is consistent with the process 
    // identifier and version with which it is labeled. Only the file name
    // portion is compared, not the directory path.
    if (!fileName.equals(processDefinitionFile.getName())) {

      AppException ae = new AppException(WORKFLOW.ID_PROCESS_NAME_VERSION_INCONSISTENT);
      
      // Process name
      ae.arg(definition.getName());
      
      // Process version
      ae.arg(definition.getVersion());
      
      // File that does not match naming convension
      ae.arg(processDefinitionFile.getName());

      throw ae;
    }

    // Check if the same process definition already exists.
    norvora.util.internal.workflow.intf.ProcessDefinition processDefinitionObject =
      ProcessDefinitionFactory.newInstance();

    ProcessDefinitionKey processDefinitionKey = new ProcessDefinitionKey();
    // Unlike the directory import, the identifier is taken from the file as is rather than looked
    // up by process name.
    processDefinitionKey.processID = definition.getIdentifier();
    processDefinitionKey.processVersion = definition.getVersion();

    NotFoundIndicator notFoundIndicator = new NotFoundIndicator();

    processDefinitionObject.read(notFoundIndicator, processDefinitionKey);

    // The read fills the indicator instead of throwing when the record is absent, so existence is
    // judged from the indicator.
    boolean alreadyExists = !notFoundIndicator.isNotFound();
    
    // An existing record with the same ID and version is an error unless overwrite was requested.
    if (alreadyExists && !overwrite) {
      
      AppException ae = new AppException(WORKFLOW.ID_WORKFLOW_PROCESS_DEFINITION_ALREADY_EXISTS);
      
      ae.arg(definition.getIdentifier());
      
      ae.arg(definition.getVersion());
      
      throw ae;
    } else if (alreadyExists) {

      // The old record is removed before creation so the insert of the same key does not clash.
      processDefinitionObject.remove(processDefinitionKey);
    }

    modelLoader.createProcessDefinition(definition, true);

  }
}
