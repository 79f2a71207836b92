/*
 * Key selecting occurrence details by activity instance ID, which starts at 0L.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Same single field and domain as ActivityInstanceKey, also under the RESTRICTED access level.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class ActivityOccurrenceKey
  extends Struct<ActivityOccurrenceKey> {

  /*
   * Key field
   */

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_INST_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_INST_ID")
  public long activityInstanceID = 0L;

  /**
   * Serialization version marker.
   */
  private static final long serialVersionUID = 999795048L;

}
