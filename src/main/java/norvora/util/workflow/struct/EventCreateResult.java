/*
 * Returned after an event is created. It gives the new event's ID and the resulting versionNo.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Details of a resulting event of correctly processed event creation
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EventCreateResult
extends norvora.util.type.struct.Struct<EventCreateResult> {


  /**
   * Record version after creation, defaulting to 0.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
      mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  /**
   * Same EVENT_IDENTIFER domain as eventID in EventDeleteIdentifier, so the value returned here
   * can fill that key.
   */
  @DomainDefinitionAnnotation(main = "EVENT_IDENTIFER",
      mandatory = false, base = "EVENT_IDENTIFER")
  public long eventID = 0L;

  /**
   * Fixed version for Java serialization.
   */
  static private final long serialVersionUID = -1489139687L;

}
