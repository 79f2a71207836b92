package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Holds the status of a workflow validation.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowValidationStatus
   extends Struct<WorkflowValidationStatus> {

  //
  // Constants
  //

  // Generated
  private static final long serialVersionUID = -1893166942L;

  // Generated
  @DomainDefinitionAnnotation(
    main = "VALIDATION_STATUS",
    base = "VALIDATION_STATUS",
    mandatory = false
  )
  public short status = 0;

}
