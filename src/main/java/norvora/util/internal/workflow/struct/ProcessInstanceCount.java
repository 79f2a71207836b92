package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Container for the number of process instances.
 */
public final class ProcessInstanceCount extends norvora.util.type.struct.Struct<ProcessInstanceCount> {

  /**
   * Default constructor
   */
  public ProcessInstanceCount () {
    // The numberOfRecords field is an int that starts at 0, so a new instance reports zero process
    // instances until it is set.
    super();
  }

  /**
   /  Number of process instances for the process
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_NUMBER_OF_RECORDS", 
       mandatory = false, 
       base = "WORKFLOW_NUMBER_OF_RECORDS")
  public int numberOfRecords = 0;



  /**
   * Automatically generated versionID
   */
  private static final long serialVersionUID = 340908721L;

}
