package norvora.util.internal.workflow.metadata.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The method signature of the handler for an activity's deadline.
 *
 */

@XmlRootElement
@XmlType(propOrder = { "interfaceName", "methodName", "formalParameters" })
public class DeadlineHandler extends MethodSignature {

  /** The name of the deadline handler. */
  private String interfaceName;

  /** The name of the method for the deadline handler. */
  private String methodName;

  /** The list of parameters for the deadline handler. */
  private List<FormalParameter> formalParameters;

  @XmlAttribute(name = "interface-name")
  @Override
  public String getInterfaceName() {
    return this.interfaceName;
  }

  @XmlAttribute(name = "method-name")
  @Override
  public String getMethodName() {
    return this.methodName;
  }

  public void setInterfaceName(String interfaceName) {
    this.interfaceName = interfaceName;
  }

  public void setMethodName(String methodName) {
    this.methodName = methodName;
  }

  @XmlElementWrapper(name = "formal-parameters")
  @XmlElement(name = "formal-parameter")
  @Override
  public List<FormalParameter> getFormalParameters() {

    return this.formalParameters;
  }

  // The list is kept as given, not copied. beforeMarshal may later swap an empty list for null.
  public void setFormalParameters(List<FormalParameter> parameters) {

    this.formalParameters = parameters;
  }

  // An empty parameter list is dropped so no empty wrapper element is written.
  void beforeMarshal(Marshaller m) {

    if (this.formalParameters != null && this.formalParameters.isEmpty()) {
      this.formalParameters = null;
    }
  }

  // Restores an empty parameter list after marshalling.
  void afterMarshal(Marshaller m) {

    if (null == formalParameters) {
      formalParameters = new ArrayList<>();
    }

  }

}
