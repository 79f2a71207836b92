/*
 * Selects template library entries by category code, its only field, which uses the same domains
 * as the category in WDOTemplateLibraryDtls.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class WDOTemplateLibraryReadmultiKey
  extends Struct<WDOTemplateLibraryReadmultiKey> {

  // ___________________________________________________________________________
  @DomainDefinitionAnnotation(main = "WDO_CATEGORY", mandatory = false,
    base = "CODE_TABLE_CODE")
  public String category = "";

  // ___________________________________________________________________________
  private static final long serialVersionUID = -1726826593L;

}
