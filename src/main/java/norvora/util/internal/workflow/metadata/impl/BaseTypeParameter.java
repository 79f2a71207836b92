/*
 * Parameter descriptor pairing a type name with an optional qualified WDO attribute, bound to XML
 * as a type attribute and a wdo-attribute element; equality and hashing look only at the type.
 */
package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class BaseTypeParameter {

	private String type;
	private QualifiedWDOAttributeName wdoAttribute;
	
	@XmlElement(name="wdo-attribute")
	public QualifiedWDOAttributeName getWDOAttribute() {
		return wdoAttribute;
	}
	
	@XmlAttribute
	public String getType() {
		return type;
	}
	
	public void setWDOAttribute(QualifiedWDOAttributeName fieldWDOAttribute) {
		wdoAttribute = fieldWDOAttribute;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	
	/**
	 * A null type hashes like an empty string, which matches how equals treats it.
	 */
	@Override
	public int hashCode() {
		
		String thisType = "";
		
		if (type != null) {
			thisType = type;
		} 

		return thisType.hashCode();
	}
	
	/**
	 * Compares only the type, with null treated as empty. Two parameters with the same type but
	 * different WDO attributes are therefore equal and collapse to one entry in a hash set.
	 */
	@Override
	public boolean equals(Object object) {
		
		BaseTypeParameter that = null;
		
		if (object instanceof BaseTypeParameter) {
			
			that = (BaseTypeParameter)object;
			
			String thisType = "";
			String thatType = "";
			
			if (this.type != null) {
				thisType = this.type;
			}
			
			if (that.type != null) {
				thatType = that.type;
			}
			
			if (thisType.equals(thatType)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
}
