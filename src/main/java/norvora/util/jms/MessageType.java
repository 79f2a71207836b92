package norvora.util.jms;

/**
 * The types of the parameterized messages the workflow sends. A message's type travels with it
 * to the consumer, which uses it to tell the kinds of message apart, e.g. when a failed message
 * is handed to the workflow error handler.
 */
public class MessageType {

  /**
   * An activity message: execute (MT1) or complete (MT2) one activity instance.
   */
  public static final String kActivityExecution = "ActivityExecution";

  /**
   * A workflow enactment message: start the process instance it names (MT3).
   */
  public static final String kWorkflowEnactment = "WorkflowEnactment";

  /**
   * An event accepted by an event filter, to be handed to that filter's event handler.
   */
  public static final String kEventDelivery = "EventDelivery";

  /**
   * Constants only.
   */
  protected MessageType() {}
}
