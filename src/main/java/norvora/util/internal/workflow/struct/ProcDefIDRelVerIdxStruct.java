package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

// Used for the indexes on process definition

// ProcDefIDRelVerIdx
public final class ProcDefIDRelVerIdxStruct extends Struct<ProcDefIDRelVerIdxStruct> {

  /**
   * The default is released false and version zero; a lookup that leaves these unset searches for
   * unreleased version zero rather than ignoring them.
   */
  public ProcDefIDRelVerIdxStruct() {

    this.processID = 0;
    this.released = false;
    this.processVersion = 0;
  }

  // Fields
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_ID", mandatory=false, base="WORKFLOW_PROCESS_ID")
  public long processID;

  /** Indicates whether the process definition is released. */
  @DomainDefinitionAnnotation(main="WORKFLOW_BOOLEAN", mandatory=false, base="WORKFLOW_BOOLEAN")
  public boolean released;

  /** Contains the version of the process. */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_VERSION", mandatory=false,
    base="WORKFLOW_PROCESS_VERSION")
  public int processVersion;

  private static final long serialVersionUID = 957028668L;
}
