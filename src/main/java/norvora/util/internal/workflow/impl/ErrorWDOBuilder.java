package norvora.util.internal.workflow.impl;

import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.message.WORKFLOW;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class for creating and initializing enactment context error WDO.
 */
public final class ErrorWDOBuilder {

  /**
   * Name of the error WDO.
   */
  public final static String kWDOName = "Context_Error";

  /**
   * Default display name of error WDO.
   */
  public final static String kWDODefaultDisplayName = WORKFLOW.INFO_ID_ERROR_WDO_DISPLAY_NAME
    .getMessageText(LocalizedTextUtil.getUserLocale());

  /**
   * Attribute metadata.
   */
  private final static Map<String, ErrorWDOBuilder.AttributeMetadata> kAttributeMetadata = new HashMap<String, ErrorWDOBuilder.AttributeMetadata>(
    1);
  static {
    // This single entry defines the whole error WDO; newInitializedInstance writes
    // "exceptionOccurred" by name, so renaming it here must be matched there.
    ErrorWDOBuilder.AttributeMetadata firstAttribute = new AttributeMetadata();

    firstAttribute.name = "exceptionOccurred";
    // Display names are resolved once, in the locale of the user current when the class is loaded.
    firstAttribute.defaultDisplayName = WORKFLOW.INFO_ID_EXCEPTION_OCCURRED_WDO_ATTRIBUTE_DISPLAY_NAME
      .getMessageText(LocalizedTextUtil.getUserLocale());
    firstAttribute.domainType = "BOOLEAN";
    firstAttribute.javaType = boolean.class;
    firstAttribute.requiredAtEnactment = false;

    kAttributeMetadata.put(firstAttribute.name, firstAttribute);
  }

  /**
   * Class constructor.
   */
  private ErrorWDOBuilder() {

    // Prevent instantiation.
  }

  // ___________________________________________________________________________
  // Public methods

  /**
   * Creates an error WDO.
   * 
   * @param exceptionOccurred exceptionOccurred attribute.
   * 
   * @return Fully initialized error WDO.
   */
  public static WorkflowDataObjectInstance newInitializedInstance(
    boolean exceptionOccurred) {

    // Build the WDO definition via WDO metadata
    final WDODefinition definition = getWDODefinition();
    final WorkflowDataObjectInstance wdoInstance = WorkflowDataObjectLoader
      .getInstance(definition);

    // The flag is stored as text, "true" or "false", matching the BOOLEAN domain type.
    wdoInstance.setAttributeData("exceptionOccurred",
      Boolean.toString(exceptionOccurred));

    return wdoInstance;
  }

  /**
   * Checks if the WDO has a specific attribute.
   * 
   * @param attributeName Attribute to find in the WDO.
   * 
   * @return True if found the attribute, false if not found.
   */
  public static boolean hasAttribute(String attributeName) {

    return kAttributeMetadata.containsKey(attributeName);
  }

  /**
   * Get an attribute Java type by name.
   * 
   * @param attributeName Name of the attribute.
   * 
   * @return Java type or null if not found.
   */
  public static Class<?> getAttributeJavaType(String attributeName) {

    // Returns null for any name not defined on the error WDO.
    ErrorWDOBuilder.AttributeMetadata attribute = kAttributeMetadata
      .get(attributeName);

    if (attribute != null) {

      return attribute.javaType;
    }

    return null;
  }

  /**
   * Get an attribute Domain type by name.
   * 
   * @param attributeName Name of the attribute.
   * 
   * @return Domain type or null if not found.
   */
  public static String getAttributeDomainType(String attributeName) {

    ErrorWDOBuilder.AttributeMetadata attribute = kAttributeMetadata
      .get(attributeName);

    if (attribute != null) {

      return attribute.domainType;
    }

    return null;
  }

  /**
   * Gets a collection of attribute metadata.
   * 
   * @return A collection of attribute metadata for all attributes on the error WDO.
   */
  public static Collection<ErrorWDOBuilder.AttributeMetadata> getAttributeMetadata() {

    // The returned view is backed by the shared static map.
    return kAttributeMetadata.values();
  }

  // ___________________________________________________________________________
  // Attribute metadata class
  public static class AttributeMetadata {

    private String name;
    private String defaultDisplayName;
    private String domainType;
    private Class<?> javaType;
    private boolean requiredAtEnactment;

    /**
     * Sets the name of the attribute.
     * 
     * @param name Name of the attribute.
     */
    public void setName(String name) {

      this.name = name;
    }

    /**
     * Gets the name of the attribute.
     */
    public String getName() {

      return name;
    }

    /**
     * Sets the default display name of the attribute.
     * 
     * @param defaultDisplayName Default display name of the attribute.
     */
    public void setDefaultDisplayName(String defaultDisplayName) {

      this.defaultDisplayName = defaultDisplayName;
    }

    /**
     * Gets the default display name of the attribute.
     */
    public String getDefaultDisplayName() {

      return defaultDisplayName;
    }

    /**
     * Sets the domain type of the attribute.
     * 
     * @param domainType Domain type of the attribute.
     */
    public void setDomainType(String domainType) {

      this.domainType = domainType;
    }

    /**
     * Gets the domain type of the attribute.
     */
    public String getDomainType() {

      return domainType;
    }

    /**
     * Sets the required at enactment flag.
     * 
     * @param requiredAtEnactment Required at enactment flag.
     */
    public void setRequiredAtEnactment(boolean requiredAtEnactment) {

      this.requiredAtEnactment = requiredAtEnactment;
    }

    /**
     * Gets the required at enactment flag.
     */
    public boolean getRequiredAtEnactment() {

      return requiredAtEnactment;
    }
  }

  /**
   * Builds the WDO definition of the error WDO from the attribute metadata.
   */
  private static WDODefinition getWDODefinition() {

    // A new definition is built on every call, with the fixed name Context_Error and one attribute
    // per metadata entry.
    final WDODefinition wdoDefinition = new WDODefinition();

    final List<WDOAttributeDefinition> attributeDefinitions = new ArrayList<WDOAttributeDefinition>();

    for (final ErrorWDOBuilder.AttributeMetadata attribute : kAttributeMetadata
      .values()) {

      final WDOAttributeDefinition attributeDefinition = new WDOAttributeDefinition();

      attributeDefinition.setName(attribute.name);
      attributeDefinition.setDisplayNameForUserLocale(
        attribute.defaultDisplayName);
      attributeDefinition.setType(attribute.domainType);
      attributeDefinition.setRequiredAtEnactment(attribute.requiredAtEnactment);

      attributeDefinitions.add(attributeDefinition);
    }

    wdoDefinition.setName(kWDOName);
    wdoDefinition.setDisplayNameForUserLocale(kWDODefaultDisplayName);
    wdoDefinition.setAttributes(attributeDefinitions);

    return wdoDefinition;
  }

}
