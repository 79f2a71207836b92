package norvora.util.internal.workflow.metadata.impl;

import norvora.util.exception.AppException;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "messageText", "parameters" })
public class Message {
  
  // Starts out non-null, so the text accessors work before any setter is called; setMessageText
  // can still replace it with null.
  private LocalizedText messageText = new LocalizedText();
  private List<QualifiedWDOAttributeName> parameters;
  
  /**
   * Get Localized Text
   * @return messageText
   */
  @XmlElement (name = "message-text")
  public LocalizedText getMessageText(){
    return messageText;
  }
  
  /**
   * Gets the messageText - but only for the fallback Locale
   * 
   * @return messageText The messageText.
   */
  public String getTextForFallbackLocale() throws AppException {
    return getMessageText().getTextForFallbackLocale();
  }
  
  /**
   * Gets the messageText - but only for the current user's Locale
   * 
   * This method is XmlTransient; the message text is mapped through
   * the LocalizedText element.
   * 
   * @return messageText The messageText.
   */
  @XmlTransient
  public String getTextForUserLocale() throws AppException {
    return getMessageText().getTextForCurrentUserLocale();
  }
  
  /**
   * Gets the message parameters.
   * 
   * @return The message parameters.
   */
  @XmlElementWrapper(name="message-parameters") 
  @XmlElement (name = "wdo-attribute")
  public List<QualifiedWDOAttributeName> getParameters() {
    // May be null; callers check for null before using the list.
    return parameters;
  }
  
  /**
   * Sets the messageText.
   * @param messageText The messageText.
   */
  public void setMessageText(LocalizedText messageText) {
    this.messageText = messageText;
  }
  
  /**
   * Only set the text for the current locale for the current user
   *  
   */
  public void setTextForUserLocale(String localeText ) {
     // Writes only the current user's locale and leaves text for other locales as it was.
     getMessageText().setTextForCurrentUserLocale(localeText);
  }
  
  /**
   * Sets the parameters.
   * @param parameters The parameters.
   */
  public void setParameters(List<QualifiedWDOAttributeName> parameters) {
    this.parameters = parameters;
  }
}
