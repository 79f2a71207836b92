/*
 * Holds the values for changing a workflow activity's task settings as one Struct. The process ID,
 * process version and activity ID locate the activity, and the other fields carry the new subject,
 * priority, administration and indicator settings. Every field is public, starts at zero, an empty
 * string or false, and is tagged with a domain whose mandatory flag is false.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityTaskModifyDetails extends Struct<ActivityTaskModifyDetails> {

  /**
   * Fixed serialization version; if instances are Java-serialized, changing it stops data written
   * under the old value from being read back.
   */
  private static final long serialVersionUID = 2101057681L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  @DomainDefinitionAnnotation(main = "ACTIVITY_SUBJECT", mandatory = false, base = "ACTIVITY_SUBJECT")
  public String activitySubject = "";

  @DomainDefinitionAnnotation(main = "TASK_PRIORITY", mandatory = false, base = "CODE_TABLE_CODE")
  public String priority = "";

  /**
   * Typed by the WDO_ATTRIBUTE_ID domain, so it holds an attribute ID rather than a code-table
   * code as priority does; initialComment below uses the same domain.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String mappedPriority = "";

  @DomainDefinitionAnnotation(main = "TASK_ADMINISTRATION_SID", mandatory = false, base = "TASK_ADMINISTRATION_SID")
  public String administrationSID = "";

  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String initialComment = "";

  @DomainDefinitionAnnotation(main = "TASK_ALLOW_FORWARD_INDICATOR", mandatory = false, base = "TASK_ALLOW_FORWARD_INDICATOR")
  public boolean manualForwardAllowed = false;

  @DomainDefinitionAnnotation(main = "DEADLINE_TIME_OVERRIDE_INDICATOR", mandatory = false, base = "DEADLINE_TIME_OVERRIDE_INDICATOR")
  public boolean deadlineOverrideAllowed = false;

  /**
   * Kept apart from processVersionNo: this is the record's own VERSION_NUM, while processVersionNo
   * uses the WORKFLOW_PROCESS_VERSION domain.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

}
