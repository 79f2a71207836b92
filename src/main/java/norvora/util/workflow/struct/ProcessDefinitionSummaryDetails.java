package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This entity contains detail outline relating to a process definition
 * registered with the workflow engine.
 */
public final class ProcessDefinitionSummaryDetails extends Struct<ProcessDefinitionSummaryDetails>{

  /**
   * The internal version of the workflow process definition.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_VERSION", mandatory=false, base="WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /**
   * The name of this process definition.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_NAME", mandatory=false, base="WORKFLOW_PROCESS_NAME")
  public String name = "";

  /**
   * The version number of this process definition.
   */
  @DomainDefinitionAnnotation(main="VERSION_NUM", mandatory=false, base="VERSION_NUM")
  public int versionNo = 0;

  /**
   * The process display name.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_TRANSLATED_TEXT", mandatory=false, base="WORKFLOW_PROCESS_TRANSLATED_TEXT")
  public String displayName = "";

  /**
   * Id of the process definition.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_ID", mandatory=false, base="WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  /**
   * Serial version unique identifier.
   */
  private static final long serialVersionUID = 1386212368L;

}
