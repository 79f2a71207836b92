/*
 * Gathers the values given when adding an attribute to a workflow data object: its name and
 * display name, type code, whether it is required for enactment and whether it is a process
 * output, an initial value with its value-type code, and the owning process's ID, version and
 * record version number.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectAttributeCreateDetails extends Struct<WorkflowDataObjectAttributeCreateDetails> {

  @DomainDefinitionAnnotation ( main="WDO_ATTRIBUTE_NAME", base="WORKFLOW_NAME", mandatory=false )
  public String attributeName = "";

  /**
   * Shares the WDO_ATTRIBUTE_NAME domain with attributeName, so display names follow the same
   * domain rules as names.
   */
  @DomainDefinitionAnnotation ( main="WDO_ATTRIBUTE_NAME", base="WORKFLOW_NAME", mandatory=false )
  public String attributeDisplayName = "";

  @DomainDefinitionAnnotation ( main="REQUIRED_FOR_ENACTMENT", base="REQUIRED_FOR_ENACTMENT", mandatory=false )
  public boolean requiredForEnactment = false;

  /**
   * Both type and attributeValueType are code-table codes, held separately.
   */
  @DomainDefinitionAnnotation ( main="WDO_ATTRIBUTE_TYPE", base="CODE_TABLE_CODE", mandatory=false )
  public String type = "";

  @DomainDefinitionAnnotation ( main="WORKFLOW_PROCESS_ID", base="WORKFLOW_PROCESS_ID", mandatory=false )
  public long processID = 0l;

  @DomainDefinitionAnnotation ( main="WORKFLOW_PROCESS_VERSION", base="WORKFLOW_PROCESS_VERSION", mandatory=false )
  public int processVersionNo = 0;

  @DomainDefinitionAnnotation ( main="VERSION_NUM", base="VERSION_NUM", mandatory=false )
  public int versionNo = 0;

  /**
   * Names the data object by its WDO_NAME, as no data object ID field exists here.
   */
  @DomainDefinitionAnnotation ( main="WDO_NAME", base="WORKFLOW_NAME", mandatory=false )
  public String workflowDataObjectName = "";

  @DomainDefinitionAnnotation ( main="WDO_ATTRIBUTE_VALUE", base="WDO_ATTRIBUTE_VALUE", mandatory=false )
  public String attributeValue = "";

  @DomainDefinitionAnnotation ( main="WDO_ATTRIBUTE_VALUE_TYPE", base="CODE_TABLE_CODE", mandatory=false )
  public String attributeValueType = "";

  @DomainDefinitionAnnotation ( main="WDO_ATTRIBUTE_PROCESS_OUTPUT", base="WDO_ATTRIBUTE_PROCESS_OUTPUT", mandatory=false )
  public boolean processOutput = false;

  private static final long serialVersionUID = -54458240l;

}
