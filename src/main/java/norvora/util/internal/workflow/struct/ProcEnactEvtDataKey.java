/*
 * Wraps one process start event mapping ID, zeroed by the constructor. It matches the
 * ProcEnactEvtDataDtls field that tells one mapping row from another, while procStartEventID
 * groups those rows by event.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.RESTRICTED)
public final class ProcEnactEvtDataKey extends Struct<ProcEnactEvtDataKey> {

  public ProcEnactEvtDataKey() {

    this.procEvtMappingID = 0;
  }

  /**
   * Identifier of the process enactment event, to distinguish one from the
   * other.
   */
  @DomainDefinitionAnnotation(main="PROCESS_START_EVENT_MAPPING", mandatory=false,
    base="PROCESS_START_EVENT_MAPPING")
  public long procEvtMappingID;

  private static final long serialVersionUID = 999795048L;
}
