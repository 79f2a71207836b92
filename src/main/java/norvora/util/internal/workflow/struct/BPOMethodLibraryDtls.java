package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This structure contains all details relating to business procedure method
 * library entries.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class BPOMethodLibraryDtls extends
  norvora.util.type.struct.Struct<BPOMethodLibraryDtls> {

  /**
   * unique ID for method
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_BPOLIBRARY_ID",
    mandatory = false,
    base = "WORKFLOW_BPOLIBRARY_ID"
  )
  public long methodID = 0L;

  /**
   * name of interface
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_INTERFACE_NAME",
    mandatory = false,
    base = "WORKFLOW_INTERFACE_NAME"
  )
  public String interfaceName = "";

  /**
   * name of method
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_METHOD_NAME",
    mandatory = false,
    base = "WORKFLOW_METHOD_NAME"
  )
  public String methodName = "";

  /**
   * Category of the member method
   */
  @DomainDefinitionAnnotation(
    main = "BPO_METHOD_CATEGORY",
    mandatory = false,
    base = "CODE_TABLE_CODE"
  )
  public String category = "";

  /**
   * Type of method.
   */
  @DomainDefinitionAnnotation(
    main = "BPO_METHOD_TYPE",
    mandatory = false,
    base = "CODE_TABLE_CODE"
  )
  public String type = "";

  /**
   * Developer defined comments
   */
  @DomainDefinitionAnnotation(
    main = "BPO_METHOD_COMMENTS",
    mandatory = false,
    base = "BPO_METHOD_COMMENTS"
  )
  public String comments = "";

  /**
   * Field for concurrency control.
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NO",
    mandatory = false,
    base = "VERSION_NO"
  )
  public int versionNo = 0;

  /**
   * Fixed serialization identifier; keep it stable so serialized library entries stay readable.
   * versionNo starts at zero and serves concurrency control, so callers updating a record should
   * carry over the version read rather than leave the default.
   */
  private static final long serialVersionUID = 565350714L;
}
