package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Structure specifically for reading data from the ANSWER_FORMAT entity where
 * the primary intent is to use the data to modify that entity.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class AnswerFormatReadForModifyDetails
  extends Struct<AnswerFormatReadForModifyDetails> {

  /** The version number */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    mandatory = false,
    base = "VERSION_NUM")
  public int versionNo = 0;

  /** The activity name. */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_NAME",
    mandatory = false,
    base = "WORKFLOW_NAME")
  public String activityName = "";

  /** The answer format type. */
  @DomainDefinitionAnnotation(
    main = "ANSWER_FORMAT_TYPE",
    mandatory = false,
    base = "CODE_TABLE_CODE")
  public String answerFormat = "";

  /** For serialization */
  private static final long serialVersionUID = 2052489433L;
}
