package norvora.util.internal.workflow.intf;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.FacadeMethod;

/**
 * A messageHandler for the <code>WorkflowQueue</code>
 */
@AccessLevel(AccessLevelType.RESTRICTED)
@BizInterface(BizInterfaceType.FACADE)
public interface WorkflowQueueHandler {

  /**
   * Handles a workflow enactment message which now has to enact the workflow.
   * See #handleWorkflowEnactmentMessageRMI(...) for more details.
   */
  @FacadeMethod(tx = false, audit = false, bizDate = "")
  public void handleWorkflowEnactmentMessage(
    final String processType,
    final String timeCreated, final long userID)
    throws AppException, InformationalException;

  /**
   * Handles an oustanding workflow error.
   */
  @FacadeMethod(tx = false, audit = false, bizDate = "")
  public void handleWorkflowError(
    final String processName,
    final String processVersion, final String activityID,
    final String timestamp,
    final String errorCode,
    final String errorMessage,
    final String throwable) throws AppException,
      InformationalException;

  /**
   * Handles a workflow enactment message which now has to enact the workflow.
   * This method will be run in a seperate transaction and will implicitly
   * commit the fact that a WorkflowInstanceDetails has been created. If it
   * fails after enacement, it will not rollback. This will be left to the
   * framework.
   */
  public void handleWorkflowEnactmentMessageRMI(
    final String processName,
    final String timeCreated, final long userID)
    throws AppException, InformationalException;

  /**
   * Handles an oustanding workflow error.
   */
  public void handleWorkflowErrorRMI(
    final String processName,
    final String processVersion, final String activityID,
    final String timestamp,
    final String errorCode,
    final String errorMessage,
    final String throwable) throws AppException,
      InformationalException;
}
