package norvora.util.internal.workflow.struct;

import norvora.util.type.struct.Struct;

/**
 * Internal Activity occurrence details list
 */
public final class ActivityOccurrenceDtlsList
  extends Struct<ActivityOccurrenceDtlsList> {

  /**
   * Holds a single details record, not a collection.
   */
  public ActivityOccurrenceDtls dtls = new ActivityOccurrenceDtls();

  /**
   * Serialization version marker.
   */
  private static final long serialVersionUID = -789695053L;

}
