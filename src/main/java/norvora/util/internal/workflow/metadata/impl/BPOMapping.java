/*
 * JAXB-bound description of a method call by interface name, method name, formal parameters and
 * return value, written as a root element with the interface and method as attributes. Two marshal
 * callbacks keep an empty parameter list out of the XML while still leaving callers a non-null
 * list afterwards.
 */
package norvora.util.internal.workflow.metadata.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
@XmlType(propOrder = {"interfaceName","methodName","formalParameters","returnValue"})
public class BPOMapping extends MethodSignature {
	
	private String interfaceName;
	private String methodName;
	private List<FormalParameter> formalParameters;
	private ReturnValue returnValue;
	
	@Override
	@XmlAttribute(name="interface-name")
	public String getInterfaceName() {
		return interfaceName;
	}
	
	@Override
	@XmlAttribute(name="method-name")
	public String getMethodName() {
		return methodName;
	}
	
	public void setInterfaceName(String name) {
		interfaceName = name;
	}
	
	public void setMethodName(String method) {
		methodName = method;
	}
	
	@Override
	@XmlElementWrapper(name="formal-parameters")
	@XmlElement(name="formal-parameter")
	public List<FormalParameter> getFormalParameters() {
		return formalParameters;
	}
	
	public void setFormalParameters(List<FormalParameter> list) {
		formalParameters = list;
	}
	
	@XmlElement(name="return")
	public ReturnValue getReturnValue() {
		return returnValue;
	}
	
	public void setReturnValue(ReturnValue value) {
		returnValue = value;
	}
	
	// JAXB calls this before writing the object. A null list makes JAXB leave out the
	// formal-parameters wrapper element, whereas an empty list would still produce an empty
	// wrapper.
	void beforeMarshal(Marshaller m) {
        if( formalParameters != null && formalParameters.isEmpty() ) {
            formalParameters = null;
        }
    }
	
	// Runs after writing and puts back an empty list, so callers never see the null set by
	// beforeMarshal. A list that was already null before marshalling also comes out empty.
	void afterMarshal(Marshaller m) {			
		if(null == formalParameters) {
			formalParameters = new ArrayList<FormalParameter>();
		}
	}
	
}
