package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Struct containing event output mappings.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EventOutputMappingsDetails
  extends Struct<EventOutputMappingsDetails> {

  /**
   * Serialization identity. It shares its value with EventIDAndUserID and EventTypeInfo.
   */
  private static final long serialVersionUID = -552084634L;

  /**
   * The WDO attribute id for where to store who raised this event.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String raisedBy = "";

  /**
   * The event output data attribute ID.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String eventOutputData = "";
}
