// Stand-in for the classic rules engine's entry point. It evaluates a rule set over the rules
// data objects (ItemGroups) it is given: every Objective is evaluated on its own, and each one met
// gives one RulesObjectiveResult (its recordid) and one TagResult per ObjectiveTag.
package norvora.util.rules;

import norvora.common.util.xml.dom.output.Format;
import norvora.common.util.xml.dom.output.XMLOutputter;
import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.DateConversionException;
import norvora.util.exception.InformationalException;
import norvora.util.message.WORKFLOW;
import norvora.util.rules.RuleSetStore.StoredRuleSet;
import norvora.util.type.Date;
import norvora.util.type.DateTime;
import norvora.util.type.Money;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runs rule sets.
 * <p>
 * A Rule holds Conditions. Each Condition is either {@code dataitemlhs operation dataitemrhs}
 * (operations == != &lt; &gt; &lt;= &gt;=) or {@code function(dataitemrhs)} (functions not,
 * isNothing, isZero); every Condition after the first is joined to the ones before by its
 * conjunction (and/or), and openingbrackets/closingbrackets give bracket counts. Brackets bind
 * first, then and, then or; a Rule without Conditions holds. A data item "G.a" is the value of
 * item a of a group named G; anything else is a literal, read as the type of the other side with
 * surrounding quotes removed. A comparison involving an unset value does not hold. A RuleGroup
 * holds when all its Rules hold (any, with operation="or"), an Objective when all its RuleGroups
 * hold.
 * </p>
 */
public final class Interrule {

  /** Token: opening bracket. */
  private static final Object kOpen = new Object();

  /** Token: closing bracket. */
  private static final Object kClose = new Object();

  /** Token: and. */
  private static final Object kAnd = new Object();

  /** Token: or. */
  private static final Object kOr = new Object();

  /**
   * Not instantiable.
   */
  private Interrule() {
  }

  /**
   * Runs a stored rule set (see {@link RuleSetStore}). Besides their own names, groups whose
   * class a DataAccess element declares are also known by that element's name.
   *
   * @param ruleSetID The rule set ID.
   * @param context Not used by the stand-in.
   * @param mode The execution mode, {@link RulesEngine#kNormal}.
   * @param data The rules data objects; elements that are not ItemGroups are ignored.
   * @return The objectives met and their tags.
   * @throws AppException When there is no such rule set.
   * @throws InformationalException When a data item's loader fails.
   */
  public static RulesResult executeDynamicRules(String ruleSetID,
    Object context, int mode, List<? extends Object> data)
    throws AppException, InformationalException {

    final StoredRuleSet ruleSet = RuleSetStore.find(ruleSetID);

    if (ruleSet == null) {
      final AppException ae = new AppException(WORKFLOW.ID_RULE_SET_NOT_FOUND);
      ae.arg(ruleSetID);
      throw ae;
    }
    final Map<String, List<ItemGroup>> groups = indexGroups(data);

    for (Map.Entry<String, String> access : ruleSet.getDataAccess()
      .entrySet()) {
      for (Object element : data) {
        if (element.getClass().getName().equals(access.getValue())) {
          addGroup(groups, access.getKey(), (ItemGroup) element);
        }
      }
    }
    return evaluate(ruleSet.getDocument(), groups);
  }

  /**
   * Runs a rule set that the host keeps, read through its external access each time.
   *
   * @param ruleSetID The rule set ID.
   * @param context Not used by the stand-in.
   * @param mode The execution mode, {@link RulesEngine#kNormal}.
   * @param data The rules data objects; elements that are not ItemGroups are ignored.
   * @param cacheNameSpace Not used: the stand-in keeps no cache.
   * @param access The access that supplies the rule set.
   * @return The objectives met and their tags.
   * @throws AppException When the access cannot supply the rule set.
   * @throws InformationalException When a data item's loader fails.
   */
  public static RulesResult executeDynamicRules(String ruleSetID,
    Object context, int mode, List<? extends Object> data,
    String cacheNameSpace, ExternalAccess access)
    throws AppException, InformationalException {

    final ExternalAccess.RuleSetDefinition definition =
      access.getRuleSet(ruleSetID);
    final StringWriter writer = new StringWriter();

    try {
      new XMLOutputter(Format.getPrettyFormat()).output(
        definition.getDocument(), writer);
    } catch (IOException e) {
      throw new AppRuntimeException(e);
    }
    return evaluate(RuleSetStore.parse(new StringReader(writer.toString())),
      indexGroups(data));
  }

  /**
   * Indexes the groups by name; several groups may share a name.
   *
   * @param data The rules data objects.
   * @return Name to groups.
   */
  private static Map<String, List<ItemGroup>> indexGroups(
    List<? extends Object> data) {
    final Map<String, List<ItemGroup>> groups =
      new HashMap<String, List<ItemGroup>>();

    for (Object element : data) {
      if (element instanceof ItemGroup) {
        addGroup(groups, ((ItemGroup) element).getName(), (ItemGroup) element);
      }
    }
    return groups;
  }

  /**
   * Adds a group under a name, once.
   */
  private static void addGroup(Map<String, List<ItemGroup>> groups,
    String name, ItemGroup group) {
    List<ItemGroup> named = groups.get(name);

    if (named == null) {
      named = new ArrayList<ItemGroup>();
      groups.put(name, named);
    }
    if (!named.contains(group)) {
      named.add(group);
    }
  }

  /**
   * Evaluates every objective of a rule set.
   */
  private static RulesResult evaluate(Document ruleSet,
    Map<String, List<ItemGroup>> groups)
    throws AppException, InformationalException {

    final RulesResult result = new RulesResult();
    final NodeList objectives = ruleSet.getElementsByTagName("Objective");

    for (int i = 0; i < objectives.getLength(); i++) {
      final Element objective = (Element) objectives.item(i);
      boolean met = true;

      for (Element ruleGroup : RuleSetStore.children(objective, "RuleGroup")) {
        met = met && ruleGroupHolds(ruleGroup, groups);
      }
      if (met) {
        result.getRulesObjectiveResultList().add(
          new RulesObjectiveResult(objective.getAttribute("recordid")));

        for (Element tag : RuleSetStore.children(objective, "ObjectiveTag")) {
          result.getTagResultList().add(
            new TagResult(tag.getAttribute("value"), tag.getAttribute("type")));
        }
      }
    }
    return result;
  }

  /**
   * Evaluates a rule group: all its rules must hold, or any with operation "or".
   */
  private static boolean ruleGroupHolds(Element ruleGroup,
    Map<String, List<ItemGroup>> groups)
    throws AppException, InformationalException {

    final boolean any = "or".equalsIgnoreCase(ruleGroup
      .getAttribute("operation"));
    final List<Element> rules = RuleSetStore.children(ruleGroup, "Rule");

    if (rules.isEmpty()) {
      return true;
    }
    for (Element rule : rules) {
      final boolean holds = ruleHolds(rule, groups);

      if (holds == any) {
        return any;
      }
    }
    return !any;
  }

  /**
   * Evaluates the conditions of a rule, with their brackets and conjunctions.
   */
  private static boolean ruleHolds(Element rule,
    Map<String, List<ItemGroup>> groups)
    throws AppException, InformationalException {

    final List<Object> tokens = new ArrayList<Object>();

    for (Element condition : RuleSetStore.children(rule, "Condition")) {
      if (!tokens.isEmpty()) {
        tokens.add("or".equalsIgnoreCase(condition.getAttribute("conjunction"))
          ? kOr : kAnd);
      }
      for (int i = count(condition, "openingbrackets"); i > 0; i--) {
        tokens.add(kOpen);
      }
      tokens.add(Boolean.valueOf(conditionHolds(condition, groups)));

      for (int i = count(condition, "closingbrackets"); i > 0; i--) {
        tokens.add(kClose);
      }
    }
    if (tokens.isEmpty()) {
      return true;
    }
    final int[] position = {0};
    final boolean holds = parseOr(tokens, position);

    if (position[0] != tokens.size()) {
      throw new IllegalArgumentException("Unbalanced brackets in rule "
        + rule.getAttribute("id"));
    }
    return holds;
  }

  /**
   * or-expression := and-expression ("or" and-expression)*
   */
  private static boolean parseOr(List<Object> tokens, int[] position) {
    boolean value = parseAnd(tokens, position);

    while (position[0] < tokens.size() && tokens.get(position[0]) == kOr) {
      position[0]++;
      value = parseAnd(tokens, position) || value;
    }
    return value;
  }

  /**
   * and-expression := operand ("and" operand)*
   */
  private static boolean parseAnd(List<Object> tokens, int[] position) {
    boolean value = parseOperand(tokens, position);

    while (position[0] < tokens.size() && tokens.get(position[0]) == kAnd) {
      position[0]++;
      value = parseOperand(tokens, position) && value;
    }
    return value;
  }

  /**
   * operand := "(" or-expression ")" | condition value
   */
  private static boolean parseOperand(List<Object> tokens, int[] position) {
    if (position[0] >= tokens.size()) {
      throw new IllegalArgumentException("Incomplete condition");
    }
    final Object token = tokens.get(position[0]++);

    if (token == kOpen) {
      final boolean value = parseOr(tokens, position);

      if (position[0] >= tokens.size() || tokens.get(position[0]) != kClose) {
        throw new IllegalArgumentException("Unbalanced brackets in condition");
      }
      position[0]++;
      return value;
    }
    if (token instanceof Boolean) {
      return ((Boolean) token).booleanValue();
    }
    throw new IllegalArgumentException("Misplaced conjunction or bracket");
  }

  /**
   * Reads a bracket count; a missing or unreadable count is 0.
   */
  private static int count(Element condition, String attribute) {
    try {
      return Integer.parseInt(condition.getAttribute(attribute).trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * Evaluates one condition.
   */
  private static boolean conditionHolds(Element condition,
    Map<String, List<ItemGroup>> groups)
    throws AppException, InformationalException {

    final Object rhs = operand(condition.getAttribute("dataitemrhs"), groups);

    if (condition.hasAttribute("function")) {
      return applyFunction(condition.getAttribute("function"), rhs);
    }
    final Object lhs = operand(condition.getAttribute("dataitemlhs"), groups);
    final Integer comparison = compare(lhs, rhs);

    if (comparison == null) {
      return false;
    }
    final int c = comparison.intValue();
    final String operation = condition.getAttribute("operation");

    if ("==".equals(operation)) {
      return c == 0;
    } else if ("!=".equals(operation)) {
      return c != 0;
    } else if ("<".equals(operation)) {
      return c < 0;
    } else if (">".equals(operation)) {
      return c > 0;
    } else if ("<=".equals(operation)) {
      return c <= 0;
    } else if (">=".equals(operation)) {
      return c >= 0;
    }
    throw new IllegalArgumentException("Unknown operation " + operation);
  }

  /**
   * Applies a function to its operand.
   */
  private static boolean applyFunction(String function, Object operand) {
    final Object value = operand instanceof Literal
      ? ((Literal) operand).text : normalize(operand);

    if ("not".equals(function)) {
      if (value instanceof String) {
        return !Boolean.parseBoolean((String) value);
      }
      return value instanceof Boolean && !((Boolean) value).booleanValue();
    } else if ("isNothing".equals(function)) {
      return value == null || "".equals(value) || isZeroDate(value);
    } else if ("isZero".equals(function)) {
      final Object number = value instanceof String
        ? coerce((String) value, BigDecimal.ZERO) : value;
      return number instanceof BigDecimal && ((BigDecimal) number).signum() == 0
        || isZeroDate(value);
    }
    throw new IllegalArgumentException("Unknown function " + function);
  }

  /**
   * @return Whether the value is the zero date-time.
   */
  private static boolean isZeroDate(Object value) {
    return value instanceof DateTime && ((DateTime) value).isZero();
  }

  /**
   * Compares two operands after reading a literal as the other side's type.
   *
   * @return The comparison, or null when either side is unset or they are not comparable.
   */
  private static Integer compare(Object lhs, Object rhs) {
    Object left;
    Object right;

    if (lhs instanceof Literal && rhs instanceof Literal) {
      left = ((Literal) lhs).text;
      right = ((Literal) rhs).text;
    } else if (lhs instanceof Literal) {
      right = normalize(rhs);
      left = coerce(((Literal) lhs).text, right);
    } else if (rhs instanceof Literal) {
      left = normalize(lhs);
      right = coerce(((Literal) rhs).text, left);
    } else {
      left = normalize(lhs);
      right = normalize(rhs);
    }
    if (left == null || right == null) {
      return null;
    }
    if (left instanceof DateTime && right instanceof DateTime) {
      return Integer.valueOf(((DateTime) left).compareTo((DateTime) right));
    }
    if (left instanceof BigDecimal && right instanceof BigDecimal) {
      return Integer.valueOf(((BigDecimal) left).compareTo((BigDecimal) right));
    }
    if (left instanceof Boolean && right instanceof Boolean) {
      return Integer.valueOf(((Boolean) left).compareTo((Boolean) right));
    }
    if (left instanceof String && right instanceof String) {
      return Integer.valueOf(((String) left).compareTo((String) right));
    }
    return null;
  }

  /**
   * Brings an item value to a comparable form: numbers and Money to BigDecimal, Date to
   * DateTime, characters to String.
   */
  private static Object normalize(Object value) {
    if (value instanceof Number) {
      return decimal(value.toString());
    } else if (value instanceof Money) {
      return ((Money) value).getAmount();
    } else if (value instanceof Date) {
      return ((Date) value).getDateTime();
    } else if (value instanceof Character) {
      return value.toString();
    }
    return value;
  }

  /**
   * Reads a literal as the type of a normalized value.
   *
   * @return The literal's value, or null when there is no value to compare with or the literal is
   *         not of that type.
   */
  private static Object coerce(String literal, Object like) {
    if (like instanceof BigDecimal) {
      return decimal(literal);
    } else if (like instanceof DateTime) {
      try {
        return DateTime.getDateTime(literal);
      } catch (DateConversionException e) {
        return null;
      } catch (RuntimeException e) {
        return null;
      }
    } else if (like instanceof Boolean) {
      return Boolean.valueOf(literal);
    } else if (like instanceof String) {
      return literal;
    }
    return null;
  }

  /**
   * @return The text as a decimal, or null when it is not a number.
   */
  private static BigDecimal decimal(String text) {
    try {
      return new BigDecimal(text.trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /**
   * Resolves a data item reference: the item's value when it names an item of a group, else a
   * literal.
   */
  private static Object operand(String dataItem,
    Map<String, List<ItemGroup>> groups)
    throws AppException, InformationalException {

    final int dot = dataItem.lastIndexOf('.');

    if (dot > 0) {
      final List<ItemGroup> named = groups.get(dataItem.substring(0, dot));

      if (named != null) {
        for (ItemGroup group : named) {
          final ItemBase item = group.findItem(dataItem.substring(dot + 1));

          if (item != null) {
            return item.getItemValue();
          }
        }
      }
    }
    return new Literal(dataItem);
  }

  /**
   * A literal operand, with surrounding quotes removed.
   */
  private static final class Literal {

    /** The text. */
    private final String text;

    /**
     * @param text The literal as written.
     */
    private Literal(String text) {
      this.text = text.length() >= 2 && text.startsWith("\"")
        && text.endsWith("\"") ? text.substring(1, text.length() - 1) : text;
    }
  }
}
