package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Internal structure to return details for a Case Evaluation Rule Set input
 * mapping and modify check.
 *
 * This interface is not intended to be used by application developers or by third party participants.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class CERSetInputMappingModifyDetails
  extends Struct<CERSetInputMappingModifyDetails> {

  /**
   * The name of the rule set for which the mapping of its inputs on assignment
   * will be checked.
   */
  @DomainDefinitionAnnotation(main = "CER_SET_NAME", mandatory = false, base = "CER_SET_NAME")
  public String cerSetName = "";

  /** The process version number */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /** The activity strategy parent key */
  @DomainDefinitionAnnotation(main = "METADATA_MODIFY_TYPE", mandatory = false, base = "METADATA_MODIFY_TYPE")
  public String strategyParent = "";

  /** The activity ID */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0l;

  /** The process ID */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0l;

  /** The WDO attribute ID */
  @DomainDefinitionAnnotation(main = "WORKFLOW_WDO_ATTRIBUTE_NAME", mandatory = false, base = "WORKFLOW_WDO_ATTRIBUTE_NAME")
  public String wdoAttributeID = "";

  /** The persistent object version number */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /** The reminder ID for the case evaluation activity */
  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

  /** The CER Class Attribute Name */
  @DomainDefinitionAnnotation(main = "CER_CLASS_ATTRIBUTE_NAME", mandatory = false, base = "CER_CLASS_ATTRIBUTE_NAME")
  public String cerClassAttribute = "";

  /**
   * The version number is held with the process and activity keys. This is so a modify check can
   * compare it against the stored persistent object. A default of zero means no version was
   * supplied. The reminder ID and CER class attribute are the same as in the other CER set
   * structures and default to zero or an empty string.
   */
  private static final long serialVersionUID = 498782928l;
}
