/*
 * A directed edge in a process definition, from one activity ID to another, with an optional
 * condition. Equality and hashing use only the two endpoint IDs, so transitions with different
 * identifiers or conditions but the same endpoints count as equal. Validation is handed to the
 * validator that the supplied factory chooses for this object. The unpersisted process reference
 * is used only by toString, to look up activity names.
 */
package norvora.util.internal.workflow.metadata.impl;

import norvora.util.workflow.struct.ProcessValidationDetails;
import norvora.util.workflow.validation.impl.Validatable;
import norvora.util.workflow.validation.impl.ValidatorFactory;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder={"identifier", "fromActivityId", "toActivityId","transitionCondition"})
public class Transition implements Validatable
{

  /**
   * Hash number implementation.
   * @return
   *  The hash value.
   */
  @Override
  public int hashCode()
  {
    // Hashes the decimal strings of both endpoint IDs and adds them, so A→B and B→A share a hash.
    // This stays consistent with equals, which compares the same two fields.
    return String.valueOf(this.toActivityId).hashCode() + String.valueOf(this.fromActivityId).hashCode();
  }
  
  @Override
  public boolean equals(Object object)
  {
    Transition that = null;
    if (object instanceof Transition)
    {
      that = (Transition) object;
      // The identifier and the condition are deliberately not part of equality.
      if ((this.fromActivityId == that.fromActivityId) && (this.toActivityId == that.toActivityId))
      {
        return true;
      }
      else
      {
        return false;
      }
    }

    else
    {
      return false;
    }
  }
  
  @XmlElement(name = "condition")
  public RuleCondition getTransitionCondition() {
    return transitionCondition;
  }

  @XmlAttribute(name = "from-activity-idref")
  public long getFromActivityId() {
    return fromActivityId;
  }

  @XmlAttribute(name = "id")
  public long getIdentifier() {
    return identifier;
  }

  @XmlAttribute(name = "to-activity-idref")
  public long getToActivityId() {
    return toActivityId;
  }

  public void setTransitionCondition(RuleCondition transitionCondition) {
    this.transitionCondition = transitionCondition;
  }

  public void setFromActivityId(long identifier) {
    this.fromActivityId = identifier;
  }

  public void setIdentifier(long id) {
    this.identifier = id;
  }

  public void setToActivityId(long identifier) {
    this.toActivityId = identifier;
  }

  /**
   * Gets the process definition relative to this transition.
   *
   * @return
   *        The process definition.
   */
  @XmlTransient
  public ProcessDefinition getProcess() {
    return process;
  }
  
  /**
   * Sets the process definition relative to this transition.
   *
   * @param definition
   *      The process definition.
   */
  public void setProcess(ProcessDefinition definition) {
    this.process = definition;
  }

  /**
   *  Returns the validation details pertaining to this particular transition,
   *  as produced by the validator for it.
   *
   *  @return
   *    The list of validation details for the transition in the process.
   *
   */
  @Override
  public List<ProcessValidationDetails> getValidationDetails(ValidatorFactory validatorFactory) {
   // The factory chooses the validator for this transition, and that validator produces the
   // details for it.
   return validatorFactory.getValidator(this).getValidationDetails(this);
  }

  private long identifier;
  private long fromActivityId;
  private long toActivityId;
  private RuleCondition transitionCondition;
  /**
   * Holding process object, this is only for convenience and not
   * meant to be stored/persisted.
   */
  private ProcessDefinition process;
  
  @Override
  public String toString()
  {
    StringBuffer resultWithActivityNamesAndIDs = new StringBuffer();
    ProcessDefinition currentProcess = this.process;
    // Returns null when no process is attached, so string concatenation will show "null".
    if (process == null)
    {
      return null;
    }
    try
    {
      // Gives, for example, "Review(3) -> Approve(7)".
      resultWithActivityNamesAndIDs.append(
          currentProcess.getActivity(fromActivityId).getNameForUserLocale() );
      resultWithActivityNamesAndIDs.append('(');
      resultWithActivityNamesAndIDs.append(fromActivityId);
      resultWithActivityNamesAndIDs.append(')');
      resultWithActivityNamesAndIDs.append(" -> ");
      resultWithActivityNamesAndIDs.append(
          currentProcess.getActivity(toActivityId).getNameForUserLocale() );
      resultWithActivityNamesAndIDs.append('(');
      resultWithActivityNamesAndIDs.append(toActivityId);
      resultWithActivityNamesAndIDs.append(')');
    }
    catch(Exception e)
    {
      // If any lookup or name fetch throws, the partial text is discarded and only the IDs are
      // shown, as in "(3) -> (7)".
      StringBuffer resultWithActivityIDsOnly = new StringBuffer();
      resultWithActivityIDsOnly.append('(').append(fromActivityId).append(')');
      resultWithActivityIDsOnly.append(" -> ");
      resultWithActivityIDsOnly.append('(').append(toActivityId).append(')');
      return resultWithActivityIDsOnly.toString();
    }
    return resultWithActivityNamesAndIDs.toString();
  }

}
