/*
 * Provides WorkflowDeadline objects, returning ProcessFactory's instance for the interface or,
 * failing that, a new object of this final subclass of the impl class.
 */
package norvora.util.workflow.fact;

import norvora.util.internal.ProcessFactory;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This class is used to create properly configured dynamic instances of <code>norvora.util.workflow.intf.WorkflowDeadline</code>
 * 
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDeadlineFactory extends norvora.util.workflow.impl.WorkflowDeadline {
	
	/**
	 * Private; creation happens only in newInstance.
	 */
	private WorkflowDeadlineFactory() {
		
	}
	
	@AccessLevel(AccessLevelType.INTERNAL)
	public static norvora.util.workflow.intf.WorkflowDeadline newInstance() {
		norvora.util.workflow.intf.WorkflowDeadline result = (norvora.util.workflow.intf.WorkflowDeadline)ProcessFactory.getInstance(norvora.util.workflow.intf.WorkflowDeadline.class);
		// A new object is built only when getInstance returns null, and the caller gets
		// useInstance's return value.
		if(result==null)	    
			result = (norvora.util.workflow.intf.WorkflowDeadline)ProcessFactory.useInstance(new WorkflowDeadlineFactory());
	    return result;
    }
    
}
