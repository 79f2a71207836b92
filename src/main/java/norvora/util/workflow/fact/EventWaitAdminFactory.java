/*
 * Supplies EventWaitAdmin objects; newInstance returns ProcessFactory's instance for the interface
 * if one exists, or else passes a new object of this final impl subclass through useInstance.
 */
package norvora.util.workflow.fact;

import norvora.util.internal.ProcessFactory;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This class is used to create properly configured dynamic instances of <code>norvora.util.workflow.intf.EventWaitAdmin</code>
 * 
 */
@AccessLevel(AccessLevelType.EXTERNAL)
public final class EventWaitAdminFactory extends norvora.util.workflow.impl.EventWaitAdmin {
	
	/**
	 * Private, so newInstance is the only way in.
	 */
	private EventWaitAdminFactory() {
		
	}
	
	@AccessLevel(AccessLevelType.EXTERNAL)
	public static norvora.util.workflow.intf.EventWaitAdmin newInstance() {
		norvora.util.workflow.intf.EventWaitAdmin result = (norvora.util.workflow.intf.EventWaitAdmin)ProcessFactory.getInstance(norvora.util.workflow.intf.EventWaitAdmin.class);
		// A new object is built only when getInstance returns null.
		if(result==null)	    
			result = (norvora.util.workflow.intf.EventWaitAdmin)ProcessFactory.useInstance(new EventWaitAdminFactory());
	    return result;
    }
    
}
