package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This struct is used to store parameter details.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class TextParameterDetails extends norvora.util.type.struct.Struct<TextParameterDetails> {
  /**
   * Marked internal, so it is not meant for use outside this layer. The display name shares the
   * attribute ID domain and therefore its length limits.
   */
  public TextParameterDetails() {
  }

  /** Workflow data object attribute ID. */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String workflowDataObjectAttributeID = "";

  /** Valid mapping indicator. */
  @DomainDefinitionAnnotation(main = "VALID_MAPPING", mandatory = false, base = "VALID_MAPPING")
  public boolean valid = false;

  /** Workflow data object attribute ID for display purpose. */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String workflowDataObjectAttributeIDDisplayName = "";

  /**
   * Keep unchanged so earlier serialized parameter details still deserialize.
   */
  private static final long serialVersionUID = 843653406L;
}
