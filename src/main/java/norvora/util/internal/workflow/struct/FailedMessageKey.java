/*
 * Selects one failed message row by failedMessageID; unlike FailedMessageExceptionKey it has no
 * access level annotation, though both hold the same single field.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Failed message.
 */
public final class FailedMessageKey extends
  norvora.util.type.struct.Struct<FailedMessageKey> {

  /**
   * ID of failed message.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_FAILED_MESSAGE_ID",
    mandatory = false,
    base = "WORKFLOW_FAILED_MESSAGE_ID"
  )
  public long failedMessageID = 0L;

  private static final long serialVersionUID = 999795048L;
}
