package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Struct for key of process enactment enabled process event
 */
public final class ProcessEnactmentEnabledKey extends norvora.util.type.struct.Struct<ProcessEnactmentEnabledKey> {

  /**
   * Default constructor
   */
  public ProcessEnactmentEnabledKey () {
    // The only field is enabled, which defaults to false and uses the BOOLEAN_TYPE domain rather
    // than WORKFLOW_BOOLEAN.
    super();
  }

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
  private static final long serialVersionUID = -1970960280L;

}
