/*
 * Supplies TaskHistory objects, returning ProcessFactory's instance for the interface when there
 * is one and otherwise wrapping a new object of this final impl subclass.
 */
package norvora.util.workflow.fact;

import norvora.util.internal.ProcessFactory;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This class is used to create properly configured dynamic instances of <code>norvora.util.workflow.intf.TaskHistory</code>
 * 
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class TaskHistoryFactory extends norvora.util.workflow.impl.TaskHistory {
	
	/**
	 * Only newInstance can construct this class.
	 */
	private TaskHistoryFactory() {
		
	}
	
	@AccessLevel(AccessLevelType.INTERNAL)
	public static norvora.util.workflow.intf.TaskHistory newInstance() {
		norvora.util.workflow.intf.TaskHistory result = (norvora.util.workflow.intf.TaskHistory)ProcessFactory.getInstance(norvora.util.workflow.intf.TaskHistory.class);
		// A new object is built only when getInstance returns null; useInstance's result is then
		// returned.
		if(result==null)	    
			result = (norvora.util.workflow.intf.TaskHistory)ProcessFactory.useInstance(new TaskHistoryFactory());
	    return result;
    }
    
}
