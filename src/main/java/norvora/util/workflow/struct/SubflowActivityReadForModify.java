/*
 * Returns the data read before a subflow activity is changed: the version number, activity name,
 * subflow process name and display name, synchronous flag, and any informational messages. It
 * matches SubflowActivityModifyDetails except that it carries the activity name instead of the
 * process and activity IDs.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class SubflowActivityReadForModify
  extends Struct<SubflowActivityReadForModify>
{
  //unique seed to help identify maker/unmaker routines
  private static final long serialVersionUID = -776294268L;
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String activityName = "";
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", mandatory = false, base = "WORKFLOW_PROCESS_NAME")
  public String subflowProcessName = "";
  @DomainDefinitionAnnotation(main = "SYNCHRONOUS_SUBFLOW", mandatory = false, base = "SYNCHRONOUS_SUBFLOW")
  public boolean synchronousExecution = false;
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_TRANSLATED_TEXT", mandatory = false, base = "WORKFLOW_PROCESS_TRANSLATED_TEXT")
  public String subflowProcessDisplayName = "";
  /**
   * Created empty, so reading it needs no null check; as in the other subflow structs, dtls holds
   * messages.
   */
  public InformationalMessageList dtls = new InformationalMessageList();
}
