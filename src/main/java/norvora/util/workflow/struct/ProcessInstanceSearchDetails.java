package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * For holding details to be shown in process instance search page.
 */
public final class ProcessInstanceSearchDetails
  extends Struct<ProcessInstanceSearchDetails> {

  /**
   * Instance ID
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_INST_ID",
    mandatory = false, base = "WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID;

  /**
   * Process ID.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false,
    base = "WORKFLOW_PROCESS_ID")
  public long processID;

  /**
   * The internal unique identifier of the process.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME",
    mandatory = false, base = "WORKFLOW_PROCESS_NAME")
  public String processName;

  /**
   * Status of process instance.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_INSTANCE_STATUS",
    mandatory = false, base = "CODE_TABLE_CODE")
  public String status;

  /**
   * Start date/time for process instance.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_INSTANCE_START_TIME",
    mandatory = false, base = "PROCESS_INSTANCE_START_TIME")
  public DateTime startDateTime;

  /**
   * The process name in a friendly format.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_TRANSLATED_TEXT",
    mandatory = false, base = "WORKFLOW_PROCESS_TRANSLATED_TEXT")
  public String processDisplayName;

  /**
   * Every field starts at a non-null default: zero IDs, empty strings and the zero date/time, so a
   * fresh instance can be read or copied without null checks.
   */
  public ProcessInstanceSearchDetails() {

    this.processInstanceID = 0;
    this.processID = 0;
    this.processName = "";
    this.status = "";
    // The zero date/time marks a start time that was never set, rather than a null reference.
    this.startDateTime = DateTime.kZeroDateTime;
    this.processDisplayName = "";

  }

  /**
   * A fixed serial version keeps serialized instances readable across builds; change it only when
   * the stored form changes.
   */
  private static final long serialVersionUID = 159444424L;
}
