package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure contains the data for an event filter.
 *
 */

public final class HistoryEventCode extends Struct<HistoryEventCode> {

  /** An event filter. */

  @DomainDefinitionAnnotation(
      main = "INTERMEDIATE_CODETABLE_CODE",
      mandatory = false,
      base = "CODE_TABLE_CODE"
  )
  public String event = "";
  /**
   * Fixed serialization identifier, equal in value to FilterType's, which is valid because
   * identifiers are per class.
   */
  private static final long serialVersionUID = -1726826593L;
}
