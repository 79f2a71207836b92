/*
 * Names an attribute by its own name and its data object's name, within the process identified by
 * ID and process version, along with a record version number.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectAttributeDeleteDetails extends Struct<WorkflowDataObjectAttributeDeleteDetails> {

  @DomainDefinitionAnnotation ( main="WDO_ATTRIBUTE_NAME", base="WORKFLOW_NAME", mandatory=false )
  public String attributeName = "";

  @DomainDefinitionAnnotation ( main="WORKFLOW_PROCESS_ID", base="WORKFLOW_PROCESS_ID", mandatory=false )
  public long processID = 0l;

  @DomainDefinitionAnnotation ( main="WORKFLOW_PROCESS_VERSION", base="WORKFLOW_PROCESS_VERSION", mandatory=false )
  public int processVersionNo = 0;

  @DomainDefinitionAnnotation ( main="VERSION_NUM", base="VERSION_NUM", mandatory=false )
  public int versionNo = 0;

  /**
   * Together with attributeName, picks the attribute; both default to an empty string.
   */
  @DomainDefinitionAnnotation ( main="WDO_NAME", base="WORKFLOW_NAME", mandatory=false )
  public String workflowDataObjectName = "";

  private static final long serialVersionUID = 607168312l;

}
