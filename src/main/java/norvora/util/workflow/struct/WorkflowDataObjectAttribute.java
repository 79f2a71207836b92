/*
 * Describes one attribute of a workflow data object by name, ID and type code, all strings
 * defaulting to empty.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectAttribute extends Struct<WorkflowDataObjectAttribute> {

  @DomainDefinitionAnnotation ( main="WDO_ATTRIBUTE_NAME", base="WORKFLOW_NAME", mandatory=false )
  public String attributeName = "";

  /**
   * The ID is a string in its own WDO_ATTRIBUTE_ID domain, distinct from the name.
   */
  @DomainDefinitionAnnotation ( main="WDO_ATTRIBUTE_ID", base="WDO_ATTRIBUTE_ID", mandatory=false )
  public String attributeID = "";

  /**
   * Stored as a code-table code.
   */
  @DomainDefinitionAnnotation ( main="WDO_ATTRIBUTE_TYPE", base="CODE_TABLE_CODE", mandatory=false )
  public String attributeType = "";

  private static final long serialVersionUID = -226424645l;

}
