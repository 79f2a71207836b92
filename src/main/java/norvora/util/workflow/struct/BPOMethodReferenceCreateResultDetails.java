/*
 * Holds a single method id, defaulting to 0L, as the result counterpart of
 * BPOMethodReferenceCreateDetails.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * <p>Description: BPO method reference create results details</p>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class BPOMethodReferenceCreateResultDetails extends Struct<BPOMethodReferenceCreateResultDetails> {
  /** BPO IMPLEMENTATION METHOD UID */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_ID"//
  , mandatory = false//
  , base = "BPO_METHOD_ID")
  public long methodID = 0L;

  /**
   * This number matches the one in BPOMethodIDKey, which also holds only a methodID, but Java
   * serialization tells the two apart by class name.
   */
  private static final long serialVersionUID = 999795048L;
}
