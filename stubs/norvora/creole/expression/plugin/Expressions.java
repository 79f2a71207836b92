// Stand-in for the CER rules engine's expression plug-ins used to derive allocation targets:
// constants, code table values, references along attributes, comparisons, and/or/not, choose,
// create, list and map. The XML element of each is named in its javadoc (see
// MultipleRuleSetXmlReader).
package norvora.creole.expression.plugin;

import norvora.creole.execution.RuleObject;
import norvora.creole.ruleitem.Expression;
import norvora.creole.ruleitem.RuleClass;
import norvora.util.type.Date;
import norvora.util.type.DateTime;
import norvora.util.type.Money;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The expressions a rule set's derivations are built from.
 */
public final class Expressions {

  /**
   * Not instantiable.
   */
  private Expressions() {
  }

  /**
   * Reads a value as a truth value: only Boolean.TRUE is true.
   *
   * @param value The value.
   * @return Whether the value is true.
   */
  static boolean isTrue(Object value) {
    return Boolean.TRUE.equals(value);
  }

  /**
   * A constant: {@code <String value=".."/>}, {@code <Number value=".."/>} (a BigDecimal),
   * {@code <Boolean value=".."/>} or {@code <Code table=".." value=".."/>} (a CodeTableItem).
   */
  public static final class Constant extends Expression<Object> {

    /** The value. */
    private final Object value;

    /**
     * @param value The value.
     */
    public Constant(Object value) {
      this.value = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object evaluate(RuleObject self, Map<String, Object> variables) {
      return value;
    }
  }

  /**
   * A reference, {@code <reference path="a.b.c"/>}: the first name is a variable in scope or
   * else an attribute of the object, each further name an attribute of the rule object reached so
   * far. A null on the way gives null.
   */
  public static final class Reference extends Expression<Object> {

    /** The names along the path. */
    private final String[] path;

    /**
     * @param path The path, names separated by dots.
     */
    public Reference(String path) {
      this.path = path.split("\\.");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object evaluate(RuleObject self, Map<String, Object> variables) {
      Object current = variables.containsKey(path[0]) ? variables.get(path[0])
        : self.getAttributeValue(path[0]).getValue();

      for (int i = 1; i < path.length && current != null; i++) {
        if (!(current instanceof RuleObject)) {
          throw new IllegalArgumentException("'" + path[i - 1]
            + "' is not a rule object in " + String.join(".", path));
        }
        current = ((RuleObject) current).getAttributeValue(path[i]).getValue();
      }
      return current;
    }
  }

  /**
   * A comparison, {@code <compare op="==|!=|<|>|<=|>=">left right</compare>}. Numbers (of any
   * Java type, and Money) compare as decimals, Date and DateTime as points in time; == and != also
   * compare other values for equality. An ordering with a null side is false.
   */
  public static final class Compare extends Expression<Boolean> {

    /** The operator. */
    private final String operator;

    /** The left side. */
    private final Expression<?> left;

    /** The right side. */
    private final Expression<?> right;

    /**
     * @param operator The operator.
     * @param left The left side.
     * @param right The right side.
     */
    public Compare(String operator, Expression<?> left, Expression<?> right) {
      if (!operator.matches("==|!=|<|>|<=|>=")) {
        throw new IllegalArgumentException("Unknown comparison " + operator);
      }
      this.operator = operator;
      this.left = left;
      this.right = right;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Boolean evaluate(RuleObject self, Map<String, Object> variables) {
      final Object l = normalize(left.evaluate(self, variables));
      final Object r = normalize(right.evaluate(self, variables));
      final Integer order = order(l, r);

      if ("==".equals(operator) || "!=".equals(operator)) {
        final boolean equal = l == null || r == null ? l == r
          : order != null ? order.intValue() == 0 : l.equals(r);
        return Boolean.valueOf(equal == "==".equals(operator));
      }
      if (order == null) {
        return Boolean.FALSE;
      }
      final int c = order.intValue();
      return Boolean.valueOf("<".equals(operator) ? c < 0
        : ">".equals(operator) ? c > 0 : "<=".equals(operator) ? c <= 0 : c >= 0);
    }

    /**
     * Brings numbers and Money to BigDecimal and Date to DateTime.
     */
    private static Object normalize(Object value) {
      if (value instanceof Number) {
        return new BigDecimal(value.toString());
      } else if (value instanceof Money) {
        return ((Money) value).getAmount();
      } else if (value instanceof Date) {
        return ((Date) value).getDateTime();
      }
      return value;
    }

    /**
     * @return The order of two normalized values, or null when they have none.
     */
    private static Integer order(Object l, Object r) {
      if (l instanceof BigDecimal && r instanceof BigDecimal) {
        return Integer.valueOf(((BigDecimal) l).compareTo((BigDecimal) r));
      } else if (l instanceof String && r instanceof String) {
        return Integer.valueOf(((String) l).compareTo((String) r));
      } else if (l instanceof DateTime && r instanceof DateTime) {
        return Integer.valueOf(((DateTime) l).compareTo((DateTime) r));
      }
      return null;
    }
  }

  /**
   * A conjunction, {@code <and>operand...</and>}: true when every operand is true.
   */
  public static final class And extends Expression<Boolean> {

    /** The operands. */
    private final List<Expression<?>> operands;

    /**
     * @param operands The operands.
     */
    public And(List<Expression<?>> operands) {
      this.operands = operands;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Boolean evaluate(RuleObject self, Map<String, Object> variables) {
      for (Expression<?> operand : operands) {
        if (!isTrue(operand.evaluate(self, variables))) {
          return Boolean.FALSE;
        }
      }
      return Boolean.TRUE;
    }
  }

  /**
   * A disjunction, {@code <or>operand...</or>}: true when any operand is true.
   */
  public static final class Or extends Expression<Boolean> {

    /** The operands. */
    private final List<Expression<?>> operands;

    /**
     * @param operands The operands.
     */
    public Or(List<Expression<?>> operands) {
      this.operands = operands;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Boolean evaluate(RuleObject self, Map<String, Object> variables) {
      for (Expression<?> operand : operands) {
        if (isTrue(operand.evaluate(self, variables))) {
          return Boolean.TRUE;
        }
      }
      return Boolean.FALSE;
    }
  }

  /**
   * A negation, {@code <not>operand</not>}.
   */
  public static final class Not extends Expression<Boolean> {

    /** The operand. */
    private final Expression<?> operand;

    /**
     * @param operand The operand.
     */
    public Not(Expression<?> operand) {
      this.operand = operand;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Boolean evaluate(RuleObject self, Map<String, Object> variables) {
      return Boolean.valueOf(!isTrue(operand.evaluate(self, variables)));
    }
  }

  /**
   * A choice, {@code <choose><when>condition value</when>...<otherwise>value</otherwise></choose>}:
   * the value of the first when whose condition is true, else the otherwise value (null when there
   * is none).
   */
  public static final class Choose extends Expression<Object> {

    /** The conditions of the whens. */
    private final List<Expression<?>> conditions;

    /** The values of the whens. */
    private final List<Expression<?>> values;

    /** The otherwise value; may be null. */
    private final Expression<?> otherwise;

    /**
     * @param conditions The conditions of the whens.
     * @param values The values of the whens, one per condition.
     * @param otherwise The otherwise value; may be null.
     */
    public Choose(List<Expression<?>> conditions, List<Expression<?>> values,
      Expression<?> otherwise) {
      this.conditions = conditions;
      this.values = values;
      this.otherwise = otherwise;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object evaluate(RuleObject self, Map<String, Object> variables) {
      for (int i = 0; i < conditions.size(); i++) {
        if (isTrue(conditions.get(i).evaluate(self, variables))) {
          return values.get(i).evaluate(self, variables);
        }
      }
      return otherwise == null ? null : otherwise.evaluate(self, variables);
    }
  }

  /**
   * A new rule object in the session,
   * {@code <create class="C"><specify attribute="a">value</specify>...</create>}.
   */
  public static final class Create extends Expression<RuleObject> {

    /** The class of the new object. */
    private final RuleClass ruleClass;

    /** The specified values, by attribute name. */
    private final Map<String, Expression<?>> specified;

    /**
     * @param ruleClass The class of the new object.
     * @param specified The specified values, by attribute name.
     */
    public Create(RuleClass ruleClass, LinkedHashMap<String, Expression<?>> specified) {
      this.ruleClass = ruleClass;
      this.specified = specified;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RuleObject evaluate(RuleObject self, Map<String, Object> variables) {
      final RuleObject created = self.getSession().createRuleObject(ruleClass);

      for (Map.Entry<String, Expression<?>> entry : specified.entrySet()) {
        created.getAttributeValue(entry.getKey()).specifyValue(
          entry.getValue().evaluate(self, variables));
      }
      return created;
    }
  }

  /**
   * A list, {@code <list>item...</list>}: the items' values in order; an item whose value is a
   * list contributes its elements, and null values are left out.
   */
  public static final class ListOf extends Expression<List<Object>> {

    /** The items. */
    private final List<Expression<?>> items;

    /**
     * @param items The items.
     */
    public ListOf(List<Expression<?>> items) {
      this.items = items;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Object> evaluate(RuleObject self, Map<String, Object> variables) {
      final List<Object> result = new ArrayList<Object>();

      for (Expression<?> item : items) {
        final Object value = item.evaluate(self, variables);

        if (value instanceof List) {
          result.addAll((List<?>) value);
        } else if (value != null) {
          result.add(value);
        }
      }
      return result;
    }
  }

  /**
   * A mapping over a list, {@code <map item="x"><source>list</source>}
   * {@code <filter>condition</filter><value>value</value></map>}: for each element (bound to the variable named by item) that passes the optional filter, the
   * value; null values are left out.
   */
  public static final class MapList extends Expression<List<Object>> {

    /** The variable the element is bound to. */
    private final String item;

    /** The list. */
    private final Expression<?> source;

    /** The filter; may be null. */
    private final Expression<?> filter;

    /** The value per element. */
    private final Expression<?> value;

    /**
     * @param item The variable the element is bound to.
     * @param source The list.
     * @param filter The filter; may be null.
     * @param value The value per element.
     */
    public MapList(String item, Expression<?> source, Expression<?> filter,
      Expression<?> value) {
      this.item = item;
      this.source = source;
      this.filter = filter;
      this.value = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Object> evaluate(RuleObject self, Map<String, Object> variables) {
      final List<Object> result = new ArrayList<Object>();
      final Object list = source.evaluate(self, variables);

      if (list == null) {
        return result;
      }
      for (Object element : (List<?>) list) {
        final Map<String, Object> scope = new HashMap<String, Object>(variables);

        scope.put(item, element);
        if (filter == null || isTrue(filter.evaluate(self, scope))) {
          final Object mapped = value.evaluate(self, scope);

          if (mapped != null) {
            result.add(mapped);
          }
        }
      }
      return result;
    }
  }
}
