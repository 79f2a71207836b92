/*
 * Holds what is needed to create one CER input mapping for an activity's allocation. The process
 * ID, version and activity ID locate the activity, and versionNo carries a record version. The
 * other fields pair a WDO attribute ID with a CER class attribute, set name, primary class name
 * and attribute type code. Every field is optional by annotation and starts at zero or an empty
 * string.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class AllocationCERInputMappingCreateDetails extends
  Struct<AllocationCERInputMappingCreateDetails> {

  private static final long serialVersionUID = 521932748L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String wdoAttributeID = "";

  /**
   * Named strategyParent but typed by the METADATA_MODIFY_TYPE domain, the same domain
   * textParameterType uses.
   */
  @DomainDefinitionAnnotation(main = "METADATA_MODIFY_TYPE", mandatory = false, base = "METADATA_MODIFY_TYPE")
  public String strategyParent = "";

  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

  @DomainDefinitionAnnotation(main = "CER_CLASS_ATTRIBUTE_NAME", mandatory = false, base = "CER_CLASS_ATTRIBUTE_NAME")
  public String cerClassAttribute = "";

  @DomainDefinitionAnnotation(main = "CER_SET_NAME", mandatory = false, base = "CER_SET_NAME")
  public String cerSetName = "";

  @DomainDefinitionAnnotation(main = "CER_CLASS_NAME", mandatory = false, base = "CER_CLASS_NAME")
  public String cerPrimaryClassName = "";

  /**
   * A code-table code in the CER_RULE_CLASS_ATTRIBUTE_TYPE domain, matching the type field of
   * AllocationCERSetMappingDetails.
   */
  @DomainDefinitionAnnotation(main = "CER_RULE_CLASS_ATTRIBUTE_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String type = "";

}
