/*
 * Summarizes a method assigned to an activity by activity name, method name, a valid flag and a
 * version number. Unlike BPOMethodReferenceSummaryDetails, its flag uses the WORKFLOW_BOOLEAN
 * domain and it has no method id. Defaults are empty strings, false and 0.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * <p>Description: BPO method summary details</p>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class BPOMethodSummaryDetails extends Struct<BPOMethodSummaryDetails> {
  /** ACTIVITY NAME */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME"//
  , mandatory = false//
  , base = "WORKFLOW_NAME")
  public String activityName = "";

  /** METHOD NAME */
  @DomainDefinitionAnnotation(main = "WORKFLOW_METHOD_NAME"//
  , mandatory = false//
  , base = "WORKFLOW_METHOD_NAME")
  public String methodName = "";

  /** VALIDITY FOR MAPPED BPO METHOD */
  @DomainDefinitionAnnotation(main = "WORKFLOW_BOOLEAN"//
  , mandatory = false//
  , base = "WORKFLOW_BOOLEAN")
  public boolean valid = false;

  /** VERSION NUMBER */
  @DomainDefinitionAnnotation(main = "VERSION_NUM"//
  , mandatory = false//
  , base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * Changing this value breaks reading earlier serialized instances.
   */
  private static final long serialVersionUID = 1564722434L;
}
