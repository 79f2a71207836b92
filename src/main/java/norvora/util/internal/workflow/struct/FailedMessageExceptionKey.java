/*
 * Selects the exception details of one failed message by its failedMessageID, the same value held
 * in FailedMessageDtls and FailedMessageExceptionDtls.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Key for failed message exception details.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class FailedMessageExceptionKey extends
  norvora.util.type.struct.Struct<FailedMessageExceptionKey> {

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
   * Explicit serial ID; FailedMessageKey uses the same number, which Java checks per class.
   */
  private static final long serialVersionUID = 999795048L;
}
