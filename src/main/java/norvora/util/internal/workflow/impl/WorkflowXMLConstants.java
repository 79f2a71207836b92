package norvora.util.internal.workflow.impl;

/**
 * A set of constants used in the marshalling and unmarshalling of the XML
 * process definitions.
 *
 */
public interface WorkflowXMLConstants {

  // ___________________________________________________________________________
  // XML attribute names
  /** The name of the id attribute. */
  public static final String kIdAttribute = "id";

  /** The name of the category attribute. */
  public static final String kCategoryAttribute = "category";

  /** The name of the process version attribute. */
  public static final String kProcessVersionAttribute = "process-version";

  /** The name of the name element. */
  public static final String kNameElement = "name";

  /** The name of the process version released attribute. */
  public static final String kProcessReleasedAttribute = "released";

  /** The name of the process created by attribute. */
  public static final String kProcessCreatedByAttribute = "createdBy";

  /** The name of the process creation date attribute. */
  public static final String kProcessCreationDateAttribute = "creationDate";

  /** Enumeration value constants. */
  public static final String kSplitJoinNone = "none";

  /** Enumeration value constants. */
  public static final String kSplitJoinXor = "xor";

  /** Enumeration value constants. */
  public static final String kSplitJoinAnd = "and";

  /** Enumeration value constants. */
  public static final String kAllocationStrategyFunctionData = "function";

  /** Enumeration value constants. */
  public static final String kAllocationStrategyRuleData = "rule";

  /** Enumeration value constants. */
  public static final String kAllocationStrategyCERRuleData =
    "norvora express rule";

  /** Enumeration value constants. */
  public static final String kAllocationStrategyTargetData = "target";

  /** The name of the WDO-attribute element. */
  public static final String kWDOAttributeElement = "wdo-attribute";

  /** The name of the WDO-attribute name attribute. */
  public static final String kWDOAttributeName = "name";

  /** The name of the WDO-name element. */
  public static final String kWDOName = "wdo-name";

  // ___________________________________________________________________________
  // Constants used for web services
  /** The name of the process-input WS element. */
  public static final String kProcessInputElement = "process-input";

  /** The name of the process-output WS element. */
  public static final String kProcessOutputElement = "process-output";

  /** The name of the instance-id attribute. */
  public static final String kInstanceIDAttribute = "instance-id";

  /** The name of the name WS attribute. */
  public static final String kNameAttribute = "name";

  /** The name of the list-item WS element. */
  public static final String kListItemElement = "list-item";

  /** The Norvora XML namespace. */
  public static final String kNorvoraXMLNamespace =
    "http://www.curamsoftware.com";
}
