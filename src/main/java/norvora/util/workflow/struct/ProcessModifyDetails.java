package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Used to transfer all editable characteristics of a process in a single unit.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessModifyDetails extends Struct<ProcessModifyDetails> {

  /**
   * Process ID.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false,
    base = "WORKFLOW_PROCESS_ID")
  public long processID;

  /**
   * Process version number.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION",
    mandatory = false,
    base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo;

  /**
   * Category of the process.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_CATEGORY", mandatory = false,
    base = "CODE_TABLE_CODE")
  public String category;

  /**
   * Documentation of the process.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_DOCUMENTATION", mandatory = false,
    base = "WORKFLOW_DOCUMENTATION")
  public String documentation;

  /**
   * Description of the process.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_DESCRIPTION", mandatory = false,
    base = "WORKFLOW_DESCRIPTION")
  public String description;

  /**
   * Version number for resource.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false,
    base = "VERSION_NUM")
  public int versionNo;

  /**
   * Join type of the end process activity.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_JOIN_TYPE", mandatory = false,
    base = "CODE_TABLE_CODE")
  public String endProcessJoinType;

  /**
   * Split type of the start process activity.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_SPLIT_TYPE", mandatory = false,
    base = "CODE_TABLE_CODE")
  public String startProcessSplitType;

  /**
   * Process display name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_TRANSLATED_TEXT",
    mandatory = false,
    base = "WORKFLOW_PROCESS_TRANSLATED_TEXT")
  public String displayName;

  /**
   * All fields start at zero or empty, so any editable field the caller leaves unset goes through
   * as that default, never as null.
   */
  public ProcessModifyDetails() {

    this.processID = 0;
    // The process ID and process version together pick out the one version being edited.
    this.processVersionNo = 0;
    // The category, join type and split type hold code-table codes; an empty string means no code
    // is set.
    this.category = "";
    this.documentation = "";
    this.description = "";
    // The resource version number is separate from the process version and starts at zero.
    this.versionNo = 0;
    this.endProcessJoinType = "";
    this.startProcessSplitType = "";
    this.displayName = "";
  }

  /**
   * A fixed serial version keeps serialized instances compatible; change it only when the stored
   * form changes.
   */
  private static final long serialVersionUID = -1146240350L;
}
