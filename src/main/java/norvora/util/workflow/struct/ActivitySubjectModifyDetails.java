/*
 * Names the activity whose subject is to change by process ID, process version number and activity
 * ID, and carries the new subject text with a version number. processVersionNo
 * (WORKFLOW_PROCESS_VERSION domain) and versionNo (VERSION_NUM domain) are distinct values, so
 * each must be filled from its own source. Every field is optional by annotation and defaults to
 * zero or an empty string.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Details for modifying the subject of an activity.
 *
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivitySubjectModifyDetails
extends norvora.util.type.struct.Struct<ActivitySubjectModifyDetails>
{

  /**
   * - The process ID.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long
  processID
    = 0;

  /**
   * - The process version no.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int
  processVersionNo
    = 0;

  /**
   * - The activity id.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long
  activityID
    = 0;

  /**
   * - Subject text.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_SUBJECT", mandatory = false, base = "ACTIVITY_SUBJECT")
  public String
  activitySubject
    = "";

  /**
   * - Optimistic lock.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int
  versionNo
    = 0;

  /**
   * Java serialization matches this constant on read, so changing it stops older serialized
   * instances from loading.
   */
  private static final long
  serialVersionUID = 1844249363L;

}
