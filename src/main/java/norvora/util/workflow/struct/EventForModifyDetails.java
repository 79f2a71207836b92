/*
 * Holds the subset of EventFullDetails fields needed to modify an event: activity name,
 * identifier, combined class and type, version number and match data, plus informational messages.
 * The separate class, type and validity flag fields are left out. All fields are public and start
 * empty or zero.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Cut down version of EventFullDetails, holding only the data which is
 * applicable to modifying an existing event.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EventForModifyDetails extends Struct<EventForModifyDetails> {

  private static final long serialVersionUID = 1864508297L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String activityName = "";

  /** The event identifier. */
  @DomainDefinitionAnnotation(main = "EVENT_IDENTIFER", mandatory = false, base = "EVENT_IDENTIFER")
  public long identifier = 0L;

  /**
   * Uses the same domain as fullyQualifiedEventTypeName in EventFullDetails, under a different
   * field name.
   */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS_AND_TYPE", mandatory = false, base = "EVENT_CLASS_AND_TYPE")
  public String eventClassAndType = "";

  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID_FOR_EVENT_MATCH_DATA", mandatory = false, base = "WDO_ATTRIBUTE_ID_FOR_EVENT_MATCH_DATA")
  public String eventMatchData = "";

  /** Message from function */
  public InformationalMessageList message = new InformationalMessageList();
}
