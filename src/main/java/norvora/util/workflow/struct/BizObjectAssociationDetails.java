package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * The structure holds business object association details.
 */
public final class BizObjectAssociationDetails extends Struct<BizObjectAssociationDetails> {
  /**
   * Fixed serialization identifier. Same fields as BizObjAssociationDtls, but declared in a
   * different order; code that copies by position must not assume the two line up.
   */
  private static final long serialVersionUID = -761428591L;
  /**
   * The primary key of the AssociateBizObject entity.
   */
  @DomainDefinitionAnnotation(main="BIZ_OBJECT_ASSOCIATION_ID", mandatory=false,
    base="BIZ_OBJECT_ASSOCIATION_ID")
  public long bizObjAssocID = 0l;

  /**
   * The business object id, for example, client id
   */
  @DomainDefinitionAnnotation(main="BIZ_OBJECT_ID", mandatory=false,
    base="BIZ_OBJECT_ID")
  public long bizObjectID = 0l;

  /**
   * The type of the business object, for example, Client. This must exist in 
   * the AL_BIZ_OBJECT_TYPE codetable.
   */
  @DomainDefinitionAnnotation(main="BIZ_OBJECT_TYPE", mandatory=false,
    base="CODE_TABLE_CODE")
  public String bizObjectType = "";

  /**
   * Identifier of a record on the task table.
   */
  @DomainDefinitionAnnotation(main="TASK_ID", mandatory=false,
    base="TASK_ID")
  public long taskID = 0l;
}
