/*
 * Wraps a list of process version and category records in one struct, so the whole collection
 * travels as a single value.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * The dtls list is final, so callers add entries to it rather than assign a new list.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessVersionCategoryDetailsList extends Struct<ProcessVersionCategoryDetailsList>
{

  // <fieldGroup name="ProcessVersionCategoryDetailsList">
  /**
   * List of process version categories.
   */
  public final ValueList<ProcessVersionCategoryDetails> dtls = new ValueList<ProcessVersionCategoryDetails>(ProcessVersionCategoryDetails.class);
  // </fieldGroup>

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 1143191187L;

}
