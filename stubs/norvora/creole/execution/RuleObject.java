// Stand-in for the CER rules engine's rule object: an instance of a rule class within a session,
// holding one attribute value per attribute of its class.
package norvora.creole.execution;

import norvora.creole.execution.session.Session;
import norvora.creole.ruleitem.RuleAttribute;
import norvora.creole.ruleitem.RuleClass;

import java.util.HashMap;
import java.util.Map;

/**
 * An instance of a rule class.
 */
public class RuleObject {

  /** The session the object lives in. */
  private final Session session;

  /** The object's class. */
  private final RuleClass ruleClass;

  /** The attribute values made so far, by attribute name. */
  private final Map<String, AttributeValue> values =
    new HashMap<String, AttributeValue>();

  /**
   * Creates a rule object; sessions create them through their data storage.
   *
   * @param session The session the object lives in.
   * @param ruleClass The object's class.
   */
  public RuleObject(Session session, RuleClass ruleClass) {
    this.session = session;
    this.ruleClass = ruleClass;
  }

  /**
   * Returns the value of an attribute of this object's class.
   *
   * @param attributeName The attribute name.
   * @return The attribute value, the same one on every call.
   * @throws IllegalArgumentException When the class has no such attribute.
   */
  public AttributeValue getAttributeValue(String attributeName) {
    AttributeValue value = values.get(attributeName);

    if (value == null) {
      final RuleAttribute attribute = ruleClass.getAttribute(attributeName);

      if (attribute == null) {
        throw new IllegalArgumentException("Rule class '"
          + ruleClass.qualifiedName() + "' has no attribute '" + attributeName
          + "'");
      }
      value = new AttributeValue(this, attribute);
      values.put(attributeName, value);
    }
    return value;
  }

  /**
   * @return The object's class.
   */
  public RuleClass getRuleClass() {
    return ruleClass;
  }

  /**
   * @return The session the object lives in.
   */
  public Session getSession() {
    return session;
  }
}
