package norvora.util.internal.workflow.metadata.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Container class for XML element {@code <answers>}.
 *
 */
public class MultipleChoiceAnswer {

  /** Answers to the question. */
  private List<Answer> answers;

  /** Whether multiple answers may be selected simultaneously. */
  private boolean multipleSelection;

  /**
   * Returns the answers to the question.
   *
   * @return List<Answer> containing each individual answer
   */
  @XmlElement(name="answer")
  public List<Answer> getAnswers() {
    return this.answers;
  }

  /**
   * Sets the answers to the question.
   *
   * @param answers List containing the answers to the question
   */
  public void setAnswers(List<Answer> answers){
    this.answers = answers;
  }

  /**
   * Returns whether multiple selections are permitted on the set of options.
   *
   * @return true if multiple selections are permitted, otherwise false
   */
  @XmlAttribute(name="multiple-selection")
  public boolean getMultipleSelection() {
    return this.multipleSelection;
  }

  /**
   * Set whether multiple selections should be permitted on the set of options.
   *
   * @param multipleSelection true if multiple selections should be permitted, otherwise false
   */
  public void setMultipleSelection(boolean multipleSelection) {
    this.multipleSelection = multipleSelection;
  }

  /**
   * @return true if the Object being compared is either the same instance or is another MultipleChoiceAnswer object with identical attributes
   */
  @Override
  public boolean equals(Object object) {

    //are we comparing the same reference
    if(this == object){
      return true;
    }

    // A null argument fails the instanceof test below and returns false.
    MultipleChoiceAnswer that = null;

    //are we comparing a different MultipleChoiceAnswer
    if(object instanceof MultipleChoiceAnswer){
      that = (MultipleChoiceAnswer) object;
    }
    else{
      return false;
    }

    //if both objects have the same state/attributes
    if (this.multipleSelection == that.multipleSelection
        && (this.answers == null ? that.answers == null : this.answers.equals(that.answers))){
      return true;
    }

    return false;
  }

  /**
   * Only the answers list feeds the hash, so two objects that differ just in multipleSelection
   * share a hash code; this stays consistent with equals.
   */
  @Override
  public int hashCode(){
    if (this.answers!=null){
      return this.answers.hashCode();
    }

    // A null list hashes like an empty list, which is 1, so null and empty answers collide without
    // being equal.
    List<Answer> list = new ArrayList<Answer>();
    return list.hashCode();
  }
}
