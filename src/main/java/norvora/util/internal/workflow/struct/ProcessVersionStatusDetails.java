/*
 * Pairs a process definition's ID and version number with a message status string. The numbers
 * start at zero and the status at the empty string.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class ProcessVersionStatusDetails
  extends Struct<ProcessVersionStatusDetails> {

  // ___________________________________________________________________________
  @DomainDefinitionAnnotation(main = "PDT_PROCESS_VERSION_NUMBER",
    mandatory = false, base = "PDT_PROCESS_VERSION_NUMBER")
  public int processVersionNo = 0;

  /**
   * Its base domain is the generic INTERNAL_ID, while the version number above has its own base
   * domain.
   */
  @DomainDefinitionAnnotation(main = "PDT_PROCESS_ID", mandatory = false,
    base = "INTERNAL_ID")
  public long processID = 0L;

  /**
   * The status is free text in the failed-message-status domain, empty until set.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_FAILED_MESSAGE_STATUS",
    mandatory = false, base = "WORKFLOW_FAILED_MESSAGE_STATUS")
  public String messageStatus = "";

  // ___________________________________________________________________________
  private static final long serialVersionUID = -500468730L;

}
