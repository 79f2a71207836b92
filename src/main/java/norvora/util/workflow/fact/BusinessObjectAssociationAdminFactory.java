/*
 * Hands out BusinessObjectAssociationAdmin objects; newInstance first asks ProcessFactory for one
 * keyed by the interface class and builds this final impl subclass only when none comes back.
 */
package norvora.util.workflow.fact;

import norvora.util.internal.ProcessFactory;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This class is used to create properly configured dynamic instances of <code>norvora.util.workflow.intf.BusinessObjectAssociationAdmin</code>
 * 
 */
@AccessLevel(AccessLevelType.EXTERNAL)
public final class BusinessObjectAssociationAdminFactory extends norvora.util.workflow.impl.BusinessObjectAssociationAdmin {
	
	/**
	 * No other code can construct this class, so every instance comes through newInstance.
	 */
	private BusinessObjectAssociationAdminFactory() {
		
	}
	
	@AccessLevel(AccessLevelType.EXTERNAL)
	public static norvora.util.workflow.intf.BusinessObjectAssociationAdmin newInstance() {
		norvora.util.workflow.intf.BusinessObjectAssociationAdmin result = (norvora.util.workflow.intf.BusinessObjectAssociationAdmin)ProcessFactory.getInstance(norvora.util.workflow.intf.BusinessObjectAssociationAdmin.class);
		// On null, the new object goes through ProcessFactory.useInstance, and whatever that
		// returns is what the caller receives, cast to the interface.
		if(result==null)	    
			result = (norvora.util.workflow.intf.BusinessObjectAssociationAdmin)ProcessFactory.useInstance(new BusinessObjectAssociationAdminFactory());
	    return result;
    }
    
}
