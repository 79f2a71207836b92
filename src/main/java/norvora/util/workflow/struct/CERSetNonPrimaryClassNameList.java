package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Internal structure to return primary CER class names and their secondary CER class detail list
 *
 * This interface is not intended to be used by application developers or by third party participants.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class CERSetNonPrimaryClassNameList
  extends Struct<CERSetNonPrimaryClassNameList>{

  /** Name of primary CER class */
  @DomainDefinitionAnnotation(main = "CER_CLASS_NAME", mandatory = false, base = "CER_CLASS_NAME")
  public String name = "";

  /** List of CERSetClassName */
  public final ValueList<CERSetClassName> secondaryList = new ValueList<CERSetClassName>(
      CERSetClassName.class);

  /**
   * This list has the same serialVersionUID value as CERSetPrimaryClassNameList. The two are
   * different classes, so the shared value does not make their serialized forms interchangeable.
   * The list field is final and is always created empty, never null.
   */
  private static final long serialVersionUID = 1128232289l;
}
