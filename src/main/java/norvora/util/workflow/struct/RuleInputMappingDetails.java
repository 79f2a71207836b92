package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Details identifying the rule input mappings of an activity.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class RuleInputMappingDetails extends
norvora.util.type.struct.Struct<RuleInputMappingDetails> {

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
   * An unique identifier for a reminder.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

  /** Serial version id */
  private static final long serialVersionUID = 800255434L;
}
