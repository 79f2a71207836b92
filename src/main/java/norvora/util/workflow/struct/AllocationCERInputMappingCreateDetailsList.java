/*
 * Holds a list of AllocationCERInputMappingCreateDetails; unlike its element type, it carries no
 * AccessLevel annotation.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class AllocationCERInputMappingCreateDetailsList extends
  Struct<AllocationCERInputMappingCreateDetailsList> {

  private static final long serialVersionUID = -237090731L;

  /**
   * Final and built with the element class, so the field always refers to this one list.
   */
  public final ValueList<AllocationCERInputMappingCreateDetails> dtls = new ValueList<AllocationCERInputMappingCreateDetails>(
    AllocationCERInputMappingCreateDetails.class);

}
