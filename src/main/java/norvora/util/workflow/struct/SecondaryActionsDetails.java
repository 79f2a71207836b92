package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Summary details for a specific workflow activity instance of an action Display Group.
 * 
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class SecondaryActionsDetails extends Struct<SecondaryActionsDetails>
{
  //unique seed to help identify maker/unmaker routines
  private static final long serialVersionUID = -1614638751L;
  /**
   * The name of the activity that holds the full Action Display Group.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String activityName = "";
  /**
   * The workflow activity type of activityName.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String activityType = "";
  /**
   * The version number of activityName.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  /**
   * A list of summary details for a secondary action
   */
  public SecondaryActionSummaryDetailsList dtls = new SecondaryActionSummaryDetailsList();
}
