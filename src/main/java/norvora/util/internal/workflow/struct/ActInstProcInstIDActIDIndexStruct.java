/*
 * Key struct pairing a process instance ID with an activity ID, both optional long fields that
 * start at 0L.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class ActInstProcInstIDActIDIndexStruct extends
  Struct<ActInstProcInstIDActIDIndexStruct> {

  /*
   * Key fields
   */

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_INST_ID",
    mandatory = false, base = "WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID = 0L;

  /**
   * Like processInstanceID, this field names the same domain as main and base, and neither field
   * is mandatory.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false,
    base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  /**
   * Serialization version marker.
   */
  private static final long serialVersionUID = -1666718318L;

}
