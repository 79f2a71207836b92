package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Structure for modifying the ANSWER_FORMAT entity.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class AnswerFormatModifyDetails
  extends Struct<AnswerFormatModifyDetails> {

  /** The version number */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    mandatory = false,
    base = "VERSION_NUM")
  public int versionNo = 0;

  /** The answer format type. */
  @DomainDefinitionAnnotation(
    main = "ANSWER_FORMAT_TYPE",
    mandatory = false,
    base = "CODE_TABLE_CODE")
  public String answerFormat = "";

  /** The workflow activity ID. */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false,
    base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0l;

  /** The workflow ID. */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_ID")
  public long processID = 0l;

  /** The workflow process version number. */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_VERSION",
    mandatory = false,
    base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /** For serialization */
  private static final long serialVersionUID = 972189587L;
}
