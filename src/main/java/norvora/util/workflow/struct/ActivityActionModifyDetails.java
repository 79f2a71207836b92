/*
 * Holds the editable fields of one action that belongs to a workflow activity. The fields are
 * public and start at zero, empty string or false, so a new instance is blank and callers set only
 * what they need. The action is tied to its process, process version and activity by ID fields.
 * Each field carries a domain-definition annotation naming its main and base domain, and every
 * field is marked not mandatory.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityActionModifyDetails
  extends norvora.util.type.struct.Struct<ActivityActionModifyDetails> {

  // Detail Fields

  @DomainDefinitionAnnotation(main = "ACTION_ID", mandatory = false, base = "ACTION_ID")
  public int actionID = 0;
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false,
    base = "WORKFLOW_PROCESS_ID")
  public long processID = 0;
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false,
    base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  @DomainDefinitionAnnotation(main = "ACTION_PAGE_ID", mandatory = false, base = "ACTION_PAGE_ID")
  public String pageID = "";
  @DomainDefinitionAnnotation(main = "ACTION_TEXT", mandatory = false, base = "ACTION_TEXT")
  public String actionText = "";
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false,
    base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0;
  @DomainDefinitionAnnotation(main = "PRINCIPAL_ACTION_IND", mandatory = false,
    base = "PRINCIPAL_ACTION_IND")
  public boolean principalActionInd = false;
  @DomainDefinitionAnnotation(main = "WDO_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String listWDOToUse = "";
  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID", mandatory = false,
    base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;
  @DomainDefinitionAnnotation(main = "OPEN_MODAL_IND", mandatory = false, base = "OPEN_MODAL_IND")
  public boolean openModalInd = false;

  /**
   * Serialization version for this class; changing it makes instances serialized earlier fail to
   * deserialize.
   */
  private static final long serialVersionUID = -1361944927L;

}
