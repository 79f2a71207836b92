/*
 * Describes an attribute mapping entry: the attribute's ID, a mapping name, a type code, a filter
 * type, a validity flag, a record version number, and a nested
 * MethodInputMappingReadForModifyDetails struct.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectAttributeIDDetails extends Struct<WorkflowDataObjectAttributeIDDetails> {

  @DomainDefinitionAnnotation ( main="WDO_ATTRIBUTE_ID", base="WDO_ATTRIBUTE_ID", mandatory=false )
  public String workflowDataObjectAttributeID = "";

  /**
   * Typed in the WDO_ATTRIBUTE_NAME domain, so the mapping is held as a name string.
   */
  @DomainDefinitionAnnotation ( main="WDO_ATTRIBUTE_NAME", base="WORKFLOW_NAME", mandatory=false )
  public String workflowDataObjectAttributeMapping = "";

  @DomainDefinitionAnnotation ( main="WDO_ATTRIBUTE_TYPE", base="CODE_TABLE_CODE", mandatory=false )
  public String workflowDataObjectAttributeType = "";

  @DomainDefinitionAnnotation ( main="WDO_FILTER_TYPE", base="WDO_FILTER_TYPE", mandatory=false )
  public String filterType = "";

  /**
   * Defaults to false, so an entry counts as not valid until the flag is set.
   */
  @DomainDefinitionAnnotation ( main="VALID_MAPPING", base="VALID_MAPPING", mandatory=false )
  public boolean valid = false;

  @DomainDefinitionAnnotation ( main="VERSION_NUM", base="VERSION_NUM", mandatory=false )
  public int versionNo = 0;

  /**
   * Not final and starts as a fresh instance, so callers may replace it.
   */
  public MethodInputMappingReadForModifyDetails dtls = new MethodInputMappingReadForModifyDetails();

  private static final long serialVersionUID = -193230019l;

}
