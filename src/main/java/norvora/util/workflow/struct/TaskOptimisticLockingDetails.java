/*
 * Carries only versionNo, the optimistic locking value, with no task identifier; a new instance
 * starts at 0 and the annotation marks it not mandatory.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

public final class TaskOptimisticLockingDetails extends norvora.util.type.struct.Struct<TaskOptimisticLockingDetails> {


  public TaskOptimisticLockingDetails(){}

  /** 
  * Optimistic locking value.
  */
  @DomainDefinitionAnnotation(main="VERSION_NUM",
    mandatory=false, base="VERSION_NUM")
  public int                 versionNo = 0;

  private static final long serialVersionUID = 340908721L;
}
