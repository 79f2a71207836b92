package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ProcessDefinitionFactory;
import norvora.util.internal.workflow.struct.ProcessDefinitionImportDetails;
import norvora.util.internal.workflow.struct.ProcessDefinitionKey;
import norvora.util.message.WORKFLOW;
import norvora.util.type.NotFoundIndicator;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Imports all process definitions from a directory on disk via the
 * 'importProcessesFromDir' method.
 *
 * <h3>NOTES:</h3>
 *
 * <ul>
 *   <li>The process definition XML files are loaded from the directory path given in the import details</li>
 *   <li>Only xml files whose names contain '_v' are considered, and each must be named <workflow-name>_v[version].xml</li>
 * </ul>
 */
public class ProcessDefinitionImportDirectory extends
    norvora.util.internal.workflow.base.ProcessDefinitionImportDirectory {

  /**
   * The extension is compared against the lower-cased file name, so .XML files are also accepted.
   */
  public static final String kXmlExtension = ".xml";

  @Override
  public void importProcessesFromDir(
    final ProcessDefinitionImportDetails processDefinitionImportDetails)
    throws AppException, InformationalException {

    // locate the directory and ensure that it exists i.e. the caller has entered an existing directory name
    final File dir = new File(processDefinitionImportDetails.fileName);

    // A missing path, or a path that is a plain file, is rejected before any import starts, and
    // the path is used as the message.
    if (!dir.exists() || !dir.isDirectory()) {
      throw new IllegalArgumentException(
        processDefinitionImportDetails.fileName);
    }

    // Only xml files whose names contain '_v' are imported. Other files are ignored.

    final FilenameFilter xmlFileFilter = new FilenameFilter() {

      @Override
      public boolean accept(final File directory, final String name) {

        // The filter is case-insensitive for both checks. Whether the name truly follows
        // <name>_v<version>.xml is checked only after unmarshalling.
        return name.toLowerCase().endsWith(kXmlExtension)
               && name.toLowerCase().contains("_v");
      }
    };

    // Get the process definition files to import
    final File[] processDefinitionFiles = dir.listFiles(xmlFileFilter);

    // Import the process definition files
    for (File processDefinitionFile : processDefinitionFiles) {

      // Files are imported one at a time. A failure stops the loop, and earlier files in the same
      // run are not rolled back here.
      importProcessDefinition(processDefinitionFile,
          processDefinitionImportDetails.overwrite);
    }

  }

  /**
   * Imports a process definition file using the WorkflowModelLoader.
   *
   * @param processDefinitionFile
   *          The process definition file.
   * @param overwritefile
   *          Whether an existing process definition of the same version is replaced.
   *
   * @throws AppException
   *           Base App Exception.
   *
   * @throws InformationalException
   *           InformationalException
   */
  private void importProcessDefinition(final File processDefinitionFile,
    final boolean overwritefile) throws AppException,
      InformationalException {

    // Unmarshal the process definition
    WorkflowModelLoader modelLoader = WorkflowModelLoader.getInstance();
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition definition = modelLoader
      .unmarshalProcessDefinition(processDefinitionFile);

    // The expected file name is rebuilt from the definition's own name and version. Example: name
    // "Approve" with version 3 gives "Approve_v3.xml".
    final String fileName = definition.getName() + "_v"
                            + definition.getVersion() + ".xml";

    // The comparison is case-sensitive, so a file such as Approve_V3.xml passes the filter but is
    // rejected here.
    if (!fileName.equals(processDefinitionFile.getName())) {

      AppException ae = new AppException(
        WORKFLOW.ID_PROCESS_NAME_VERSION_INCONSISTENT);
      ae.arg(definition.getName());
      ae.arg(definition.getVersion());
      ae.arg(processDefinitionFile.getName());
      throw ae;
    }

    // Check to see if the process definition already exists i.e. if this process definition version has already been imported
    final norvora.util.internal.workflow.intf.ProcessDefinition processDefinitionObject = ProcessDefinitionFactory
      .newInstance();

    final ProcessDefinitionKey processDefinitionKey = new ProcessDefinitionKey();
    processDefinitionKey.processID = definition.getIdentifier();
    processDefinitionKey.processVersion = definition.getVersion();

    NotFoundIndicator notFoundIndicator = new NotFoundIndicator();
    // The read reports absence through the indicator rather than by throwing, which lets an
    // existing definition be detected.
    processDefinitionObject
      .read(notFoundIndicator, processDefinitionKey);

    // Existence is keyed by identifier and version, not by file name.
    boolean alreadyExists = !(notFoundIndicator.isNotFound());

    // Without overwrite, re-importing a version already present fails and leaves the stored
    // definition unchanged.
    if (alreadyExists && !overwritefile) {
      final AppException ae = new AppException(
        WORKFLOW.ID_WORKFLOW_PROCESS_DEFINITION_ALREADY_EXISTS);
      ae.arg(definition.getIdentifier());
      ae.arg(definition.getVersion());
      throw ae;
    } else if (alreadyExists) {
      // With overwrite, the old definition is removed before it is recreated. If creation then
      // fails, the old version is gone unless the surrounding transaction rolls back.
      processDefinitionObject
        .remove(processDefinitionKey);
    }

    // Create/import the process definition
    modelLoader.createProcessDefinition(definition, true);

  }

}
