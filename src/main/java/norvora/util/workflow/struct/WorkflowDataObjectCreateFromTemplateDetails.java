package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Initialize the struct for storing the details on the creation
 * of a Workflow Data Object (WDO) from a template.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectCreateFromTemplateDetails extends
  Struct<WorkflowDataObjectCreateFromTemplateDetails> {

  /*
   * Initialize the struct
   */
  public WorkflowDataObjectCreateFromTemplateDetails() {
    // All ids start at zero, so templateID must be set to choose the template that the WDO is
    // copied from.
    this.processID = 0;
    this.processVersionNo = 0;
    // templateID uses the WDO id domain because the template is referred to by its WDO id.
    this.templateID = 0;
    this.versionNo = 0;
  }

  /**
   * The unique identifier of Workflow Process.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID",
    base = "WORKFLOW_PROCESS_ID",
    mandatory = false)
  public long processID;

  /**
   * The version of Workflow Process
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_VERSION",
    base = "WORKFLOW_PROCESS_VERSION",
    mandatory = false)
  public int processVersionNo;

  /**
   * The id of WDO template
   */
  @DomainDefinitionAnnotation( 
    main = "WDO_ID",
    base = "WDO_ID",
    mandatory = false)
  public long templateID;
  
  /**
   * The version of the <code>WorkflowDataObject</code>.
   *
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    base = "VERSION_NUM",
    mandatory = false)
  public int versionNo;

  /** Serialisation id generated value for this class.*/
  private static final long serialVersionUID = -1451089720L;

}
