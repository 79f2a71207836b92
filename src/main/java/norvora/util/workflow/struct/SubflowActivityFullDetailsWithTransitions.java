/*
 * Gathers all of a subflow activity's data in one struct. This covers its name, and its type,
 * split, join and category codes. It also holds the description, the subflow process name and that
 * process's translated display name, whether the subflow runs synchronously, and a version number.
 * Informational messages and the from and to transition lists complete it. No field is mandatory,
 * and each starts at a default value.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class SubflowActivityFullDetailsWithTransitions
  extends Struct<SubflowActivityFullDetailsWithTransitions>
{
  //unique seed to help identify maker/unmaker routines
  private static final long serialVersionUID = 215692814L;
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String name = "";
  @DomainDefinitionAnnotation(main = "ACTIVITY_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String type = "";
  /**
   * Holds the WORKFLOW_PROCESS_NAME value, while subflowProcessDisplayName holds the
   * WORKFLOW_PROCESS_TRANSLATED_TEXT value for the same process.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", mandatory = false, base = "WORKFLOW_PROCESS_NAME")
  public String subflowProcessName = "";
  @DomainDefinitionAnnotation(main = "ACTIVITY_SPLIT_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String splitType = "";
  @DomainDefinitionAnnotation(main = "ACTIVITY_JOIN_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String joinType = "";
  @DomainDefinitionAnnotation(main = "ACTIVITY_CATEGORY", mandatory = false, base = "CODE_TABLE_CODE")
  public String category = "";
  @DomainDefinitionAnnotation(main = "ACTIVITY_DESCRIPTION", mandatory = false, base = "WORKFLOW_DESCRIPTION")
  public String description = "";
  @DomainDefinitionAnnotation(main = "SYNCHRONOUS_SUBFLOW", mandatory = false, base = "SYNCHRONOUS_SUBFLOW")
  public boolean synchronousExecution = false;
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_TRANSLATED_TEXT", mandatory = false, base = "WORKFLOW_PROCESS_TRANSLATED_TEXT")
  public String subflowProcessDisplayName = "";
  /**
   * dtls here is an InformationalMessageList, not a list of activity detail rows.
   */
  public InformationalMessageList dtls = new InformationalMessageList();
  /**
   * The three nested lists are created empty rather than null, so each can be read or added to
   * without a null check.
   */
  public FromTransitionList fromTransition = new FromTransitionList();
  public ToTransitionList toTransition = new ToTransitionList();
}
