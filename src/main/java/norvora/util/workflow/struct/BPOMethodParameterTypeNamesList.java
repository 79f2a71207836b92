/*
 * Combines a version number with a final, typed list of BPOMethodParameterTypeNames, so one
 * version value goes with the whole list rather than with each entry. The version defaults to 0
 * and is optional by annotation.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * <p>Description: BPO method parameter type names list</p>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class BPOMethodParameterTypeNamesList extends Struct<BPOMethodParameterTypeNamesList> {
  /** VERSION NUMBER */
  @DomainDefinitionAnnotation(main = "VERSION_NUM"//
  , mandatory = false//
  , base = "VERSION_NUM")
  public int versionNo = 0;

  /** Value */
  public final ValueList<BPOMethodParameterTypeNames> dtls = //
  new ValueList<BPOMethodParameterTypeNames>(BPOMethodParameterTypeNames.class);

  /**
   * Serialization version identifier for this struct.
   */
  private static final long serialVersionUID = -47573178L;
}
