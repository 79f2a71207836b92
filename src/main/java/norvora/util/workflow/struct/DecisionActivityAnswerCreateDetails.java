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
public final class DecisionActivityAnswerCreateDetails
  extends Struct<DecisionActivityAnswerCreateDetails> {

  /** Identifies the activity. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0l;

  /** Identifies the process. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0l;

  /** Identifies the process version. */
  @DomainDefinitionAnnotation(main = "PROCESS_VERSION_NUMBER", mandatory = false, base = "PROCESS_VERSION_NUMBER")
  public int processVersionNo = 0;
  
  /** Model Persistent Object version number. */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /** Name of the answer. */
  @DomainDefinitionAnnotation(main = "ANSWER_NAME", mandatory = false, base = "ANSWER_NAME")
  public String name = "";

  /** Display value of the answer. */
  @DomainDefinitionAnnotation(main = "ANSWER_DISPLAY_VALUE", mandatory = false, base = "ANSWER_DISPLAY_VALUE")
  public String displayValue = "";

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
   * The selected value and not-selected value are free strings, and no check in this struct keeps
   * them opposite. The version number and the process, version and activity IDs together place the
   * answer. Every field is optional and defaults to zero or empty.
   */
  private static final long serialVersionUID = -1254668129l;

}
