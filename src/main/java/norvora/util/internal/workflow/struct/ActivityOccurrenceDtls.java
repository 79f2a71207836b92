/*
 * Occurrence details for an activity instance: an int count under the WORKFLOW_LOOP_COUNT domain,
 * plus the instance ID.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.RESTRICTED)
public final class ActivityOccurrenceDtls
  extends Struct<ActivityOccurrenceDtls> {

  /**
   * The count is held as an int rather than a long. It starts at 0 and is not mandatory.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_LOOP_COUNT", mandatory = false,
    base = "WORKFLOW_LOOP_COUNT")
  public int occurrenceCount = 0;

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_INST_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_INST_ID")
  public long activityInstanceID = 0L;

  /**
   * Serialization version marker.
   */
  private static final long serialVersionUID = -1489139687L;

}
