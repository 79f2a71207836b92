/*
 * Holds a decision activity answer as read before a change. versionNo, name, displayValue and
 * activityName are the key information, and the optional fields give the attribute link and the
 * selected and not-selected values. Unlike DecisionActivityAnswerModifyDetails, it carries no
 * process or activity IDs. activityName uses the WORKFLOW_ACTIVITY_NAME domain on the
 * WORKFLOW_NAME base.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Used when updating the details of a decision activity answer
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DecisionActivityAnswerReadForModifyDetails
extends norvora.util.type.struct.Struct<DecisionActivityAnswerReadForModifyDetails> {


  /**
   * Key information
   */

  /** Key field */
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
      mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  /** Key field */
  @DomainDefinitionAnnotation(main = "ANSWER_NAME",
      mandatory = false, base = "ANSWER_NAME")
  public String name = "";
  /** Key field */
  @DomainDefinitionAnnotation(main = "ANSWER_DISPLAY_VALUE",
      mandatory = false, base = "ANSWER_DISPLAY_VALUE")
  public String displayValue = "";
  /** Key field */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME",
      mandatory = false, base = "WORKFLOW_NAME")
  public String activityName = "";

  /**
   * Optional details
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID",
      mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String workflowDataObjectAttributeID = "";
  /**
   * Same field name, type and domain as selectedValue in DecisionActivityAnswerModifyDetails.
   */
  @DomainDefinitionAnnotation(main = "ANSWER_SELECTED_VALUE",
      mandatory = false, base = "ANSWER_SELECTED_VALUE")
  public String selectedValue = "";
  /**
   * Matches notSelectedValue in DecisionActivityAnswerModifyDetails in name, type and domain.
   */
  @DomainDefinitionAnnotation(main = "ANSWER_NOT_SELECTED_VALUE",
      mandatory = false, base = "ANSWER_NOT_SELECTED_VALUE")
  public String notSelectedValue = "";

  /**
   * Fixed version for Java serialization. Altering it breaks reading of previously serialized
   * instances.
   */
  static private final long serialVersionUID = -1899285541L;

}
