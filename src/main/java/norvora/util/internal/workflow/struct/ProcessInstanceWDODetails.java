/*
 * Describes one attribute of a workflow data object as three strings: its name, its value and its
 * type code. Each starts as the empty string rather than null.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class ProcessInstanceWDODetails
  extends Struct<ProcessInstanceWDODetails> {

  // ___________________________________________________________________________
  @DomainDefinitionAnnotation(main = "WORKFLOW_WDO_ATTRIBUTE_NAME",
    mandatory = false, base = "WORKFLOW_WDO_ATTRIBUTE_NAME")
  public String wdoAttributeName = "";

  /**
   * The value is held as text whatever the attribute's type, which is why it is paired with
   * wdoAttributeType below.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_WDO_ATTRIBUTE_VALUE",
    mandatory = false, base = "WORKFLOW_WDO_ATTRIBUTE_VALUE")
  public String wdoAttributeValue = "";

  /**
   * Unlike the name and value, the type uses a code-table code as its base domain.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_TYPE", mandatory = false,
    base = "CODE_TABLE_CODE")
  public String wdoAttributeType = "";

  // ___________________________________________________________________________
  private static final long serialVersionUID = -226424645L;

}
