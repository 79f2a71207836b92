/*
 * Provides Reminders objects; unlike the impl-based factories, this one extends base.Reminders,
 * and it is built only when ProcessFactory.getInstance returns null for the interface.
 */
package norvora.util.workflow.fact;

import norvora.util.internal.ProcessFactory;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This class is used to create properly configured dynamic instances of <code>norvora.util.workflow.intf.Reminders</code>
 * 
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class RemindersFactory extends norvora.util.workflow.base.Reminders {
	
	/**
	 * Only newInstance constructs this class.
	 */
	private RemindersFactory() {
		
	}
	
	@AccessLevel(AccessLevelType.RESTRICTED)
	public static norvora.util.workflow.intf.Reminders newInstance() {
		norvora.util.workflow.intf.Reminders result = (norvora.util.workflow.intf.Reminders)ProcessFactory.getInstance(norvora.util.workflow.intf.Reminders.class);
		// The result of useInstance, not the raw new object, is what the caller gets.
		if(result==null)	    
			result = (norvora.util.workflow.intf.Reminders)ProcessFactory.useInstance(new RemindersFactory());
	    return result;
    }
    
}
