package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Stores process definitions.
 */
public final class ProcessDefinitionDetailsList extends Struct<ProcessDefinitionDetailsList>{

  /**
   * List of process definition details {@link norvora.util.workflow.struct.ProcessDefinitionDetails}
   */
  public final ValueList<norvora.util.workflow.struct.ProcessDefinitionDetails> dtls =
    new ValueList<norvora.util.workflow.struct.ProcessDefinitionDetails>(norvora.util.workflow.struct.ProcessDefinitionDetails.class);

  /**
   * Serial version unique identifier.
   */
  private static final long serialVersionUID = 2146337736L;

}
