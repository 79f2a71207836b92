package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Use of a Struct to encapsulate the activity instance end date/time
 */
public final class ModifyEndDateTimeStruct extends Struct<ModifyEndDateTimeStruct> {

  /**
   * The end time starts at DateTime.kZeroDateTime, so an unset value is never null.
   */
  public ModifyEndDateTimeStruct() {

    this.endDateTime = DateTime.kZeroDateTime;
  }

  /** Activity instance end date and time. */
  @DomainDefinitionAnnotation(main="ACTIVITY_INSTANCE_END_TIMESTAMP",
    mandatory=false, base="ACTIVITY_INSTANCE_END_TIMESTAMP")
  public DateTime endDateTime;

  private static final long serialVersionUID = -1672866949L;
}
