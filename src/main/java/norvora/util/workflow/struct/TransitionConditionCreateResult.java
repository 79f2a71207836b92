/*
 * Returns only the version number assigned to a condition after it is created.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Result of operation to create transition condition.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class TransitionConditionCreateResult extends norvora.util.type.struct.Struct<TransitionConditionCreateResult> {
  /**
   * versionNo stays 0 until the creating code sets it, so a result that was never filled reports
   * version 0.
   */
  public TransitionConditionCreateResult() {
  }

  /** Version number of the condition. */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  private static final long serialVersionUID = 340908721L;
}
