/*
 * Wraps a list of EnactmentMappingDetails so it can be passed as a single struct.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;

/**
 * List of details of enactment mappings
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EnactmentMappingDetailsList
extends norvora.util.type.struct.Struct<EnactmentMappingDetailsList> {

  /**
   * The reference is final, so the list cannot be swapped out, only filled or changed.
   * EnactmentMappingDetails.class is passed as its element type.
   */
  public final ValueList<EnactmentMappingDetails> dtls =
    new ValueList<EnactmentMappingDetails>(EnactmentMappingDetails.class);

  /**
   * Fixed version for Java serialization.
   */
  static private final long serialVersionUID = -1453632422L;

}
