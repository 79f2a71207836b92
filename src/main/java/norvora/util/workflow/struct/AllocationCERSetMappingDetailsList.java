/*
 * Wraps the list of AllocationCERSetMappingDetails that AllocationCERSetDetails exposes as its
 * mapping field.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class AllocationCERSetMappingDetailsList extends
  Struct<AllocationCERSetMappingDetailsList> {

  private static final long serialVersionUID = 920914065L;

  /**
   * Final reference built with the element class; the field always refers to the list created
   * here.
   */
  public final ValueList<AllocationCERSetMappingDetails> dtls = new ValueList<AllocationCERSetMappingDetails>(
    AllocationCERSetMappingDetails.class);

}
