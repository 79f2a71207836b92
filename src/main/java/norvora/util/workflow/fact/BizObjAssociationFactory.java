/*
 * Supplies BizObjAssociation objects through newInstance, which returns what
 * ProcessFactory.getInstance gives for the interface, or else registers a new instance of this
 * final subclass of the impl class.
 */
package norvora.util.workflow.fact;

import norvora.util.internal.ProcessFactory;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This class is used to create properly configured dynamic instances of <code>norvora.util.workflow.intf.BizObjAssociation</code>
 * 
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class BizObjAssociationFactory extends norvora.util.workflow.impl.BizObjAssociation {
	
	/**
	 * Private, so only newInstance can create one.
	 */
	private BizObjAssociationFactory() {
		
	}
	
	@AccessLevel(AccessLevelType.INTERNAL)
	public static norvora.util.workflow.intf.BizObjAssociation newInstance() {
		norvora.util.workflow.intf.BizObjAssociation result = (norvora.util.workflow.intf.BizObjAssociation)ProcessFactory.getInstance(norvora.util.workflow.intf.BizObjAssociation.class);
		// A new object is built only on null, and the caller gets useInstance's return value, cast
		// back to the interface.
		if(result==null)	    
			result = (norvora.util.workflow.intf.BizObjAssociation)ProcessFactory.useInstance(new BizObjAssociationFactory());
	    return result;
    }
    
}
