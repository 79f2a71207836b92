package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Key with only the start event identifier, starting at zero.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class ProcEnactmentEvtKey extends Struct<ProcEnactmentEvtKey> {

  public ProcEnactmentEvtKey() {

    this.procStartEventID = 0;
  }

  /**
   * Identifier for a processes enacting an event, to distinguished one from the
   * other.
   */
  @DomainDefinitionAnnotation(main="PROCESS_START_EVENT_ID", mandatory=false, base="PROCESS_START_EVENT_ID")
  public long procStartEventID;

  private static final long serialVersionUID = 999795048L;
}
