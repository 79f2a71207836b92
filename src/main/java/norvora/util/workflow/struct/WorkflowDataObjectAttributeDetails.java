/*
 * Holds an attribute's name and type code as two empty-by-default strings, matching the name and
 * type of WorkflowDataObjectAttribute without the ID.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectAttributeDetails extends Struct<WorkflowDataObjectAttributeDetails> {

  @DomainDefinitionAnnotation ( main="WDO_ATTRIBUTE_NAME", base="WORKFLOW_NAME", mandatory=false )
  public String workflowDataObjectAttributeName = "";

  @DomainDefinitionAnnotation ( main="WDO_ATTRIBUTE_TYPE", base="CODE_TABLE_CODE", mandatory=false )
  public String workflowDataObjectAttributeType = "";

  private static final long serialVersionUID = -552084634l;

}
