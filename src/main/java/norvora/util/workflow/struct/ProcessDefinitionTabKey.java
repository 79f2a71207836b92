package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Identifies a process definition version and one of its activities.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessDefinitionTabKey extends Struct<ProcessDefinitionTabKey>{

  /**
   * The workflow system ID of the process definition.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_ID", mandatory=false, base="WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  /**
   * The internal version of the process definition.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_VERSION", mandatory=false, base="WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /**
   * The workflow system ID of the activity.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_ACTIVITY_ID", mandatory=false, base="WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  /**
   * Serial version unique identifier.
   */
  private static final long serialVersionUID = 1702579741L;

}
