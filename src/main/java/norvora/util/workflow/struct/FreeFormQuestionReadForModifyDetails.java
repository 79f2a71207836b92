package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The details of free form question activity to be read.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)

public final class FreeFormQuestionReadForModifyDetails extends Struct<FreeFormQuestionReadForModifyDetails> {

  /** The version of the activity. */

  @DomainDefinitionAnnotation(
      main = "VERSION_NUM",
      mandatory = false,
      base = "VERSION_NUM"
  )
  public int versionNo = 0;

  /** The name of this activity. */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_ACTIVITY_NAME",
      mandatory = false,
      base = "WORKFLOW_NAME"
  )
  public String activityName = "";

  /** The format of the answer */

  @DomainDefinitionAnnotation(
      main = "ANSWER_FORMAT_TYPE",
      mandatory = false,
      base = "CODE_TABLE_CODE"
  )
  public String answerFormat = "";

  /** The question posed to user. */

  @DomainDefinitionAnnotation(
      main = "QUESTION_TEXT",
      mandatory = false,
      base = "QUESTION_TEXT"
  )
  public String questionText = "";

  /** The data type for the answer. */

  @DomainDefinitionAnnotation(
      main = "ANSWER_DATA_TYPE",
      mandatory = false,
      base = "CODE_TABLE_CODE"
  )
  public String answerDataType = "";

  /**
   * The name of the WDO attribute to which the user's response should be
   * persited.
   */

  @DomainDefinitionAnnotation(
      main = "WDO_ATTRIBUTE_NAME",
      mandatory = false,
      base = "WORKFLOW_NAME"
  )
  public String resultMapping = "";
  /**
   * Fixed serialization identifier. This struct mirrors FreeFormQuestionDetails without the filter
   * type, messages and parameters.
   */
  private static final long serialVersionUID = 1892685693L;
}
