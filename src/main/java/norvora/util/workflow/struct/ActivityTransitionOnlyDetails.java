/*
 * Groups a from list and a to list of transitions as one Struct. Each list is created with the
 * instance, so neither starts null, and both references can be reassigned.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityTransitionOnlyDetails extends Struct<ActivityTransitionOnlyDetails> {

  private static final long serialVersionUID = 2077036814L;

  public FromTransitionList from = new FromTransitionList();

  public ToTransitionList to = new ToTransitionList();

}
