/*
 * Gathers the scalar settings of a multiple choice question with three nested list structs for its
 * answers, informational messages and text parameters, so one value carries the whole question.
 * Its versionNo uses the same VERSION_NUM domain as OptimisticLockingDetails.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/* Represents details of a given multiple choice question */
@AccessLevel(AccessLevelType.INTERNAL)
public final class MultipleChoiceQuestionDetails extends
  norvora.util.type.struct.Struct<MultipleChoiceQuestionDetails> {

  /**
   * Zero until set, since the int default gives a new instance version 0.
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String activityName = "";

  /**
   * Uses the CODE_TABLE_CODE base, so the format is held as a code string.
   */
  @DomainDefinitionAnnotation(
    main = "ANSWER_FORMAT_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String answerFormat = "";

  @DomainDefinitionAnnotation(
    main = "QUESTION_TEXT", mandatory = false, base = "QUESTION_TEXT")
  public String questionText = "";

  /**
   * False until a caller sets it.
   */
  @DomainDefinitionAnnotation(
    main = "MULTIPLE_SELECTION", mandatory = false, base = "MULTIPLE_SELECTION")
  public boolean multipleSelection = false;

  @DomainDefinitionAnnotation(
    main = "FILTER_TYPE", mandatory = false, base = "FILTER_TYPE")
  public String filterType = "";

  /**
   * The three nested lists are created eagerly, so callers can add to them without a null check.
   */
  public MultipleChoiceAnswerList answer = new MultipleChoiceAnswerList();

  public InformationalMessageList message = new InformationalMessageList();

  public TextParameterDetailsList parameters = new TextParameterDetailsList();

  /**
   * Required by the serialisation framework. Do not modify.
   */
  private static final long serialVersionUID = -1047958088L;

}
