package norvora.util.workflow.fact;

import norvora.util.internal.ProcessFactory;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.workflow.impl.WorkflowHistory;

/**
 * Manufactures workflow history objects.
 * 
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class WorkflowHistoryFactory
  extends WorkflowHistory {

  // ___________________________________________________________________________
  /**
   * Constructor for the class is private so the factory class can instantiate
   * the object.
   */
  private WorkflowHistoryFactory() {

  }

  // ___________________________________________________________________________
  /**
   * This new instance method returns the instance of the object to be used.  If
   * the process layer has manufactured its own instances they will be returned,
   * otherwise the base instances will be returned. Note: this method returns
   * the interface to the object.
   */
  @AccessLevel(AccessLevelType.RESTRICTED)
  public static norvora.util.workflow.intf.WorkflowHistory newInstance() {

    // A process-layer override registered for the interface takes precedence over this base
    // factory.
    norvora.util.workflow.intf.WorkflowHistory result = (norvora.util.workflow.intf.WorkflowHistory) ProcessFactory
      .getInstance(norvora.util.workflow.intf.WorkflowHistory.class);

    if (result == null) {
      // When nothing is registered, the base instance is registered and used; the value
      // useInstance returns is kept, not the new object.
      result = (norvora.util.workflow.intf.WorkflowHistory) ProcessFactory
        .useInstance(new WorkflowHistoryFactory());
    }
    // The caller always gets the interface type, never this concrete factory class.
    return result;
  }
}
