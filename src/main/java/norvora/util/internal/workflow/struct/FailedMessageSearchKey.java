package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;

/**
 * Failed message.
 */
public final class FailedMessageSearchKey extends
  norvora.util.type.struct.Struct<FailedMessageSearchKey> {

  /**
   * Failed messages by processes with this name.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_NAME",
    mandatory = false,
    base = "WORKFLOW_PROCESS_NAME"
  )
  public String processName = "";

  /**
   * Filter process instances by processes started on this date and after.
   */
  @DomainDefinitionAnnotation(
    main = "PROCESS_INSTANCE_START_TIME",
    mandatory = false,
    base = "PROCESS_INSTANCE_START_TIME"
  )
  public DateTime startDateTime = DateTime.kZeroDateTime;

  /**
   * Filter process instances by processes started on this date and before.
   */
  @DomainDefinitionAnnotation(
    main = "PROCESS_INSTANCE_START_TIME",
    mandatory = false,
    base = "PROCESS_INSTANCE_START_TIME"
  )
  public DateTime endDateTime = DateTime.kZeroDateTime;

  /**
   * Fixed serialization identifier. Both date bounds default to DateTime.kZeroDateTime and
   * processName to empty, so unset filters carry those values rather than null.
   */
  private static final long serialVersionUID = 1861746660L;
}
