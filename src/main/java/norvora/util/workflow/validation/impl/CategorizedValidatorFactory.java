/*
 * Returns validators according to a category string fixed at construction. Only a process
 * definition with the category "WVT1" gets a validator, a new ProcessStructureValidator. Every
 * other request throws UnimplementedException.
 */
package norvora.util.workflow.validation.impl;

import norvora.util.exception.UnimplementedException;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.Notification;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.Transition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;

/**
 * Factory class for workflow validator objects.
 */
public class CategorizedValidatorFactory implements ValidatorFactory {

  /**
   * A null value would make getValidator(ProcessDefinition) throw NullPointerException at the
   * equals call.
   */
  private final String validationType;

  /**
   * @param validationType type of validations to use
   */
  public CategorizedValidatorFactory(String validationType) {
    this.validationType = validationType;
  }

  public Validator getValidator(ProcessDefinition processDefinition) {
    // The comparison is case-sensitive, so "wvt1" falls through to the exception.
    if (validationType.equals("WVT1")) {
      return new ProcessStructureValidator();
    }
    throw new UnimplementedException();
  }

  /**
   * The activity, notification, transition and WDO lookups throw whatever validationType holds.
   */
  public Validator getValidator(Activity activity) {
    throw new UnimplementedException();
  }

  public Validator getValidator(Notification notification) {
    throw new UnimplementedException();
  }

  public Validator getValidator(Transition transition) {
    throw new UnimplementedException();
  }

  public Validator getValidator(WDODefinition wdoDefinition) {
    throw new UnimplementedException();
  }

}
