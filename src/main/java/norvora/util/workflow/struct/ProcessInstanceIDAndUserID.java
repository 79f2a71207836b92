package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * A process instance ID and a user ID.
 */
public final class ProcessInstanceIDAndUserID extends norvora.util.type.struct.Struct<ProcessInstanceIDAndUserID> {

  // ___________________________________________________________________________
  /**
   * Serial version UID for this class
   */
  private static final long serialVersionUID = 137040931L;

  // ___________________________________________________________________________
  /**
   * Constructor.
   */
  public ProcessInstanceIDAndUserID() {
    // The instance ID defaults to zero and userID to an empty string, so neither is ever null on a
    // new instance. userID comes from the user ID domain.
    super();
  }

  // ___________________________________________________________________________
  /**
   * The process instance ID.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_INST_ID", base = "WORKFLOW_PROCESS_INST_ID", mandatory = false)
  public long processInstanceID = 0L;

  /**
   * The user ID.
   */
  @DomainDefinitionAnnotation(main = "USER_ID", base = "USER_ID", mandatory = false)
  public String userID = "";
}
