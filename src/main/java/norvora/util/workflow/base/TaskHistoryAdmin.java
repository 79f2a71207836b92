package norvora.util.workflow.base;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Basic operations for accessing and maintaining Task History.
 */
@AccessLevel(AccessLevelType.EXTERNAL)
public abstract class TaskHistoryAdmin implements
  norvora.util.workflow.intf.TaskHistoryAdmin {

}
