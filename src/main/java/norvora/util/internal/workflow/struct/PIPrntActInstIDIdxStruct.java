package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Single-field index value for the parent activity instance identifier; starts at zero.
 */
public final class PIPrntActInstIDIdxStruct extends Struct<PIPrntActInstIDIdxStruct> {

  public PIPrntActInstIDIdxStruct() {

    this.parentActInstID = 0;
  }

  /**
   * The ID of the static activity instance for a particular process instance.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_ACTIVITY_INST_ID", mandatory=false,
    base="WORKFLOW_ACTIVITY_INST_ID")
  public long parentActInstID;

  private static final long serialVersionUID = 999795048L;
}
