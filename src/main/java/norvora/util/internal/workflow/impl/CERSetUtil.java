package norvora.util.internal.workflow.impl;

import com.google.inject.Inject;

import norvora.creole.execution.AttributeValue;
import norvora.creole.execution.RuleObject;
import norvora.creole.execution.session.Session;
import norvora.creole.expression.plugin.Expression_specified;
import norvora.creole.parser.MultipleRuleSetXmlReader;
import norvora.creole.ruleitem.Expression;
import norvora.creole.ruleitem.RuleAttribute;
import norvora.creole.ruleitem.RuleClass;
import norvora.creole.ruleitem.RuleSet;
import norvora.creole.storage.database.RuleSetDisplayDetails;
import norvora.creole.storage.database.RuleSetEditingManager;
import norvora.creole.storage.database.RuleSetManager;
import norvora.creole.type.CodeTableEntryType;
import norvora.creole.type.JavaType;
import norvora.creole.type.Type;
import norvora.creole.value.CodeTableItem;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AllocationStrategy;
import norvora.util.internal.workflow.metadata.impl.CERClassMapping;
import norvora.util.internal.workflow.metadata.impl.CERClassTargetAttribute;
import norvora.util.internal.workflow.metadata.impl.SourceAttribute;
import norvora.util.persistence.GuiceWrapper;
import norvora.util.type.Blob;
import norvora.util.type.Date;
import norvora.util.type.DateTime;
import norvora.util.type.Money;
import norvora.util.workflow.admin.impl.AdminUtil;
import norvora.util.workflow.admin.impl.ValidationAdminUtil;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.ProcessValidationDetails;
import norvora.workflow.message.DEFINITIONTOOL;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import org.xml.sax.InputSource;

/**
 * Helper over CER rule sets that are used by workflow work allocation: it lists eligible rule sets
 * and classes, resolves attribute types for mapping, and evaluates allocation targets. Every
 * lookup here returns null, false or an empty list when the rule set, class or attribute cannot be
 * found, so callers must handle those values rather than expect an exception.
 */
public class CERSetUtil {

  @Inject
  private RuleSetManager ruleSetManager;

  @Inject
  private RuleSetEditingManager ruleSetEditingManager;

  public CERSetUtil() {
    // The managers are field-injected rather than passed to the constructor, so every instance
    // created with new still gets them from the shared Guice injector.
    GuiceWrapper.getInjector().injectMembers(this);
  }

  /**
   * <p>
   * Retrieve all the CER Rulesets that can be used by work allocation. <br>
   * (A ruleset is only selectable when one of its rule classes extends the
   * AbstractAllocationTargets abstract rule class.)
   * </p>
   *
   * @return List of CER rulesets usable for work allocation.
   */
  public List<CERRuleset> getWorkAllocationCERSets() {
    List<CERRuleset> workAllocationRulesets = new ArrayList<CERRuleset>();

    RuleClass abstractWorkAllocationRuleClass =
      getWorkAllocationAbstractRuleClass();

    // Without the system AbstractAllocationTargets class no rule set can qualify, so an empty list
    // is returned rather than one unfiltered list.
    if (abstractWorkAllocationRuleClass == null) {
      return workAllocationRulesets;
    }

    SortedSet<RuleSetDisplayDetails> sortedSet =
      ruleSetEditingManager.listAllRuleSets();

    for (RuleSetDisplayDetails ruleSetDisplayDetails : sortedSet) {

      // The whole set is passed along so that a rule set the manager cannot read by name can still
      // be located by parsing its stored definition.
      if (!filterRuleSetByWorkAllocationType(ruleSetDisplayDetails,
        abstractWorkAllocationRuleClass, sortedSet)) {
        continue;
      }

      final CERRuleset cerRuleSet = new CERRuleset();
      cerRuleSet.setName(ruleSetDisplayDetails.getName());
      cerRuleSet.setIdentifier(ruleSetDisplayDetails.getRuleSetID());
      workAllocationRulesets.add(cerRuleSet);

    }

    return workAllocationRulesets;
  }

  /**
   * Read a CER Rule Set.
   *
   * @param cerSetName
   *          CER Rule Set name.
   *
   * @return RuleSet object.
   */
  public RuleSet getCERSet(String cerSetName) {
    RuleSet ruleSet = null;
    if (cerSetName == null) {
      return ruleSet;
    }

    // The direct read is tried first; when it returns null, every stored definition is parsed and
    // searched by case-insensitive name, which costs more.
    ruleSet = ruleSetManager.readRuleSet(cerSetName);

    if (ruleSet == null) {
      return findRuleSetFromList(cerSetName);
    } else {
      return ruleSet;
    }
  }

  /**
   * Return the data type of the CER Rule Class Attribute.
   *
   * @param cerSetName
   *          CER Rule Set Name.
   * @param qualifiedName
   *          Fully qualified CER Class Attribute name (i.e. CER Class
   *          Attribute includes the CER class name).
   * @return Class data type of CER Rule Class Attribute.
   */
  public Class<?> getCERClassAttributeDataType(String cerSetName,
    String qualifiedName) {

    // The split happens at the last period, so "ClassA.amount" gives class "ClassA" and attribute
    // "amount". A name with no period makes lastIndexOf return -1, and then substring(0, -1)
    // throws.
    String cerClassName =
      qualifiedName.substring(0, qualifiedName.lastIndexOf("."));
    String cerClassAttributeName =
      qualifiedName.substring(qualifiedName.lastIndexOf(".") + 1);

    return getCERClassAttributeDataType(cerSetName, cerClassName,
      cerClassAttributeName);

  }

  /**
   * Return the data type of the CER Rule Class Attribute.
   *
   * @param cerSetName
   *          CER Rule Set Name.
   * @param cerClassName
   *          CER Rule Class Name.
   * @param cerClassAttributeName
   *          CER Rule Class Attribute Name
   * @return Class data type of CER Rule Class Attribute.
   */
  public Class<?> getCERClassAttributeDataType(String cerSetName,
    String cerClassName, String cerClassAttributeName) {

    Class<?> cerClassAttributeType = null;

    RuleSet ruleSet = getCERSet(cerSetName);

    if (ruleSet == null) {
      return cerClassAttributeType;
    }

    RuleClass ruleClass = null;
    // A lookup failure in findClass is treated the same as a missing class, and the method returns
    // null.
    try {
      ruleClass = ruleSet.findClass(cerClassName);
    } catch (Exception e) {
      return cerClassAttributeType;
    }

    if (ruleClass == null) {
      return cerClassAttributeType;
    }

    RuleAttribute ruleAttribute = ruleClass.getAttribute(cerClassAttributeName);

    if (ruleAttribute == null) {
      return cerClassAttributeType;
    }

    Type attributeType = ruleAttribute.returnType();

    if (attributeType == null) {
      return cerClassAttributeType;

    }

    // Code table entries are reported as String because their codes are handled as text.
    if (attributeType instanceof CodeTableEntryType) {
      return String.class;
    }

    Class<?> javaClass = null;

    if (attributeType instanceof JavaType) {
      javaClass = ((JavaType) attributeType).getJavaClass();
    }

    if (javaClass == null) {
      return cerClassAttributeType;
    }

    // isAssignableFrom is called on the declared class, so a declared type of Object also matches
    // String here. The order of the checks therefore decides the result for such broad types.
    if (javaClass.isAssignableFrom(String.class)) {
      return String.class;
    }

    if (javaClass.isAssignableFrom(Number.class)) {
      return Number.class;
    }

    if (javaClass.isAssignableFrom(Boolean.class)) {
      // The primitive boolean class is returned, not Boolean; TypeMapper and the WDO type checks
      // receive this primitive.
      return boolean.class;
    }

    if (javaClass.isAssignableFrom(Date.class)) {
      return Date.class;
    }

    if (javaClass.isAssignableFrom(DateTime.class)) {
      return DateTime.class;
    }

    if (javaClass.isAssignableFrom(List.class)) {
      return List.class;
    }

    // Any other Java type, such as Money, gives null. The attribute is then treated as
    // unsupported.
    return cerClassAttributeType;
  }

  /**
   * Return the data type of the List attribute of a CER Rule Class.
   *
   * For example a class as follows:
   *
   * class ClassA{ List < Number > numbers; }
   *
   * returns class type of ClassA.numbers attribute. i.e. java.lang.Number
   *
   * @param cerSetName
   *          CER Rule Set Name.
   * @param cerClassName
   *          CER Rule Class Name.
   * @param cerClassAttributeName
   *          CER Rule Class Attribute Name representing a java.util.List
   * @return Class data type of CER Rule Class Attribute rule attribute.
   */
  public Class<?> getDataTypeFromListTypeAttribute(String cerSetName,
    String cerClassName, String cerClassAttributeName) {

    Class<?> cerClassAttributeType = null;

    RuleSet ruleSet = getCERSet(cerSetName);
    if (ruleSet == null) {
      return cerClassAttributeType;
    }

    RuleClass ruleClass = null;

    try {
      ruleClass = ruleSet.findClass(cerClassName);
    } catch (Exception e) {
      return cerClassAttributeType;
    }

    if (ruleClass == null) {
      return cerClassAttributeType;
    }

    RuleAttribute ruleAttribute = ruleClass.getAttribute(cerClassAttributeName);

    if (ruleAttribute == null) {
      return cerClassAttributeType;
    }

    Type attributeType = ruleAttribute.returnType();

    if (attributeType == null) {
      return cerClassAttributeType;
    }

    Class<?> javaClass = null;

    if (attributeType instanceof JavaType) {
      javaClass = ((JavaType) attributeType).getJavaClass();
    }

    if (javaClass == null) {
      return cerClassAttributeType;
    }

    // A list whose element type is a rule class reports RuleClass.class, and its element Java type
    // is not examined.
    Set<RuleClass> parameters = attributeType.ruleClassParameters();

    if (parameters != null && parameters.size() != 0) {

      return RuleClass.class;
    }

    List<Type> listTypes = ((JavaType) attributeType).getParameters();

    Class<?> listJavaClass = null;

    // Only the first element type decides the result in practice, because every branch either
    // returns or moves on to the next parameter. A code table element gives null.
    for (Type nextType : listTypes) {

      if (nextType instanceof CodeTableEntryType) {
        return cerClassAttributeType;

      }

      // This cast assumes that every type parameter that is not a code table entry is a JavaType.
      listJavaClass = ((JavaType) nextType).getJavaClass();

      if (listJavaClass.isAssignableFrom(String.class)) {
        return String.class;
      }

      if (listJavaClass.isAssignableFrom(Number.class)) {
        return Number.class;
      }

      if (listJavaClass.isAssignableFrom(Boolean.class)) {
        return boolean.class;
      }

      if (listJavaClass.isAssignableFrom(Date.class)) {
        return Date.class;
      }

      if (listJavaClass.isAssignableFrom(DateTime.class)) {
        return DateTime.class;
      }

    }

    return cerClassAttributeType;
  }

  /**
   * Get the CER Rule classes for a CER.
   *
   * @param cerSetName
   *          CER Rule Set name.
   *
   * @return CER classes in a List of CERClass objects.
   */
  public List<CERClass> getCERClasses(String cerSetName) {

    List<CERClass> result = new ArrayList<CERClass>();

    RuleSet ruleSet = getCERSet(cerSetName);

    if (ruleSet == null) {
      return result;
    }

    Set<? extends RuleClass> ruleClasses = ruleSet.classes();

    for (RuleClass nextClass : ruleClasses) {
      final CERClass cerClass = new CERClass();
      cerClass.setName(nextClass.name());
      result.add(cerClass);
    }
    return result;
  }

  /**
   * Get the CER Rule classes that can be used as the Primary class for Work
   * Allocation. <br>
   * (Primary class - the rule class that extends the abstract workflow
   * allocation rule class).
   *
   * @param cerRuleSetName
   *          CER Ruleset Name
   * @return List of CER Class containing the CER classes that extend the
   *         base class AbstractAllocationTargets.
   */
  public List<CERClass> getCERPrimaryClasses(String cerRuleSetName) {

    final List<CERClass> listOfCERClasses = new ArrayList<CERClass>();

    RuleSet currentRuleSet = getCERSet(cerRuleSetName);

    if (currentRuleSet == null) {
      return listOfCERClasses;
    }

    final Iterator<? extends RuleClass> classIterator =
      currentRuleSet.classes().iterator();

    RuleClass abstractWorkAllocationRuleClass =
      getWorkAllocationAbstractRuleClass();

    if (abstractWorkAllocationRuleClass == null) {
      return listOfCERClasses;

    }

    while (classIterator.hasNext()) {

      RuleClass currentRuleClass = classIterator.next();

      if (filterRuleClassByByWorkAllocationType(currentRuleClass,
        abstractWorkAllocationRuleClass)) {
        CERClass cerClass = new CERClass();
        cerClass.setName(currentRuleClass.name());
        listOfCERClasses.add(cerClass);
      }

    }
    return listOfCERClasses;
  }

  /**
   * Get the CER Rule classes for a CER that are not the Primary CER class type
   * for Work Allocation. <br>
   * (Non-Primary CER classes - the rule class extends the WorkAllocation
   * concrete rule class).
   *
   * @param cerSetName
   *          CER Rule Set name.
   *
   * @return CER classes (non primary) in a List of CER class objects.
   */
  public List<CERClass> getCERNonPrimaryClasses(String cerSetName) {

    RuleSet ruleSet = getCERSet(cerSetName);
    List<CERClass> result = new ArrayList<CERClass>();

    if (ruleSet == null) {
      return result;
    }

    Set<? extends RuleClass> ruleClasses = ruleSet.classes();

    // Here the concrete WorkAllocation class is used as the base instead of
    // AbstractAllocationTargets. If it is missing, the filter rejects every class and the list
    // comes back empty.
    RuleClass abstractWorkAllocationRuleClass = getWorkAllocationRuleClass();

    for (RuleClass nextClass : ruleClasses) {

      if (!filterRuleClassByByWorkAllocationType(nextClass,
        abstractWorkAllocationRuleClass)) {
        continue;
      }

      final CERClass cerClass = new CERClass();
      cerClass.setName(nextClass.name());
      result.add(cerClass);
    }
    return result;
  }

  /**
   * Get the CER Rule classes that extend either the AbstractAllocationTargets
   * or the WorkAllocation rule class and so can be used for Work
   * Allocation.<br>
   *
   * @param cerRuleSetName
   *          CER Ruleset Name
   * @return List of CER Class containing the CER classes that extend one of
   *         those base CER classes.
   */
  public List<CERClass> getCERClassesForAllocation(String cerRuleSetName) {

    final List<CERClass> listOfCERClasses = new ArrayList<CERClass>();

    RuleSet currentRuleSet = getCERSet(cerRuleSetName);

    if (currentRuleSet == null) {
      return listOfCERClasses;
    }

    final Iterator<? extends RuleClass> classIterator =
      currentRuleSet.classes().iterator();

    RuleClass abstractAllocationTargetsRuleClass =
      getWorkAllocationAbstractRuleClass();

    RuleClass abstractWorkAllocationRuleClass = getWorkAllocationRuleClass();

    while (classIterator.hasNext()) {

      RuleClass currentRuleClass = classIterator.next();

      // Both checks run on the same class. A class that extends both base classes is therefore
      // added twice.
      if (filterRuleClassByByWorkAllocationType(currentRuleClass,
        abstractAllocationTargetsRuleClass)) {
        CERClass cerClass = new CERClass();
        cerClass.setName(currentRuleClass.name());
        listOfCERClasses.add(cerClass);
      }

      if (filterRuleClassByByWorkAllocationType(currentRuleClass,
        abstractWorkAllocationRuleClass)) {
        CERClass cerClass = new CERClass();
        cerClass.setName(currentRuleClass.name());
        listOfCERClasses.add(cerClass);
      }
    }
    return listOfCERClasses;

  }

  /**
   * Get the CER rule class attributes for a CER rule class, filtered for valid
   * data types that can be implemented by the WDO attribute type.
   *
   * @param cerSetName
   *          CER Rule Set name.
   * @param cerClassName
   *          CER Rule Class name.
   *
   * @return CER classes in a List of CERClassAttribute objects.
   */
  public List<CERClassAttribute> getCERClassAttributes(String cerSetName,
    String cerClassName) {

    List<CERClassAttribute> result = new ArrayList<CERClassAttribute>();

    RuleSet ruleSet = getCERSet(cerSetName);

    if (ruleSet == null) {
      return result;
    }

    // An unknown class name gives an empty list, as in the other lookups.
    RuleClass ruleClass = null;
    try {
      ruleClass = ruleSet.findClass(cerClassName);
    } catch (Exception e) {
      return result;
    }

    if (ruleClass == null) {
      return result;
    }

    List<? extends RuleAttribute> ruleAttributes =
      ruleClass.declaredAttributes();

    for (RuleAttribute nextAttribute : ruleAttributes) {

      // Only attributes that have a mappable type and are declared with a specified derivation are
      // offered. Specified attributes are the ones a caller supplies values for.
      if (!(isMappableAttribute(cerSetName, cerClassName, nextAttribute))) {
        continue;
      }

      if (!(isAttributeDerivationSpecified(nextAttribute))) {
        continue;
      }

      final CERClassAttribute cerClassAttribute = new CERClassAttribute();

      cerClassAttribute.setName(nextAttribute.name());

      // The ID is "Class.attribute", the same form that getCERClassAttributeDataType(String,
      // String) splits apart.
      StringBuffer fullyQualifiedName = new StringBuffer();
      fullyQualifiedName.append(cerClassName);
      fullyQualifiedName.append(".");
      fullyQualifiedName.append(nextAttribute.name());

      cerClassAttribute.setID(fullyQualifiedName.toString());

      Class<?> cerClassAttributeType =
        getCERClassAttributeDataType(cerSetName, cerClassName,
          nextAttribute.name());

      /**
       * Map the cerClassAttributeType and pass the appropriate type to the UI
       */
      cerClassAttribute.setType(TypeMapper
        .getCERAttributeTypeForPrimitiveType(cerClassAttributeType));

      result.add(cerClassAttribute);
    }

    return result;
  }

  /**
   * Map the rule classes held in the List attributes of a CER rule class to
   * the names of those attributes.
   *
   * @param cerSetName
   *          CER Rule Set name.
   * @param cerClassName
   *          CER Rule Class name.
   *
   * @return Map of rule class name to the name of the List attribute holding
   *         it.
   */
  public Map<String, String> getCERClassAttributesNameMap(String cerSetName,
    String cerClassName) {

    Map<String, String> result = new HashMap<String, String>();

    RuleSet ruleSet = getCERSet(cerSetName);

    if (ruleSet == null) {
      return result;
    }

    RuleClass ruleClass = ruleSet.findClass(cerClassName);

    if (ruleClass == null) {
      return result;
    }

    List<? extends RuleAttribute> ruleAttributes =
      ruleClass.declaredAttributes();

    for (RuleAttribute nextAttribute : ruleAttributes) {

      // Determine if the rule attribute is of type java.util.List
      Class<?> cerClassAttributeType =
        getCERClassAttributeDataType(cerSetName, cerClassName,
          nextAttribute.name());

      // For each List attribute whose elements are rule classes, each element class name is mapped
      // to the attribute name. When two attributes hold the same class, the later one overwrites
      // the earlier entry.
      if (cerClassAttributeType != null
        && cerClassAttributeType.getName().equalsIgnoreCase("java.util.List")) {

        Set<RuleClass> parameters =
          nextAttribute.returnType().ruleClassParameters();

        for (RuleClass nextClass : parameters) {

          result.put(nextClass.name(), nextAttribute.name());

        }

      }

    }

    return result;
  }

  /**
   * Get the allocation target pools for a CER.
   *
   * @param allocationStrategy
   *          Allocation strategy naming the primary class.
   * @param cerRuleSet
   *          CER Rule Set.
   * @param cerClassObjects
   *          Rule objects keyed by rule class name.
   * @param session
   *          CER session.
   * @return List of AllocationTarget objects.
   */
  public List<AllocationTarget> getAllocationTargets(AllocationStrategy allocationStrategy,
    RuleSet cerRuleSet, Map<String, Object> cerClassObjects, Session session) {

    List<AllocationTarget> allocationTargets =
      new ArrayList<AllocationTarget>();

    String cerPrimaryClassName =
      allocationStrategy.getCERSetMappings().getPrimaryClass();

    // Rule objects that the caller has already built are looked up by rule class name. The primary
    // object is only created in the session when it is not among them.
    RuleObject returnObject =
      (RuleObject) cerClassObjects.get(cerPrimaryClassName);

    if (returnObject == null) {
      RuleClass returnRuleClass = cerRuleSet.findClass(cerPrimaryClassName);

      // Call to the session.createRuleObject will allow setting of attribute
      // value
      // to
      // rule objects for all the attributes found in the rule class.
      returnObject = session.createRuleObject(returnRuleClass);

    }

    // Assign any valid rule object attribute values to the return object

    RuleClass cerReturnRuleClass = cerRuleSet.findClass(cerPrimaryClassName);
    List<? extends RuleAttribute> ruleAttributes =
      cerReturnRuleClass.declaredAttributes();

    Iterator<Map.Entry<String, Object>> ruleObjectIterator =
      cerClassObjects.entrySet().iterator();

    Map.Entry<String, Object> currentEntry;
    Object currentRulesObject;
    RuleObject currentAllocationTarget;
    AttributeValue av;

    // Every supplied object is checked against every declared attribute of the primary class. A
    // value is set on each attribute whose type accepts the object, so one object can fill more
    // than one attribute.
    while (ruleObjectIterator.hasNext()) {
      currentEntry = ruleObjectIterator.next();
      currentRulesObject = currentEntry.getValue();

      for (RuleAttribute nextAttribute : ruleAttributes) {

        // targets are handled at the end of the method
        if (nextAttribute.name().equals("targets")) {
          continue;
        }

        Type rulesAttributeType = nextAttribute.returnType();

        // check that the rule class attribute type isInstance of the
        // rules object
        if (rulesAttributeType == null
          || !rulesAttributeType.isInstance(currentRulesObject)) {
          continue;
        }

        // determine if List type attribute
        boolean match = true;
        Class<?> javaClass = null;

        if (rulesAttributeType instanceof JavaType) {
          javaClass = ((JavaType) rulesAttributeType).getJavaClass();
        }

        // For List attributes, the type check alone does not tell element types apart. The element
        // type name is compared with the rule class of the first list entry instead.
        if (javaClass != null && javaClass.equals(List.class)) {
          match = false;

          String ruleAttrubuteTypeClassName = null;
          String arrayListClassName = null;
          RuleClass atRuleClass;
          RuleObject alRuleClass;
          Set<RuleClass> parameters =
            rulesAttributeType.ruleClassParameters();

          if (parameters != null && parameters.size() != 0) {
            Iterator<RuleClass> iterator = parameters.iterator();
            atRuleClass = iterator.next();
            ruleAttrubuteTypeClassName = atRuleClass.name();

          } else {

            List<Type> listTypes = ((JavaType) rulesAttributeType).getParameters();
            if (listTypes != null && listTypes.size() != 0) {
              Type atype = listTypes.get(0);
              // For a list of Java types, the Java class name is compared with a rule class name.
              // This only matches when the two strings happen to be equal.
              javaClass = ((JavaType) atype).getJavaClass();
              ruleAttrubuteTypeClassName = javaClass.getName();
            }
          }

          // The value is assumed to be an ArrayList of RuleObjects. An empty list is matched by
          // the rule class name it is keyed by, and a list of primitives makes the cast to
          // RuleObject fail.
          ArrayList<RuleObject> list =
            (ArrayList<RuleObject>) currentRulesObject;

          if (!list.isEmpty()) {
            alRuleClass = list.get(0);

            arrayListClassName = alRuleClass.getRuleClass().name();
          } else {
            arrayListClassName = currentEntry.getKey();
          }

          if (ruleAttrubuteTypeClassName != null
            && arrayListClassName != null) {
            if (ruleAttrubuteTypeClassName.equals(arrayListClassName)) {
              match = true;
            }
          }
        }

        if (match) {
          av = returnObject.getAttributeValue(nextAttribute.name());
          // specifyValue overwrites any value set by an earlier object for this attribute, so the
          // last matching object wins. The iteration order follows the caller's map.
          av.specifyValue(currentRulesObject);
        }
      }

    }
    // Read the allocation targets calculated on the return object
    List<RuleObject> targets = null;

    AttributeValue targetList = returnObject.getAttributeValue("targets");

    // Reading targets triggers the rule evaluation on the primary object. Each target must supply
    // a String identifier and a CodeTableItem type.
    targets = (List<RuleObject>) targetList.getValue();

    Iterator<RuleObject> targetsIterator = targets.iterator();

    while (targetsIterator.hasNext()) {
      AllocationTarget allocationTarget = new AllocationTarget();
      currentAllocationTarget = targetsIterator.next();
      allocationTarget.setIdentifier((String) currentAllocationTarget
        .getAttributeValue("identifier").getValue());

      CodeTableItem type =
        (CodeTableItem) currentAllocationTarget.getAttributeValue("type")
          .getValue();
      allocationTarget.setType(type.code());
      allocationTargets.add(allocationTarget);
    }

    return allocationTargets;
  }

  /**
   * Determine whether CER exists.
   *
   * @param cerSetName
   *          CER Ruleset name.
   * @return true if CER exists false if not.
   */
  public boolean isCERSetExists(String cerSetName) {

    RuleSet ruleSet = getCERSet(cerSetName);

    if (ruleSet == null) {
      return false;
    }

    return true;
  }

  /**
   * Check to see whether the cer class exists
   *
   * @param cerSetName
   *          CER Rulset Name
   * @param cerClassName
   *          CER Rulset Class Name
   * @return true if CER class exists false if not.
   */
  public boolean isCERClassExists(String cerSetName, String cerClassName) {

    RuleSet ruleSet = getCERSet(cerSetName);

    if (ruleSet == null) {
      return false;
    }

    RuleClass ruleClass = null;
    try {
      ruleClass = ruleSet.findClass(cerClassName);
    } catch (Exception e) {
      return false;

    }

    if (ruleClass == null) {
      return false;
    }

    return true;

  }

  /**
   * Get the cer class from the cer ruleset.
   *
   * @param cerRuleSetName
   *          CER Rulset Name
   * @param cerClassName
   *          CER Rulset Class Name
   * @return the CER class, or null if it does not exist.
   */
  public RuleClass getCERRulesClass(String cerRuleSetName,
    String cerClassName) {

    RuleSet ruleSet = getCERSet(cerRuleSetName);

    if (ruleSet == null) {
      return null;
    }

    RuleClass ruleClass = null;
    try {
      ruleClass = ruleSet.findClass(cerClassName);
    } catch (Exception e) {
      return null;

    }

    if (ruleClass == null) {
      return null;
    }

    return ruleClass;
  }

  /**
   * Check to see whether the cer class attribute exists on the cer class
   *
   * @param cerSetName
   *          CER Rulset Name
   * @param cerClassName
   *          CER Rulset Class Name
   * @param attributeName
   *          CER Rulset Class Attribute Name
   * @return true if CER class attribute exists false if not.
   */
  public boolean isAttributeOnClass(String cerSetName, String cerClassName,
    String attributeName) {

    RuleSet ruleSet = getCERSet(cerSetName);

    if (ruleSet == null) {
      return false;
    }

    RuleClass ruleClass = null;
    try {
      ruleClass = ruleSet.findClass(cerClassName);
    } catch (Exception e) {
      return false;

    }

    if (ruleClass == null) {
      return false;
    }

    List<? extends RuleAttribute> ruleAttributes =
      ruleClass.declaredAttributes();

    if (ruleAttributes.isEmpty()) {
      return false;
    }

    boolean attributeFound = false;

    for (RuleAttribute nextAttribute : ruleAttributes) {
      if (nextAttribute.name().equals(attributeName)) {
        attributeFound = true;
        break;
      }
    }

    return attributeFound;
  }

  /**
   * Check whether the attribute name is an allowable attribute name.
   *
   *
   * @param cerSetName
   *          CER Rulset Name
   * @param cerClassName
   *          CER Class Name
   * @param cerClassAttribute
   *          CER Rulset Class Attribute.
   * @return true if the attribute can be mapped.
   */
  public boolean isMappableAttribute(String cerSetName, String cerClassName,
    RuleAttribute cerClassAttribute) {

    // targets is not a mappable attribute
    if (cerClassAttribute.name().equals("targets")) {
      // targets is excluded because it is the calculated output of allocation and cannot be an
      // input mapping.
      return false;
    }

    Type attributeType = cerClassAttribute.returnType();

    if (attributeType == null) {
      return false;

    }

    // Code table attributes are rejected for mapping even though getCERClassAttributeDataType
    // reports them as String.
    if (attributeType instanceof CodeTableEntryType) {
      return false;
    }

    Class<?> javaClass = null;

    if (attributeType instanceof JavaType) {
      javaClass = ((JavaType) attributeType).getJavaClass();
    }

    if (javaClass == null) {
      return false;
    }

    if (javaClass.isAssignableFrom(String.class)) {
      return true;
    }

    if (javaClass.isAssignableFrom(Number.class)) {
      return true;
    }

    if (javaClass.isAssignableFrom(Boolean.class)) {
      return true;

    }

    if (javaClass.isAssignableFrom(Date.class)) {
      return true;

    }

    if (javaClass.isAssignableFrom(DateTime.class)) {
      return true;
    }

    if (javaClass.isAssignableFrom(List.class)) {
      Set<RuleClass> parameters = attributeType.ruleClassParameters();

      // Lists of rule classes are mapped through their element class attributes, not directly, so
      // the list attribute itself is not mappable.
      if (parameters != null && parameters.size() != 0) {
        return false;
      }

      // A list of primitives is mappable only when its element type resolves to one of the
      // supported Java types. This lookup reloads the rule set by name.
      Class<?> dataType = getDataTypeFromListTypeAttribute(cerSetName,
        cerClassName, cerClassAttribute.name());

      if (dataType == null) {
        return false;
      } else {
        return true;
      }
    }

    return false;
  }

  /**
   * Check whether the primary rule class extends the abstract workflow
   * allocation rule class.
   *
   * @param cerRuleSetName
   *          CER Ruleset Name
   *
   * @param cerClassName
   *          CER Class Name
   * @return true if the class extends the AbstractAllocationTargets rule
   *         class, false otherwise.
   */
  public boolean isPrimaryClassExtendsAbstractWorkflowAllocationClass(
    String cerRuleSetName, String cerClassName) {

    RuleSet cerRuleSet = getCERSet(cerRuleSetName);

    if (cerRuleSet == null) {
      return false;
    }

    RuleClass ruleClass = null;

    try {
      ruleClass = cerRuleSet.findClass(cerClassName);
    } catch (Exception e) {
      return false;
    }

    if (ruleClass == null) {
      return false;
    }

    // Abstract classes are rejected because rule objects cannot be created from them for
    // allocation.
    if (ruleClass.isAbstract()) {
      return false;
    }

    RuleClass abstractWorkAllocationRuleClass =
      getWorkAllocationAbstractRuleClass();

    if (abstractWorkAllocationRuleClass == null) {
      return false;
    }

    if (!(abstractWorkAllocationRuleClass.isAssignableFrom(ruleClass))) {
      return false;
    }

    return true;
  }

  /**
   * Check whether the non-primary rule class extends the WorkAllocation rule
   * class.
   *
   * @param cerRuleSetName
   *          CER Ruleset Name
   *
   * @param cerClassName
   *          CER Class Name
   * @return true if the class extends the WorkAllocation rule class, false
   *         otherwise.
   */
  public boolean isNonPrimaryClassExtendsAbstractWorkflowAllocationClass(
    String cerRuleSetName, String cerClassName) {

    RuleSet cerRuleSet = getCERSet(cerRuleSetName);

    if (cerRuleSet == null) {
      return false;
    }

    RuleClass ruleClass = null;

    try {
      ruleClass = cerRuleSet.findClass(cerClassName);
    } catch (Exception e) {
      return false;
    }

    if (ruleClass == null) {
      return false;
    }

    if (ruleClass.isAbstract()) {
      return false;
    }

    RuleClass workAllocationabstractRuleClass = getWorkAllocationRuleClass();

    if (workAllocationabstractRuleClass == null) {
      return false;
    }

    if (!(workAllocationabstractRuleClass.isAssignableFrom(ruleClass))) {
      return false;
    }

    return true;
  }

  /**
   * Determine if a nominated CER class attribute exists on a nominated CER
   * class and the attribute is specified (only, specified attributes will be
   * used).
   *
   * @param cerSetName
   *          CER Ruleset Name
   * @param cerClassName
   *          CER Rulset Class Name
   * @param cerClassAttributeName
   *          CER Rulset Class Attribute Name
   * @return true if the CER Class Attribute is on the CER Class and the
   *         attribute is specified. False if the attribute is not on the CER
   *         class and/or the CER class attribute is un-specified.
   */
  public boolean isAttributeInCERClassAndSpecified(String cerSetName,
    String cerClassName, String cerClassAttributeName) {

    RuleSet ruleSet = getCERSet(cerSetName);

    if (ruleSet == null) {
      return false;
    }

    // getClass is used here instead of findClass and is not wrapped in a try block, unlike most of
    // the other lookups.
    RuleClass ruleClass = ruleSet.getClass(cerClassName);

    if (ruleClass == null) {
      return false;
    }

    RuleAttribute ruleAttribute = ruleClass.getAttribute(cerClassAttributeName);

    if (ruleAttribute == null) {
      return false;
    }

    return isAttributeDerivationSpecified(ruleAttribute);

  }

  /**
   * Determine if a nominated CER class attribute is a list attribute.
   *
   * @param cerSetName
   *          CER Ruleset Name
   * @param cerClassName
   *          CER Rulset Class Name
   * @param cerClassAttributeName
   *          CER Rulset Class Attribute Name
   * @return true if the CER Class Attribute is type List. False if not.
   */
  public boolean isAttributeList(String cerSetName, String cerClassName,
    String cerClassAttributeName) {

    RuleSet ruleSet = getCERSet(cerSetName);

    if (ruleSet == null) {
      return false;
    }

    RuleClass ruleClass = ruleSet.getClass(cerClassName);

    if (ruleClass == null) {
      return false;
    }

    RuleAttribute ruleAttribute = ruleClass.getAttribute(cerClassAttributeName);

    if (ruleAttribute == null) {
      return false;
    }

    Type attributeType = ruleAttribute.returnType();

    if (attributeType == null) {
      return false;
    }

    Class<?> javaClass = null;

    if (attributeType instanceof JavaType) {
      javaClass = ((JavaType) attributeType).getJavaClass();
    }

    if (javaClass == null) {
      return false;
    }

    // This repeats the lookup from above and gives the same class.
    javaClass = ((JavaType) attributeType).getJavaClass();

    if (javaClass.isAssignableFrom(List.class)) {
      return true;
    }

    return false;
  }

  /**
   * Determine whether the CER Class attribute exists in the CER Class.
   *
   * @param cerSetName
   *          CER Ruleset Name
   * @param cerClassName
   *          CER Rulset Class Name
   * @param cerClassAttributeName
   *          CER Rulset Class Attribute name
   * @return True if the attribute is on the Class. False if not on the CER
   *         Class.
   */
  public boolean isAttributeInCERClass(String cerSetName, String cerClassName,
    String cerClassAttributeName) {

    RuleSet ruleSet = getCERSet(cerSetName);

    if (ruleSet == null) {
      return false;
    }

    RuleClass ruleClass = ruleSet.getClass(cerClassName);

    if (ruleClass == null) {
      return false;
    }

    RuleAttribute ruleAttribute = ruleClass.getAttribute(cerClassAttributeName);

    if (ruleAttribute == null) {
      return false;
    }

    return true;
  }

  /**
   * Check whether a rule class attribute is specified.
   *
   * @param ruleAttribute
   *          CER Ruleset Rule Class Attribute
   * @return true when the rule class attribute is specified.
   */
  @SuppressWarnings("rawtypes")
  public boolean isAttributeDerivationSpecified(RuleAttribute ruleAttribute) {

    if (ruleAttribute == null) {
      return false;
    }

    boolean isSpecified = false;

    Expression expression = ruleAttribute.derivation();

    // Only an attribute whose derivation is exactly the specified expression counts. Attributes
    // with any calculated derivation return false.
    if (expression instanceof Expression_specified) {
      isSpecified = true;
    }

    return isSpecified;
  }

  /**
   * Determine whether a WDO attribute type can be assigned to a CER rule class
   * attribute type.
   *
   * @param cerRuleClassAttributeClass
   *          CER rule class type.
   * @param wdoAttributeTypeClass
   *          WDO Attribute type
   * @return true if the WDO type is assignable, including numeric primitives
   *         and Money to Number.
   */
  public boolean isCERAttributeDataTypeAssignableToWDOAttributeType(
    Class<?> cerRuleClassAttributeClass, Class<?> wdoAttributeTypeClass) {

    if (cerRuleClassAttributeClass != null && wdoAttributeTypeClass != null) {

      if (cerRuleClassAttributeClass.isAssignableFrom(wdoAttributeTypeClass)) {
        return true;
      }

      // Special case for primitive types
      if (cerRuleClassAttributeClass.isAssignableFrom(Number.class)
        && (wdoAttributeTypeClass.isAssignableFrom(Money.class)
          || wdoAttributeTypeClass.isAssignableFrom(double.class)
          || wdoAttributeTypeClass.isAssignableFrom(long.class)
          || wdoAttributeTypeClass.isAssignableFrom(float.class)
          || wdoAttributeTypeClass.isAssignableFrom(short.class)
          || wdoAttributeTypeClass.isAssignableFrom(int.class)
          || wdoAttributeTypeClass.isAssignableFrom(byte.class))) {
        return true;
      }

      return false;
    }
    return false;
  }

  /**
   * Determine whether to include the CER rule set in the list of CER rule sets
   * presented to the user. Eligible CER rule sets are those with a rule class
   * that extends the given abstract rule class.
   *
   *
   * @param ruleSetDetails
   *          RuleSetDisplayDetails
   * @param abstractWorkAllocationRuleClass
   *          AbstractAllocationTargets
   * @param sortedSet
   *          all rule sets
   * @return true add the CER rule set to the list of presented CER rule sets.
   */
  public boolean filterRuleSetByWorkAllocationType(
    RuleSetDisplayDetails ruleSetDetails,
    RuleClass abstractWorkAllocationRuleClass,
    SortedSet<RuleSetDisplayDetails> sortedSet) {

    String name = ruleSetDetails.getName();

    RuleSet currentRuleSet = ruleSetManager.readRuleSet(name);

    if (currentRuleSet == null) {

      // This is the same fallback as findRuleSetFromList, but it reuses the caller's set. The
      // listing is not fetched again for each rule set, although the definitions are still parsed
      // on each call.
      List<RuleSet> listRuleSets = getRuleSetObjects(sortedSet);

      boolean found = false;

      for (RuleSet ruleSet : listRuleSets) {

        if (name != null && name.equalsIgnoreCase(ruleSet.name())) {
          currentRuleSet = ruleSet;
          found = true;
          break;
        }

      }

      if (!found) {
        return false;
      }
    }

    final Iterator<? extends RuleClass> classIterator =
      currentRuleSet.classes().iterator();

    while (classIterator.hasNext()) {

      RuleClass currentRuleClass = classIterator.next();

      if (filterRuleClassByByWorkAllocationType(currentRuleClass,
        abstractWorkAllocationRuleClass)) {

        return true;
      }

    }
    return false;
  }

  /**
   * Return the AbstractAllocationTargets Rule Class from the System RuleSet.
   *
   * @return AbstractAllocationTargets RuleClass.
   */
  public RuleClass getWorkAllocationAbstractRuleClass() {
    // All three system base classes come from this one fixed rule set name. If that rule set is
    // absent, every eligibility check returns false.
    RuleSet abstractWorkAllocationRuleSet =
      ruleSetManager.readRuleSet("AbstractAllocationTargetsRuleSet");

    if (abstractWorkAllocationRuleSet == null) {
      return null;
    }

    return abstractWorkAllocationRuleSet
        .findClass("AbstractAllocationTargets");
  }

  /**
   * Return the WorkAllocation Rule Class from the System RuleSet.
   *
   * @return WorkAllocation RuleClass.
   */
  public RuleClass getWorkAllocationRuleClass() {
    RuleSet abstractWorkAllocationRuleSet =
      ruleSetManager.readRuleSet("AbstractAllocationTargetsRuleSet");

    if (abstractWorkAllocationRuleSet == null) {
      return null;
    }

    return abstractWorkAllocationRuleSet.findClass("WorkAllocation");
  }

  /**
   * Return the AllocationTarget Rule Class from the System RuleSet.
   *
   * @return AllocationTarget RuleClass.
   */
  public RuleClass getAllocationTargetRuleClass() {
    RuleSet abstractWorkAllocationRuleSet =
      ruleSetManager.readRuleSet("AbstractAllocationTargetsRuleSet");

    if (abstractWorkAllocationRuleSet == null) {
      return null;
    }

    return abstractWorkAllocationRuleSet.findClass("AllocationTarget");
  }

  /**
   * Check whether the non-abstract rule class extends the given base rule
   * class.<br>
   *
   * A CER rule class is eligible for use for work allocation when it extends
   * the base rule class.
   *
   * @param ruleClass
   *          Rule class to check.
   * @param abstractWorkAllocationRuleClass
   *          Base rule class.
   * @return eligible for work allocation = true; not eligible for work
   *         allocation = false.
   */
  public boolean filterRuleClassByByWorkAllocationType(RuleClass ruleClass,
    RuleClass abstractWorkAllocationRuleClass) {

    if (ruleClass.isAbstract()) {
      return false;
    }

    if (abstractWorkAllocationRuleClass != null) {
      if (abstractWorkAllocationRuleClass.isAssignableFrom(ruleClass)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Loop over RuleSets to find CER from list of RuleSets
   *
   * @param cerSetName
   *          CER Rule Set name, compared ignoring case.
   * @return RuleSet object.
   */
  public RuleSet findRuleSetFromList(String cerSetName) {

    SortedSet<RuleSetDisplayDetails> sortedSet =
      ruleSetEditingManager.listAllRuleSets();
    List<RuleSet> listRuleSets = getRuleSetObjects(sortedSet);

    for (RuleSet rs : listRuleSets) {
      // Names are compared ignoring case, so the first case-insensitive match in parse order is
      // returned. A null name throws here, but getCERSet filters null out before it calls this.
      if (cerSetName.equalsIgnoreCase(rs.name())) {
        return rs;
      }
    }

    return null;
  }

  /**
   * Check that any attributes specified in the work allocation activity exist
   * in the specified rule class.
   *
   * @param allocationStrategy
   *          Allocation strategy naming the CER rule set.
   * @param activity
   *          Work allocation activity.
   * @param ta
   *          CER class target attribute of the mapping.
   * @param sa
   *          Source attribute of the mapping.
   * @return an informational message when no validation list is given and the
   *         check fails, otherwise the CER class name.
   */
  public Object checkAttributesValidInMapping(AllocationStrategy allocationStrategy,
    String componentType, Activity activity,
    List<ProcessValidationDetails> validationErrors,
    CERClassTargetAttribute ta, SourceAttribute sa) {

    String cerClassName = ta.getCERClassName();

    // Target class names can be "Class", "List.Class" or "Parent.List.Class". The last segment is
    // the element class, and the earlier segments name the list attribute and its owner. For
    // example, "Case.members.Person" gives parent "Case", list "members" and class "Person".
    int pos = cerClassName.lastIndexOf(".");

    String listAttributeName = "";
    boolean isListOfPrimitives = false;

    String parentClassName = "";

    if (pos != -1) {
      listAttributeName = cerClassName.substring(0, pos);

      int foundPeriod = listAttributeName.lastIndexOf(".");

      if (foundPeriod != -1) {
        parentClassName = listAttributeName.substring(0, foundPeriod);
        listAttributeName =
          listAttributeName.substring(foundPeriod + 1);
      }
      cerClassName = cerClassName.substring(pos + 1);

    } else {

      Class<?> cerClassAttributeTypeClass =
        getCERClassAttributeDataType(allocationStrategy.getIdentifier(),
          cerClassName, ta.getName());

      if (cerClassAttributeTypeClass != null
        && cerClassAttributeTypeClass.equals(List.class)) {
        listAttributeName = ta.getName();
        isListOfPrimitives = true;
      }
      parentClassName = cerClassName;
    }

    if (isListOfPrimitives || pos != -1) {

      if (!isAttributeInCERClassAndSpecified(
        allocationStrategy.getIdentifier(), parentClassName,
        listAttributeName)) {

        // argument 1 %1 element on mapping %2 not on specified rule class
        final List<String> argList = new ArrayList<String>();
        argList.add(listAttributeName);
        argList.add(parentClassName);

        // When there is no list to collect errors, the first failure is returned as a message
        // instead. If the message cannot be assembled, the method returns null.
        if (validationErrors == null) {
          try{
          return AdminUtil
              .assembleInformational(
                DEFINITIONTOOL.ID_CER_RULES_CLASS_ATTRIBUTE_IN_MAPPING_NOT_IN_SPECIFIED_RULECLASS,
                "", argList);
          }catch (InformationalException ie){
            return null;
          }
        }

        validationErrors.add(
          ValidationAdminUtil.workflowValidationDetails(activity,
            componentType, null,
            DEFINITIONTOOL.ID_CER_RULES_CLASS_ATTRIBUTE_IN_MAPPING_NOT_IN_SPECIFIED_RULECLASS,
            argList, WorkflowConstantsPDT.kValidationError));

      } else {

        // The deeper checks on list type and list WDO only run when errors are being collected. In
        // message mode, they are skipped.
        if (validationErrors != null) {

          if (!isAttributeList(allocationStrategy.getIdentifier(),
            parentClassName, listAttributeName)) {

            // argument 1 %1 CER rule class attribute on specified rule class %2
            // not List
            // of CER Rule Classes

            final List<String> argList = new ArrayList<String>();
            argList.add(listAttributeName);
            argList.add(parentClassName);

            validationErrors.add(
              ValidationAdminUtil.workflowValidationDetails(activity,
                componentType, null,
                DEFINITIONTOOL.ID_CER_RULE_CLASS_ATTRIBUTE_NOT_LIST_OF_CER_RULE_CLASSES,
                argList, WorkflowConstantsPDT.kValidationError));

          } else {

            // check the source WDO attribute belongs to a list WDO
            String wdoAttribute = sa.getWDOName();

            // The WDO name is derived from the source attribute, and that WDO must be declared as
            // a list on the process, so each list element maps from one list instance.
            String workflowDataObjectName =
              WDOUtil.getWDONameForSingleInstanceofListWDO(wdoAttribute);

            if (!WDOUtil.isListWDO(activity.getProcess(),
              workflowDataObjectName)) {

              // argument 1 %1 WDO Attribute is not a value of a WDO list
              final List<String> argList = new ArrayList<String>();
              argList.add(wdoAttribute);
              argList.add(listAttributeName);

              validationErrors.add(
                ValidationAdminUtil.workflowValidationDetails(activity,
                  componentType, null,
                  DEFINITIONTOOL.ID_WDO_ATTRIBUTE_NOT_LIST_WDO,
                  argList, WorkflowConstantsPDT.kValidationError));

            }

          }
        }

      }

    }
    // When the checks pass, or when errors were added to the list, the bare element class name is
    // returned with any prefix stripped.
    return cerClassName;

  }

  /**
   * Check the CER Class Attributes on the specified CER class are used in the
   * Work Allocation Activity Input Mapping
   *
   * @param newCerClassList
   *          Names of the CER classes to check.
   * @param allocationStrategy
   *          Allocation strategy naming the CER rule set.
   * @param cerClassMappings
   *          Input mappings of the activity.
   * @param activity
   *          Work allocation activity.
   * @return an informational message when no validation list is given and an
   *         attribute is unused, otherwise null.
   */
  public Object checkAttributesNotUsedInMappings(
    List<String> newCerClassList, AllocationStrategy allocationStrategy,
    List<CERClassMapping> cerClassMappings, String componentType,
    Activity activity, List<ProcessValidationDetails> validationErrors) {

    for (String className : newCerClassList) {

      CERClassAttribute classAttribute = null;

      List<CERClassAttribute> classAttList =
        getCERClassAttributes(allocationStrategy.getIdentifier(),
          className);

      for (int j = 0; j < classAttList.size(); j++) {

        boolean attributeFound = false;

        Iterator<CERClassMapping> cerClassNewMappingsIterator =
          cerClassMappings.iterator();

        while (cerClassNewMappingsIterator.hasNext()) {

          CERClassMapping newElementMapping =
            cerClassNewMappingsIterator.next();

          // CER Class Attribute
          CERClassTargetAttribute ta =
            newElementMapping.getCERClassTargetAttribute();

          if (ta == null) {

            // The first mapping without a target attribute ends the search for this attribute.
            // Later mappings are not checked, so the attribute may be reported as unused.
            break;
          }

          String cerClassName = ta.getCERClassName();

          String cerClassAttributeName = ta.getName();

          int pos = cerClassName.lastIndexOf(".");

          boolean isList = false;

          if (pos != -1) {
            cerClassName = cerClassName.substring(pos + 1);
            isList = true;
          }

          // Only mappings whose element class matches the class being checked are considered. A
          // list prefix is stripped before comparing.
          if (!(cerClassName.equals(className))) {
            continue;
          }

          classAttribute = classAttList.get(j);

          // For list mappings, list-typed attributes are not expected to be mapped directly, so
          // they are not reported as unused from this mapping.
          if (isList) {
            if (isAttributeList(allocationStrategy.getIdentifier(),
              cerClassName, classAttribute.getName())) {
              classAttribute = null;
            }
          }

          if (classAttribute != null) {

            if (cerClassAttributeName.equals(classAttribute.getName())) {

              attributeFound = true;
              break;
            }
          }
        }

        // If no mapping names this class, classAttribute stays null or keeps an earlier value. The
        // reported name can therefore come from an earlier attribute.
        if (!attributeFound && classAttribute != null) {

          // A rule class specified on the ruleset (argument 1) does not have
          // the specified class attribute used in work allocation input
          // mapping (argument 2)
          final List<String> argList = new ArrayList<String>();
          argList.add(className);
          argList.add(classAttribute.getName());

          // In message mode, only the first unused attribute is reported.
          if (validationErrors == null) {
            try{
            return AdminUtil
                .assembleInformational(
                  DEFINITIONTOOL.ID_CER_RULES_CLASS_SPECIFIED_ATTRIBUTE_NOT_USED_IN_INPUT_MAPPING,
                  "", argList);
            }catch (InformationalException ie){
              return null;
            }
          }

          validationErrors.add(
            ValidationAdminUtil.workflowValidationDetails(activity,
              componentType, null,
              DEFINITIONTOOL.ID_CER_RULES_CLASS_SPECIFIED_ATTRIBUTE_NOT_USED_IN_INPUT_MAPPING,
              argList, WorkflowConstantsPDT.kValidationError));

        }

      }

    }
    return null;
  }

  /**
   * Create Ruleset objects from the given RuleSets.
   *
   * @param sortedSet
   *          A set of RuleSetDisplayDetails objects.
   * @return A set of RuleSet objects.
   */
  private List<RuleSet> getRuleSetObjects(
    SortedSet<RuleSetDisplayDetails> sortedSet) {
    List<RuleSet> ruleSets = new ArrayList<RuleSet>();

    // The array is sized for all entries, but entries without a stored definition are skipped. Any
    // trailing slots stay null and go to the reader that way.
    final InputSource[] inputSources =
      new InputSource[sortedSet.size()];

    int i = 0;

    for (RuleSetDisplayDetails ruleSetDisplayDetails : sortedSet) {

      final Blob blob = ruleSetDisplayDetails.getRuleSetDefinition();

      if (blob != null) {

        final InputSource input =
          new InputSource(new ByteArrayInputStream(blob.copyBytes()));

        inputSources[i] = input;
        i++;
      }
    }

    final MultipleRuleSetXmlReader reader =
      new MultipleRuleSetXmlReader(inputSources);

    if (reader != null) {
      // The returned rule sets come from parsing the stored definitions together, not from the
      // manager's cache.
      ruleSets = reader.getRuleSets();
    }
    return ruleSets;
  }

}
