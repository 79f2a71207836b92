package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * One row holds one piece of a WDO snapshot. Rows sharing a process instance and WDO name are put
 * back together by sequence number.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class ProcInstOverflowDtls extends Struct<ProcInstOverflowDtls> {

  public ProcInstOverflowDtls() {

    this.processInstanceID = 0;
    this.wdoName = "";
    this.sequenceNo = 0;
    this.wdoSnapshot = "";
  }

  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_INST_ID", mandatory=false,
    base="WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID;

  // Unique name of a WDO
  @DomainDefinitionAnnotation(main="WORKFLOW_WDO_NAME", mandatory=false, base="WORKFLOW_WDO_NAME")
  public String wdoName;

  // Used to order the multiple rows of overflow table, so that they can be
  // re-concatenated returned in the same order as originally written.
  @DomainDefinitionAnnotation(main="WDO_OVERFLOW_PART_SEQ_NUM", mandatory=false,
    base="WDO_OVERFLOW_PART_SEQ_NUM")
  public int sequenceNo;

  // This field provides a plain text piece of a WDO snapshot.
  @DomainDefinitionAnnotation(main="WDO_SNAPSHOT", mandatory=false, base="WDO_SNAPSHOT")
  public String wdoSnapshot;

  private static final long serialVersionUID = -2126832288L;
}
