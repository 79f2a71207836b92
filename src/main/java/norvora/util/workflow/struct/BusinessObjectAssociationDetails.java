package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Business object association details.
 */
@AccessLevel(AccessLevelType.INTERNAL) 
public final class BusinessObjectAssociationDetails extends Struct<BusinessObjectAssociationDetails> {
  /**
   * Fixed serialization identifier. The nested dtls list starts empty, not null.
   */
  private static final long serialVersionUID = -1743294549L;
  /**
   * Version number of the record used for optimistic concurrency handling to 
   * protect against update conflicts.
   */
  @DomainDefinitionAnnotation(main="VERSION_NUM", mandatory=false,
      base="VERSION_NUM")
  public int versionNo = 0;

  /**
   * The identifying name of the workflow activity to which the attribute 
   * business object mapping is associated.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_ACTIVITY_NAME", mandatory=false,
    base="WORKFLOW_NAME")
  public String activityName = "";

  /**
   * Indicates the type of the filter that is applied to the workflow data 
   * objects. The filter type must exist in the AL_FILTER_TYPE code table.
   */
  @DomainDefinitionAnnotation(main="FILTER_TYPE", mandatory=false,
    base="FILTER_TYPE")
  public String filterType = "";

  /**
   * Information about the association between the workflow data object 
   * attribute and the business object type.
   */
  public BusinessObjectAssociationList dtls = new BusinessObjectAssociationList();
}
