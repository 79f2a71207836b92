/*
 * Groups any number of SuspendedActivityDtls records in one restricted-access struct, through a
 * final ValueList constructed with SuspendedActivityDtls.class as its element class.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.RESTRICTED)
public final class SuspendedActivityDtlsList
  extends Struct<SuspendedActivityDtlsList> {

  // ___________________________________________________________________________
  public final ValueList<SuspendedActivityDtls> dtls =
    new ValueList<SuspendedActivityDtls>(SuspendedActivityDtls.class);

  // ___________________________________________________________________________
  private static final long serialVersionUID = -1678799842L;

}
