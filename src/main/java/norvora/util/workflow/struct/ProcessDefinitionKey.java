package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Identifies a process definition by using the process ID and the process
 * definition version number.
 */
public final class ProcessDefinitionKey extends Struct<ProcessDefinitionKey>{

  /**
   * The workflow system internal ID.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_ID", mandatory=false, base="WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  /**
   * The version of the workflow process definition.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_VERSION", mandatory=false, base="WORKFLOW_PROCESS_VERSION")
  public int processVersion = 0;

  /**
   * Serial version unique identifier.
   */
  private static final long serialVersionUID = 1127956821L;

}
