package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Business object association details modification key.
 */
@AccessLevel(AccessLevelType.INTERNAL) 
public final class BusinessObjectAssociationModifyDetails extends Struct<BusinessObjectAssociationModifyDetails> {
  /**
   * Fixed serialization identifier. The old* fields carry the values before the change, so a
   * modification can find the existing association while the new values replace it; both pairs
   * must be set.
   */
  private static final long serialVersionUID = -1845378402L;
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
   * The workflow activity id.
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

  /**
   * The previous identifying name of the attribute or link in an entity's
   * business logic or a workflow data object that is being mapped to the
   * business object.
   */
  @DomainDefinitionAnnotation(main="WDO_ATTRIBUTE_ID", mandatory=false,
    base="WDO_ATTRIBUTE_ID")
  public String oldWorkflowDataObjectAttributeID = "";

  /**
   * The business object type. This should exist in the AL_BIZ_OBJECT_TYPE code 
   * table.
   */
  @DomainDefinitionAnnotation(main="BIZ_OBJECT_TYPE", mandatory=false,
    base="CODE_TABLE_CODE")
  public String businessObjectType = "";

  /**
   * The previous business object type.
   */
  @DomainDefinitionAnnotation(main="BIZ_OBJECT_TYPE", mandatory=false,
    base="CODE_TABLE_CODE")
  public String oldBusinessObjectType = "";

  /**
   * Version number of the record used for optimistic concurrency handling to 
   * protect against update conflicts.
   */
  @DomainDefinitionAnnotation(main="VERSION_NUM", mandatory=false,
      base="VERSION_NUM")
  public int versionNo = 0;
}
