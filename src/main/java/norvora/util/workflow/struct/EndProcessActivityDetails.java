/*
 * Describes an end process activity. It holds a name, join type, description and type, plus a
 * fromTransition list that is created empty at construction.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Details of a workflow end process activity
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EndProcessActivityDetails
extends norvora.util.type.struct.Struct<EndProcessActivityDetails> {


  /**
   * Activity name in the WORKFLOW_ACTIVITY_NAME domain on the WORKFLOW_NAME base.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME",
      mandatory = false, base = "WORKFLOW_NAME")
  public String name = "";
  /**
   * Join type is a code on the CODE_TABLE_CODE base, as is type below.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_JOIN_TYPE",
      mandatory = false, base = "CODE_TABLE_CODE")
  public String joinType = "";
  /**
   * Description in the ACTIVITY_DESCRIPTION domain on the WORKFLOW_DESCRIPTION base.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_DESCRIPTION",
      mandatory = false, base = "WORKFLOW_DESCRIPTION")
  public String description = "";
  /**
   * Shares the ACTIVITY_TYPE domain with type in DecisionActivityFullDetailsWithTransitions.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_TYPE",
      mandatory = false, base = "CODE_TABLE_CODE")
  public String type = "";

  /**
   * From activities
   */
  public FromTransitionList from = new FromTransitionList();

  /**
   * Fixed version for Java serialization.
   */
  static private final long serialVersionUID = -252086412L;

}
