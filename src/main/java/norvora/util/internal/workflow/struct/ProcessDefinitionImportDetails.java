package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A class to hold process definitions to import.
 *
 */
public final class ProcessDefinitionImportDetails extends
  Struct<ProcessDefinitionImportDetails> 
{
  
  
  /**
   * Name of the file that contains the passed in Workflow Process definition
   * file.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_FILENAME",
    mandatory = false,
    base = "WORKFLOW_FILENAME")
  public String
     fileName = "";  
  
  /**
   * flag to determine if released process definitions are overwritten.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_IMPORT_OVERWRITE",
    mandatory = false,
    base = "WORKFLOW_IMPORT_OVERWRITE")
  public boolean
     overwrite = false;
  
  /**
   * Generated serialization identifer
   */
  private static final long serialVersionUID = 1319290812L;

}
