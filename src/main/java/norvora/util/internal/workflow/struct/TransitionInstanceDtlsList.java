/*
 * Groups any number of TransitionInstanceDtls records in one restricted-access struct, through a
 * final ValueList constructed with TransitionInstanceDtls.class as its element class.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.RESTRICTED)
public final class TransitionInstanceDtlsList
  extends Struct<TransitionInstanceDtlsList> {

  // ___________________________________________________________________________
  public final ValueList<TransitionInstanceDtls> dtls =
    new ValueList<TransitionInstanceDtls>(TransitionInstanceDtls.class);

  // ___________________________________________________________________________
  private static final long serialVersionUID = -1222632494L;

}
