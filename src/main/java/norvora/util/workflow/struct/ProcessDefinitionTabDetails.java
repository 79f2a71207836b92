package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * This entity contains details of a process to populate
 * <b>workflowProcessDefinitions</b>.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessDefinitionTabDetails extends Struct<ProcessDefinitionTabDetails>{

  /**
   * The workflow system ID of the process definition.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_ID", mandatory=false, base="WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  /**
   * The internal version of the process definition.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_VERSION", mandatory=false, base="WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /**
   * The name of the process.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_NAME", mandatory=false, base="WORKFLOW_PROCESS_NAME")
  public String processName = "";

  /**
   * Indicates if the process definition is released.
   */
  @DomainDefinitionAnnotation(main="PROCESS_RELEASED", mandatory=false, base="PROCESS_RELEASED")
  public boolean releasedInd = false;

  /**
   * The process category.
   */
  @DomainDefinitionAnnotation(main="PROCESS_CATEGORY", mandatory=false, base="CODE_TABLE_CODE")
  public String category = "";

  /**
   * The version number.
   */
  @DomainDefinitionAnnotation(main="VERSION_NUM", mandatory=false, base="VERSION_NUM")
  public int versionNo = 0;

  /**
   * The activity type.
   */
  @DomainDefinitionAnnotation(main="ACTIVITY_TYPE", mandatory=false, base="CODE_TABLE_CODE")
  public String activityType = "";

  /**
   * The activity name.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_ACTIVITY_NAME", mandatory=false, base="WORKFLOW_NAME")
  public String activityName = "";

  /**
   * The workflow system ID of the activity.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_ACTIVITY_ID", mandatory=false, base="WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  /**
   * The process display name.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_TRANSLATED_TEXT", mandatory=false, base="WORKFLOW_PROCESS_TRANSLATED_TEXT")
  public String processDisplayName = "";

  /**
   * Serial version unique identifier.
   */
  private static final long serialVersionUID = -168031173L;

}
