/*
 * Groups any number of WDOTemplateLibraryDtls records in one restricted-access struct, through a
 * final ValueList constructed with WDOTemplateLibraryDtls.class as its element class.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.RESTRICTED)
public final class WDOTemplateLibraryDtlsList
  extends Struct<WDOTemplateLibraryDtlsList> {

  // ___________________________________________________________________________
  public final ValueList<WDOTemplateLibraryDtls> dtls =
    new ValueList<WDOTemplateLibraryDtls>(WDOTemplateLibraryDtls.class);

  // ___________________________________________________________________________
  private static final long serialVersionUID = -48020737L;

}
