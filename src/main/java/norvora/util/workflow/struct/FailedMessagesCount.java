package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The FailedMessagesCount structure stores a number which identifies the
 * number of failed messages.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)

public final class FailedMessagesCount extends Struct<FailedMessagesCount> {

  /** Number of failed messages */

  @DomainDefinitionAnnotation(
      main = "FAILED_MESSAGE_COUNT",
      mandatory = false,
      base = "FAILED_MESSAGE_COUNT"
  )
  public int numberOfRecords = 0;
  /**
   * Same serialization identifier value as the other count structs, which is valid per class. A
   * zero count is also the default, so an unpopulated struct reads as no failed messages.
   */
  private static final long serialVersionUID = 340908721L;
}
