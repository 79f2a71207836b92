package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;

/**
 * Failed message.
 */
public final class FailedMessageSearchByStatusKey extends
  norvora.util.type.struct.Struct<FailedMessageSearchByStatusKey> {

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
   * Status of failed message.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_FAILED_MESSAGE_STATUS",
    mandatory = false,
    base = "WORKFLOW_FAILED_MESSAGE_STATUS"
  )
  public String messageStatus = "";

  /**
   * Fixed serialization identifier. The start and end bounds share one domain and default to
   * DateTime.kZeroDateTime, not null, so unset bounds hold that zero value. messageStatus adds a
   * status filter on top of the name and date range.
   */
  private static final long serialVersionUID = -2024021581L;
}
