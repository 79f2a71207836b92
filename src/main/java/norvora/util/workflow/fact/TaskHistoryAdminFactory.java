/*
 * Hands out TaskHistoryAdmin objects; newInstance asks ProcessFactory for the interface first and
 * falls back to a new object of this final impl subclass.
 */
package norvora.util.workflow.fact;

import norvora.util.internal.ProcessFactory;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This class is used to create properly configured dynamic instances of <code>norvora.util.workflow.intf.TaskHistoryAdmin</code>
 * 
 */
@AccessLevel(AccessLevelType.EXTERNAL)
public final class TaskHistoryAdminFactory extends norvora.util.workflow.impl.TaskHistoryAdmin {
	
	/**
	 * Private, so no caller can skip newInstance.
	 */
	private TaskHistoryAdminFactory() {
		
	}
	
	@AccessLevel(AccessLevelType.EXTERNAL)
	public static norvora.util.workflow.intf.TaskHistoryAdmin newInstance() {
		norvora.util.workflow.intf.TaskHistoryAdmin result = (norvora.util.workflow.intf.TaskHistoryAdmin)ProcessFactory.getInstance(norvora.util.workflow.intf.TaskHistoryAdmin.class);
		// On null, the new object goes through useInstance, and the caller gets that call's return
		// value, cast to the interface.
		if(result==null)	    
			result = (norvora.util.workflow.intf.TaskHistoryAdmin)ProcessFactory.useInstance(new TaskHistoryAdminFactory());
	    return result;
    }
    
}
