package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Details of a rule input mapping read for modification.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class RuleInputMappingForModifyDetails extends
norvora.util.type.struct.Struct<RuleInputMappingForModifyDetails> {

  // ___________________________________________________________________________
  /**
   * The version number of this record.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  // ___________________________________________________________________________
  /**
   * The name of the WDO attribute used in the mapping.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_WDO_ATTRIBUTE_NAME", mandatory = false, base = "WORKFLOW_WDO_ATTRIBUTE_NAME")
  public String wdoAttributeID = "";

  // ___________________________________________________________________________
  /**
   * Specifies the valid type of a Workflow Data Object attribute.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String workflowDataObjectAttributeType = "";

  // ___________________________________________________________________________
  /**
   * An unique identifier for a reminder.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

  /** Serial version id */
  private static final long serialVersionUID = 797096190L;
}
