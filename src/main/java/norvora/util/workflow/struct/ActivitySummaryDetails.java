/*
 * Summarizes one workflow activity: its numeric ID, its name and version number, and three
 * code-table values. These are type, category and parallel activity type, each declared with the
 * CODE_TABLE_CODE base domain. An InformationalMessageList is attached in message.
 * ActivitySummaryDetailsList gathers these summaries in its dtls list. Annotated fields are
 * optional and start as zero or an empty string, so an activity with no code set shows an empty
 * string rather than null.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Summary details of an activity.
 *
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivitySummaryDetails
extends norvora.util.type.struct.Struct<ActivitySummaryDetails>
{

  /**
   * - Activity identifier.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long
  activityID
    = 0;

  /**
   * - Activity name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String
  name
    = "";

  /**
   * - Activity type.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String
  type
    = "";

  /**
   * - Activity category.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_CATEGORY", mandatory = false, base = "CODE_TABLE_CODE")
  public String
  category
    = "";

  /**
   * - Optimistic locking.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int
  versionNo
    = 0;

  /**
   * - Parallel activity type.
   */
  @DomainDefinitionAnnotation(main = "PARALLEL_ACTIVITY_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String
  parallelActivityType
    = "";

  /**
   * - The message list
   */
  public InformationalMessageList
  message
    = new InformationalMessageList();

  /**
   * Java serialization checks this constant when reading, so changing it makes older serialized
   * instances unreadable.
   */
  private static final long
  serialVersionUID = -1035172919L;

}
