/*
 * Returns an activity's loop type code and version number. These are the same two fields that
 * LoopTypeModifyDetails carries together with the process, version and activity identifiers.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Loop Type details
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class LoopTypeReadForModifyDetails extends Struct<LoopTypeReadForModifyDetails> {
  
  @DomainDefinitionAnnotation(main = "LOOP_TYPE",
    mandatory = false, base = "CODE_TABLE_CODE")
  public String loopType = "";
  
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
    mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  private static final long serialVersionUID = -1172083502L;

}
