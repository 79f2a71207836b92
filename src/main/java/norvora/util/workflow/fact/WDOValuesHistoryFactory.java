/*
 * Supplies WDOValuesHistory objects, returning the instance ProcessFactory.getInstance has for the
 * interface or, on null, one made from this final impl subclass.
 */
package norvora.util.workflow.fact;

import norvora.util.internal.ProcessFactory;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This class is used to create properly configured dynamic instances of <code>norvora.util.workflow.intf.WDOValuesHistory</code>
 * 
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class WDOValuesHistoryFactory extends norvora.util.workflow.impl.WDOValuesHistory {
	
	/**
	 * Private; every instance comes through newInstance.
	 */
	private WDOValuesHistoryFactory() {
		
	}
	
	@AccessLevel(AccessLevelType.RESTRICTED)
	public static norvora.util.workflow.intf.WDOValuesHistory newInstance() {
		norvora.util.workflow.intf.WDOValuesHistory result = (norvora.util.workflow.intf.WDOValuesHistory)ProcessFactory.getInstance(norvora.util.workflow.intf.WDOValuesHistory.class);
		// Only on null is a new object created and passed to useInstance, whose return value the
		// caller gets.
		if(result==null)	    
			result = (norvora.util.workflow.intf.WDOValuesHistory)ProcessFactory.useInstance(new WDOValuesHistoryFactory());
	    return result;
    }
    
}
