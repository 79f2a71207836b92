/*
 * Holds parameter type names as one string in the BPO_METHOD_PARAMETER_NAME_LIST domain,
 * defaulting to empty; BPOMethodParameterTypeNamesList collects these.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * <p>Description: BPO method parameter type names</p>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class BPOMethodParameterTypeNames extends Struct<BPOMethodParameterTypeNames> {
  /** Parameter type names list */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_PARAMETER_NAME_LIST"//
  , mandatory = false//
  , base = "BPO_METHOD_PARAMETER_NAME_LIST")
  public String parameterTypeNames = "";

  /**
   * Serialization version identifier; keep it stable.
   */
  private static final long serialVersionUID = -1726826593L;
}
