/*
 * Carries the inputs for changing one decision activity answer. The key fields activityID,
 * processID, processVersionNo, versionNo and name pick out the answer, and the fields below them
 * hold its new values. Every field is declared with mandatory = false and starts at 0 or the empty
 * string, so an unset field looks the same as one set to those values.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Modify details for a decision activity answer
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DecisionActivityAnswerModifyDetails
extends norvora.util.type.struct.Struct<DecisionActivityAnswerModifyDetails> {


  /**
   * Key fields
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID",
      mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;
  /** Key field */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID",
      mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;
  /** Key field */
  @DomainDefinitionAnnotation(main = "PROCESS_VERSION_NUMBER",
      mandatory = false, base = "PROCESS_VERSION_NUMBER")
  public int processVersionNo = 0;
  /** Key field */
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
      mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  /** Key field */
  @DomainDefinitionAnnotation(main = "ANSWER_NAME",
      mandatory = false, base = "ANSWER_NAME")
  public String name = "";

  /**
   * Modifiable details
   */
  @DomainDefinitionAnnotation(main = "ANSWER_DISPLAY_VALUE",
      mandatory = false, base = "ANSWER_DISPLAY_VALUE")
  public String displayValue = "";
  /**
   * Declared with the same ANSWER_NAME domain as the key field name. Here name locates the answer
   * and newName holds the name it changes to.
   */
  @DomainDefinitionAnnotation(main = "ANSWER_NAME",
      mandatory = false, base = "ANSWER_NAME")
  public String newName = "";
  /**
   * Held as a String in the WDO_ATTRIBUTE_ID domain, unlike the long activity and process IDs
   * above.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID",
      mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String workflowDataObjectAttributeID = "";
  /**
   * The selected and not-selected values are two separate fields, each defaulting to the empty
   * string.
   */
  @DomainDefinitionAnnotation(main = "ANSWER_SELECTED_VALUE",
      mandatory = false, base = "ANSWER_SELECTED_VALUE")
  public String selectedValue = "";
  @DomainDefinitionAnnotation(main = "ANSWER_NOT_SELECTED_VALUE",
      mandatory = false, base = "ANSWER_NOT_SELECTED_VALUE")
  public String notSelectedValue = "";

  /**
   * Fixed version for Java serialization. Changing it stops instances serialized under the old
   * value from being read back.
   */
  static private final long serialVersionUID = -1278673822L;

}
