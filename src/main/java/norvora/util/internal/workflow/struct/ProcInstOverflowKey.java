package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * A class to represent the FinalClass structure entity.
 *
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class ProcInstOverflowKey extends
  Struct<ProcInstOverflowKey> 
{
  
  
  /**
   * The process instance ID.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_INST_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_INST_ID")
  public long
     processInstanceID = 0;  
  
  /**
   * Workflow WDO name for an existing workflow process instance.
   */  
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_WDO_NAME",
    mandatory = false,
    base = "WORKFLOW_WDO_NAME")
  public String
     wdoName = "";
  
  /**
   * Sequence number of the current part.
   */  
  @DomainDefinitionAnnotation(
    main = "WDO_OVERFLOW_PART_SEQ_NUM",
    mandatory = false,
    base = "WDO_OVERFLOW_PART_SEQ_NUM")
  public int
     sequenceNo = 0;
  
  /**
   * Generated serialization identifer
   */
  private static final long serialVersionUID = -1404564459L;

}
