package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Details used to modify a rule input mapping.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class RuleInputMappingModifyDetails extends
norvora.util.type.struct.Struct<RuleInputMappingModifyDetails> {

  // ___________________________________________________________________________
  /**
   * An integer which indicates the version number of the workflow in
   * question.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  // ___________________________________________________________________________
  /**
   * The name of a rules data object.
   */
  @DomainDefinitionAnnotation(main = "RDO_NAME", mandatory = false, base = "RDO_NAME")
  public String rdoName = "";

  // ___________________________________________________________________________
  /**
   * The metadata modify type of the parent strategy.
   */
  @DomainDefinitionAnnotation(main = "METADATA_MODIFY_TYPE", mandatory = false, base = "METADATA_MODIFY_TYPE")
  public String strategyParent = "";

  // ___________________________________________________________________________
  /**
   * Unique identifier which identifies an activity relative to a version of
   * a workflow.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  // ___________________________________________________________________________
  /**
   * Unique identifier of the workflow.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  // ___________________________________________________________________________
  /**
   * The name of the WDO attribute used in the mapping.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_WDO_ATTRIBUTE_NAME", mandatory = false, base = "WORKFLOW_WDO_ATTRIBUTE_NAME")
  public String wdoAttributeID = "";

  // ___________________________________________________________________________
  /**
   * The version number of this record.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  // ___________________________________________________________________________
  /**
   * An unique identifier for a reminder.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

  /** Serial version id */
  private static final long serialVersionUID = 1350050308L;
}
