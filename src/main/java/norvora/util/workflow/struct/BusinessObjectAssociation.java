package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Business object association information.
 */
@AccessLevel(AccessLevelType.INTERNAL) 
public final class BusinessObjectAssociation extends Struct<BusinessObjectAssociation> {
  /**
   * Fixed serialization identifier. The valid flag defaults to false, so a mapping counts as
   * invalid until set.
   */
  private static final long serialVersionUID = -1225916666L;
  /**
   * The business object type. This should exist in the AL_BIZ_OBJECT_TYPE
   * code table.
   */
  @DomainDefinitionAnnotation(main="BIZ_OBJECT_TYPE", mandatory=false,
    base="CODE_TABLE_CODE")
  public String businessObjectType = "";

  /**
   * The identifying name of the attribute or link in an entity's business 
   * logic or a workflow data object that is being mapped to the business 
   * object.
   */
  @DomainDefinitionAnnotation(main="WDO_ATTRIBUTE_ID", mandatory=false,
    base="WDO_ATTRIBUTE_ID")
  public String workflowDataObjectAttributeID = "";

  /**
   * Whether the to-activity or to-name pair specified returns any workflow 
   * data objects.
   */
  @DomainDefinitionAnnotation(main="VALID_MAPPING", mandatory=false,
    base="VALID_MAPPING")
  public boolean valid = false;
}
