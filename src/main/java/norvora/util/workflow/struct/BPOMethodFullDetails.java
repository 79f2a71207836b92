/*
 * Describes one method record by a numeric id, a name and an overloaded flag. Each field is
 * public, optional by annotation, and defaults to 0L, the empty string and false.
 * BPOMethodFullDetailsList holds these records in its dtls list.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * <p>Description: BPO method full details</p>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class BPOMethodFullDetails extends Struct<BPOMethodFullDetails> {
  /** BPO METHOD ID */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_ID"//
  , mandatory = false//
  , base = "BPO_METHOD_ID")
  public long methodID = 0L;

  /** BPO METHOD NAME */
  @DomainDefinitionAnnotation(main = "WORKFLOW_METHOD_NAME"//
  , mandatory = false//
  , base = "WORKFLOW_METHOD_NAME")
  public String bpoMethodName = "";

  /** OVERLOADED BPO METHOD ? */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_OVERLOADED"//
  , mandatory = false//
  , base = "BPO_METHOD_OVERLOADED")
  public boolean overloaded = false;

  /**
   * Serialization version identifier; altering it breaks reading older serialized forms.
   */
  private static final long serialVersionUID = -1624056546L;
}
