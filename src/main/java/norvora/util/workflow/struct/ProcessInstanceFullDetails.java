package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.ValueList;

/**
 * Full details of a process instance.
 */
public final class ProcessInstanceFullDetails extends norvora.util.type.struct.Struct<ProcessInstanceFullDetails> {

  // ___________________________________________________________________________
  /**
   * Serial version UID for this class
   */
  private static final long serialVersionUID = 736046907L;

  // ___________________________________________________________________________
  /**
   * Constructor.
   */
  public ProcessInstanceFullDetails() {
    // processInstanceID names the running instance, while processID names its definition.
    // startDateTime defaults to the zero date-time constant. The three lists are final and created
    // here, so they are never null and are filled in place.
    super();
  }

  // ___________________________________________________________________________
  /**
   * Process instance ID.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_INST_ID", base = "WORKFLOW_PROCESS_INST_ID", mandatory = false)
  public long processInstanceID = 0L;

  /**
   * Process definition ID.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", base = "WORKFLOW_PROCESS_ID", mandatory = false)
  public long processID = 0L;

  /**
   * Process Name
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", base = "WORKFLOW_PROCESS_NAME", mandatory = false)
  public String processName = "";

  /**
   * Status of a process.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_INSTANCE_STATUS", base = "CODE_TABLE_CODE", mandatory = false)
  public String status = "";

  /**
   * is the Start datetime of a process instance
   */
  @DomainDefinitionAnnotation(main = "PROCESS_INSTANCE_START_TIME", base = "PROCESS_INSTANCE_START_TIME", mandatory = false)
  public norvora.util.type.DateTime startDateTime = norvora.util.type.DateTime.kZeroDateTime;

  /**
   * The process display name
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_TRANSLATED_TEXT", base = "WORKFLOW_PROCESS_TRANSLATED_TEXT", mandatory = false)
  public String processDisplayName = "";

  /**
   * list of process instance activities specified by a key
   */
  public final ValueList<CurrentActivityNameAndTypeDetails> activity = new ValueList<CurrentActivityNameAndTypeDetails>(
      CurrentActivityNameAndTypeDetails.class);

  /**
   * process instance data
   */
  public final ValueList<ProcInstData> data = new ValueList<ProcInstData>(
      ProcInstData.class);

  /**
   * List of WDO names.
   */
  public final ValueList<ListWDOName> listwdos = new ValueList<ListWDOName>(
      ListWDOName.class);
}
