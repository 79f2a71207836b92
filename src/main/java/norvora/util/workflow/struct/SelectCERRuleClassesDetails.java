/*
 * Gathers the inputs for selecting CER rule classes in a workflow: the primary and non-primary
 * class names, the rule set name, strategy parent, IDs for the activity, process and reminder, and
 * version numbers. No field is mandatory, and each starts at zero or an empty string.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class SelectCERRuleClassesDetails
  extends Struct<SelectCERRuleClassesDetails>
{
  //unique seed to help identify maker/unmaker routines
  private static final long serialVersionUID = -1746915335L;
  /**
   * A single string in the CER_CLASS_NAME domain, the same domain used by cerPrimaryClassName.
   */
  @DomainDefinitionAnnotation(main = "CER_CLASS_NAME", mandatory = false, base = "CER_CLASS_NAME")
  public String listOfNonPrimaryClassNames = "";
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;
  /**
   * processVersionNo uses WORKFLOW_PROCESS_VERSION while versionNo uses VERSION_NO; the two are
   * separate values set on their own.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;
  @DomainDefinitionAnnotation(main = "STRATEGY_PARENT", mandatory = false, base = "STRATEGY_PARENT")
  public String strategyParent = "";
  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;
  /**
   * reminderID is an int, unlike the activity and process IDs, which are longs.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;
  @DomainDefinitionAnnotation(main = "CER_CLASS_NAME", mandatory = false, base = "CER_CLASS_NAME")
  public String cerPrimaryClassName = "";
  @DomainDefinitionAnnotation(main = "CER_SET_NAME", mandatory = false, base = "CER_SET_NAME")
  public String cerSetName = "";
}
