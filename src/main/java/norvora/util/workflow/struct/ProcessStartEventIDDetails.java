package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Carries the identifier of a single process start event; unlike its sibling structs here it has
 * no AccessLevel annotation.
 */
public final class ProcessStartEventIDDetails extends Struct<ProcessStartEventIDDetails>
{

  // <fieldGroup name="ProcessStartEventIDDetails">
  /**
   * BPO Process Start Event ID
   */
  @DomainDefinitionAnnotation(main = "PROCESS_START_EVENT_ID", mandatory = false, base = "PROCESS_START_EVENT_ID")
  public long processStartEventID = 0L;
  // </fieldGroup>

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 999795048L;

}
