package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * List of the reminders of an activity, with the activity's details.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ReminderDetailsList extends Struct<ReminderDetailsList> {

  // ___________________________________________________________________________
  /**
   * The version number of this record.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  // ___________________________________________________________________________
  /**
   * The name of the Activity
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String activityName = "";

  // ___________________________________________________________________________
  /**
   * The activity type for the Reminder status list.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String activityType = "";

  // ___________________________________________________________________________
  /**
   * An indicator that specifies whether the 'Create' menu option is displayed.
   * true = display
   * false = not display
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_BOOLEAN", mandatory = false, base = "WORKFLOW_BOOLEAN")
  public boolean displayNew = false;

  // ___________________________________________________________________________
  /**
   * Details of a Reminders for the reminder status list.
   */
  public final norvora.util.type.ValueList<ReminderDetails> dtls = new norvora.util.type.ValueList<ReminderDetails>(ReminderDetails.class);
  /**
   * Informational messages returned with the reminder list. It starts as a new instance, so it is
   * not null unless a caller assigns null. Unlike dtls, this field is not final, so it can be
   * replaced with another list object rather than only added to.
   */
  public InformationalMessageList message = new InformationalMessageList();

  /**
   * Serial version id 
   */
  private static final long serialVersionUID = -324830710L;

}
