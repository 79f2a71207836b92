package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Internal structure containing details of the decision activity answer
 *
 * This interface is not intended to be used by application developers or by third party participants.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DecisionActivityAnswerDetails
  extends Struct<DecisionActivityAnswerDetails> {

  /** Name of the answer. */
  @DomainDefinitionAnnotation(main = "ANSWER_NAME", mandatory = false, base = "ANSWER_NAME")
  public String name = "";

  /** Display value of the answer. */
  @DomainDefinitionAnnotation(main = "ANSWER_DISPLAY_VALUE", mandatory = false, base = "ANSWER_DISPLAY_VALUE")
  public String displayValue = "";

  /** Name of the activity. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String activityName = "";

  /** Workflow data object attribute ID. */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String workflowDataObjectAttributeID = "";

  /**
   * Selected value for the answer. This can have any value e.g 1 or TRUE or
   * TRUE.
   */
  @DomainDefinitionAnnotation(main = "ANSWER_SELECTED_VALUE", mandatory = false, base = "ANSWER_SELECTED_VALUE")
  public String selectedValue = "";

  /**
   * Not selected value for the answer. This can have any value e.g 1 or TRUE
   * or TRUE. This must the opposite of Selected Value.
   */

  @DomainDefinitionAnnotation(main = "ANSWER_NOT_SELECTED_VALUE", mandatory = false, base = "ANSWER_NOT_SELECTED_VALUE")
  public String notSelectedValue = "";

  /**
   * Flag to indicate whether mapping to WDO attribute is valid. Actual value is
   * either T or F.
   */

  @DomainDefinitionAnnotation(main = "VALID_MAPPING_AS_STRING", mandatory = false, base = "VALID_MAPPING_AS_STRING")
  public String wdoAttributeValid = "";

  /**
   * The wdoAttributeValid field is a string, not a boolean. This differs from
   * ConditionExpression.valid, which is a boolean. A default empty string is neither of the two
   * valid flag values.
   */
  private static final long serialVersionUID = -635762559l;
}
