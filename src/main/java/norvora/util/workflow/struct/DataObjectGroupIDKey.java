package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Record Identifier - Data Object Group ID.
 *
 * This interface is not intended to be used by application developers or by third party participants.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DataObjectGroupIDKey extends Struct<DataObjectGroupIDKey> {

  /** The Data Object Group ID. */
  @DomainDefinitionAnnotation(main = "DATA_OBJECT_GROUP_ID", mandatory = false, base = "DATA_OBJECT_GROUP_ID")
  public String dataObjectGroupID = "";

  /**
   * The group ID is held as a string and defaults to empty, so a default key matches no real
   * group.
   */
  private static final long serialVersionUID = -1726826593l;

}
