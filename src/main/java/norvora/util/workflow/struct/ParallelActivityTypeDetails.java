package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Comprises whether an activity is a parallel activity and its activity type.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ParallelActivityTypeDetails extends Struct<ParallelActivityTypeDetails>{

  /**
   * Determines if an activity is a parallel activity.
   */
  @DomainDefinitionAnnotation(main="BOOLEAN_TYPE", mandatory=false, base="BOOLEAN_TYPE")
  public boolean isParallelActivity = false;

  /**
   * The parallel activity type, either routing, approval, decision,
   * notified or notifying.
   */
  @DomainDefinitionAnnotation(main="PARALLEL_ACTIVITY_TYPE", mandatory=false, base="CODE_TABLE_CODE")
  public String parallelActivityType = "";

  /**
   * Serial version unique identifier.
   */
  private static final long serialVersionUID = -905569884L;

}
