/*
 * Holds an activity's notification body text with its name, version number and filter type, plus a
 * list of workflow data object attribute IDs and an informational message list. The constructor
 * fills both nested fields, so a new instance starts with an empty attribute list and a message
 * list object rather than nulls.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityNotificationBodyDetails
  extends norvora.util.type.struct.Struct<ActivityNotificationBodyDetails> {

  // Detail Fields

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false,
    base = "WORKFLOW_NAME")
  public String activityName = "";
  @DomainDefinitionAnnotation(main = "ACTIVITY_NOTIFICATION_BODY", mandatory = false,
    base = "ACTIVITY_NOTIFICATION_BODY")
  public String notificationBody = "";
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  @DomainDefinitionAnnotation(main = "FILTER_TYPE", mandatory = false, base = "FILTER_TYPE")
  public String filterType = "";

  // Nested fields

  public final ValueList<WorkflowDataObjectAttributeIDDetails> dtls;
  /**
   * Unlike dtls, this field is not final, so it may be replaced after construction.
   */
  public InformationalMessageList message;

  private static final long serialVersionUID = -1631701078L;

  public ActivityNotificationBodyDetails() {

    // The element class is passed explicitly because the list's type argument is erased at run
    // time.
    this.dtls = new ValueList<WorkflowDataObjectAttributeIDDetails>(
      WorkflowDataObjectAttributeIDDetails.class);

    this.message = new InformationalMessageList();
  }
}
