/*
 * Provides TaskWDOOverflow objects; it extends base.TaskWDOOverflow rather than an impl class, and
 * it is built only when ProcessFactory.getInstance gives null for the interface.
 */
package norvora.util.workflow.fact;

import norvora.util.internal.ProcessFactory;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This class is used to create properly configured dynamic instances of <code>norvora.util.workflow.intf.TaskWDOOverflow</code>
 * 
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class TaskWDOOverflowFactory extends norvora.util.workflow.base.TaskWDOOverflow {
	
	/**
	 * Private, so newInstance controls creation.
	 */
	private TaskWDOOverflowFactory() {
		
	}
	
	@AccessLevel(AccessLevelType.RESTRICTED)
	public static norvora.util.workflow.intf.TaskWDOOverflow newInstance() {
		norvora.util.workflow.intf.TaskWDOOverflow result = (norvora.util.workflow.intf.TaskWDOOverflow)ProcessFactory.getInstance(norvora.util.workflow.intf.TaskWDOOverflow.class);
		// The caller receives useInstance's return value, cast to the interface, rather than the
		// constructed object.
		if(result==null)	    
			result = (norvora.util.workflow.intf.TaskWDOOverflow)ProcessFactory.useInstance(new TaskWDOOverflowFactory());			
	    return result;
    }
    
}
