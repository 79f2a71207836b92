/*
 * Carries one change to an allocation function mapping. A parameter index and struct field name
 * are paired with a WDO attribute ID and the strategy parent type. The process ID, version,
 * activity ID, record version and reminder ID locate the mapping. All fields are optional by
 * annotation and start at zero or an empty string.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class AllocationFunctionMappingModifyDetails extends
  Struct<AllocationFunctionMappingModifyDetails> {

  private static final long serialVersionUID = -1962210176L;

  /**
   * An int that starts at 0; the struct itself does not record whether it was set.
   */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_PARAMETER_INDEX", mandatory = false, base = "BPO_METHOD_PARAMETER_INDEX")
  public int parameterIndex = 0;

  @DomainDefinitionAnnotation(main = "STRUCT_FIELD_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String fieldName = "";

  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String wdoAttributeID = "";

  /**
   * Same METADATA_MODIFY_TYPE domain and field name as in AllocationCERInputMappingCreateDetails.
   */
  @DomainDefinitionAnnotation(main = "METADATA_MODIFY_TYPE", mandatory = false, base = "METADATA_MODIFY_TYPE")
  public String strategyParent = "";

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

}
