/*
 * Empty abstract base for the admin deadline interface, adding no members and marked with external
 * access level.
 */
package norvora.util.workflow.base;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.EXTERNAL)
public abstract class WorkflowDeadlineAdmin implements
  norvora.util.workflow.intf.WorkflowDeadlineAdmin {

}
