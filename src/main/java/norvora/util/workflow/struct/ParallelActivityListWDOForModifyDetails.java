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
public final class ParallelActivityListWDOForModifyDetails extends Struct<ParallelActivityListWDOForModifyDetails>{

  /**
   * The name of the parallel activity with the parallel activity list
   * to modify.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_ACTIVITY_NAME", mandatory=false, base="WORKFLOW_NAME")
  public String activityName = "";

  /**
   * The name of the parallel activity list WDO being modified.
   */
  @DomainDefinitionAnnotation(main="WDO_NAME", mandatory=false, base="WORKFLOW_NAME")
  public String parallelActivityListWDOName = "";

  /**
   * The version number of the parallel activity list WDO being modified.
   */
  @DomainDefinitionAnnotation(main="VERSION_NUM", mandatory=false, base="VERSION_NUM")
  public int versionNo = 0;

  /**
   * Serial version unique identifier.
   */
  private static final long serialVersionUID = -1189808913L;

}
