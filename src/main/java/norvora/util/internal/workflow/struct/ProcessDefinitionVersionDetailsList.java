package norvora.util.internal.workflow.struct;

/**
 * Struct that is used to hold the details for a list of process definition
 * versions
 */
public final class ProcessDefinitionVersionDetailsList extends norvora.util.type.struct.Struct<ProcessDefinitionVersionDetailsList> {

  /**
   * Default constructor
   */
  public ProcessDefinitionVersionDetailsList () {
    // The dtls list is final and starts out empty. Callers add ProcessDefinitionVersionDetails
    // entries to it instead of assigning a new list.
    super();
  }

  /**
   /  Details list of process definition versions
   */
  public final norvora.util.type.ValueList<ProcessDefinitionVersionDetails> dtls =
     new norvora.util.type.ValueList< ProcessDefinitionVersionDetails> (ProcessDefinitionVersionDetails.class );



  /**
   * Automatically generated versionID
   */
  private static final long serialVersionUID = -1754898608L;

}
