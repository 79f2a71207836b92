package norvora.util.internal.workflow.struct;

/**
 * Struct to hold list of process details
 */
public final class ProcessDefinitionSummaryDetailsList extends norvora.util.type.struct.Struct<ProcessDefinitionSummaryDetailsList> {

  /**
   * Default constructor
   */
  public ProcessDefinitionSummaryDetailsList () {
    // The dtls list is final and created empty with each instance. Callers add to it rather than
    // replace it, and an empty list means no process definitions were found.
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
