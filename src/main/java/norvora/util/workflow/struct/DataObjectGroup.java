package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Structure containing the data object group details.
 *
 * This interface is not intended to be used by application developers or by third party participants.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DataObjectGroup extends Struct<DataObjectGroup> {

  /** The data object group name. */
  @DomainDefinitionAnnotation(main = "DATA_OBJECT_GROUP_NAME", mandatory = false, base = "DATA_OBJECT_GROUP_NAME")
  public String dataObjectGroupName = "";

  /** The data object group id. */
  @DomainDefinitionAnnotation(main = "DATA_OBJECT_GROUP_ID", mandatory = false, base = "DATA_OBJECT_GROUP_ID")
  public String dataObjectGroupID = "";

  /**
   * This has the same serialVersionUID value as CategoryAndTypeKey. The classes are distinct, so
   * the shared number does not link their serialized forms. The group ID is a String, not a
   * numeric key.
   */
  private static final long serialVersionUID = -552084634l;
}
