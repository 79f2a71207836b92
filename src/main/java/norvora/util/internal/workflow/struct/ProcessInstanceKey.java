/*
 * Holds one process instance identifier as a key, marked with the RESTRICTED access level; its
 * field matches ProcessInstanceIDDetails, but the two stay separate types with their own
 * annotations.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;

/**
 * Process instance ID
 */
@AccessLevel ( 
    value = norvora.util.type.AccessLevelType.RESTRICTED
  )
public final class ProcessInstanceKey extends norvora.util.type.struct.Struct<ProcessInstanceKey> {

  /**
   * Default constructor
   */
  public ProcessInstanceKey () {
    // After construction the identifier is zero until set.
    super();
  }

  /**
   /  Process instance identifier
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_INST_ID", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID = 0L;



  /**
   * Automatically generated versionID
   */
  private static final long serialVersionUID = 999795048L;

}
