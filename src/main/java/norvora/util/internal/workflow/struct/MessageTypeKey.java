/*
 * Holds one message type string, bound to the WORKFLOW_MESSAGE_TYPE domain. Its field initializer
 * sets it to the empty string rather than null.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class MessageTypeKey extends Struct<MessageTypeKey> {

  /**
   * Message type used as index for message queue.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_MESSAGE_TYPE", mandatory=false,
    base="WORKFLOW_MESSAGE_TYPE")
  public String messageType = "";

  private static final long serialVersionUID = -1726826593L;
}
