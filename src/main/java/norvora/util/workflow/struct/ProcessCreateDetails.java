package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Contains details of the process being created or modified.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessCreateDetails extends Struct<ProcessCreateDetails>{

  /**
   * The name of the process.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_NAME", mandatory=false, base="WORKFLOW_PROCESS_NAME")
  public String name = "";

  /**
   * The process category.
   */
  @DomainDefinitionAnnotation(main="PROCESS_CATEGORY", mandatory=false, base="CODE_TABLE_CODE")
  public String category = "";

  /**
   * The process documentation.
   */
  @DomainDefinitionAnnotation(main="PROCESS_DOCUMENTATION", mandatory=false, base="WORKFLOW_DOCUMENTATION")
  public String documentation = "";

  /**
   * The process description.
   */
  @DomainDefinitionAnnotation(main="PROCESS_DESCRIPTION", mandatory=false, base="WORKFLOW_DESCRIPTION")
  public String description = "";

  /**
   * The join type of the end activity of the process. This specifies whether the process will complete
   * when any of the "paths" completes (OR joined) or when all the paths complete (AND joined).
   */
  @DomainDefinitionAnnotation(main="ACTIVITY_JOIN_TYPE", mandatory=false, base="CODE_TABLE_CODE")
  public String endProcessJoinType = "";

  /**
   * The split type of the start activity of the process. This specifies whether the process will always
   * initiate parallel execution on all available outgoing transitions.
   */
  @DomainDefinitionAnnotation(main="ACTIVITY_SPLIT_TYPE", mandatory=false, base="CODE_TABLE_CODE")
  public String startProcessSplitType = "";

  /**
   * The process display name.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_TRANSLATED_TEXT", mandatory=false, base="WORKFLOW_PROCESS_TRANSLATED_TEXT")
  public String displayName = "";

  /**
   * Serial version unique identifier.
   */
  private static final long serialVersionUID = -635762559L;

}
