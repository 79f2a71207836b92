package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Details of a single process validation result.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessValidationDetails extends Struct<ProcessValidationDetails>
{

  // <fieldGroup name="ProcessValidationDetails">
  /**
   * Error Component Name.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_ERROR_COMPONENT_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String componentName = "";
  /**
   * Error Description.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_ERROR_DESCRIPTION", mandatory = false, base = "WORKFLOW_DESCRIPTION")
  public String errorDescription = "";
  /**
   * Validation Error Status.
   */
  @DomainDefinitionAnnotation(main = "VALIDATION_STATUS", mandatory = false, base = "VALIDATION_STATUS")
  public short status = 0;
  /**
   * Error Component Parent Name.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_ERROR_COMPONENT_PARENT_NAME", mandatory = false, base = "PROCESS_ERROR_COMPONENT_PARENT_NAME")
  public String componentParentName = "";
  /**
   * Error Component URL.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_VALIDATION_URL", mandatory = false, base = "WORKFLOW_VALIDATION_URL")
  public String url = "";
  /**
   * Error Component ID.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_ERROR_COMPONENT_ID", mandatory = false, base = "PROCESS_ERROR_COMPONENT_ID")
  public long componentID = 0L;
  /**
   * Error Component Type.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_ERROR_COMPONENT_TYPE", mandatory = false, base = "WORKFLOW_NAME")
  public String componentType = "";
  /**
   * Activity Type.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_ERROR_ACTIVITY_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String activityType = "";
  // </fieldGroup>

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 43194816L;

}
