/*
 * Carries the editable parts of a multiple choice question, its text and selection mode, with the
 * IDs and versions that locate the activity and its process. Unlike MultipleChoiceQuestionDetails
 * it has no answer, message or parameter lists, and it names the activity by numeric ID rather
 * than by name.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/* Multiple choice question details for modification purposes */
@AccessLevel(AccessLevelType.INTERNAL)
public final class MultipleChoiceQuestionModifyDetails extends
  norvora.util.type.struct.Struct<MultipleChoiceQuestionModifyDetails> {

  /**
   * Version of the question record, kept apart from processVersionNo, which belongs to the
   * process.
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  @DomainDefinitionAnnotation(
    main = "QUESTION_TEXT", mandatory = false, base = "QUESTION_TEXT")
  public String questionText = "";

  @DomainDefinitionAnnotation(
    main = "MULTIPLE_SELECTION", mandatory = false, base = "MULTIPLE_SELECTION")
  public boolean multipleSelection = false;

  /**
   * The ID fields are long while the version fields are int; all start at zero.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /**
   * Required by the serialisation framework. Do not modify.
   */
  private static final long serialVersionUID = 979645360L;

}
