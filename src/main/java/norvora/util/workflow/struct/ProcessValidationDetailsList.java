package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A list of process validation results.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessValidationDetailsList extends Struct<ProcessValidationDetailsList>
{

  // <fieldGroup name="ProcessValidationDetailsList">
  /**
   * The list containing process validation Details
   */
  public final ValueList<ProcessValidationDetails> dtls = new ValueList<ProcessValidationDetails>(ProcessValidationDetails.class);
  /**
   * Value List of informational/warning messages that provide information about
   * the status of the operation to the caller
   */
  public InformationalMessageList message = new InformationalMessageList();
  // </fieldGroup>

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 141338674L;

}
