package norvora.util.internal.workflow.metadata.impl;

import norvora.util.exception.AppException;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = {"name", "answerText", "choiceOutputMapping"})
public class Answer {

  // The answer text starts as an empty LocalizedText so that the locale setters below can write
  // into it before any text is set.
  private LocalizedText answerText = new LocalizedText();
  private String name;
  private ChoiceOutputMapping choiceOutputMapping;

  @XmlElement(name="answer-text")
  public LocalizedText getAnswerText() {
    return answerText;
  }
  
  /**
   * Method to return Answers Text in modelFallbackLocale
   * 
   * @return String - output of an answer in modelFallBackLocale
   * 
   * @throws AppException
   */
  public String getTextForFallbackLocale() 
      throws AppException {
    return getAnswerText().getTextForFallbackLocale();
  }
  
  /**
   * Method to return Answers text in the current users Locale
   * 
   * @return String - output of an answer in current user locale
   * 
   * @throws AppException Generic Application Exception
   */
  @XmlTransient
  public String getTextForUserLocale() 
      throws AppException {
    return getAnswerText().getTextForCurrentUserLocale();
  }
  
  @XmlAttribute
  public String getName() {
    return name;
  }

  public void setAnswerText(LocalizedText answerText) {
    this.answerText = answerText;
  }
  
  // This writes into the current LocalizedText object, so a null answerText here would throw.
  public void setTextForUserLocale(String localeText){
    getAnswerText().setTextForCurrentUserLocale(localeText);
  }

  public void setName(String name) {
    this.name = name;
  }

  @XmlElement(name="choice-output-mapping")
  public ChoiceOutputMapping getChoiceOutputMapping() {
    return choiceOutputMapping;
  }

  public void setChoiceOutputMapping(ChoiceOutputMapping choiceOutputMapping) {
    this.choiceOutputMapping = choiceOutputMapping;
  }

  /**
   * Two answers are considered equal when they have the same name.
   */
  @Override
  public boolean equals(Object object) {
    
    // Equality and the hash code depend on name only; both throw NullPointerException if name is
    // null, so name must be set before answers go into hashed collections.
    if (this == object) {
      return true;
    }
    
    Answer that = null;
    if (object instanceof Answer) {
      that = (Answer)object;
      if (name.equals(that.name)) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return name.hashCode();
  }
}
