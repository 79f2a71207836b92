/*
 * Carries a failed message status together with the time it was resolved, so both values are
 * passed as one struct.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Use of a Struct to encapsulate the failed message status and its resolved
 * time.
 */
public final class ModifyFailedStatusResolvedTime extends Struct<ModifyFailedStatusResolvedTime> {

  public ModifyFailedStatusResolvedTime() {

    // The status starts as the empty string and the resolved time as DateTime.kZeroDateTime, so
    // neither field is null before a caller sets it.
    this.messageStatus = "";
    this.resolvedTime = DateTime.kZeroDateTime;
  }

  /**
   * Uses the same WORKFLOW_FAILED_MESSAGE_STATUS domain as MessageStatusIdx.messageStatus.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_FAILED_MESSAGE_STATUS", mandatory=false,
    base="WORKFLOW_FAILED_MESSAGE_STATUS")
  public String messageStatus;

  @DomainDefinitionAnnotation(main="WORKFLOW_FAILED_MESSAGE_RESOLVED_TIME",
    mandatory=false, base="WORKFLOW_FAILED_MESSAGE_RESOLVED_TIME")
  public DateTime resolvedTime;

  private static final long serialVersionUID = 2012165273L;
}
