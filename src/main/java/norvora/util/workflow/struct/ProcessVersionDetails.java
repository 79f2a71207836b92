package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Information relating to the version of a workflow process.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessVersionDetails extends Struct<ProcessVersionDetails>
{

  // <fieldGroup name="ProcessVersionDetails">
  /**
   * Workflow Process ID
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;
  /**
   * Workflow Process Version No.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;
  // </fieldGroup>

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 1127956821L;

}
