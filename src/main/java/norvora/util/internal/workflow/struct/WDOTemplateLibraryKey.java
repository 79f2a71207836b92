/*
 * Keys one template library entry by wdoID alone, the ID field of WDOTemplateLibraryDtls,
 * defaulting to zero and marked restricted access.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.RESTRICTED)
public final class WDOTemplateLibraryKey
  extends Struct<WDOTemplateLibraryKey> {

  // ___________________________________________________________________________
  @DomainDefinitionAnnotation(main = "WDO_ID", mandatory = false,
    base = "WDO_ID")
  public long wdoID = 0L;

  // ___________________________________________________________________________
  private static final long serialVersionUID = 999795048L;

}
