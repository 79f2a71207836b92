/*
 * Wraps a list of ActivityInstanceDtls in a Struct, under the same RESTRICTED access level as its
 * elements.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * ValueList of ActivityInstanceDtls
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class ActivityInstanceDtlsList
  extends Struct<ActivityInstanceDtlsList> {

  /**
   * The field is final, so the list object is never reassigned. The element class token is handed
   * to the ValueList constructor.
   */
  public final ValueList<ActivityInstanceDtls> dtls = new ValueList<ActivityInstanceDtls>(
    ActivityInstanceDtls.class);

  /**
   * Serialization version marker.
   */
  private static final long serialVersionUID = 1341346303L;

}
