package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Contains the details required for the creation and modification of parallel
 * activity lists (PALs).
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ParallelActivityListWDOModifyDetails extends Struct<ParallelActivityListWDOModifyDetails>{

  /**
   * The ID of the process with the parallel activity list being modified.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_ID", mandatory=false, base="WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  /**
   * The version of the process with the parallel activity list being modified.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_VERSION", mandatory=false, base="WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /**
   * The ID of the activity with the parallel activity list being modified.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_ACTIVITY_ID", mandatory=false, base="WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  /**
   * The name of the (new or existing) parallel activity list WDO.
   */
  @DomainDefinitionAnnotation(main="WDO_NAME", mandatory=false, base="WORKFLOW_NAME")
  public String parallelActivityListWDOName = "";

  /**
   * The version number of the (new or existing) parallel activity list WDO.
   */
  @DomainDefinitionAnnotation(main="VERSION_NUM", mandatory=false, base="VERSION_NUM")
  public int versionNo = 0;

  /**
   * Serial version unique identifier.
   */
  private static final long serialVersionUID = 1844249363L;

}
