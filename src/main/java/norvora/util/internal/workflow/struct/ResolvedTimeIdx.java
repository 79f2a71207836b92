/*
 * Holds a single resolved-time value for failed workflow messages.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * The field starts at DateTime.kZeroDateTime instead of null, so a new instance always has a
 * DateTime to read or compare.
 */
public final class ResolvedTimeIdx
  extends Struct<ResolvedTimeIdx> {

  // ___________________________________________________________________________
  @DomainDefinitionAnnotation(main = "WORKFLOW_FAILED_MESSAGE_RESOLVED_TIME",
    mandatory = false, base = "WORKFLOW_FAILED_MESSAGE_RESOLVED_TIME")
  public DateTime resolvedTime = DateTime.kZeroDateTime;

  // ___________________________________________________________________________
  private static final long serialVersionUID = -1672866949L;

}
