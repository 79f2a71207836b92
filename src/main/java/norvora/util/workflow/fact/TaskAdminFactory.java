/*
 * Supplies TaskAdmin objects: the caller gets ProcessFactory's instance for the interface, and
 * only on null is a new object of this final impl subclass made and passed through useInstance.
 */
package norvora.util.workflow.fact;

import norvora.util.internal.ProcessFactory;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This class is used to create properly configured dynamic instances of <code>norvora.util.workflow.intf.TaskAdmin</code>
 * 
 */
@AccessLevel(AccessLevelType.EXTERNAL)
public final class TaskAdminFactory extends norvora.util.workflow.impl.TaskAdmin {
	
	/**
	 * Private; construction goes through newInstance.
	 */
	private TaskAdminFactory() {
		
	}
	
	@AccessLevel(AccessLevelType.EXTERNAL)
	public static norvora.util.workflow.intf.TaskAdmin newInstance() {
		norvora.util.workflow.intf.TaskAdmin result = (norvora.util.workflow.intf.TaskAdmin)ProcessFactory.getInstance(norvora.util.workflow.intf.TaskAdmin.class);
		// The null check keeps an existing instance from being replaced.
		if(result==null)	    
			result = (norvora.util.workflow.intf.TaskAdmin)ProcessFactory.useInstance(new TaskAdminFactory());
	    return result;
    }
    
}
