package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * The details of the exported process.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessExportDetails extends norvora.util.type.struct.Struct<ProcessExportDetails> {

  // ___________________________________________________________________________
  /**
   * Serial version UID for this class
   */
  private static final long serialVersionUID = -552084634L;

  // ___________________________________________________________________________
  /**
   * Constructor.
   */
  public ProcessExportDetails() {
    // Both strings default to empty, never null. The document field comes from the process
    // definition domain, so it carries the whole exported definition as text, while filename is
    // only the name for that content.
    super();
  }

  // ___________________________________________________________________________
  /**
   * The filename for the file containing the exported process.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_FILENAME", base = "WORKFLOW_FILENAME", mandatory = false)
  public String filename = "";

  /**
   * The document containing the exported process.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_DEFINITION", base = "WORKFLOW_PROCESS_DEFINITION", mandatory = false)
  public String document = "";
}
