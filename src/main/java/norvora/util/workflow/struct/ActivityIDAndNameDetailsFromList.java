/*
 * Wraps a typed list of activity ID and name pairs as a struct. It is identical in shape to
 * ActivityIDAndNameDetailsToList, and only the class tells the two apart.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityIDAndNameDetailsFromList
  extends norvora.util.type.struct.Struct<ActivityIDAndNameDetailsFromList> {

  // Detail Fields

  public final ValueList<ActivityIDAndNameDetails> dtls = new ValueList<ActivityIDAndNameDetails>(
    ActivityIDAndNameDetails.class);

  private static final long serialVersionUID = -761672479L;

}
