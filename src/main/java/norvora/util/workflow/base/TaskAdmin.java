package norvora.util.workflow.base;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Basic operations for accessing and maintaining Tasks, Activities and the
 * supporting data tables.
 */
@AccessLevel(AccessLevelType.EXTERNAL)
public abstract class TaskAdmin implements
  norvora.util.workflow.intf.TaskAdmin {

}
