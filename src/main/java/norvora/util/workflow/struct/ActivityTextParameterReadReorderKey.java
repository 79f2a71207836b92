/*
 * Locates a text parameter for reading or reordering. It has the same seven fields as
 * ActivityTextParameterKey but no versionNo, and its processVersionNo is in the
 * WORKFLOW_PROCESS_VERSION domain. Fields are public, optional by annotation and default to zero
 * or an empty string.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityTextParameterReadReorderKey extends Struct<ActivityTextParameterReadReorderKey> {

  private static final long serialVersionUID = -893269524L;

  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String workflowDataObjectAttributeID = "";

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  @DomainDefinitionAnnotation(main = "ACTION_ID", mandatory = false, base = "ACTION_ID")
  public int actionID = 0;

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /**
   * Domain METADATA_MODIFY_TYPE, shared with textParameterType in the other text-parameter structs
   * and with strategyParent in the allocation mapping structs.
   */
  @DomainDefinitionAnnotation(main = "METADATA_MODIFY_TYPE", mandatory = false, base = "METADATA_MODIFY_TYPE")
  public String textParameterType = "";

  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

}
