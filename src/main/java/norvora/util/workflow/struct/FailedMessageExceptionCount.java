package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The FailedMessageExceptionCount structure stores a number which identifies
 * the number of failed message exceptions.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)

public final class FailedMessageExceptionCount extends Struct<FailedMessageExceptionCount> {

  /** Number of failed message exceptions */

  @DomainDefinitionAnnotation(
      main = "FAILED_MESSAGE_COUNT",
      mandatory = false,
      base = "FAILED_MESSAGE_COUNT"
  )
  public int numberOfRecords = 0;
  /**
   * Same serialization identifier value as the other count structs; this is valid because the
   * identifier is scoped per class. Count defaults to zero.
   */
  private static final long serialVersionUID = 340908721L;
}
