package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Internal structure to return primary CER class names detail list
 *
 * This interface is not intended to be used by application developers or by third party participants.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class CERSetPrimaryClassNameList
  extends Struct<CERSetPrimaryClassNameList>{

  /** Name of CER class */
  @DomainDefinitionAnnotation(main = "CER_CLASS_NAME", mandatory = false, base = "CER_CLASS_NAME")
  public String name = "";

  /** List of CERSetClassName */
  public final ValueList<CERSetClassName> primaryList = new ValueList<CERSetClassName>(
      CERSetClassName.class);

  /**
   * Here primaryList is final and starts empty. Callers fill it in place and cannot replace it.
   */
  private static final long serialVersionUID = 1128232289l;
}
