package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Key to find the process ID of a process in  the Process definition
 * Translation entity.
 *
 */
public final class ProcessDefinitionIDKey extends
  Struct<ProcessDefinitionIDKey> 
{
  
  
  /**
   * Type of process name.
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
   * Process identifier.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_ID")
  public long
     processID = 0;
  
  /**
   * Generated serialization identifer
   */
  private static final long serialVersionUID = -1209429835L;

}
