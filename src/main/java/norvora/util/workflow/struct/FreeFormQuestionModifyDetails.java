package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The details of free form question activity to be modified.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)

public final class FreeFormQuestionModifyDetails extends Struct<FreeFormQuestionModifyDetails> {

  /** The version of the activity. */

  @DomainDefinitionAnnotation(
      main = "VERSION_NUM",
      mandatory = false,
      base = "VERSION_NUM"
  )
  public int versionNo = 0;

  /** The question posed to user. */

  @DomainDefinitionAnnotation(
      main = "QUESTION_TEXT",
      mandatory = false,
      base = "QUESTION_TEXT"
  )
  public String questionText = "";

  /** The data type of the answer. */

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

  /** ID of the activity to be modified */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_ACTIVITY_ID",
      mandatory = false,
      base = "WORKFLOW_ACTIVITY_ID"
  )
  public long activityID = 0L;

  /** ID of the workflow process to which the activity to be modified belongs. */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_PROCESS_ID",
      mandatory = false,
      base = "WORKFLOW_PROCESS_ID"
  )
  public long processID = 0L;

  /** Version of the process to which the activity to be modified belongs. */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_PROCESS_VERSION",
      mandatory = false,
      base = "WORKFLOW_PROCESS_VERSION"
  )
  public int processVersionNo = 0;
  /**
   * Fixed serialization identifier. The answerFormat and filterType fields are not part of the
   * modify details, so only the fields listed here can be changed through this struct. The
   * versionNo field must carry the value read earlier.
   */
  private static final long serialVersionUID = 1286263032L;
}
