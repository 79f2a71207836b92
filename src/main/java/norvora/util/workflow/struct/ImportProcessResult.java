/*
 * Reports what an import produced: the identifier, name and version number of the workflow process
 * definition, and whether it contains subflows. All four fields start at zero, empty or false, so
 * a field that is never set reads as that default.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Details of the workflow process definition that was imported
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ImportProcessResult extends Struct<ImportProcessResult> {

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID",
    mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0;
  
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME",
    mandatory = false, base = "WORKFLOW_PROCESS_NAME")
  public String processName = "";
  
  /**
   * Held as an int, unlike the long processID above it.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_VERSION_NUMBER",
    mandatory = false, base = "PROCESS_VERSION_NUMBER")
  public int processVersionNo = 0;
  
  @DomainDefinitionAnnotation(main = "SUBFLOWS_PRESENT_IND",
    mandatory = false, base = "SUBFLOWS_PRESENT_IND")
  public boolean subflowsPresent = false;

  private static final long serialVersionUID = -1482731953L;

}
