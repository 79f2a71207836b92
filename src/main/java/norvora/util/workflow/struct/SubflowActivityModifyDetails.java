/*
 * Carries the values for changing a subflow activity. These are the process ID and process version
 * number, the activity ID, the subflow process name and display name, the synchronous flag, and a
 * version number.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class SubflowActivityModifyDetails
  extends Struct<SubflowActivityModifyDetails>
{
  //unique seed to help identify maker/unmaker routines
  private static final long serialVersionUID = 212838950L;
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;
  /**
   * Uses the PROCESS_VERSION_NUMBER domain, whereas the subflow input mapping structs use
   * WORKFLOW_PROCESS_VERSION for their field of the same name.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_VERSION_NUMBER", mandatory = false, base = "PROCESS_VERSION_NUMBER")
  public int processVersionNo = 0;
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", mandatory = false, base = "WORKFLOW_PROCESS_NAME")
  public String subflowProcessName = "";
  @DomainDefinitionAnnotation(main = "SYNCHRONOUS_SUBFLOW", mandatory = false, base = "SYNCHRONOUS_SUBFLOW")
  public boolean synchronousExecution = false;
  /**
   * versionNo is distinct from processVersionNo: the two sit in different domains and are set on
   * their own.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_TRANSLATED_TEXT", mandatory = false, base = "WORKFLOW_PROCESS_TRANSLATED_TEXT")
  public String subflowProcessDisplayName = "";
}
