/*
 * Carries an event class, an event type and an enabled flag as one key, so a lookup can match the
 * event pair and the flag together. Each field is public and starts empty or false, so callers set
 * all three before use.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Struct for enabled process with event key
 */
public final class ProcessEnactmentEventAndEnabledKey extends norvora.util.type.struct.Struct<ProcessEnactmentEventAndEnabledKey> {

  /**
   * Default constructor
   */
  public ProcessEnactmentEventAndEnabledKey () {
    // Field initializers run after this parent Struct constructor returns, leaving both strings
    // empty and the flag false.
    super();
  }

  /**
   /  Event class
   */
  @DomainDefinitionAnnotation ( 
       main = "EVENT_CLASS", 
       mandatory = false, 
       base = "EVENT_CLASS")
  public String eventClass = "";


  /**
   /  Event type
   */
  @DomainDefinitionAnnotation ( 
       main = "EVENT_TYPE", 
       mandatory = false, 
       base = "EVENT_TYPE")
  public String eventType = "";


  /**
   /  enabled
   */
  @DomainDefinitionAnnotation ( 
       main = "BOOLEAN_TYPE", 
       mandatory = false, 
       base = "BOOLEAN_TYPE")
  public boolean enabled = false;



  /**
   * Automatically generated versionID
   */
  private static final long serialVersionUID = -1225916666L;

}
