package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Class and type of event.
 */
public final class ProcessEventClassTypeDetails extends norvora.util.type.struct.Struct<ProcessEventClassTypeDetails> {

  // ___________________________________________________________________________
  /**
   * Serial version UID for this class
   */
  private static final long serialVersionUID = -226424645L;

  // ___________________________________________________________________________
  /**
   * Constructor.
   */
  public ProcessEventClassTypeDetails() {
    // The three strings default to empty. eventClassType has a domain of its own, separate from
    // the class and type domains, so it is held as its own value beside eventClass and eventType
    // and is not worked out from them here.
    super();
  }

  // ___________________________________________________________________________
  /**
   * The class of the event.
   */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS", base = "EVENT_CLASS", mandatory = false)
  public String eventClass = "";

  /**
   * The type of the event.
   */
  @DomainDefinitionAnnotation(main = "EVENT_TYPE", base = "EVENT_TYPE", mandatory = false)
  public String eventType = "";

  /**
   * The class and type of the event.
   */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS_AND_TYPE", base = "EVENT_CLASS_AND_TYPE", mandatory = false)
  public String eventClassType = "";
}
