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

public final class FreeFormQuestionDetails extends Struct<FreeFormQuestionDetails> {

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
   * The type of filter for the list to result mapping to.
   */

  @DomainDefinitionAnnotation(
      main = "FILTER_TYPE",
      mandatory = false,
      base = "FILTER_TYPE"
  )
  public String filterType = "";

  /**
   * A list of messages which describe the status of the modify or read
   * operation.
   */

  public InformationalMessageList message = new InformationalMessageList();

  /**
   * An list of Text Parameter Details parameters
   */

  public TextParameterDetailsList parameters = new TextParameterDetailsList();
  /**
   * Fixed serialization identifier. Both list fields start non-null and empty. The resultMapping
   * field names a WDO attribute rather than holding the answer, and it shares the WORKFLOW_NAME
   * base domain with activityName.
   */
  private static final long serialVersionUID = 1699297974L;
}
