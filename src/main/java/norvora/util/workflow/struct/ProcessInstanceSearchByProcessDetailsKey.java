package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Process instance search by process details key.
 */
public final class ProcessInstanceSearchByProcessDetailsKey extends norvora.util.type.struct.Struct<ProcessInstanceSearchByProcessDetailsKey> {

  // ___________________________________________________________________________
  /**
   * Serial version UID for this class
   */
  private static final long serialVersionUID = -9215031L;

  // ___________________________________________________________________________
  /**
   * Constructor.
   */
  public ProcessInstanceSearchByProcessDetailsKey() {
    // The flag works the other way round from its name suggests at first: false means
    // processInstanceID is set and used, and true means it is not set. Because the flag defaults
    // to false, a new key counts the default zero ID as set unless the flag is changed to true.
    // fromDate and toDate default to the zero date-time constant and share the start time domain.
    super();
  }

  // ___________________________________________________________________________
  /**
   * The Process Name
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", base = "WORKFLOW_PROCESS_NAME", mandatory = false)
  public String processName = "";

  /**
   * The from date for the search.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_INSTANCE_START_TIME", base = "PROCESS_INSTANCE_START_TIME", mandatory = false)
  public norvora.util.type.DateTime fromDate = norvora.util.type.DateTime.kZeroDateTime;

  /**
   * The to date for the search.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_INSTANCE_START_TIME", base = "PROCESS_INSTANCE_START_TIME", mandatory = false)
  public norvora.util.type.DateTime toDate = norvora.util.type.DateTime.kZeroDateTime;

  /**
   * The process status.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_INSTANCE_STATUS", base = "CODE_TABLE_CODE", mandatory = false)
  public String processStatus = "";

  /**
   * The process instance ID.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_INST_ID", base = "WORKFLOW_PROCESS_INST_ID", mandatory = false)
  public long processInstanceID = 0L;

  /**
   * Flag determining if to use process instance ID in search
   * (i.e. false = there is an ID, true means not set yet)
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_BOOLEAN", base = "WORKFLOW_BOOLEAN", mandatory = false)
  public boolean processInstanceIDEmpty = false;
}
