/*
 * Holds one entry of a workflow data object template library: its ID, name, category code,
 * definition text and version number. It is marked restricted access, and each field starts at
 * zero or the empty string.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.RESTRICTED)
public final class WDOTemplateLibraryDtls
  extends Struct<WDOTemplateLibraryDtls> {

  // ___________________________________________________________________________
  @DomainDefinitionAnnotation(main = "WDO_ID", mandatory = false,
    base = "WDO_ID")
  public long wdoID = 0L;

  /**
   * The name's main domain is WDO_NAME, but its base is the more general WORKFLOW_NAME domain.
   */
  @DomainDefinitionAnnotation(main = "WDO_NAME", mandatory = false,
    base = "WORKFLOW_NAME")
  public String name = "";

  /**
   * The category is a code-table code, and it is the only field that
   * WDOTemplateLibraryReadmultiKey selects on.
   */
  @DomainDefinitionAnnotation(main = "WDO_CATEGORY", mandatory = false,
    base = "CODE_TABLE_CODE")
  public String category = "";

  /**
   * The whole definition is held as a single string, empty by default.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_WDO_DEFINITION",
    mandatory = false, base = "WORKFLOW_WDO_DEFINITION")
  public String definition = "";

  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false,
    base = "VERSION_NO")
  public int versionNo = 0;

  // ___________________________________________________________________________
  private static final long serialVersionUID = 218730967L;

}
