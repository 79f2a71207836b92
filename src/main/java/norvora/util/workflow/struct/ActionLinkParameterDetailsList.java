package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 *
 * A list structure containing a collection of ActionLinkParameterDetails
 * structures
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ActionLinkParameterDetailsList extends
  Struct<ActionLinkParameterDetailsList> {
 
  /**
   * The collection of action link parameter details
   */
  public final ValueList<ActionLinkParameterDetails> dtls = new ValueList<ActionLinkParameterDetails>(
    ActionLinkParameterDetails.class
  );

  /**
   * The serial version UID.
   */
  private static final long serialVersionUID = -691727535L;
    
}
