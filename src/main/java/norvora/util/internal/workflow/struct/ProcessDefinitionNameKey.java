package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A class to hold the ProcessDefinition name and localised information.
 *
 */
public final class ProcessDefinitionNameKey extends
  Struct<ProcessDefinitionNameKey> 
{
  
  
  /**
   * Identifier of the type of ProcessDefinition.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_TRANSLATION_TYPE",
    mandatory = false,
    base = "CODE_TABLE_CODE")
  public String
     type = "";  
  
  /**
   * The locale Identifier of the translation held in the entity.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_LOCALE",
    mandatory = false,
    base = "WORKFLOW_PROCESS_LOCALE")
  public String
     localeIdentifier = "";  
  
  /**
   * Name of the Process Definition.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_NAME",
    mandatory = false,
    base = "WORKFLOW_PROCESS_NAME")
  public String
     processName = "";
  
  /**
   * Generated serialization identifer
   */
  private static final long serialVersionUID = -226424645L;

}
