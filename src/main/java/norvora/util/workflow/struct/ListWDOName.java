/*
 * Carries a single WDO name as a string, which defaults to empty rather than null.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class ListWDOName extends Struct<ListWDOName> {

  @DomainDefinitionAnnotation(main = "WORKFLOW_WDO_NAME",
    mandatory = false, base = "WORKFLOW_WDO_NAME")
  public String wdoName = "";

  private static final long serialVersionUID = -1726826593L;

}
