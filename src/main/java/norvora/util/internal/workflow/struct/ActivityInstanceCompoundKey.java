/*
 * Internal compound key naming an activity instance by process instance, activity and iteration,
 * with a boolean flag kept beside the iteration ID. All four fields are optional in their domain
 * annotations.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Internal Composite keyStruct for Activity Instance.
 */
public final class ActivityInstanceCompoundKey
  extends Struct<ActivityInstanceCompoundKey> {

  /*
   * Key fields
   */

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_INST_ID",
    mandatory = false, base = "WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID = 0L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  /**
   * Iteration part of the key. As a primitive long it cannot itself hold null and starts at 0L.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ITERATION_ID",
    mandatory = false, base = "WORKFLOW_ITERATION_ID")
  public long iterationID = 0L;

  /**
   * Companion flag to iterationID, typed by the BOOLEAN_TYPE domain and false by default.
   */
  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE", mandatory = false,
    base = "BOOLEAN_TYPE")
  public boolean iterationIDIsNull = false;

  /**
   * Serialization version marker.
   */
  private static final long serialVersionUID = -526807465L;
}
