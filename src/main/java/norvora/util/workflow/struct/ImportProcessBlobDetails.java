/*
 * Carries the input for importing a workflow process definition supplied as a Blob, together with
 * a flag saying whether an existing definition may be overwritten.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.Blob;
import norvora.util.type.struct.Struct;

/**
 * Details required to import a process definition
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ImportProcessBlobDetails extends Struct<ImportProcessBlobDetails> {
  
  /**
   * Defaults to the shared Blob.kEmptyBlob instance instead of null, so an unset definition still
   * refers to a Blob.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_DEFINITION_BLOB",
    mandatory = false, base = "WORKFLOW_PROCESS_DEFINITION_BLOB")
  public Blob workflowProcessDefinition = Blob.kEmptyBlob;
  
  @DomainDefinitionAnnotation(main = "OVERWRITE_IND",
    mandatory = false, base = "OVERWRITE_IND")
  public boolean overwriteExistingDefinition = false;

  private static final long serialVersionUID = -339061880L;

}
