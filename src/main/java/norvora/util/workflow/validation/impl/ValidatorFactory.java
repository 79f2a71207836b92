package norvora.util.workflow.validation.impl;

import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.Notification;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.Transition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;

/**
 * Chooses the validator for each kind of process definition component; callers pass the component
 * to the returned validator's getValidationDetails.
 */
public interface ValidatorFactory {

  /**
   * Returns the correct validator class needed to validate the object.
   * 
   * @param processDefinition  norvora.util.internal.workflow.metadata.impl.ProcessDefinition
   * 
   * @return Validator class for the object.
   */
  public Validator getValidator(ProcessDefinition processDefinition);
  
  /**
   * Returns the correct validator class needed to validate the object.
   * 
   * @param activity  norvora.util.internal.workflow.metadata.impl.Activity
   * 
   * @return Validator class for the object.
   */
  public Validator getValidator(Activity activity);
  
  /**
   * Returns the correct validator class needed to validate the object.
   * 
   * @param notification  norvora.util.internal.workflow.metadata.impl.Notification
   * 
   * @return Validator class for the object.
   */
  public Validator getValidator(Notification notification);

  /**
   * Returns the correct validator class needed to validate the object.
   * 
   * @param transition  norvora.util.internal.workflow.metadata.impl.Transition
   * 
   * @return Validator class for the object.
   */
  public Validator getValidator(Transition transition);

  /**
   * Returns the correct validator class needed to validate the object.
   * 
   * @param wdoDefinition  norvora.util.internal.workflow.metadata.impl.WDODefinition
   * 
   * @return Validator class for the object.
   */
  public Validator getValidator(WDODefinition wdoDefinition);
}
