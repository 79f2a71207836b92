/*
 * Pairs a released flag with a process name. The constructor defaults them to false and the empty
 * string.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

// ProcDefRelNameIdx
public final class ProcDefRelNameIndxStruct extends Struct<ProcDefRelNameIndxStruct> {

  public ProcDefRelNameIndxStruct() {

    this.released = false;
    this.processName = "";
  }

  // Fields
  /** Indicates whether the process definition is released. */
  @DomainDefinitionAnnotation(main="WORKFLOW_BOOLEAN", mandatory=false, base="WORKFLOW_BOOLEAN")
  public boolean released;

  /**
   * Shares the WORKFLOW_PROCESS_NAME domain with ProcEnactmentEvtDtls.processToStart, which names
   * the process to start.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_NAME", mandatory=false,
    base="WORKFLOW_PROCESS_NAME")
  public String processName;

  private static final long serialVersionUID = -905569884L;
}
