package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The type of filter for WDO list.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)

public final class FilterType extends Struct<FilterType> {

  /** The type of filter for the list to result mapping to. */

  @DomainDefinitionAnnotation(
      main = "FILTER_TYPE",
      mandatory = false,
      base = "FILTER_TYPE"
  )
  public String filterType = "";
  /**
   * Fixed serialization identifier; its value coincides with HistoryEventCode's, which is valid
   * because identifiers are per class.
   */
  private static final long serialVersionUID = -1726826593L;
}
