/*
 * Pairs a version number with a process name, the process counterpart of
 * OptimisticLockingWithActivityDetails.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.INTERNAL)
public final class OptimisticLockingWithProcessDetails extends
  norvora.util.type.struct.Struct<OptimisticLockingWithProcessDetails> {

  /**
   * Unlike activityName, this field's base is its own domain, WORKFLOW_PROCESS_NAME, not
   * WORKFLOW_NAME.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_NAME", mandatory = false, base = "WORKFLOW_PROCESS_NAME")
  public String processName = "";

  /**
   * Zero until set; same VERSION_NUM domain as the other structs.
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * Required by the serialisation framework. Do not modify.
   */
  private static final long serialVersionUID = -1172083502L;

}
