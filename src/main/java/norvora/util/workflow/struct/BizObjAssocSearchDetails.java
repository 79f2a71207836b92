package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Filter criteria for the BizObjAssociationObj.searchByTaskBizObjAssociationID.
 */
public final class BizObjAssocSearchDetails extends Struct<BizObjAssocSearchDetails> {
  /**
   * Fixed serialization identifier. Both IDs default to 0, which the field comments treat as "no
   * restriction".
   */
  private static final long serialVersionUID = -1666718318L;
  /**
   * Task ID. Set to a non-zero value to limit search criteria. If neither 
   * bizAssocId nor taskId are non-zero then all records will be returned.
   */
  @DomainDefinitionAnnotation(main="TASK_ID", mandatory=false,
    base="TASK_ID")
  public long taskID = 0l;

  /**
   * Business Object Association ID. Set to a non-zero value to limit search 
   * criteria.If neither bizAssocId nor taskId are non-zero then all records 
   * will be returned.
   */
  @DomainDefinitionAnnotation(main="BIZ_OBJECT_ASSOCIATION_ID", mandatory=false,
    base="BIZ_OBJECT_ASSOCIATION_ID")
  public long bizObjAssocID = 0l;
}
