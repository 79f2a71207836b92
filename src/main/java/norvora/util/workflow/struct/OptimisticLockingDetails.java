/*
 * Carries only a version number, for calls that need the record version and nothing else.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.INTERNAL)
public final class OptimisticLockingDetails extends
  norvora.util.type.struct.Struct<OptimisticLockingDetails> {

  /**
   * Same VERSION_NUM domain as versionNo in the other structs here; starts at zero.
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * Required by the serialisation framework. Do not modify.
   */
  private static final long serialVersionUID = 340908721L;

}
