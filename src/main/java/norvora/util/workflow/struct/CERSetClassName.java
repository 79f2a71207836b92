package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Names of classes that are used in a CER Set.
 */
@AccessLevel(AccessLevelType.INTERNAL) 
public final class CERSetClassName extends Struct<CERSetClassName> {
  /**
   * Fixed serialization identifier. The name uses the class attribute name domain, not
   * CER_CLASS_NAME.
   */
  private static final long serialVersionUID = -1726826593L;
  /**
   * The name of the class.
   */
  @DomainDefinitionAnnotation(main="CER_CLASS_ATTRIBUTE_NAME", mandatory=false,
    base="CER_CLASS_ATTRIBUTE_NAME")
  public String name = "";
}
