package norvora.util.internal.workflow.struct;

/**
 * Contains a list of process definition summary details
 */
public final class ProcessDefinitionSummaryList extends norvora.util.type.struct.Struct<ProcessDefinitionSummaryList> {

  /**
   * Default constructor
   */
  public ProcessDefinitionSummaryList () {
    // This has the same shape as ProcessDefinitionSummaryDetailsList, with the same element type
    // and the same serialVersionUID. Both wrap a list of ProcessDefinitionSummaryDetails. The dtls
    // list is final and starts out empty.
    super();
  }

  /**
   /  Details list of process definitions
   */
  public final norvora.util.type.ValueList<ProcessDefinitionSummaryDetails> dtls =
     new norvora.util.type.ValueList< ProcessDefinitionSummaryDetails> (ProcessDefinitionSummaryDetails.class );



  /**
   * Automatically generated versionID
   */
  private static final long serialVersionUID = 1200409693L;

}
