/*
 * Wraps a single method id as a key; the id defaults to 0L and is marked not mandatory, so an
 * unset key carries 0L.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * <p>Description: BPO method ID key</p>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class BPOMethodIDKey extends Struct<BPOMethodIDKey> {
  /** BPO METHOD ID */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_ID"//
  , mandatory = false//
  , base = "BPO_METHOD_ID")
  public long methodID = 0L;

  /**
   * Identifies this class's serialized form to Java serialization.
   */
  private static final long serialVersionUID = 999795048L;
}
