/*
 * Models a pass-through workflow activity that does no work of its own. start records an activity
 * instance in the STARTING state through the inherited setupActivityInstance, execute is empty,
 * and complete hands control straight back to the owning process through continueProcess. The flag
 * methods report direct execution and completion with no event wait. Every audit and context-data
 * query returns null, so nothing is recorded before or after the activity.
 */
package norvora.util.internal.workflow.metadata.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;

import java.util.SortedSet;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This element denotes a route activity, which performs no work of its own
 * and only continues the process flow.
 *
 */
@XmlRootElement(name = "route-activity")
public class RouteActivity extends BaseActivity {

  /**
   * {@inheritDoc}
   */
  @Override
  public long start(long processInstanceID,
      long iterationID)
      throws AppException, InformationalException {

    // The returned id comes from setupActivityInstance, called with this activity's own identifier
    // and the fixed status STARTING.
    return setupActivityInstance(processInstanceID,
        this.getIdentifier(), iterationID, "STARTING");
  }

  /**
   * Route activity does nothing on execution.
   */
  @Override
  public void execute(long activityInstanceID, long processInstanceID,
      long iterationID, boolean v3CompatibilityMode)
      throws AppException, InformationalException {

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void complete(long activityInstanceID, long processInstanceID,
      long iterationID, boolean v3CompatibilityMode)
      throws AppException, InformationalException {

    // Control returns to the owning process with this activity and the same ids, and the
    // compatibility flag is passed through unchanged.
    getProcess().continueProcess(this, processInstanceID, activityInstanceID,
        iterationID, v3CompatibilityMode);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean executeDirectly() {
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean completeDirectly() {
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean waitForEvent(long processInstanceID,
      long activityInstanceID,
      long iterationID) {
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public SortedSet<QualifiedWDOAttributeName> getPreExecuteAuditData(
      long processInstanceID, long activityInstanceID,
      long iterationID)
      throws AppException {
    // The result is null rather than an empty set, so callers of this and the other three audit
    // and context queries must handle null.
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public SortedSet<QualifiedWDOAttributeName> getPostExecuteAuditData(
      long processInstanceID, long activityInstanceID,
      long iterationID) throws AppException {
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public WDOSnapshot getBeforeContextWDOData(long processInstanceID,
      long activityInstanceID, long iterationID)
      throws AppException {
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public WDOSnapshot getAfterContextWDOData(long processInstanceID,
      long activityInstanceID, long iterationID)
      throws AppException {
    return null;
  }

}
