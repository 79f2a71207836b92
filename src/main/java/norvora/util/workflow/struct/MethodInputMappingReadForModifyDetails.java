/*
 * Holds one filter type string as a struct value, under the FILTER_TYPE domain and marked
 * INTERNAL.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.INTERNAL)
public final class MethodInputMappingReadForModifyDetails extends
  norvora.util.type.struct.Struct<MethodInputMappingReadForModifyDetails> {

  /**
   * Starts as an empty string rather than null, so a new instance has a value here before any
   * caller sets it.
   */
  @DomainDefinitionAnnotation(
    main = "FILTER_TYPE", mandatory = false, base = "FILTER_TYPE")
  public String filterType = "";

  /**
   * Required by the serialisation framework. Do not modify.
   */
  private static final long serialVersionUID = -1726826593L;
}
