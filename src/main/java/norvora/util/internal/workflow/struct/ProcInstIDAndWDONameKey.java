/*
 * Pairs a process instance ID with a WDO name, the same two fields that open ProcInstOverflowDtls.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class ProcInstIDAndWDONameKey extends Struct<ProcInstIDAndWDONameKey> {

  public ProcInstIDAndWDONameKey() {

    // The ID starts at zero and the name as the empty string, so neither field is null before a
    // caller sets it.
    this.processInstanceID = 0;
    this.wdoName = "";
  }

  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_INST_ID", mandatory=false,
    base="WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID;

  /** the unique name for the WDO. */
  @DomainDefinitionAnnotation(main="WORKFLOW_WDO_NAME", mandatory=false, base="WORKFLOW_WDO_NAME")
  public String wdoName;

  private static final long serialVersionUID = 137040931L;
}
