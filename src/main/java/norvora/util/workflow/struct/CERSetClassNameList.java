package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * List of names of classes that are used in the CER Set and their primary
 * classes details.
 */
@AccessLevel(AccessLevelType.INTERNAL) 
public final class CERSetClassNameList extends Struct<CERSetClassNameList> {
  /**
   * Fixed serialization identifier. The message, primary and secondary lists all start as empty
   * instances, never null.
   */
  private static final long serialVersionUID = -786963209L;
  /**
   * The name of the main class.
   */
  @DomainDefinitionAnnotation(main="CER_CLASS_NAME", mandatory=false,
    base="CER_CLASS_NAME")
  public String name = "";

  /**
   * Any warnings generated while creating the CER Set.
   */
  public InformationalMessageList message = new InformationalMessageList();

  /**
   * List of names of classes that are primary classes
   */
  public CERSetPrimaryClassNameList primary = new CERSetPrimaryClassNameList();

  /**
   * List of names of classes that are not primary classes
   */
  public CERSetNonPrimaryClassNameList secondary = new CERSetNonPrimaryClassNameList();
}
