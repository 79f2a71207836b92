/*
 * Describes a workflow's start activity: its name, description, and type and split type codes,
 * plus a ToTransitionList held in the to field.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class StartProcessActivityDetails
  extends Struct<StartProcessActivityDetails>
{
  //unique seed to help identify maker/unmaker routines
  private static final long serialVersionUID = -1539343580L;
  /**
   * Uses the WORKFLOW_ACTIVITY_NAME domain on the WORKFLOW_NAME base, as the activity name fields
   * elsewhere in this package do.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String name = "";
  @DomainDefinitionAnnotation(main = "ACTIVITY_DESCRIPTION", mandatory = false, base = "WORKFLOW_DESCRIPTION")
  public String description = "";
  @DomainDefinitionAnnotation(main = "ACTIVITY_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String type = "";
  @DomainDefinitionAnnotation(main = "ACTIVITY_SPLIT_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String splitType = "";
  /**
   * Has no domain annotation because it is a nested struct; it is created empty so callers can add
   * transitions without a null check.
   */
  public ToTransitionList to = new ToTransitionList();
}
