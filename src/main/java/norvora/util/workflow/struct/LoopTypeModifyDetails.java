/*
 * Carries a new loop type for one activity, which is located by process ID, process version and
 * activity ID, along with a versionNo. LoopTypeReadForModifyDetails holds the same loopType and
 * versionNo pair.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Details of a loop type to update
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class LoopTypeModifyDetails extends Struct<LoopTypeModifyDetails> {
  
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID",
    mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0;
  
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION",
    mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;
  
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0;
  
  /**
   * A code string with base domain CODE_TABLE_CODE, as in
   * LoopBeginActivityFullDetailsWithTransitions.loopType; empty by default.
   */
  @DomainDefinitionAnnotation(main = "LOOP_TYPE",
    mandatory = false, base = "CODE_TABLE_CODE")
  public String loopType = "";
  
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
    mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  private static final long serialVersionUID = 1844249363L;

}
