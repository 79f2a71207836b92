/*
 * Holds one integer count, zero by default, as a single Struct field.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 *  Count
 */
public final class Count extends Struct<Count> {

  /** Count. */
  @DomainDefinitionAnnotation(main = "COUNT", mandatory = false, base = "COUNT")
  public int count = 0;

  /**
   * Java serialization compares this fixed value when reading instances back.
   */
  private static final long serialVersionUID = 340908721l;
  
}
