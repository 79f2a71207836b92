/*
 * Wraps a typed list of activity ID and name pairs as a struct, with the same shape as
 * ActivityIDAndNameDetailsFromList.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityIDAndNameDetailsToList
  extends norvora.util.type.struct.Struct<ActivityIDAndNameDetailsToList> {

  // Detail Fields

  public final ValueList<ActivityIDAndNameDetails> dtls = new ValueList<ActivityIDAndNameDetails>(
    ActivityIDAndNameDetails.class);

  /**
   * Same value as in ActivityIDAndNameDetailsFromList; serialized streams still carry the class
   * name, so the two are not confused.
   */
  private static final long serialVersionUID = -761672479L;

}
