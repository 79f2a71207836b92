package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Contains details relating to the latest version of a process definition
 * registered with the workflow engine.
 */
public final class ProcessDefinitionLatestVersionDetails extends Struct<ProcessDefinitionLatestVersionDetails>{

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
   * The workflow process name.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_NAME", mandatory=false, base="WORKFLOW_PROCESS_NAME")
  public String processName = "";

  /**
   * A boolean indicator that determines whether a process definition has been
   * released.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_BOOLEAN", mandatory=false, base="WORKFLOW_BOOLEAN")
  public boolean released = false;

  /**
   * Date and time of the process creation.
   */
  @DomainDefinitionAnnotation(main="PROCESS_CREATION_DATETIME", mandatory=false, base="PROCESS_CREATION_DATETIME")
  public DateTime creationTime = DateTime.kZeroDateTime;

  /**
   * The name of the user who created this process definition version.
   */
  @DomainDefinitionAnnotation(main="PROCESS_USERNAME", mandatory=false, base="PROCESS_USERNAME")
  public String createdByUserName = "";

  /**
   * The process category.
   */
  @DomainDefinitionAnnotation(main="PROCESS_CATEGORY", mandatory=false, base="CODE_TABLE_CODE")
  public String category = "";

  /**
   * The version number.
   */
  @DomainDefinitionAnnotation(main="VERSION_NUM", mandatory=false, base="VERSION_NUM")
  public int versionNo = 0;

  /**
   * Serial version unique identifier.
   */
  private static final long serialVersionUID = -576052422L;

}
