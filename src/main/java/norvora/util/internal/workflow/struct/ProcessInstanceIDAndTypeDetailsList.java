/*
 * Wraps a typed ValueList of instance ID, type and status entries so a whole set travels as one
 * struct.
 */
package norvora.util.internal.workflow.struct;

/**
 * List of ProcessInstanceID Details
 */
public final class ProcessInstanceIDAndTypeDetailsList extends norvora.util.type.struct.Struct<ProcessInstanceIDAndTypeDetailsList> {

  /**
   * Default constructor
   */
  public ProcessInstanceIDAndTypeDetailsList () {
    // The final list field is built after this call; callers fill it rather than replace it.
    super();
  }

  /**
   /  Details list
   */
  public final norvora.util.type.ValueList<ProcessInstanceIDAndTypeDetails> dtls =
     new norvora.util.type.ValueList< ProcessInstanceIDAndTypeDetails> (ProcessInstanceIDAndTypeDetails.class );



  /**
   * Automatically generated versionID
   */
  private static final long serialVersionUID = 1629140625L;

}
