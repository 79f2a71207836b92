package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Composite structure for performing a read operation on the
 * ALLOCATION_STRATEGY metadata entity.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class AllocationReadDetails extends Struct<AllocationReadDetails> {

  /** The allocation strategy type. */
  @DomainDefinitionAnnotation(
    main = "ALLOCATION_STRATEGY",
    mandatory = false,
    base = "CODE_TABLE_CODE")
  public String allocationStrategyType = "";

  /** For serialization */
  private static final long serialVersionUID = -1726826593L;
}
