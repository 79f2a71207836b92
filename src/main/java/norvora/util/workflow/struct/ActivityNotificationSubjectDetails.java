/*
 * Carries the notification subject of a workflow activity with the values needed to show and edit
 * it: the activity name, the subject text, a version number, an event type, an event
 * class-and-type in plain and localized form (both under the EVENT_CLASS_AND_TYPE domain), and a
 * filter type. The subject's parameters sit in dtls, a ValueList of
 * WorkflowDataObjectAttributeIDDetails built with its element class. That field is final, so
 * callers fill the existing list in place, whereas message can be reassigned. Every annotated
 * field is declared mandatory = false and starts as an empty string or zero.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;

/**
 * Details of an activity notification subject and its parameters.
 *
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityNotificationSubjectDetails
extends norvora.util.type.struct.Struct<ActivityNotificationSubjectDetails>
{

  /**
   * - Activity name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String
  activityName
    = "";

  /**
   * - Notification subject.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_NOTIFICATION_SUBJECT", mandatory = false, base = "ACTIVITY_NOTIFICATION_SUBJECT")
  public String
  notificationSubject
    = "";

  /**
   * - Optimistic lock.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int
  versionNo
    = 0;

  /**
   * - Event type.
   */
  @DomainDefinitionAnnotation(main = "EVENT_TYPE", mandatory = false, base = "EVENT_TYPE")
  public String
  localizedEventType
    = "";

  /**
   * - Event class and type.
   */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS_AND_TYPE", mandatory = false, base = "EVENT_CLASS_AND_TYPE")
  public String
  eventClassAndType
    = "";

  /**
   * - Localized name of the event class and type.
   */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS_AND_TYPE", mandatory = false, base = "EVENT_CLASS_AND_TYPE")
  public String
  localizedEventClassAndType
    = "";

  /**
   * - Filter type.
   */
  @DomainDefinitionAnnotation(main = "FILTER_TYPE", mandatory = false, base = "FILTER_TYPE")
  public String
  filterType
    = "";

  /**
   * - Values of subject parameters.
   */
  public final ValueList<WorkflowDataObjectAttributeIDDetails>
  dtls
    = new ValueList<WorkflowDataObjectAttributeIDDetails>(
      WorkflowDataObjectAttributeIDDetails.class);

  /**
   * The message list.
   */
  public InformationalMessageList
  message
    = new InformationalMessageList();

  /**
   * Java serialization compares this constant on read, so changing it makes instances written
   * under the old value fail to deserialize.
   */
  private static final long
  serialVersionUID = -1273695067L;

}
