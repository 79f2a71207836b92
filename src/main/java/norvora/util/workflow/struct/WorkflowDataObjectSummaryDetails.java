package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This entity represents WorkflowDataObjectSummaryDetails. It used as a key to
 * centralise essential information related to data type summary details.
 */
public final class WorkflowDataObjectSummaryDetails extends Struct
  <WorkflowDataObjectSummaryDetails> {

  /**
   * internal serial version id for struct
   *
   */
  private static final long serialVersionUID = 57591909L;

  /**
   * Name text of the workflow data object Valid values: A sequence of
   * characters that can contain only letters with no spaces, digits and
   * underscores - The name must not end in an underscore. - The name must begin
   * with a letter Possible values: Any
   */
  @DomainDefinitionAnnotation(main = "WDO_NAME",
    mandatory = false, base = "WORKFLOW_NAME")
  public String name = "";

  /**
   * Display name text to be used for the workflow data object Valid values: A
   * sequence of printable characters Possible values: Any
   */
  @DomainDefinitionAnnotation(main = "WDO_DISPLAY_NAME",
    mandatory = false, base = "WDO_DISPLAY_NAME")
  public String displayName = "";

  /** A list of attributes for the summary details of WorkflowDataObject */
  public WorkflowDataObjectAttributeSummaryDetailsList dtls = new WorkflowDataObjectAttributeSummaryDetailsList();

}
