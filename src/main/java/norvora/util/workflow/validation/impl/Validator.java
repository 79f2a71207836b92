package norvora.util.workflow.validation.impl;

import norvora.util.workflow.struct.ProcessValidationDetails;

import java.util.List;

/**
 * Interface to be implemented by all block validator classes.
 */
public interface Validator {
  /**
   * Method to return the validation details for this instance of the process
   * definition summary component.
   * 
   * @param object typically, the summary component item being validated.
   * 
   * @return A list of validation details for the object.
   */
  public List<ProcessValidationDetails> getValidationDetails(Object object);
}
