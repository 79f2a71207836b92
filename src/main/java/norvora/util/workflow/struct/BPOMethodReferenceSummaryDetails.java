/*
 * Summarizes one method reference by its numeric id, interface name, method name and a boolean
 * valid flag in the VALID_MAPPING domain. Fields default to 0L, empty strings and false, so an
 * entry whose flag was never set reads as not valid. BPOMethodReferenceSummaryDetailsList groups
 * these entries.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * <p>Description: BPO method reference summary details</p>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class BPOMethodReferenceSummaryDetails extends Struct<BPOMethodReferenceSummaryDetails> {
  /** BPO METHOD UID */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_ID"//
  , mandatory = false//
  , base = "BPO_METHOD_ID")
  public long methodID = 0L;

  /** INTERFACE NAME */
  @DomainDefinitionAnnotation(main = "WORKFLOW_INTERFACE_NAME"//
  , mandatory = false//
  , base = "WORKFLOW_INTERFACE_NAME")
  public String interfaceName = "";

  /** METHOD NAME */
  @DomainDefinitionAnnotation(main = "WORKFLOW_METHOD_NAME"//
  , mandatory = false//
  , base = "WORKFLOW_METHOD_NAME")
  public String methodName = "";

  /** VALID MAPPING FLAG */
  @DomainDefinitionAnnotation(main = "VALID_MAPPING"//
  , mandatory = false//
  , base = "VALID_MAPPING")
  public boolean valid = false;

  /**
   * Serialization version identifier for this struct.
   */
  private static final long serialVersionUID = -110985629L;
}
