/*
 * Holds one message status string, bound to the WORKFLOW_FAILED_MESSAGE_STATUS domain. Its field
 * initializer sets it to the empty string rather than null.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class MessageStatusIdx extends Struct<MessageStatusIdx> {

  /**
   * Message status used as index for message queue.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_FAILED_MESSAGE_STATUS", mandatory=false,
    base="WORKFLOW_FAILED_MESSAGE_STATUS")
  public String messageStatus = "";

  private static final long serialVersionUID = -1726826593L;
}
