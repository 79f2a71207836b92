package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Key for identifying a CER Class.
 */
@AccessLevel(AccessLevelType.INTERNAL) 
public final class CERClassKey extends Struct<CERClassKey> {
  /**
   * Fixed serialization identifier. Both names are needed to identify a class, since a class name
   * is given within a CER set.
   */
  private static final long serialVersionUID = -552084634L;
  /**
   * The name of the CER Set in WMS.
   */
  @DomainDefinitionAnnotation(main="CER_SET_NAME", mandatory=false,
    base="CER_SET_NAME")
  public String cerSetName = "";

  /**
   * The name of the CER Class in WMS.
   */
  @DomainDefinitionAnnotation(main="CER_CLASS_NAME", mandatory=false,
    base="CER_CLASS_NAME")
  public String cerClassName = "";
}
