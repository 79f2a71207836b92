package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A structure used to store the number of records returned by MatchCount
 * queries.
 *
 */

public final class EventWaitMatchCount extends Struct<EventWaitMatchCount> {

  /**
   * The number of records returned by the count query. Defaulted to 0.
   */

  @DomainDefinitionAnnotation(
      main = "WORKFLOW_NUMBER_OF_RECORDS",
      mandatory = false,
      base = "WORKFLOW_NUMBER_OF_RECORDS"
  )
  public int numberOfRecords = 0;

  /**
   * Fixed serialization identifier; the same value appears on other count structs, which is
   * harmless because each applies only to its own class. Changing it breaks deserialization of
   * instances written with the current value.
   */
  private static final long serialVersionUID = 340908721L;
}
