package norvora.util.workflow.validation.impl;

import norvora.util.workflow.struct.ProcessValidationDetails;

import java.util.List;

/**
 * Implemented by process definition components that can report their own validation errors.
 */
public interface Validatable {

  /**
   * Returns the validation details for this instance of the process definition
   * summary component.
   */
  public abstract List<ProcessValidationDetails> getValidationDetails(
    ValidatorFactory validatorFactory);

}
