package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * BPO Method key.
 *
 * This interface is not intended to be used by application developers or by third party participants.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class CategoryAndTypeKey extends Struct<CategoryAndTypeKey> {

  /**
   * The category of the BPO method to be used.
   */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_CATEGORY", mandatory = false, base = "CODE_TABLE_CODE")
  public String category = "";

  /**
   * The type of the BPO method to be used.
   */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String type = "";
  
  /**
   * The category and type are code table codes and default to empty strings. An empty key selects
   * no BPO method until both fields are set.
   */
  private static final long serialVersionUID = -552084634l;
}
