package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Information relating to workflow process versions and categories.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessVersionCategoryDetails extends Struct<ProcessVersionCategoryDetails>
{

  // <fieldGroup name="ProcessVersionCategoryDetails">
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
   * The Category.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_CATEGORY", mandatory = false, base = "CODE_TABLE_CODE")
  public String category = "";
  /**
   * Version number.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  // </fieldGroup>

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 1148789746L;

}
