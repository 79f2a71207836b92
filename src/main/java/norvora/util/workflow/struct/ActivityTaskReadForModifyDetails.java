/*
 * Carries the task settings of a workflow activity read back for editing, together with the
 * activity's name and a filter type. Its eight task fields, from activitySubject through
 * versionNo, have the same names, types and domains as in ActivityTaskModifyDetails, but it has no
 * process or activity IDs. All fields default to zero, an empty string or false, and none is
 * marked mandatory.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityTaskReadForModifyDetails extends Struct<ActivityTaskReadForModifyDetails> {

  private static final long serialVersionUID = -1990804691L;

  /**
   * Uses the WORKFLOW_ACTIVITY_NAME domain on the WORKFLOW_NAME base, the same pairing
   * AllocationCERSetDetails and AllocationFunctionDetails use for their activityName.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String activityName = "";

  @DomainDefinitionAnnotation(main = "ACTIVITY_SUBJECT", mandatory = false, base = "ACTIVITY_SUBJECT")
  public String activitySubject = "";

  @DomainDefinitionAnnotation(main = "TASK_PRIORITY", mandatory = false, base = "CODE_TABLE_CODE")
  public String priority = "";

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

  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  @DomainDefinitionAnnotation(main = "FILTER_TYPE", mandatory = false, base = "FILTER_TYPE")
  public String filterType = "";

}
