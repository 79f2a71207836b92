package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * List of allocation rule mapping details.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class AllocationRuleMappingDetailsList
  extends Struct<AllocationRuleMappingDetailsList> {

  /** Mapping Details */
  public final ValueList<AllocationRuleMappingDetails> dtls =
    new ValueList(AllocationRuleMappingDetails.class);

  /** For serialization */
  private static final long serialVersionUID = -1514514271L;
}
