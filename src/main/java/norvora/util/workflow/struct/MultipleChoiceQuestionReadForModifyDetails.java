/*
 * Holds the question fields read before an edit: version, activity name, answer format code,
 * question text and selection mode. It matches MultipleChoiceQuestionDetails without the filter
 * type and nested lists, and names the activity instead of giving the process and activity IDs
 * that MultipleChoiceQuestionModifyDetails uses.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/* Multiple choice question details for modification purposes */
@AccessLevel(AccessLevelType.INTERNAL)
public final class MultipleChoiceQuestionReadForModifyDetails extends
  norvora.util.type.struct.Struct<MultipleChoiceQuestionReadForModifyDetails> {

  @DomainDefinitionAnnotation(
    main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String activityName = "";

  /**
   * Answer format is read here but has no field in MultipleChoiceQuestionModifyDetails.
   */
  @DomainDefinitionAnnotation(
    main = "ANSWER_FORMAT_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String answerFormat = "";

  @DomainDefinitionAnnotation(
    main = "QUESTION_TEXT", mandatory = false, base = "QUESTION_TEXT")
  public String questionText = "";

  @DomainDefinitionAnnotation(
    main = "MULTIPLE_SELECTION", mandatory = false, base = "MULTIPLE_SELECTION")
  public boolean multipleSelection = false;

  /**
   * Required by the serialisation framework. Do not modify.
   */
  private static final long serialVersionUID = 1903211236L;

}
