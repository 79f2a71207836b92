package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

import java.io.File;

/**
 * Defines the interface for the importing of process definitions.
 * 
 *
 */
public interface ProcessDefinitionImporter {
  
  /**
   * Imports the definition data for a workflow process.
   * 
   * @param definitionFile
   *           Definition to import.
   * @throws AppException
   *           Generic exception thrown by the application
   * @throws InformationalException
   *           Generic exception thrown by the application
   * 
   */
  
  public void importProcessDefinition(File definitionFile)
  throws AppException, InformationalException;


}
