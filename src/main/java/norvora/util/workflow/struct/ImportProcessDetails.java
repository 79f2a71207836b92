/*
 * Carries the input for importing a workflow process definition given as text rather than as a
 * Blob, plus a flag saying whether an existing definition may be overwritten.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Details required to import a process definition
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ImportProcessDetails extends Struct<ImportProcessDetails> {
  
  @DomainDefinitionAnnotation(main = "OVERWRITE_IND",
    mandatory = false, base = "OVERWRITE_IND")
  public boolean overwriteExistingDefinition = false;

  /**
   * Defaults to an empty string, not null.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_DEFINITION",
    mandatory = false, base = "WORKFLOW_PROCESS_DEFINITION")
  public String workflowProcessDefinition = "";

  private static final long serialVersionUID = -905569884L;

}
