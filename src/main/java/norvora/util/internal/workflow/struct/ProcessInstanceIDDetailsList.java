package norvora.util.internal.workflow.struct;

/**
 * List of Process Instance IDs
 */
public final class ProcessInstanceIDDetailsList extends norvora.util.type.struct.Struct<ProcessInstanceIDDetailsList> {

  /**
   * Default constructor
   */
  public ProcessInstanceIDDetailsList () {
    // The dtls list is final and starts out empty. An empty list means no process instance IDs.
    super();
  }

  /**
   /  Details list
   */
  public final norvora.util.type.ValueList<ProcessInstanceIDDetails> dtls =
     new norvora.util.type.ValueList< ProcessInstanceIDDetails> (ProcessInstanceIDDetails.class );



  /**
   * Automatically generated versionID
   */
  private static final long serialVersionUID = -241601010L;

}
