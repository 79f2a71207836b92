package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Business object association deletion/modification key.
 */
@AccessLevel(AccessLevelType.INTERNAL) 
public final class BusinessObjectAssociationDeleteModifyKey extends Struct<BusinessObjectAssociationDeleteModifyKey> {
  /**
   * Fixed serialization identifier. The activity, process, version and attribute ID select the
   * association, and versionNo must match the stored record.
   */
  private static final long serialVersionUID = 596540160L;
  /**
   * Workflow type identifier.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_ID", mandatory=false,
    base="WORKFLOW_PROCESS_ID")
  public long processID = 0l;

  /**
   * Workflow type version number.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_VERSION", mandatory=false,
    base="WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /**
   * Version number of the record used for optimistic concurrency handling to 
   * protect against update conflicts.
   */
  @DomainDefinitionAnnotation(main="VERSION_NUM", mandatory=false,
      base="VERSION_NUM")
  public int versionNo = 0;

  /**
   * The workflow activity identifier.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_ACTIVITY_ID", mandatory=false,
    base="WORKFLOW_ACTIVITY_ID")
  public long activityID = 0l;

  /**
   * The identifying name of the attribute or link in an entity's business 
   * logic or a workflow data object that is being mapped to the business 
   * object.
   */
  @DomainDefinitionAnnotation(main="WDO_ATTRIBUTE_ID", mandatory=false,
    base="WDO_ATTRIBUTE_ID")
  public String workflowDataObjectAttributeID = "";
}
