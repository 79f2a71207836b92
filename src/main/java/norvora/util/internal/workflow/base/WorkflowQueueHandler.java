/*
 * Abstract, RESTRICTED base for the workflow queue handler interface; adds no members.
 */
package norvora.util.internal.workflow.base;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class WorkflowQueueHandler implements
  norvora.util.internal.workflow.intf.WorkflowQueueHandler {

}
