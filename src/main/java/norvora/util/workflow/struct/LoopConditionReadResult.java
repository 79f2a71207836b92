/*
 * Returns an activity's name and version number together with its loop-condition expressions in an
 * ExpressionList. Unlike LoopConditionReadReorderResult, it carries no expression text and no
 * informational messages.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Loop condition details of an activity
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class LoopConditionReadResult extends Struct<LoopConditionReadResult> {
  
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME",
    mandatory = false, base = "WORKFLOW_NAME")
  public String activityName = "";
  
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
    mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  
  public ExpressionList dtls = new ExpressionList();

  private static final long serialVersionUID = -500397056L;

}
