package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * This struct contains information about the Process like Process Name,
 * category etc.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessSummaryDetails extends Struct<ProcessSummaryDetails>
{

  // <fieldGroup name="ProcessSummaryDetails">
  /**
   * Workflow Process ID
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;
  /**
   * Workflow Process Version No.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersion = 0;
  /**
   * Information about a single Workflow Process or Activity Name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", mandatory = false, base = "WORKFLOW_PROCESS_NAME")
  public String processName = "";
  /**
   * WorkflowProcess Latest Deployed Version.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_RELEASED", mandatory = false, base = "PROCESS_RELEASED")
  public boolean released = false;
  /**
   * The Category.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_CATEGORY", mandatory = false, base = "CODE_TABLE_CODE")
  public String category = "";
  /**
   * Version number.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  /**
   * Workflow Process Translated Display Name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_TRANSLATED_TEXT", mandatory = false, base = "WORKFLOW_PROCESS_TRANSLATED_TEXT")
  public String processDisplayName = "";
  /**
   * Workflow Process Locale
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_LOCALE", mandatory = false, base = "WORKFLOW_PROCESS_LOCALE")
  public String localeIdentifier = "";
  // </fieldGroup>

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = -1305486452L;

}
