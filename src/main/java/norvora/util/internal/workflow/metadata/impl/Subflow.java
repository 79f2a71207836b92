package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * This element denotes the subflow element of compound activity which defines
 * the process definition that is instantiated.
 *
 */
@XmlType(propOrder = {
    "processDefinitionReference", "isSubflowSynchronous"
})
public class Subflow {

  /** reference to the process definition that the subflow instantiates */
  private String processDefinitionReference;

  /** Should the subflow execution be synchronous? */
  private boolean isSubflowSynchronous;

  // This no-arg constructor is what JAXB needs in order to instantiate the element.
  public Subflow() {
    // do nothing
  }

  /**
   * Get the id of the process that the compound activity references.
   *
   * @return the process definition
   */
  @XmlAttribute(name = "workflow-process")
  public String getProcessDefinitionReference() {
    return processDefinitionReference;
  }

  /**
   * Is the subflow type synchronous? If so, then the process will wait for
   * the subflow to complete. If not, then the process will continue.
   *
   * @return True, if the subflow type is synchronous default false,
   *         signifying an asynchronous subflow.
   */
  @XmlAttribute(name = "synchronous")
  public boolean getIsSubflowSynchronous() {
    // An absent synchronous attribute leaves this false, so the subflow is asynchronous by default
    // and the parent process continues without waiting.
    return isSubflowSynchronous;
  }

  /**
   * Set the id of the process that the compound activity references.
   *
   * @param processDefinition the process definition
   */
  public void setProcessDefinitionReference(String processDefinition) {
    // This holds the referenced process's identifier as a raw string. It is not checked here
    // against any existing process definition.
    processDefinitionReference = processDefinition;
  }

  /**
   * Set the type of the subflow. Synchronous or Asynchronous?
   *
   * @param subflowType True, if the subflow is synchronous default false,
   *          signifying an asynchronous subflow.
   */
  public void setIsSubflowSynchronous(boolean subflowType) {
    isSubflowSynchronous = subflowType;
  }
}
