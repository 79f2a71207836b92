package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 *
 * This class contains a representation of the web service details of the
 * workflow file. This represents the web-service element of the xml file.
 *
 */
public class WebService {

  // Exposed flag.
  private boolean expose;

  /**
   * Name of the callback service; null when the element is absent.
   */
  private String callbackService;

  /**
   * XML accessor for the attribute expose
   *
   * @return True if the workflow is exposed as a web service.
   */
  @XmlAttribute
  public boolean getExpose() {
    // Serialized as an XML attribute, so it is false when the attribute is missing.
    return expose;
  }

  /**
   * XML accessor for the call back service name
   *
   * @return the name of the callback service to call.
   */
  @XmlElement(name = "callback-service")
  public String getCallbackService() {
    return callbackService;
  }

  /**
   * XML setter for the exposed flag
   *
   * @param expose The exposed flag
   */
  public void setExpose(final boolean expose) {
    this.expose = expose;
  }

  /**
   * XML setter for the call back service name
   *
   * @param callbackService The callback service name.
   */
  public void setCallbackService(final String callbackService) {
    this.callbackService = callbackService;
  }

}
