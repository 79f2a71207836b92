/*
 * Pairs a failed message ID with the exception message text recorded for it, kept apart from
 * FailedMessageDtls, which has no exception field; failedMessageID ties the two together.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Restricted like FailedMessageExceptionKey, which looks these rows up by the same ID.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
/**
 * Exception details for failed message.
 */
public final class FailedMessageExceptionDtls extends
  norvora.util.type.struct.Struct<FailedMessageExceptionDtls> {

  /**
   * ID of failed message.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_FAILED_MESSAGE_ID",
    mandatory = false,
    base = "WORKFLOW_FAILED_MESSAGE_ID"
  )
  public long failedMessageID = 0L;

  /**
   * Exception message of the failed message.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_FAILED_MESSAGE_EXCEPTION",
    mandatory = false,
    base = "WORKFLOW_FAILED_MESSAGE_EXCEPTION"
  )
  public String exceptionMessage = "";

  private static final long serialVersionUID = 137040931L;
}
