/*
 * Describes one reorder step for an activity's text parameters. It names the attribute to move and
 * a second attribute ID, and repeats the locating fields of ActivityTextParameterReadReorderKey
 * plus versionNo. All fields start at zero or an empty string, and none is mandatory by
 * annotation.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityTextParameterReorderDetails extends Struct<ActivityTextParameterReorderDetails> {

  private static final long serialVersionUID = 157020761L;

  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String workflowDataObjectAttributeID = "";

  /**
   * Shares the WDO_ATTRIBUTE_ID domain with workflowDataObjectAttributeID, so both fields take
   * values of the same kind; an empty string is the unset default.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String insertBeforeWorkflowDataObjectAttributeID = "";

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /**
   * Record version carried with the change; the read/reorder key has no such field.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  @DomainDefinitionAnnotation(main = "ACTION_ID", mandatory = false, base = "ACTION_ID")
  public int actionID = 0;

  @DomainDefinitionAnnotation(main = "METADATA_MODIFY_TYPE", mandatory = false, base = "METADATA_MODIFY_TYPE")
  public String textParameterType = "";

  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

}
