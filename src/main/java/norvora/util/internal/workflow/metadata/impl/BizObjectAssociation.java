/*
 * Links a business object type, written as the biz-object-type attribute, to a qualified WDO
 * attribute written as a wdo-attribute element; BaseActivity's audit collects that attribute when
 * it is set.
 */
package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class BizObjectAssociation {

	private String bizObjectType;
	private QualifiedWDOAttributeName wdoAttribute;
	
	@XmlAttribute(name="biz-object-type")
	public String getBizObjectType() {
		return bizObjectType;
	}
	
	@XmlElement(name="wdo-attribute")
	public QualifiedWDOAttributeName getWDOAttribute() {
		return wdoAttribute;
	}
	
	public void setBizObjectType(String objectType) {
		bizObjectType = objectType;
	}
	
	public void setWDOAttribute(QualifiedWDOAttributeName attribute) {
		wdoAttribute = attribute;
	}

}
