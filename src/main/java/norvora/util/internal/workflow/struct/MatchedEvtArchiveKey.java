/*
 * Wraps one event wait ID, zeroed by the constructor, as a one-field key. It uses the same
 * WORKFLOW_EVENT_WAIT_ID domain as the eventWaitID field of MatchedEvtArchiveDtls.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.RESTRICTED)
public final class MatchedEvtArchiveKey extends Struct<MatchedEvtArchiveKey> {

  public MatchedEvtArchiveKey() {

    this.eventWaitID = 0;
  }

  /**
   * Event wait instance identifier.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_EVENT_WAIT_ID", mandatory=false,
    base="WORKFLOW_EVENT_WAIT_ID")
  public long eventWaitID;

  private static final long serialVersionUID = 999795048L;
}
