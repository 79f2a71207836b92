/*
 * Holds a single process instance identifier, zero until a caller sets it;
 * ProcessInstanceIDDetailsList keeps these as its entries.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Process instance ID
 */
public final class ProcessInstanceIDDetails extends norvora.util.type.struct.Struct<ProcessInstanceIDDetails> {

  /**
   * Default constructor
   */
  public ProcessInstanceIDDetails () {
    // Field initializers run after this call and set the identifier to zero.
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
