package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Comprises summary details of a process and all its activities.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessActivitySummaryDetails extends Struct<ProcessActivitySummaryDetails>{

  /**
   * The name of the process.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_NAME", mandatory=false, base="WORKFLOW_PROCESS_NAME")
  public String processName = "";

  /**
   * The version number.
   */
  @DomainDefinitionAnnotation(main="VERSION_NUM", mandatory=false, base="VERSION_NUM")
  public int versionNo = 0;

  /**
   * The list of activity summary details.
   */
  public norvora.util.workflow.struct.ActivitySummaryDetailsList dtls = new norvora.util.workflow.struct.ActivitySummaryDetailsList();

  /**
   * Serial version unique identifier.
   */
  private static final long serialVersionUID = 1076559107L;

}
