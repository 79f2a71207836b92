/*
 * Status and end timestamp of an activity instance, using the same domains as the matching fields
 * of ActivityInstanceDtls.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

public final class ActivityStatusDetails
  extends Struct<ActivityStatusDetails> {

  @DomainDefinitionAnnotation(main = "INTERMEDIATE_CODETABLE_CODE",
    mandatory = false, base = "CODE_TABLE_CODE")
  public String status = "";

  /**
   * Starts as DateTime.kZeroDateTime, while status starts as an empty string.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_INSTANCE_END_TIMESTAMP",
    mandatory = false, base = "ACTIVITY_INSTANCE_END_TIMESTAMP")
  public DateTime endDateTime = DateTime.kZeroDateTime;

  /**
   * Serialization version marker.
   */
  private static final long serialVersionUID = 2012165273L;

}
