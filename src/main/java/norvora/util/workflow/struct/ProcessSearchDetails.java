package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * This struct holds the process search criteria.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessSearchDetails extends Struct<ProcessSearchDetails>
{

  // <fieldGroup name="ProcessSearchDetails">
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
  /**
   * Information about a single Workflow Process or Activity Name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", mandatory = false, base = "WORKFLOW_PROCESS_NAME")
  public String name = "";
  /**
   * WorkflowProcess Latest Deployed Version.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_RELEASED", mandatory = false, base = "PROCESS_RELEASED")
  public boolean releasedInd = false;
  /**
   * The date the Process was created.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_SEARCH_DATE", mandatory = false, base = "PROCESS_SEARCH_DATE")
  public DateTime dateCreatedFrom = DateTime.kZeroDateTime;
  /**
   * The user who created/modified the Process.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_USERNAME", mandatory = false, base = "PROCESS_USERNAME")
  public String createdBy = "";
  /**
   * The Category.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_CATEGORY", mandatory = false, base = "CODE_TABLE_CODE")
  public String category = "";
  /**
   * Search Process by name. If this field has the value yes, then search is
   * done using the Process name. However, the default value is no.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_BOOLEAN", mandatory = false, base = "WORKFLOW_BOOLEAN")
  public boolean searchByProcessName = false;
  /**
   * Search Process by Process version. If this field has the value yes, then
   * search is done using the Process version. However, the default value is no.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_BOOLEAN", mandatory = false, base = "WORKFLOW_BOOLEAN")
  public boolean searchByProcessVersionNo = false;
  /**
   * Search Process by deployed state. If this field has the value yes, then
   * search is done using the Latest Deployed Version. However, the default value
   * is no.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_BOOLEAN", mandatory = false, base = "WORKFLOW_BOOLEAN")
  public boolean searchByReleasedInd = false;
  /**
   * Search Process by date created. If this field has the value yes, then search
   * is done using the dates created field. However, the default value is no.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_BOOLEAN", mandatory = false, base = "WORKFLOW_BOOLEAN")
  public boolean searchByDateCreated = false;
  /**
   * Search Process by the user who created it. If this field has the value yes,
   * then search is done using the User name which created that particular
   * Resource. However, the default value is no.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_BOOLEAN", mandatory = false, base = "WORKFLOW_BOOLEAN")
  public boolean searchByCreatedBy = false;
  /**
   * Search by Category. If this field has the value yes, then search is done by
   * Category. However, the default value is no.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_BOOLEAN", mandatory = false, base = "WORKFLOW_BOOLEAN")
  public boolean searchByCategory = false;
  /**
   * The date the Process was created.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_SEARCH_DATE", mandatory = false, base = "PROCESS_SEARCH_DATE")
  public DateTime dateCreatedTo = DateTime.kZeroDateTime;
  /**
   * Workflow Process Translated Display Name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_TRANSLATED_TEXT", mandatory = false, base = "WORKFLOW_PROCESS_TRANSLATED_TEXT")
  public String displayName = "";
  /**
   * Search Process by display Name. If this field has the value yes, then search
   * is done using the Process display name. However, the default value is no.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_BOOLEAN", mandatory = false, base = "WORKFLOW_BOOLEAN")
  public boolean searchByProcessDisplayName = false;
  /**
   * Workflow Process Translation Type.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_TRANSLATION_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String type = "";
  /**
   * Workflow Process Locale.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_LOCALE", mandatory = false, base = "WORKFLOW_PROCESS_LOCALE")
  public String locale = "";
  // </fieldGroup>

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 405046205L;

}
