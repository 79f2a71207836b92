package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Full details of a process.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessFullDetails extends norvora.util.type.struct.Struct<ProcessFullDetails> {

  // ___________________________________________________________________________
  /**
   * Serial version UID for this class
   */
  private static final long serialVersionUID = -720503275L;

  // ___________________________________________________________________________
  /**
   * Constructor.
   */
  public ProcessFullDetails() {
    // creationTime defaults to the zero date-time constant, not null, so an unfilled record still
    // has a date-time value. createdByUsername and createdByFullname share the same username
    // domain, so that domain bounds both. versionNo is kept apart from processVersionNo; its own
    // comment says it is for concurrent access detection. The message list is created here, so it
    // is never null on a new instance. This struct holds no process ID.
    super();
  }

  // ___________________________________________________________________________
  /**
   * Process version number.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", base = "WORKFLOW_PROCESS_VERSION", mandatory = false)
  public int processVersionNo = 0;

  /**
   * Process name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", base = "WORKFLOW_PROCESS_NAME", mandatory = false)
  public String name = "";

  /**
   * Flag indicating official release.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_RELEASED", base = "PROCESS_RELEASED", mandatory = false)
  public boolean releasedInd = false;

  /**
   * Creation date and time.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_CREATION_DATETIME", base = "PROCESS_CREATION_DATETIME", mandatory = false)
  public norvora.util.type.DateTime creationTime = norvora.util.type.DateTime.kZeroDateTime;

  /**
   * Process category.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_CATEGORY", base = "CODE_TABLE_CODE", mandatory = false)
  public String category = "";

  /**
   * Documentation
   */
  @DomainDefinitionAnnotation(main = "PROCESS_DOCUMENTATION", base = "WORKFLOW_DOCUMENTATION", mandatory = false)
  public String documentation = "";

  /**
   * Description.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_DESCRIPTION", base = "WORKFLOW_DESCRIPTION", mandatory = false)
  public String description = "";

  /**
   * Creator's username.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_USERNAME", base = "PROCESS_USERNAME", mandatory = false)
  public String createdByUsername = "";

  /**
   * Creator's full name.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_USERNAME", base = "PROCESS_USERNAME", mandatory = false)
  public String createdByFullname = "";

  /**
   * Version number for concurrent access detection.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", base = "VERSION_NUM", mandatory = false)
  public int versionNo = 0;

  /**
   * Type of join to use at the end of a process.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_JOIN_TYPE", base = "CODE_TABLE_CODE", mandatory = false)
  public String endProcessJoinType = "";

  /**
   * Type of split to use at the start of a process.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_SPLIT_TYPE", base = "CODE_TABLE_CODE", mandatory = false)
  public String startProcessSplitType = "";

  /**
   * The process display name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_TRANSLATED_TEXT", base = "WORKFLOW_PROCESS_TRANSLATED_TEXT", mandatory = false)
  public String displayName = "";

  /**
   * Informational or Warning messages from operation.
   */
  public InformationalMessageList message = new InformationalMessageList();
}
