package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Internal structure for returning details of a Case Evaluation Rule Set
 * assigned to an activity in Workflow Metadata
 *
 * This interface is not intended to be used by application developers or by third party participants.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class CERSetDetails extends Struct<CERSetDetails> {

  /** The identifier for the assigned set */
  @DomainDefinitionAnnotation(main = "CER_SET_ID", mandatory = false, base = "CER_SET_ID")
  public long identifier = 0l;

  /** The assigned set name*/
  @DomainDefinitionAnnotation(main = "CER_SET_NAME", mandatory = false, base = "CER_SET_NAME")
  public String name = "";

  /**
   * Every field starts at zero or an empty string and is marked not mandatory, so a default
   * instance is valid to build. Callers cannot tell an unset identifier from a real zero value by
   * this struct alone.
   */
  private static final long serialVersionUID = 137040931l;
}
