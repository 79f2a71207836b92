/*
 * Holds the full set of values for modifying a method reference: the method id, interface and
 * method names, category and type codes, comments and a version number. Its fields are those of
 * BPOMethodReferenceCreateDetails plus methodID and versionNo. All seven are public, optional by
 * annotation, and start as 0, 0L or the empty string.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * <p>Description: BPO method reference modify details</p>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class BPOMethodReferenceModifyDetails extends Struct<BPOMethodReferenceModifyDetails> {
  /** BPO IMPLEMENTATION METHOD UID */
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

  /** METHOD CATEGORY */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_CATEGORY"//
  , mandatory = false//
  , base = "CODE_TABLE_CODE")
  public String category = "";

  /** METHOD TYPE */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_TYPE"//
  , mandatory = false//
  , base = "CODE_TABLE_CODE")
  public String type = "";

  /** METHOD COMMENTS */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_COMMENTS"//
  , mandatory = false//
  , base = "BPO_METHOD_COMMENTS")
  public String comments = "";

  /** VERSION NUMBER */
  @DomainDefinitionAnnotation(main = "VERSION_NUM"//
  , mandatory = false//
  , base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * Serialization version identifier; changing it makes older serialized instances unreadable.
   */
  private static final long serialVersionUID = 565350714L;
}
