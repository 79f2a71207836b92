// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.jms;

public class MessageType {
  public static java.lang.String kActivityExecution;
  public static java.lang.String kWorkflowEnactment;
  protected MessageType() {}
}
