/*
 * Carries the summary view of one activity action: page ID, text, action ID and two flags, each
 * defaulting to empty, zero or false. Instances are the elements of the list held by
 * ActivityActionSummaryDetailsList.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityActionSummaryDetails
  extends norvora.util.type.struct.Struct<ActivityActionSummaryDetails> {

  // Detail Fields

  @DomainDefinitionAnnotation(main = "ACTION_PAGE_ID", mandatory = false, base = "ACTION_PAGE_ID")
  public String pageID = "";
  @DomainDefinitionAnnotation(main = "ACTION_TEXT", mandatory = false, base = "ACTION_TEXT")
  public String text = "";
  @DomainDefinitionAnnotation(main = "ACTION_ID", mandatory = false, base = "ACTION_ID")
  public int actionID = 0;
  @DomainDefinitionAnnotation(main = "PRINCIPAL_ACTION_IND", mandatory = false,
    base = "PRINCIPAL_ACTION_IND")
  public boolean principalActionInd = false;
  /**
   * Unlike the other flag, this one uses the shared WORKFLOW_BOOLEAN domain for both main and base
   * rather than a domain of its own name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_BOOLEAN", mandatory = false,
    base = "WORKFLOW_BOOLEAN")
  public boolean multipleOccuringAction = false;

  private static final long serialVersionUID = -1827142561L;

}
