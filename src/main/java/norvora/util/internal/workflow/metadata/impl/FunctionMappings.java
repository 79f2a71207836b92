package norvora.util.internal.workflow.metadata.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * Contains formal parameters of a function. This class is required because a function
 * in XML(via rule in XSD) can either have a choice of a direct formal parameter or a 
 * formal parameter list (always) so having this object deals with this rule.
 * 
 *
 */
public class FunctionMappings {

  private List<FormalParameter> formalParameters;

  /**
   * Returns the list of formal parameters.
   * 
   * @return List
   */
  @XmlElementWrapper(name = "formal-parameters")
  @XmlElement(name = "formal-parameter")
  public List<FormalParameter> getFormalParameters() {

    return formalParameters;
  }

  /**
   * Sets the formal parameter list.
   * 
   * @param list
   */
  public void setFormalParameters(List<FormalParameter> list) {

    this.formalParameters = list;

  }

  /**
   * Special processing to render formal-parameters element.
   * 
   * @param m
   */
  void beforeMarshal(Marshaller m) {

    // render ONLY if there are parameters
    if (this.formalParameters != null) {
      // An empty list is set to null so the formal-parameters wrapper element is left out of the
      // XML; a non-null empty list would render an empty wrapper.
      if (this.formalParameters.isEmpty()) {
        this.formalParameters = null;
      }
    }

  }

  /**
   * Special processing to render formal-parameters element.
   * 
   * @param m
   */
  void afterMarshal(Marshaller m) {

    // restore an empty list after marshalling
    if (null == this.formalParameters) {
      // Any null, including one that was null before marshalling, becomes an empty list, so after
      // marshalling callers never see null here.
      this.formalParameters = new ArrayList<FormalParameter>();
    }

  }

}
