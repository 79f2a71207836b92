package norvora.util.workflow.admin.impl;

import norvora.util.dataaccess.StandardReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.ReadmultiMaxException;
import norvora.util.internal.workflow.impl.BPOMethodUtil;
import norvora.util.resources.StringUtil;
import norvora.util.type.ValueList;
import norvora.util.workflow.struct.BPOMethodReferenceSummaryDetails;

/**
 * Operation class to filter BPO method references by validity.
 */
public class FilterBPOMethodReferences extends
StandardReadmultiOperation<BPOMethodReferenceSummaryDetails> {

  // BPO method reference status filter code
  private final String methodStatus;

  /**
   * Constructor.
   *
   * @param maximum
   *          Maximum number of records to return
   * @param dtls
   *          Summary BPO reference struct objects to populate
   * @param methodStatus
   *          Whether or not we want to display all results,valid or invalid
   *          results.
   */
  public FilterBPOMethodReferences(final int maximum,
    final ValueList<BPOMethodReferenceSummaryDetails> dtls, final String methodStatus)
      throws ReadmultiMaxException {

      super(maximum, dtls, true);
      this.methodStatus = methodStatus;

  }

  /**
   * Populate the summary status flag.
   *
   * @param dtls
   *          The read summary struct.
   */
  @Override
  public boolean operation(final BPOMethodReferenceSummaryDetails dtls) {

    // A reference counts as valid unless a name is missing or the existence check fails.
    boolean bpoReferenceIsValid = true;

    if (StringUtil.isNullOrEmpty(dtls.interfaceName)
      || StringUtil.isNullOrEmpty(dtls.methodName)) {
      // A missing interface or method name marks the reference invalid without running the check.
      bpoReferenceIsValid = false;
    } else {
      try {
        // Check BPO method exists
        BPOMethodUtil.checkInterfaceAndMethodNameAreValid(dtls.interfaceName,
          dtls.methodName);
      } catch (final AppException ae) {
        // The failure is recorded in the valid flag instead of ending the read.
        bpoReferenceIsValid = false;
      }
    }
    // The flag is set on every record, including those the status filter leaves out.
    dtls.valid = bpoReferenceIsValid;

    // A null or empty status, or FS1, keeps every record. FS2 keeps only valid records and FS3
    // only invalid ones. Any other status keeps none.
    if (StringUtil.isNullOrEmpty(methodStatus)
      || methodStatus.equals("FS1")) {
      super.operation(dtls);
    } else if (methodStatus.equals("FS2")
      && bpoReferenceIsValid) {
      super.operation(dtls);
    } else if (methodStatus
      .equals("FS3")
      && !bpoReferenceIsValid) {
      super.operation(dtls);
    }

    // Returns true for every record, whether or not it was kept.
    return true;

  }

}
