/*
 * Carries new task action text for one activity, which is located by activity ID, process ID and
 * process version number, together with a record version number. versionNo (VERSION_NUM domain)
 * and processVersionNo (PROCESS_VERSION_NUMBER domain) are separate values and must not be
 * swapped. All fields are optional by annotation and default to zero or an empty string.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Details for modifying the task action of an activity.
 *
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityTaskActionModifyDetails
extends norvora.util.type.struct.Struct<ActivityTaskActionModifyDetails>
{

  /**
   * - Optimistic lock.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int
  versionNo
    = 0;

  /**
   * - Action text.
   */
  @DomainDefinitionAnnotation(main = "ACTION_TEXT", mandatory = false, base = "ACTION_TEXT")
  public String
  taskAction
    = "";

  /**
   * - Activity id.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long
  activityID
    = 0;

  /**
   * - Process id.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long
  processID
    = 0;

  /**
   * - Process version number.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_VERSION_NUMBER", mandatory = false, base = "PROCESS_VERSION_NUMBER")
  public int
  processVersionNo
    = 0;

  /**
   * Java serialization matches this constant on read, so altering it breaks reading of older
   * serialized instances.
   */
  private static final long
  serialVersionUID = 972189587L;

}
