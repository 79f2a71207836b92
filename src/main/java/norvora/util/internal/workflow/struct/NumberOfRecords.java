/*
 * Carries one int count of failed message records, zeroed by the constructor. It is marked
 * INTERNAL, unlike the RESTRICTED level on IterationKey and JoinInstanceKey.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class NumberOfRecords extends Struct<NumberOfRecords> {

  public NumberOfRecords() {

    this.numberOfRecords = 0;
  }

  /**
   * Number of failed message records.
   */
  @DomainDefinitionAnnotation(main="FAILED_MESSAGE_COUNT", mandatory=false,
    base="FAILED_MESSAGE_COUNT")
  public int numberOfRecords;

  private static final long serialVersionUID = 340908721L;
}
