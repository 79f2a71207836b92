/*
 * Wraps a typed list of activity instance descriptions as a struct; the list is final and created
 * empty with each instance, so it is never null.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;

public final class ActivityInstanceDetailsList
  extends norvora.util.type.struct.Struct<ActivityInstanceDetailsList> {

  // Detail Fields

  public final ValueList<ActivityInstanceDetails> dtls = new ValueList<ActivityInstanceDetails>(
    ActivityInstanceDetails.class);

  private static final long serialVersionUID = 1776318397L;

}
