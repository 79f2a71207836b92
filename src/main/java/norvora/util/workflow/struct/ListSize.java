/*
 * Pairs a requested count with an actual count; both are tagged with the COUNT domain and both
 * start at zero.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class ListSize extends Struct<ListSize> {

  @DomainDefinitionAnnotation(main = "COUNT",
    mandatory = false, base = "COUNT")
  public int requested = 0;
  
  @DomainDefinitionAnnotation(main = "COUNT",
    mandatory = false, base = "COUNT")
  public int actual = 0;

  private static final long serialVersionUID = -1217002891L;

}
