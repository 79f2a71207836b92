/*
 * Identifies one text parameter of a workflow activity. The process ID, process version and
 * activity ID place it, and the action ID, attribute ID, text parameter type and reminder ID
 * narrow it further, with versionNo adding the record's own version. Every field is optional by
 * its annotation and starts at zero or an empty string.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityTextParameterKey extends Struct<ActivityTextParameterKey> {

  private static final long serialVersionUID = -2122668426L;

  @DomainDefinitionAnnotation(main = "ACTION_ID", mandatory = false, base = "ACTION_ID")
  public int actionID = 0;

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  /**
   * Tagged with the PROCESS_VERSION_NUMBER domain, whereas the other process-version fields in
   * this package use WORKFLOW_PROCESS_VERSION.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_VERSION_NUMBER", mandatory = false, base = "PROCESS_VERSION_NUMBER")
  public int processVersionNo = 0;

  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String workflowDataObjectAttributeID = "";

  @DomainDefinitionAnnotation(main = "METADATA_MODIFY_TYPE", mandatory = false, base = "METADATA_MODIFY_TYPE")
  public String textParameterType = "";

  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

}
