/*
 * Stand-in for the application server's JMS provider and its message-driven beans: the queues
 * jms/WorkflowEnactment, jms/WorkflowActivity and jms/NorvoraEvents, held in memory, and the
 * dispatch of each message to its consumer in a transaction of its own.
 */
package norvora.host.jms;

import norvora.util.events.impl.EventService;
import norvora.util.internal.BizTransaction;
import norvora.util.internal.workflow.fact.WorkflowActivityQueueHandlerFactory;
import norvora.util.internal.workflow.fact.WorkflowQueueHandlerFactory;
import norvora.util.internal.workflow.impl.ProcessInstanceWDODataUtil;
import norvora.util.jms.MessageType;
import norvora.util.transaction.TransactionInfo;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An in-memory message provider. Messages arrive (from {@link norvora.util.jms.NorvoraDestination}
 * after their sender commits) in one first-in first-out queue; {@link #runUntilEmpty()} delivers
 * them one by one on the calling thread, each in a new transaction: enactment messages to the
 * workflow queue handler, activity messages to the workflow activity queue handler, events to
 * their event handler. When a workflow message fails, its transaction is rolled back and the
 * message is handed to the workflow error handler in a fresh transaction. Nothing is ever
 * delivered while it is being sent.
 */
public final class MessageQueue {

  /**
   * The enactment queue.
   */
  private static final String kWorkflowEnactmentQueue = "jms/WorkflowEnactment";

  /**
   * The activity queue.
   */
  private static final String kWorkflowActivityQueue = "jms/WorkflowActivity";

  /**
   * The event queue.
   */
  private static final String kEventQueue = "jms/NorvoraEvents";

  /**
   * The one connection factory.
   */
  private static final String kConnectionFactory = "jms/NorvoraQueueConnectionFactory";

  /**
   * The provider.
   */
  private static final MessageQueue stInstance = new MessageQueue();

  /**
   * The log.
   */
  private static final Logger stLog = Logger.getLogger(MessageQueue.class.getName());

  /**
   * The queued messages, oldest first.
   */
  private final Deque<Message> messages = new ArrayDeque<Message>();

  /**
   * The last message number given out.
   */
  private long lastMessageNumber;

  /**
   * Singleton.
   */
  private MessageQueue() {}

  /**
   * Gets the provider.
   *
   * @return the provider.
   */
  public static MessageQueue getInstance() {

    return stInstance;
  }

  /**
   * Checks that a destination and connection factory exist, as a JNDI look-up would.
   *
   * @param destinationName
   *          the destination's JNDI name.
   * @param connectionFactoryName
   *          the connection factory's JNDI name.
   */
  public void checkDestination(final String destinationName,
    final String connectionFactoryName) {

    if (!kConnectionFactory.equals(connectionFactoryName)
      || !(kWorkflowEnactmentQueue.equals(destinationName)
        || kWorkflowActivityQueue.equals(destinationName)
        || kEventQueue.equals(destinationName))) {
      // An unknown queue or connection factory throws IllegalArgumentException here, whereas a
      // failed JNDI look-up throws javax.naming.NameNotFoundException.
      throw new IllegalArgumentException("No such destination: "
        + connectionFactoryName + "/" + destinationName);
    }
  }

  /**
   * Puts a message at the end of the queue.
   *
   * @param destinationName
   *          the destination.
   * @param messageType
   *          the message type.
   * @param properties
   *          the message's properties.
   */
  public synchronized void enqueue(final String destinationName,
    final String messageType, final Properties properties) {

    lastMessageNumber++;
    messages.addLast(new Message("ID:" + lastMessageNumber, destinationName,
      messageType, properties));
  }

  /**
   * The number of messages waiting.
   *
   * @return the number of messages waiting.
   */
  public synchronized int size() {

    return messages.size();
  }

  /**
   * Delivers messages, oldest first, until none is left, including those sent by the consumers
   * themselves. Call it outside any transaction.
   *
   * @return the number of messages delivered.
   */
  public int runUntilEmpty() {

    int delivered = 0;
    Message message;

    while ((message = next()) != null) {
      deliver(message);
      delivered++;
    }
    return delivered;
  }

  /**
   * Takes the oldest message off the queue.
   *
   * @return the message, or null when the queue is empty.
   */
  private synchronized Message next() {

    return messages.pollFirst();
  }

  /**
   * Delivers one message in a new transaction; on failure rolls it back and, for a workflow
   * message, runs the workflow error handler in a fresh transaction.
   *
   * @param message
   *          the message.
   */
  private void deliver(final Message message) {

    try {
      inTransaction(message.destination, new Work() {

        @Override
        public void run() throws Exception {

          onMessage(message);
        }
      });
    } catch (final Exception e) {
      stLog.warning("Delivery of " + message + " failed: " + e);
      // A failed message is dropped here and never put back on the queue. A JMS provider would
      // redeliver a message whose transaction rolled back.
      if (!kEventQueue.equals(message.destination)) {
        try {
          inTransaction("WorkflowQueueHandler.handleWorkflowError", new Work() {

            @Override
            public void run() throws Exception {

              onError(message);
            }
          });
        } catch (final Exception e2) {
          stLog.log(Level.SEVERE, "Error handling of " + message + " failed",
            e2);
        }
      }
    }
  }

  /**
   * The message-driven beans: hands a message to its consumer.
   *
   * @param message
   *          the message.
   * @throws Exception
   *           when the consumer fails.
   */
  private static void onMessage(final Message message) throws Exception {

    final Properties p = message.properties;

    if (kWorkflowEnactmentQueue.equals(message.destination)) {
      WorkflowQueueHandlerFactory.newInstance().handleWorkflowEnactmentMessage(
        message.id, p.getProperty("WorkflowProcessName"),
        Long.parseLong(p.getProperty("WorkflowProcessInstanceID")));
    } else if (kWorkflowActivityQueue.equals(message.destination)) {
      WorkflowActivityQueueHandlerFactory.newInstance().handleActivityMessage(
        message.id, Long.parseLong(p.getProperty("WorkflowActivityInstanceID")),
        Long.parseLong(p.getProperty("WorkflowProcessInstanceID")),
        Long.parseLong(p.getProperty("WorkflowIterationID")),
        p.getProperty("WorkflowMessageType"));
    } else {
      EventService.handleEventMessage(p);
    }
  }

  /**
   * Hands a failed workflow message to the workflow error handler, its items laid out as the
   * handler reads them.
   *
   * @param message
   *          the message.
   * @throws Exception
   *           when the error handler fails.
   */
  private static void onError(final Message message) throws Exception {

    final Properties p = message.properties;
    final String retryCount = p.getProperty("FailedMessageManualRetryCount", "");

    if (MessageType.kWorkflowEnactment.equals(message.type)) {
      WorkflowQueueHandlerFactory.newInstance().handleWorkflowError(message.id,
        message.type, p.getProperty("WorkflowProcessInstanceID"),
        p.getProperty("WorkflowMessageType"), retryCount, "", "");
    } else {
      WorkflowQueueHandlerFactory.newInstance().handleWorkflowError(message.id,
        message.type, p.getProperty("WorkflowActivityInstanceID"),
        p.getProperty("WorkflowProcessInstanceID"),
        p.getProperty("WorkflowIterationID"),
        p.getProperty("WorkflowMessageType"), retryCount);
    }
  }

  /**
   * Runs work in a new transaction of the system user: commits on success, rolls back and
   * rethrows on failure. The thread's workflow data cache starts and ends empty.
   *
   * @param name
   *          the transaction's name.
   * @param work
   *          the work.
   * @throws Exception
   *           the work's failure.
   */
  private static void inTransaction(final String name, final Work work)
    throws Exception {

    ProcessInstanceWDODataUtil.clearCache();
    final TransactionInfo ti = TransactionInfo.setTransactionInfo(
      TransactionInfo.TransactionType.kOnline, new BizTransaction() {

        @Override
        public String getName() {

          return name;
        }

        @Override
        public boolean transactional() {

          return true;
        }
      }, null, null);

    ti.begin();
    try {
      work.run();
      ti.commit();
    } catch (final Exception e) {
      ti.rollback();
      throw e;
    } finally {
      ti.closeConnection();
      ProcessInstanceWDODataUtil.clearCache();
    }
  }

  /**
   * Work done in a transaction.
   */
  private interface Work {

    /**
     * Does the work.
     *
     * @throws Exception
     *           on failure.
     */
    void run() throws Exception;
  }

  /**
   * A queued message.
   */
  private static final class Message {

    /**
     * The message ID.
     */
    final String id;

    /**
     * The destination.
     */
    final String destination;

    /**
     * The message type.
     */
    final String type;

    /**
     * The properties.
     */
    final Properties properties;

    /**
     * Creates a message.
     *
     * @param id
     *          the message ID.
     * @param destination
     *          the destination.
     * @param type
     *          the message type.
     * @param properties
     *          the properties.
     */
    Message(final String id, final String destination, final String type,
      final Properties properties) {

      this.id = id;
      this.destination = destination;
      this.type = type;
      this.properties = properties;
    }

    @Override
    public String toString() {

      return id + " " + destination + " " + properties;
    }
  }
}
