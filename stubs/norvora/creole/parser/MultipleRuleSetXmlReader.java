// Stand-in for the CER rules engine's reader of rule set XML. The sources are read together, so
// a class may extend, and a type may name, a class of another of the rule sets read.
package norvora.creole.parser;

import norvora.creole.expression.plugin.Expression_specified;
import norvora.creole.expression.plugin.Expressions;
import norvora.creole.ruleitem.Expression;
import norvora.creole.ruleitem.RuleAttribute;
import norvora.creole.ruleitem.RuleClass;
import norvora.creole.ruleitem.RuleSet;
import norvora.creole.type.CodeTableEntryType;
import norvora.creole.type.JavaType;
import norvora.creole.type.RuleClassType;
import norvora.creole.type.Type;
import norvora.creole.value.CodeTableItem;
import norvora.util.resources.XMLParserCache;
import norvora.util.type.Date;
import norvora.util.type.DateTime;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads rule sets from XML of this form:
 *
 * <pre>
 * &lt;RuleSet name="R"&gt;
 *   &lt;Class name="C" extends="B" abstract="false"&gt;
 *     &lt;Attribute name="a" type="Number"&gt;&lt;specified/&gt;&lt;/Attribute&gt;
 *     &lt;Attribute name="b" type="List" elementType="Person"&gt;expression&lt;/Attribute&gt;
 *     &lt;Attribute name="c" type="Code" codeTable="T"&gt;expression&lt;/Attribute&gt;
 *   &lt;/Class&gt;
 * &lt;/RuleSet&gt;
 * </pre>
 *
 * A type is String, Number, Boolean, Date, DateTime, Object, List (with elementType), Code (with
 * codeTable), a rule class ("C" or "R.C") or a fully qualified Java class. An attribute without
 * an expression is abstract. The expressions are listed in {@link Expressions}, plus
 * {@code <specified/>}.
 */
public class MultipleRuleSetXmlReader {

  /** Java types by their short names. */
  private static final Map<String, Class<?>> kJavaTypes =
    new HashMap<String, Class<?>>();

  static {
    kJavaTypes.put("String", String.class);
    kJavaTypes.put("Number", Number.class);
    kJavaTypes.put("Boolean", Boolean.class);
    kJavaTypes.put("Date", Date.class);
    kJavaTypes.put("DateTime", DateTime.class);
    kJavaTypes.put("Object", Object.class);
  }

  /** The rule sets read, in source order. */
  private final List<RuleSet> ruleSets = new ArrayList<RuleSet>();

  /**
   * Reads the rule sets.
   *
   * @param sources The XML sources; null entries are skipped.
   * @throws IllegalArgumentException When a source is not a valid rule set.
   */
  public MultipleRuleSetXmlReader(InputSource[] sources) {
    final List<Element> roots = new ArrayList<Element>();

    // First every rule set and class, so that references can be resolved across rule sets.
    for (InputSource source : sources) {
      if (source == null) {
        continue;
      }
      final Element root = parse(source);
      final RuleSet ruleSet = new RuleSet(root.getAttribute("name"));

      for (Element classElement : children(root, "Class")) {
        ruleSet.addClass(new RuleClass(ruleSet, classElement.getAttribute("name"),
          Boolean.parseBoolean(classElement.getAttribute("abstract"))));
      }
      ruleSets.add(ruleSet);
      roots.add(root);
    }
    for (int i = 0; i < ruleSets.size(); i++) {
      final RuleSet ruleSet = ruleSets.get(i);

      for (Element classElement : children(roots.get(i), "Class")) {
        final RuleClass ruleClass =
          ruleSet.getClass(classElement.getAttribute("name"));

        if (classElement.hasAttribute("extends")) {
          ruleClass.setSuperclass(ruleClass(ruleSet,
            classElement.getAttribute("extends")));
        }
        for (Element attribute : children(classElement, "Attribute")) {
          final List<Element> derivation = children(attribute, null);

          ruleClass.addAttribute(new RuleAttribute(attribute.getAttribute("name"),
            type(ruleSet, attribute),
            derivation.isEmpty() ? null : expression(ruleSet, derivation.get(0))));
        }
      }
    }
  }

  /**
   * @return The rule sets read, in source order.
   */
  public List<RuleSet> getRuleSets() {
    return Collections.unmodifiableList(ruleSets);
  }

  /**
   * Reads an attribute's type.
   */
  private Type type(RuleSet ruleSet, Element attribute) {
    final String type = attribute.getAttribute("type");

    if ("List".equals(type)) {
      final List<Type> parameters = new ArrayList<Type>();

      parameters.add(namedType(ruleSet, attribute.getAttribute("elementType")));
      return new JavaType(List.class, parameters);
    } else if ("Code".equals(type)) {
      return new CodeTableEntryType(attribute.getAttribute("codeTable"));
    }
    return namedType(ruleSet, type);
  }

  /**
   * Reads a type given by name.
   */
  private Type namedType(RuleSet ruleSet, String name) {
    if (kJavaTypes.containsKey(name)) {
      return new JavaType(kJavaTypes.get(name), new ArrayList<Type>());
    }
    final RuleClass ruleClass = findRuleClass(ruleSet, name);

    if (ruleClass != null) {
      return new RuleClassType(ruleClass);
    }
    try {
      return new JavaType(Class.forName(name), new ArrayList<Type>());
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException("Unknown type '" + name
        + "' in rule set '" + ruleSet.name() + "'", e);
    }
  }

  /**
   * Finds a rule class that must exist.
   */
  private RuleClass ruleClass(RuleSet ruleSet, String name) {
    final RuleClass ruleClass = findRuleClass(ruleSet, name);

    if (ruleClass == null) {
      throw new IllegalArgumentException("Unknown rule class '" + name
        + "' in rule set '" + ruleSet.name() + "'");
    }
    return ruleClass;
  }

  /**
   * Finds a rule class: "R.C" in rule set R, "C" in the given rule set first, then in the others.
   *
   * @return The class, or null.
   */
  private RuleClass findRuleClass(RuleSet ruleSet, String name) {
    final int dot = name.lastIndexOf('.');

    if (dot != -1) {
      for (RuleSet candidate : ruleSets) {
        if (candidate.name().equals(name.substring(0, dot))) {
          return candidate.getClass(name.substring(dot + 1));
        }
      }
      return null;
    }
    if (ruleSet.getClass(name) != null) {
      return ruleSet.getClass(name);
    }
    for (RuleSet candidate : ruleSets) {
      if (candidate.getClass(name) != null) {
        return candidate.getClass(name);
      }
    }
    return null;
  }

  /**
   * Reads an expression.
   */
  private Expression<?> expression(RuleSet ruleSet, Element element) {
    final String kind = element.getTagName();
    final List<Element> operands = children(element, null);

    if ("specified".equals(kind)) {
      return new Expression_specified();
    } else if ("String".equals(kind)) {
      return new Expressions.Constant(element.getAttribute("value"));
    } else if ("Number".equals(kind)) {
      return new Expressions.Constant(new BigDecimal(element.getAttribute("value")));
    } else if ("Boolean".equals(kind)) {
      return new Expressions.Constant(Boolean.valueOf(element
        .getAttribute("value")));
    } else if ("Code".equals(kind)) {
      return new Expressions.Constant(new CodeTableItem(
        element.getAttribute("table"), element.getAttribute("value")));
    } else if ("reference".equals(kind)) {
      return new Expressions.Reference(element.getAttribute("path"));
    } else if ("compare".equals(kind)) {
      return new Expressions.Compare(element.getAttribute("op"),
        expression(ruleSet, operands.get(0)), expression(ruleSet, operands.get(1)));
    } else if ("and".equals(kind)) {
      return new Expressions.And(expressions(ruleSet, operands));
    } else if ("or".equals(kind)) {
      return new Expressions.Or(expressions(ruleSet, operands));
    } else if ("not".equals(kind)) {
      return new Expressions.Not(expression(ruleSet, operands.get(0)));
    } else if ("list".equals(kind)) {
      return new Expressions.ListOf(expressions(ruleSet, operands));
    } else if ("choose".equals(kind)) {
      final List<Expression<?>> conditions = new ArrayList<Expression<?>>();
      final List<Expression<?>> values = new ArrayList<Expression<?>>();

      for (Element when : children(element, "when")) {
        final List<Element> parts = children(when, null);

        conditions.add(expression(ruleSet, parts.get(0)));
        values.add(expression(ruleSet, parts.get(1)));
      }
      return new Expressions.Choose(conditions, values,
        inner(ruleSet, element, "otherwise"));
    } else if ("create".equals(kind)) {
      final LinkedHashMap<String, Expression<?>> specified =
        new LinkedHashMap<String, Expression<?>>();

      for (Element specify : children(element, "specify")) {
        specified.put(specify.getAttribute("attribute"),
          expression(ruleSet, children(specify, null).get(0)));
      }
      return new Expressions.Create(ruleClass(ruleSet,
        element.getAttribute("class")), specified);
    } else if ("map".equals(kind)) {
      return new Expressions.MapList(element.getAttribute("item"),
        inner(ruleSet, element, "source"), inner(ruleSet, element, "filter"),
        inner(ruleSet, element, "value"));
    }
    throw new IllegalArgumentException("Unknown expression <" + kind
      + "> in rule set '" + ruleSet.name() + "'");
  }

  /**
   * Reads a list of expressions.
   */
  private List<Expression<?>> expressions(RuleSet ruleSet, List<Element> elements) {
    final List<Expression<?>> result = new ArrayList<Expression<?>>();

    for (Element element : elements) {
      result.add(expression(ruleSet, element));
    }
    return result;
  }

  /**
   * Reads the expression inside the named child element.
   *
   * @return The expression, or null when there is no such child.
   */
  private Expression<?> inner(RuleSet ruleSet, Element parent, String name) {
    final List<Element> wrapper = children(parent, name);

    if (wrapper.isEmpty()) {
      return null;
    }
    return expression(ruleSet, children(wrapper.get(0), null).get(0));
  }

  /**
   * Parses a source.
   *
   * @return The root element.
   */
  private static Element parse(InputSource source) {
    try {
      return XMLParserCache.getDocumentBuilder().parse(source)
        .getDocumentElement();
    } catch (SAXException e) {
      throw new IllegalArgumentException(e);
    } catch (IOException e) {
      throw new IllegalArgumentException(e);
    }
  }

  /**
   * Returns the child elements, all or those with the given name.
   *
   * @param name The element name; null for all.
   */
  private static List<Element> children(Element parent, String name) {
    final List<Element> result = new ArrayList<Element>();

    for (Node node = parent.getFirstChild(); node != null; node = node
      .getNextSibling()) {
      if (node instanceof Element && (name == null || name.equals(node
        .getNodeName()))) {
        result.add((Element) node);
      }
    }
    return result;
  }
}
