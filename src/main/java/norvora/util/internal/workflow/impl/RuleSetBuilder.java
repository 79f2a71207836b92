package norvora.util.internal.workflow.impl;

import norvora.common.util.xml.dom.input.DOMBuilder;
import norvora.util.exception.AppRuntimeException;
import norvora.util.internal.workflow.metadata.impl.RuleCondition;
import norvora.util.internal.workflow.metadata.impl.RuleExpression;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.rules.ExternalAccess;
import norvora.util.type.FrequencyPattern;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds rule sets from rule conditions.  This class is a static utility class
 * and cannot be instantiated.
 *  
 */
public final class RuleSetBuilder {

  /** Version number for rule set - must be equal to 1. */
  private static final int kVersion = 1;

  /** ID of the objective group. */
  private static final String kObjectiveGroupId = "1";

  /** Value of 1 */
  private static final String kOne = "1";

  /** Value of 0 */
  private static final String kZero = "0";

  /** The "all" conjunction and rule mode value. */
  private static final String kAll = "all";

  /** Conjunction "and" value  */
  private static final String kAnd = "and";

  /** Execution mode */
  private static final String kExecuteAll = "executeall";

  /** Mode for querying a single item */
  private static final String kQuerySingleItem = "querysingleitem";

  /** Rule type */
  private static final String kObjectiveTagType = "RTT5";  

  /**
   * Private inner class for holding information about IEG data access from a
   * rule set.  In particular the name is the IEG name and the items are the
   * names of the attributes on that IEG which are used within the 
   * RuleCondition object being processed. 
   */
  private static class DataAccessInfo {

    /** IEG name */
    private String name;

    /** IEGs attribute names */
    private Set<String> items = new TreeSet<String>();

    /**
     * Default constructor.
     */
    public DataAccessInfo() {
      // Do nothing.
    }

    /**
     * @param object Object to be tested for equality.
     *
     * @return Whether the object are equal or not - two DataAccessInfo objects
     * are equal if their names are equal.
     */
    @Override
    public boolean equals(Object object) {

      // Reference identity short-circuits before the name comparison, so an instance equals itself
      // even while its name is still null.
      if (this == object) {
        // Optimization - two objects the same if the references are the same!
        return true;
      }

      DataAccessInfo that = null;

      if (object instanceof DataAccessInfo) {
        that = (DataAccessInfo)object;

        // Equality rests on the name alone, and the attribute sets are ignored. A null name never
        // equals anything, not even another null name.
        if (name != null && name.equals(that.name)) {
          return true;
        } else {
          return false;
        }
      } else {
        return false;
      }
    }

    /**
     * @return Hash code of the name.
     */
    @Override
    public int hashCode() {
      // Throws NullPointerException if the name is unset. resolveWDOs sets the name before an
      // instance is put into the map, so instances built there always have one.
      return name.hashCode();
    }
  }

  /**
   * Private constructor (just in case... make sure doesn't get instantiated).
   */
  private RuleSetBuilder() {
    // Do nothing.
  }

  /**
   * Creates a rule set from a list of rule conditions.
   * 
   * @param ruleSetID Rule set identifier.
   * 
   * @param ruleConditions Rule Conditions from which to build the rule set.
   *
   * @param wdoList List of WDO definitions.
   *
   * @return Generated rule set definition.
   */
  public static ExternalAccess.RuleSetDefinition createRuleSet(
      String ruleSetID, List<RuleCondition> ruleConditions,
      List<WDODefinition> wdoList) {

    // Each call builds a fresh DOM document, so nothing is shared between calls.
    Document document = createDomDocument();

    Element rootElement = document.createElement("RuleSet");

    document.appendChild(rootElement);

    Element productElement = document.createElement("Product");

    rootElement.appendChild(productElement);
    // Only the product id carries real data. The other product attributes and the label are
    // written empty so that every expected attribute is present.
    productElement.setAttribute("id", ruleSetID);

    productElement.setAttribute("legislationbase", "");
    productElement.setAttribute("comment", "");
    productElement.setAttribute("producttype", "");

    appendLabelElement(productElement, "", "", "");

    // The data access elements are derived from the same conditions that later become objectives,
    // so every WDO attribute referenced in a condition gets a matching DataItem.
    Collection<DataAccessInfo> wdos =
      resolveWDOs(ruleConditions, wdoList);

    // DataAccess elements are appended before the ObjectiveGroup, so they precede it in the
    // product's child order.
    appendDataAccessElements(productElement, wdos);

    appendObjectiveGroupElement(productElement, ruleConditions);

    // The W3C document is converted into the product's own DOM type, which is what
    // RuleSetDefinition takes together with the fixed version of 1.
    DOMBuilder domBuilder = new DOMBuilder();

    norvora.common.util.xml.dom.Document domDocument =
      domBuilder.build(document);

    return new ExternalAccess.RuleSetDefinition(domDocument, kVersion);
  }  

  /**
   * Appends the various DataAccess elements to the DOM document.
   * 
   * @param parentElement Parent element to which child elements should be
   * added.
   *  
   * @param wdos List of IEG data access objects which represent the
   * various data access elements required by the rule set.
   */
  private static void appendDataAccessElements(
      Element parentElement, Collection<DataAccessInfo> wdos) {

    Iterator<DataAccessInfo> wdosIterator = wdos.iterator();

    while (wdosIterator.hasNext()) {

      // One DataAccess element is written per distinct WDO name. Their order follows the HashMap's
      // values and is not guaranteed.
      Element dataAccessElement = parentElement.getOwnerDocument().createElement("DataAccess");

      parentElement.appendChild(dataAccessElement);

      DataAccessInfo dataAccessInfo = wdosIterator.next();

      dataAccessElement.setAttribute("name", dataAccessInfo.name);

      // The attribute set is a TreeSet, so DataItem elements come out sorted by name with
      // duplicates already removed.
      appendDataItemElements(dataAccessElement, dataAccessInfo.items);
    }
  }

  /**
   * Appends the various DataItem elements to a DataAccess element in the DOM
   * document.  Each DataItem element represents an attribute of an IEG which
   * is used within the rule set.
   * 
   * @param parentElement Parent element to which child elements should be added.
   * 
   * @param attributes Set of attribute names of an IEG referenced by the
   * rule set.
   */
  private static void appendDataItemElements(Element parentElement,
      Set<String> attributes) {

    Iterator<String> attributesIterator = attributes.iterator();

    while (attributesIterator.hasNext()) {

      Element dataItemElement = parentElement.getOwnerDocument().createElement("DataItem");

      parentElement.appendChild(dataItemElement);

      // An empty attribute set yields a DataAccess element with no DataItem children.
      dataItemElement.setAttribute("name", attributesIterator.next());
    }
  }

  /**
   * Appends the ObjectiveGroup element to a fragment of the DOM document.
   * 
   * @param parentElement Parent element to which child elements should be added.
   * 
   * @param ruleConditions Conditions which determine whether a process proceeds
   * down an error path.
   */
  private static void appendObjectiveGroupElement(Element parentElement,
      List<RuleCondition> ruleConditions) {

    Element objectiveGroupElement = parentElement.getOwnerDocument().createElement("ObjectiveGroup");

    parentElement.appendChild(objectiveGroupElement);

    // There is exactly one objective group, with id "1" and conjunction "all".
    objectiveGroupElement.setAttribute("id", kObjectiveGroupId);
    objectiveGroupElement.setAttribute("comment", "");
    objectiveGroupElement.setAttribute("priority", kOne);
    objectiveGroupElement.setAttribute("conjunction", kAll);

    appendLabelElement(objectiveGroupElement, "", "", "");

    // Objective numbers are 1-based and follow list order. With three conditions the ids are "1",
    // "2" and "3".
    int objectiveNumber = 0;

    // An empty condition list yields an ObjectiveGroup holding only its label.
    for (int i = 0; i < ruleConditions.size(); i++) {

      RuleCondition ruleCondition = ruleConditions.get(i);

      objectiveNumber++;

      appendObjectiveElement(objectiveGroupElement, ruleCondition, objectiveNumber);
    }
  }

  /**
   * Appends the <objective> element to the DOM document.
   * 
   * @param parentElement Parent element to which child elements should be added.
   * 
   * @param ruleCondition Condition which, if true, determines that a process
   * proceeds down a particular error path.
   *
   * @param objectiveNumber Number of the objective.
   */  
  private static void appendObjectiveElement(Element parentElement,
      RuleCondition ruleCondition, int objectiveNumber) {

    Element objectiveElement = parentElement.getOwnerDocument().createElement("Objective");

    parentElement.appendChild(objectiveElement);

    objectiveElement.setAttribute("id", Integer.toString(objectiveNumber));
    // The objective's recordid is the condition's own identifier, while its id is the position
    // number.
    objectiveElement.setAttribute("recordid", ruleCondition.getIdentifier());
    objectiveElement.setAttribute("comment", "");
    objectiveElement.setAttribute("description", "");
    objectiveElement.setAttribute("priority", kOne);
    objectiveElement.setAttribute("targetid", kZero);
    objectiveElement.setAttribute("ratetype", "");
    objectiveElement.setAttribute("ratetarget", "");
    objectiveElement.setAttribute("deductionallowable", "false");
    objectiveElement.setAttribute("ratefctype", "");

    appendLabelElement(objectiveElement, "", "", "");

    Element objectiveTagElement =
        parentElement.getOwnerDocument().createElement("ObjectiveTag");

    objectiveElement.appendChild(objectiveTagElement);

    // The tag, the rule group and the rule all reuse the objective number as their id, so all four
    // share a single number per condition.
    objectiveTagElement.setAttribute("id", Integer.toString(objectiveNumber));
    objectiveTagElement.setAttribute("name", "");
    objectiveTagElement.setAttribute("recordid", Integer.toString(objectiveNumber));
    objectiveTagElement.setAttribute("type", kObjectiveTagType);
    objectiveTagElement.setAttribute("value", "");

    // The pattern is the string form of a FrequencyPattern built with its default constructor.
    FrequencyPattern frequencyPattern = new FrequencyPattern();

    objectiveTagElement.setAttribute("pattern", frequencyPattern.toString());
    objectiveTagElement.setAttribute("comment", "");

    appendRuleGroupElement(objectiveElement, ruleCondition, objectiveNumber);
  }

  /**
   * Appends the rule group element to the DOM document.
   * 
   * @param parentElement Parent element to which child elements should be added.
   * 
   * @param ruleCondition Condition which, if true, determines that a process
   * proceeds down a particular error path.
   *
   * @param objectiveNumber Number of the objective.
   */
  private static void appendRuleGroupElement(Element parentElement,
      RuleCondition ruleCondition, int objectiveNumber) {

    Element ruleGroupElement =
        parentElement.getOwnerDocument().createElement("RuleGroup");

    parentElement.appendChild(ruleGroupElement);

    // The rule group combines its contents with "and" and runs in "executeall" mode. It holds a
    // single rule marked as the summary item.
    ruleGroupElement.setAttribute("id", Integer.toString(objectiveNumber));
    ruleGroupElement.setAttribute("summaryitem", "false");
    ruleGroupElement.setAttribute("operation", kAnd);
    ruleGroupElement.setAttribute("executionmode", kExecuteAll);
    ruleGroupElement.setAttribute("assessmentquerymode", kQuerySingleItem);

    appendLabelElement(ruleGroupElement, "", "", "");

    Element ruleElement = parentElement.getOwnerDocument().createElement("Rule");

    ruleGroupElement.appendChild(ruleElement);

    ruleElement.setAttribute("id", Integer.toString(objectiveNumber));
    ruleElement.setAttribute("summaryitem", "true");
    ruleElement.setAttribute("rulemode", kAll);

    appendLabelElement(ruleElement, "", "", "");

    // Each expression becomes one Condition, in the order the expressions are returned. Brackets
    // and conjunctions on the expressions define the grouping.
    Iterator<RuleExpression> it = ruleCondition.getExpressions().iterator();

    while (it.hasNext()) {
      RuleExpression expression = it.next();

      appendConditionElement(ruleElement, expression);
    }
  }

  /**
   * Appends the <condition> element to the DOM document.
   * 
   * @param parentElement Parent element to which child elements should be added.
   * 
   * @param ruleExpression Condition which, if true, determines that a process
   * proceeds down a particular error path.
   */
  private static void appendConditionElement(Element parentElement,
      RuleExpression ruleExpression) {

    Element conditionElement =
        parentElement.getOwnerDocument().createElement("Condition");

    parentElement.appendChild(conditionElement);

    conditionElement.setAttribute("id", ruleExpression.getIdentifier());

    // The left-hand data item is optional and its attribute is omitted when null. The right-hand
    // item is always written and must not be null, because getDataItemToUseInRuleSet dereferences
    // it.
    if (ruleExpression.getDataItemLhs() != null) {	  
      String dataItemLhs =
          getDataItemToUseInRuleSet(
              ruleExpression.getDataItemLhs());

      conditionElement.setAttribute("dataitemlhs",dataItemLhs);
    }

    String dataItemRhs =
        getDataItemToUseInRuleSet(ruleExpression.getDataItemRhs());
    
    conditionElement.setAttribute("dataitemrhs",dataItemRhs);

    // The optional parts are written only when present, so absent values leave no attribute rather
    // than an empty one.
    if (ruleExpression.getOperation() != null) {
      conditionElement.setAttribute("operation", ruleExpression.getOperation());
    }

    if (ruleExpression.getFunction() != null) {
      conditionElement.setAttribute("function", ruleExpression.getFunction());
    }

    if (ruleExpression.getConjunction() != null) {
      conditionElement.setAttribute("conjunction", ruleExpression.getConjunction());
    }

    if (ruleExpression.getOpeningBrackets() != null) {
      conditionElement.setAttribute("openingbrackets", ruleExpression.getOpeningBrackets());
    }

    if (ruleExpression.getClosingBrackets() != null) {
      conditionElement.setAttribute("closingbrackets", ruleExpression.getClosingBrackets());
    }
  }

  /**
   * Appends the <label> element to the DOM document.
   * 
   * @param parentElement Parent element to which child elements should be added.
   * 
   * @param ruleName Name of the rule the label applies to.
   *
   * @param successText Not used by implementation - always an empty string.
   *
   * @param failureText Not used by implementation - always an empty string.
   */
  private static void appendLabelElement(Element parentElement,
      String ruleName, String successText, String failureText) {

    Element labelElement =
        parentElement.getOwnerDocument().createElement("Label");

    parentElement.appendChild(labelElement);

    labelElement.setAttribute("legislationlink", "");
    // The three texts are always written under the "en" locale, whatever values are passed.
    labelElement.setAttribute("highlightonfailure", "true");

    Element element;
    Element textElement;

    element = parentElement.getOwnerDocument().createElement("RuleName");

    labelElement.appendChild(element);

    textElement = parentElement.getOwnerDocument().createElement("Text");

    element.appendChild(textElement);
    textElement.setAttribute("locale", "en");
    textElement.setAttribute("value", ruleName);

    element = parentElement.getOwnerDocument().createElement("SuccessText");

    labelElement.appendChild(element);

    textElement = parentElement.getOwnerDocument().createElement("Text");

    element.appendChild(textElement);
    textElement.setAttribute("locale", "en");
    textElement.setAttribute("value", successText);

    element = parentElement.getOwnerDocument().createElement("FailureText");

    labelElement.appendChild(element);

    textElement = parentElement.getOwnerDocument().createElement("Text");

    element.appendChild(textElement);
    textElement.setAttribute("locale", "en");
    textElement.setAttribute("value", failureText);
  }

  /**
   * Creates a new empty DOM document.
   *
   * @return Empty DOM document.
   */
  private static Document createDomDocument() {

    try {

      DocumentBuilder builder =
        DocumentBuilderFactory.newInstance().newDocumentBuilder();

      return builder.newDocument();

    } catch (ParserConfigurationException e) {
    	
      // A ParserConfigurationException is rethrown unchecked, so createRuleSet declares no checked
      // exceptions.
      throw new AppRuntimeException(e);
      
    }
  }

  /**
   * Returns a list of DataAccessInfo objects which represent the IEGs
   * referenced by the list of RuleCondition objects.
   * 
   * @param rulesConditions List of RuleCondition objects.
   * 
   * @param wdoDefinitions List of WDO definitions.
   *
   * @return Collection of all the IEG names, and all the attributes of those
   * objects used by the RuleCondition objects, within the list of 
   * RuleCondition objects.
   */
  private static Collection<DataAccessInfo> resolveWDOs(
      List<RuleCondition> rulesConditions, List<WDODefinition> wdoDefinitions) {

    // The map is keyed by WDO name so that the left and right sides of all expressions merge into
    // one entry per WDO.
    Map<String, DataAccessInfo> wdos =
      new HashMap<String, DataAccessInfo>();

    Iterator<RuleCondition> conditionIterator = rulesConditions.iterator();

    while (conditionIterator.hasNext()) {

      RuleCondition currentCondition = conditionIterator.next();

      Iterator<RuleExpression> expressionIterator =
          currentCondition.getExpressions().iterator();

      while (expressionIterator.hasNext()) {

        RuleExpression expression = expressionIterator.next();

        // The index is reset to -1 for each side, so a null data item is treated as having no
        // period and is skipped.
        int indexOfPeriod = -1;
        
        if (expression.getDataItemLhs() != null) {
          indexOfPeriod = expression.getDataItemLhs().lastIndexOf(".");
        }
        
        // LHS data item is an attribute or WDO code.
        if (indexOfPeriod != -1) {

          String wdoNameLhs =
              WDOUtil.getWDONameFromExpressionForRuleset(expression.getDataItemLhs());

          if (WDOUtil.isWDOName(wdoNameLhs, wdoDefinitions)) {

            DataAccessInfo dataAccessInfo = wdos.get(wdoNameLhs);

            if (dataAccessInfo == null) {

              dataAccessInfo = new DataAccessInfo();

              dataAccessInfo.name = wdoNameLhs;
              wdos.put(wdoNameLhs, dataAccessInfo);

            }

            String wdoAttribueLhs =
              WDOUtil.getWDOAttributeFromNameAttributePair(expression.getDataItemLhs());

            // Because items is a set, an attribute used several times is recorded once.
            dataAccessInfo.items.add(wdoAttribueLhs);
          }
        }

        // This is reset so that the left side's result cannot leak into the right-side test.
        indexOfPeriod = -1;
        
        if (expression.getDataItemRhs() != null) {
        	indexOfPeriod = expression.getDataItemRhs().lastIndexOf(".");
        }

        // RHS data item could be a WDO or an attribute.
        if (indexOfPeriod != -1) {

          String wdoNameRhs = WDOUtil.getWDONameFromExpressionForRuleset(expression.getDataItemRhs());

          if (WDOUtil.isWDOName(wdoNameRhs,wdoDefinitions)) {

            DataAccessInfo dataAccessInfo = wdos.get(wdoNameRhs);

            if (dataAccessInfo == null) {

              dataAccessInfo = new DataAccessInfo();
              dataAccessInfo.name = wdoNameRhs;
              wdos.put(wdoNameRhs, dataAccessInfo);
            }

            String wdoAttribueRhs = WDOUtil.getWDOAttributeFromNameAttributePair(expression.getDataItemRhs());

            dataAccessInfo.items.add(wdoAttribueRhs);
          }
        }
      }
    }

    return wdos.values();
  }

  /**
   * Returns a data item in the format used in the rule set.
   *
   * @param dataItemString dataItem String from rule Expressions.
   * 
   * @return dataItem String to use in ruleset.
   */
  private static String getDataItemToUseInRuleSet(
      String dataItemString) {

    // no "." available, its a primitive data item
    if (dataItemString.indexOf(".") ==-1) {
      // A value with no period is passed through unchanged.
      return dataItemString;
    }
    //else its a WDO.Attribute 
    StringBuffer dataItemToUseInRuleSet = new StringBuffer();
    String wdoName = dataItemString;	  

    // if its a indexed attribute, we need to get the WDO object of the List
    // since isEmpty and size need to be executed on the list object.
    if (WDOUtil.isListWDOIndex(wdoName)) {
      dataItemToUseInRuleSet.append(WDOUtil.getWDONameForSingleInstanceofListWDO(wdoName));
    }
    else {
      dataItemToUseInRuleSet.append(WDOUtil.getWDONameFromNameAttributePair(wdoName));
    }

    dataItemToUseInRuleSet.append(".");

    String wdoAttributeName = WDOUtil.getWDOAttributeFromNameAttributePair(dataItemString);  

    // The method-call forms are rewritten to plain names ending in an underscore. For example, an
    // item whose attribute is "size()" ends in ".size_".
    if (wdoAttributeName.equals("size()")) {
      dataItemToUseInRuleSet.append("size_");
    }
    else if (wdoAttributeName.equals("isEmpty()")) {
      dataItemToUseInRuleSet.append("isEmpty_");
    } 
    else{
      dataItemToUseInRuleSet.append(wdoAttributeName);
    }
    return dataItemToUseInRuleSet.toString();
  }
}
