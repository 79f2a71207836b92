package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Details of a rule input mapping to be deleted.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class RuleInputMappingDeleteDetail extends
norvora.util.type.struct.Struct<RuleInputMappingDeleteDetail> {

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
   * An integer which indicates the version number of the workflow in
   * question.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_VERSION_NUMBER", mandatory = false, base = "PROCESS_VERSION_NUMBER")
  public int processVersionNo = 0;

  // ___________________________________________________________________________
  /**
   * The version number of the record to be deleted.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  // ___________________________________________________________________________
  /**
   * The name of the attribute owned by a rules data object, which has
   * been mapped to a WDO attribute.  
   */
  @DomainDefinitionAnnotation(main = "RDO_ATTRIBUTE_NAME", mandatory = false, base = "RDO_ATTRIBUTE_NAME")
  public String rdoAttribute = "";

  // ___________________________________________________________________________
  /**
   * The metadata modify type of the parent strategy.
   */
  @DomainDefinitionAnnotation(main = "METADATA_MODIFY_TYPE", mandatory = false, base = "METADATA_MODIFY_TYPE")
  public String strategyParent = "";

  // ___________________________________________________________________________
  /**
   * An unique identifier for a reminder.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

  /** Serial version id */
  private static final long serialVersionUID = -273657897L;
}
