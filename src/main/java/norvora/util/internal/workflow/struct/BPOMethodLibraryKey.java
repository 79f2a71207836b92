/*
 * Picks out one method library record by the numeric methodID that BPOMethodLibraryDtls also
 * holds.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * The method ID key.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class BPOMethodLibraryKey extends
  norvora.util.type.struct.Struct<BPOMethodLibraryKey> {

  /**
   * unique ID for method
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_BPOLIBRARY_ID",
    mandatory = false,
    base = "WORKFLOW_BPOLIBRARY_ID"
  )
  public long methodID = 0L;

  /**
   * Explicit serial ID, reused by other one-ID keys here; Java checks it per class.
   */
  private static final long serialVersionUID = 999795048L;
}
