/*
 * Provides Task objects, preferring whatever ProcessFactory.getInstance returns for the interface
 * and otherwise building this final subclass of the impl Task.
 */
package norvora.util.workflow.fact;

import norvora.util.internal.ProcessFactory;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This class is used to create properly configured dynamic instances of <code>norvora.util.workflow.intf.Task</code>
 * 
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class TaskFactory extends norvora.util.workflow.impl.Task {
	
	/**
	 * Private, so newInstance controls creation.
	 */
	private TaskFactory() {
		
	}
	
	@AccessLevel(AccessLevelType.INTERNAL)
	public static norvora.util.workflow.intf.Task newInstance() {
		norvora.util.workflow.intf.Task result = (norvora.util.workflow.intf.Task)ProcessFactory.getInstance(norvora.util.workflow.intf.Task.class);
		// Only a null lookup leads to a new object, which is then passed through useInstance.
		if(result==null)	    
			result = (norvora.util.workflow.intf.Task)ProcessFactory.useInstance(new TaskFactory());
	    return result;
    }
    
}
