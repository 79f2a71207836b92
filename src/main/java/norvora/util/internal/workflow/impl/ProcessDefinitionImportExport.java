package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ProcessDefinitionFactory;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameKey;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.ProcessVersionCategoryDetailsList;

import java.io.File;

/**
 * Class to import Process Definitions from file.
 */
public class ProcessDefinitionImportExport implements ProcessDefinitionImporter {

  /** Imported process definition extension */
  public static final String kXmlExtension = ".xml"; //$NON-NLS-1$
  
  /** Forward slash */
  public static final String kFwdSlash = "/"; //$NON-NLS-1$
  
  /** Backword slash */
  public static final String kBwdSlash = "\\"; //$NON-NLS-1$
  
  /**
   * Imports workflow process definition data from a named file.
   * 
   * @param definitionFile
   *          Workflow definition file to import.
   * @throws AppException
   *           Generic exception thrown by the application
   * @throws InformationalException
   *           Generic exception thrown by the application
   * 
   */
  public void importProcessDefinition(File definitionFile)
    throws AppException, InformationalException {
    
    WorkflowModelLoader modelLoader = WorkflowModelLoader.getInstance();

    norvora.util.internal.workflow.metadata.impl.ProcessDefinition definition =
      modelLoader.unmarshalProcessDefinition(definitionFile);


    // The expected file name is built from the parsed content, so a definition named Foo at
    // version 3 must be stored as Foo_v3.xml or the import is refused.
    String fileName = definition.getName() + "_v" + definition.getVersion() + kXmlExtension;//$NON-NLS-1$
    
    
    // Verify that the file name is consistent with the process 
    // identifier and version with which it is labeled. Only the file name
    // portion is compared, not the directory path.
    if (!fileName.equals(definitionFile.getName())) {

      // Arguments are added in the order name, version, file name, which the message text relies
      // on.
      AppException ae = new AppException(WORKFLOW.ID_PROCESS_NAME_VERSION_INCONSISTENT);
      
      // Process name
      ae.arg(definition.getName());
      
      // Process version
      ae.arg(definition.getVersion());
      
      // File that does not match naming convension
      ae.arg(definitionFile.getName());

      throw ae;
    }

    norvora.util.internal.workflow.intf.ProcessDefinition processDefinitionObject =
      ProcessDefinitionFactory.newInstance();

    // Check whether a process with the same name exists in the system.
    // If so, this is taken to mean that the process definition should be
    // replaced with the new version.
    
    // First search on process Name.
    ProcessDefinitionNameKey nameKey = new ProcessDefinitionNameKey();

    nameKey.processName = definition.getName();

    // Every stored version of a process shares one identifier, so any match by name supplies the
    // ID to reuse.
    ProcessVersionCategoryDetailsList VersionList =
      processDefinitionObject.searchAllVersionsByName(nameKey);

    boolean alreadyExists = false;

    // Only the first entry's ID is taken; this assumes all versions found by name carry the same
    // process ID.
    if (VersionList.dtls.size() > 0) {
      // If a matching Name is found, reuse its ID for the import.
      definition.setIdentifier(VersionList.dtls.item(0).processID);
      alreadyExists = true;
    } else {
      // No matching name, so generate a new ID.
      definition.setIdentifier(norvora.util.type.UniqueID.nextUniqueID("WKFLWADMIN"));
    }

    // Check for unreleased workflow definitions with the same ID.
    if (alreadyExists && !definition.getReleased()) {
      // Look for an unreleased workflow definition based on an identical ID.
      norvora.util.internal.workflow.struct.ProcessDefinitionIDKey idKey =
        new norvora.util.internal.workflow.struct.ProcessDefinitionIDKey();

      idKey.processID = definition.getIdentifier();

      norvora.util.internal.workflow.struct.ProcessDefinitionCount count =
       processDefinitionObject.countUnreleasedDefinitionsByID(idKey);

      // Any count above zero blocks the import, even if the unreleased record is the same version
      // being imported.
      if (count.numberOfRecords > 0) {
        AppException exception =
          new AppException(WORKFLOW.ID_UNRELEASED_PROCESS_ALREADY_IMPORTED);
        // Process name
        exception.arg(definition.getDisplayNameForCurrentUserLocale());
        throw exception;
      }
    }

    // Now create, or replace, the workflow definition.
    modelLoader.createProcessDefinition(definition, true);
  }
}
