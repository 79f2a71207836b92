package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Contains details relating to a process definition registered with the workflow
 * engine.
 */
public final class ProcessDefinitionDetails extends Struct<ProcessDefinitionDetails>{

  /**
   * The name assigned to the newly deployed workflow process file.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_NAME", mandatory=false, base="WORKFLOW_PROCESS_NAME")
  public String processName = "";

  /**
   * The workflow system internal ID.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_ID", mandatory=false, base="WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  /**
   * The category assigned to the newly deployed workflow process file.
   */
  @DomainDefinitionAnnotation(main="PROCESS_CATEGORY", mandatory=false, base="CODE_TABLE_CODE")
  public String category = "";

  /**
   * Serial version unique identifier.
   */
  private static final long serialVersionUID = 1346400170L;

}
