/*
 * Pairs a version number with an activity name, adding the activity to the single field of
 * OptimisticLockingDetails.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.INTERNAL)
public final class OptimisticLockingWithActivityDetails extends
  norvora.util.type.struct.Struct<OptimisticLockingWithActivityDetails> {

  /**
   * Uses the WORKFLOW_NAME base, as activityName does in the question and delivery structs.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String activityName = "";

  /**
   * Zero until a caller sets it.
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * Required by the serialisation framework. Do not modify.
   */
  private static final long serialVersionUID = -1172083502L;

}
