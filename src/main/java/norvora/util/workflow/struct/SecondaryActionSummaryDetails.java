package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Summary Action details for a specific workflow activity instance of an action Display Group.
 * 
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class SecondaryActionSummaryDetails
  extends Struct<SecondaryActionSummaryDetails>
{
  //unique seed to help identify maker/unmaker routines
  private static final long serialVersionUID = 753709886L;
  /**
   * The text of the action.
   */
  @DomainDefinitionAnnotation(main = "ACTION_TEXT", mandatory = false, base = "ACTION_TEXT")
  public String text = "";
  /**
   * The ID of the action.
   */
  @DomainDefinitionAnnotation(main = "ACTION_ID", mandatory = false, base = "ACTION_ID")
  public int actionID = 0;
  /**
   * The action page ID of the action.
   */
  @DomainDefinitionAnnotation(main = "ACTION_PAGE_ID", mandatory = false, base = "ACTION_PAGE_ID")
  public String pageID = "";
  /**
   * Boolean to indicate if the action can be executed more than once.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_BOOLEAN", mandatory = false, base = "WORKFLOW_BOOLEAN")
  public boolean multipleOccuringAction = false;
}
