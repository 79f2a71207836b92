package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Process details for modification.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessDetailsforModify extends norvora.util.type.struct.Struct<ProcessDetailsforModify> {

  // ___________________________________________________________________________
  /**
   * Serial version UID for this class
   */
  private static final long serialVersionUID = -1044416972L;

  // ___________________________________________________________________________
  /**
   * Constructor.
   */
  public ProcessDetailsforModify() {
    // Every string field starts as an empty string and releasedInd as false, so a struct left
    // unfilled asks for no release. Category, join type and split type are code table codes, so an
    // empty string there means no code was set. The message list is created here, so callers can
    // add messages without first checking it for null. Unlike ProcessFullDetails, this struct
    // holds no process version number or creation details.
    super();
  }

  // ___________________________________________________________________________
  /**
   * The process name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", base = "WORKFLOW_PROCESS_NAME", mandatory = false)
  public String name = "";

  /**
   * Indicates if the process is to be released.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_RELEASED", base = "PROCESS_RELEASED", mandatory = false)
  public boolean releasedInd = false;

  /**
   * The process category.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_CATEGORY", base = "CODE_TABLE_CODE", mandatory = false)
  public String category = "";

  /**
   * The process documentation.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_DOCUMENTATION", base = "WORKFLOW_DOCUMENTATION", mandatory = false)
  public String documentation = "";

  /**
   * The process description.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_DESCRIPTION", base = "WORKFLOW_DESCRIPTION", mandatory = false)
  public String description = "";

  /**
   * The version number.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", base = "VERSION_NUM", mandatory = false)
  public int versionNo = 0;

  /**
   * The type of join that the process end activities will make.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_JOIN_TYPE", base = "CODE_TABLE_CODE", mandatory = false)
  public String endProcessJoinType = "";

  /**
   * The type of split that the process start activities will make.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_SPLIT_TYPE", base = "CODE_TABLE_CODE", mandatory = false)
  public String startProcessSplitType = "";

  /**
   * Process display name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_TRANSLATED_TEXT", base = "WORKFLOW_PROCESS_TRANSLATED_TEXT", mandatory = false)
  public String displayName = "";

  /**
   * Messages
   */
  public norvora.util.workflow.struct.InformationalMessageList message = new norvora.util.workflow.struct.InformationalMessageList();

}
