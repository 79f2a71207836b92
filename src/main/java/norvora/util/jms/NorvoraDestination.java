package norvora.util.jms;

import norvora.host.jms.MessageQueue;
import norvora.util.transaction.TransactionInfo;

import java.util.Properties;

/**
 * A named message destination. Messages sent to it are handed to the message provider only when
 * the sending transaction commits (a rollback drops them), and are delivered later, each in a
 * transaction of its own; a message is never delivered while its sender is still running.
 */
public class NorvoraDestination {

  /**
   * The JNDI name of the destination.
   */
  private final String destinationName;

  /**
   * The JNDI name of the connection factory.
   */
  private final String connectionFactoryName;

  /**
   * Creates a destination.
   *
   * @param destinationName
   *          the JNDI name of the destination, e.g. jms/WorkflowActivity.
   * @param connectionFactoryName
   *          the JNDI name of the connection factory.
   */
  public NorvoraDestination(final String destinationName,
    final String connectionFactoryName) {

    this.destinationName = destinationName;
    this.connectionFactoryName = connectionFactoryName;
  }

  /**
   * Opens a connection to the destination.
   */
  public void openConnection() {

    // No connection object is kept by this class, which is why closeConnection has nothing to
    // release.
    MessageQueue.getInstance().checkDestination(destinationName,
      connectionFactoryName);
  }

  /**
   * Closes the connection to the destination; the in-memory provider holds nothing to release.
   */
  public void closeConnection() {}

  /**
   * Sends a message made of name/value properties. It is handed on after the current
   * transaction commits (at once when no transaction is active).
   *
   * @param messageType
   *          the message type, one of the {@link MessageType} constants.
   * @param properties
   *          the message's properties.
   */
  public void sendParameterizedMessage(final String messageType,
    final Properties properties) {

    // Sending is deferred to commit so that a rolled-back sender publishes nothing. The consumer,
    // running in its own transaction, then sees the sender's committed data.
    TransactionInfo.runAfterCommit(new Runnable() {

      @Override
      public void run() {

        // The Properties object is captured as passed. Changes the caller makes to it before
        // commit are what enqueue receives.
        MessageQueue.getInstance().enqueue(destinationName, messageType,
          properties);
      }
    });
  }
}
