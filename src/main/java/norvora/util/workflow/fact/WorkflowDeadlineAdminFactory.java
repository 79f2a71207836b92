/*
 * Hands out WorkflowDeadlineAdmin objects; newInstance looks one up through ProcessFactory by the
 * interface class and builds this final impl subclass only if the lookup returns null.
 */
package norvora.util.workflow.fact;

import norvora.util.internal.ProcessFactory;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This class is used to create properly configured dynamic instances of <code>norvora.util.workflow.intf.WorkflowDeadlineAdmin</code>
 * 
 */
@AccessLevel(AccessLevelType.EXTERNAL)
public final class WorkflowDeadlineAdminFactory extends norvora.util.workflow.impl.WorkflowDeadlineAdmin {
	
	/**
	 * Private, so no code outside this class can construct one.
	 */
	private WorkflowDeadlineAdminFactory() {
		
	}
	
	@AccessLevel(AccessLevelType.EXTERNAL)
	public static norvora.util.workflow.intf.WorkflowDeadlineAdmin newInstance() {
		norvora.util.workflow.intf.WorkflowDeadlineAdmin result = (norvora.util.workflow.intf.WorkflowDeadlineAdmin)ProcessFactory.getInstance(norvora.util.workflow.intf.WorkflowDeadlineAdmin.class);
		// The fallback object is passed through useInstance, and that call's result is returned.
		if(result==null)	    
			result = (norvora.util.workflow.intf.WorkflowDeadlineAdmin)ProcessFactory.useInstance(new WorkflowDeadlineAdminFactory());
	    return result;
    }
    
}
