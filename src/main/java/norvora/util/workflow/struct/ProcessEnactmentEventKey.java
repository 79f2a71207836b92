package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Key structure for process enactment event functions.
 */
public final class ProcessEnactmentEventKey extends norvora.util.type.struct.Struct<ProcessEnactmentEventKey> {

  // ___________________________________________________________________________
  /**
   * Serial version UID for this class
   */
  private static final long serialVersionUID = 999795048L;

  // ___________________________________________________________________________
  /**
   * Constructor.
   */
  public ProcessEnactmentEventKey() {
    // The single ID defaults to zero, so a key built here and left unset refers to zero, not null.
    // This key shares its serial version UID value with ProcessIDKey and ProcessInstanceID.
    super();
  }

  // ___________________________________________________________________________
  /**
   * The process enactment event id.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_START_EVENT_ID", base = "PROCESS_START_EVENT_ID", mandatory = false)
  public long processStartEventID = 0L;
}
