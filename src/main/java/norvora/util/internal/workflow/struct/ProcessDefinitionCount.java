package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A class to represent the <code>Process Definition</code> entity.
 *
 */
public final class ProcessDefinitionCount extends
  Struct<ProcessDefinitionCount> 
{
  
  
  /**
   * The total number of records.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_NUMBER_OF_RECORDS",
    mandatory = false,
    base = "WORKFLOW_NUMBER_OF_RECORDS")
  public int
     numberOfRecords = 0;
  
  /**
   * Generated serialization identifer
   */
  private static final long serialVersionUID = 340908721L;

}
