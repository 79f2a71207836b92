/*
 * Pairs a method name with an overloaded flag, which uses the same domain as the flag in
 * BPOMethodFullDetails, but has no method id. The fields default to the empty string and false.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * <p>Description: BPO overloaded method details</p>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class BPOOverloadedMethodDetails extends Struct<BPOOverloadedMethodDetails> {
  /** METHOD NAME */
  @DomainDefinitionAnnotation(main = "WORKFLOW_METHOD_NAME"//
  , mandatory = false//
  , base = "WORKFLOW_METHOD_NAME")
  public String methodName = "";

  /** OVERLOADED FLAG */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_OVERLOADED"//
  , mandatory = false//
  , base = "BPO_METHOD_OVERLOADED")
  public boolean overloaded = false;

  /**
   * Serialization version identifier; keep it stable across edits.
   */
  private static final long serialVersionUID = 1319290812L;
}
