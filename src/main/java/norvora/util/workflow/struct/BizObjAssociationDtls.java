package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Business object association details.
 */
@AccessLevel(AccessLevelType.INTERNAL) 
public final class BizObjAssociationDtls extends Struct<BizObjAssociationDtls> {
  /**
   * Fixed serialization identifier. The same number appears on BizObjectAssociationDetails, which
   * does not clash, because serialization matches on class name as well.
   */
  private static final long serialVersionUID = -761428591L;
  /**
   * The primary key of the AssociateBizObject entity.
   */
  @DomainDefinitionAnnotation(main="BIZ_OBJECT_ASSOCIATION_ID", mandatory=false,
    base="BIZ_OBJECT_ASSOCIATION_ID")
  public long bizObjAssocID = 0l;

  /**
   * Identifier of a record on the task table.
   */
  @DomainDefinitionAnnotation(main="TASK_ID", mandatory=false,
    base="TASK_ID")
  public long taskID = 0l;

  /**
   * The type of the business object, for example, Client. This must exist in 
   * the AL_BIZ_OBJECT_TYPE codetable.
   */
  @DomainDefinitionAnnotation(main="BIZ_OBJECT_TYPE", mandatory=false,
    base="CODE_TABLE_CODE")
  public String bizObjectType = "";

  /**
   * The business object id, for example, client id
   */
  @DomainDefinitionAnnotation(main="BIZ_OBJECT_ID", mandatory=false,
    base="BIZ_OBJECT_ID")
  public long bizObjectID = 0l;
}
