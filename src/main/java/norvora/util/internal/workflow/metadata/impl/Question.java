package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Container class for XML element {@code <question>}.
 *
 */
@XmlType(propOrder={"message", "freeTextAnswer", "multipleChoiceAnswer"})

public class Question {

  /** Message description of the question to ask the user. */
  private Message message;

  /** Free text answer. */
  private FreeTextAnswer freeTextAnswer;

  /** Multiple choice answer. */
  private MultipleChoiceAnswer multipleChoiceAnswer;

  /**
   * Returns {@code Message} object.
   *
   * @return message object describing the question to ask the user
   */
  @XmlElement
  public Message getMessage() {
    return this.message;
  }

  /**
   * Sets the question description in the form of a Message type.
   *
   * @param questionMessage describes the question to ask the user
   */
  public void setMessage(Message questionMessage){
    this.message = questionMessage;
  }

  // The free-text and answers elements are independent; either or both may be absent and left
  // null.
  @XmlElement(name="free-text")
  public FreeTextAnswer getFreeTextAnswer(){
    return this.freeTextAnswer;
  }
  public void setFreeTextAnswer(FreeTextAnswer freeTextAnswer){
    this.freeTextAnswer = freeTextAnswer;
  }

  @XmlElement(name="answers")
  public MultipleChoiceAnswer getMultipleChoiceAnswer(){
    return this.multipleChoiceAnswer;
  }
  public void setMultipleChoiceAnswer(MultipleChoiceAnswer multipleChoiceAnswer){
    this.multipleChoiceAnswer = multipleChoiceAnswer;
  }
}
