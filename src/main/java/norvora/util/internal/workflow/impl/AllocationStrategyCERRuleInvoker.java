package norvora.util.internal.workflow.impl;

import norvora.creole.execution.RuleObject;
import norvora.creole.execution.session.RecalculationsProhibited;
import norvora.creole.execution.session.Session;
import norvora.creole.execution.session.Session_Factory;
import norvora.creole.ruleitem.RuleClass;
import norvora.creole.ruleitem.RuleSet;
import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AllocationStrategy;
import norvora.util.internal.workflow.metadata.impl.CERClassMapping;
import norvora.util.internal.workflow.metadata.impl.CERClassTargetAttribute;
import norvora.util.internal.workflow.metadata.impl.CERSetMappings;
import norvora.util.internal.workflow.metadata.impl.SourceAttribute;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.type.Date;
import norvora.util.type.DateTime;
import norvora.workflow.message.ENGINE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Responsible for processing the CER rules.
 */
public class AllocationStrategyCERRuleInvoker {

  // ___________________________________________________________________________
  /**
   * The process definition of the process instance being processed
   */
  private norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition;
  /**
   * Retrieves the allocation targets for a given allocation strategy
   *
   * @param allocationStrategy the allocation strategy to get the list of
   * target objects for
   * @return a Map of identifier and type pairs of the allocation targets
   * specified by the CER set
   * @throws norvora.util.exception.AppException if an exception occurs when
   * retrieving the allocation targets
   * @throws norvora.util.exception.InformationalException if an exception occurs
   * when retrieving the allocation targets
   */
  public Map<String, String> retrieveAllocationTargets(
    AllocationStrategy allocationStrategy,
    long processInstanceID,
    long activityInstanceID,
    long iterationID,
    Activity activity)
    throws AppException, InformationalException {

    // fetch process instance data
    ProcessInstanceKey processInstanceKey =
      new ProcessInstanceKey();
    // This read also loads the process definition. populateCERClassObjects relies on that field,
    // so this method must run first on this instance.
    processInstanceKey.processInstanceID = processInstanceID;

    norvora.util.internal.workflow.intf.ProcessInstance processInstanceObj =
      ProcessInstanceFactory.newInstance();
    ProcessInstanceDtls processInstanceDtls =
      processInstanceObj.read(processInstanceKey);

    // process definition is needed for finding the list WDO instance data
    processDefinition =
      WorkflowModelLoader.getInstance().getProcessDefinition(
        processInstanceDtls.processID,
        processInstanceDtls.processVersion,
        true);

    CERSetUtil cerSetUtilObj = new CERSetUtil();

    // CER class objects, keyed by CER class name
    Map<String, Object> cerClassObjects =
      new HashMap<String, Object>();

    RuleSet ruleSet = null;
    Session session = null;
    try {

      // get CER rule set
      ruleSet = cerSetUtilObj.getCERSet(allocationStrategy.getIdentifier());

      // get the set of CER class name for the ones that we need to session
      // to guarantee consistency and eliminate cases where the session
      // creates localised version of some RuleObject
      Set<String> cerRulesClassesFullyQualifiedNames =
        gerCERRulesClassesFullyQualifiedNames(ruleSet,
          allocationStrategy);

      // create session
      session =
        Session_Factory.getFactory().newInstance(
          new RecalculationsProhibited(),
          WorkflowRuleObjectStorage
            .newInstance(cerRulesClassesFullyQualifiedNames));

      CERSetMappings cerRuleSetMappings =
        allocationStrategy.getCERSetMappings();

      List<CERClassMapping> listOfMappings =
        cerRuleSetMappings.getCERClassMappings();

      // load WDO instance data
      Map<String, Object> wdos =
        getWorkflowDataObjects(listOfMappings, processInstanceID,
          activityInstanceID, iterationID, activity);

      // create empty objects for the CER classes involved in the mappings
      cerClassObjects =
        getCERClassObjects(ruleSet, session, listOfMappings,
          allocationStrategy.getIdentifier());

      // populate empty objects with data extracted from WDO instance
      populateCERClassObjects(ruleSet, session, listOfMappings, wdos,
        cerClassObjects, allocationStrategy.getIdentifier());

    } catch (AppException ae) {
      // Checked failures from building the CER objects come out as unchecked AppRuntimeException.
      // Failures from target evaluation stay AppException.
      throw new AppRuntimeException(ae);
    } catch (InformationalException ie) {
      throw new AppRuntimeException(ie);
    }

    return getAllocationTargetList(allocationStrategy, ruleSet,
      cerClassObjects, session);
  }

  // ___________________________________________________________________________
  /**
   * Prepares WDO instance data.
   *
   * @param mappings Mappings of specific CER class attributes to specific WDO
   * instance attributes.
   * @param processInstanceID The process instance ID.
   * @param activityInstanceID The activity instance ID.
   * @param iterationID The activity iteration ID.
   * @param activity The corresponding activity
   *
   */
  private Map<String, Object> getWorkflowDataObjects(
    List<CERClassMapping> mappings, long processInstanceID,
    long activityInstanceID, long iterationID, Activity activity)
    throws AppException, InformationalException {

    Map<String, Object> wdos = new HashMap<String, Object>();

    // get process instance data
    ProcessInstanceDataLoader loader = new ProcessInstanceDataLoader();

    for (Iterator<CERClassMapping> iterator = mappings.iterator(); iterator
      .hasNext();) {
      CERClassMapping mapping = iterator.next();
      SourceAttribute attribute = mapping.getSourceAttribute();
      // Mappings with no WDO name are skipped here, so populateCERClassObjects finds no entry
      // under a null name for them.
      if (attribute.getWDOName() != null) {
        // When several mappings share a WDO, it is loaded again for each and the last load is
        // kept.
        wdos.put(attribute.getWDOName(),
          loader.loadWDOInstanceData(attribute.getWDOName(),
            processInstanceID, activityInstanceID, iterationID,
            activity.getProcess().getIdentifier(), activity
              .getProcess().getVersion(), activity
              .getIdentifier()));
      }
    }
    return wdos;
  }

  // ___________________________________________________________________________
  /**
   * Gets the CER class objects
   *
   * @param ruleSet The {@link RuleSet} CER rule set
   * @param session The {@link Session} session
   * @param mappings The list of mappings
   * @return The CER class objects
   */
  private Map<String, Object> getCERClassObjects(RuleSet ruleSet, Session session,
    List<CERClassMapping> mappings, String cerRuleSetName)
    throws AppException, InformationalException {

    Map<String, Object> cerClassObjects = new HashMap<String, Object>();

    for (Iterator<CERClassMapping> iterator = mappings.iterator(); iterator
      .hasNext();) {
      CERClassMapping mapping = iterator.next();

      // get mapping's CER class target attribute
      CERClassTargetAttribute attribute = mapping.getCERClassTargetAttribute();

      String cerClassName = attribute.getCERClassName();

      // A dotted class name marks a helper list, so it gets an empty list to fill later. For
      // example, "Set.Target" is stored under "Target". A plain name gets a single new rule
      // object.
      int pos = cerClassName.lastIndexOf(".");
      if (pos != -1) {
        cerClassName = cerClassName.substring(pos + 1);

        cerClassObjects.put(cerClassName, new ArrayList<RuleObject>());

      } else {

        try {

          RuleClass ruleClass = ruleSet.findClass(cerClassName);
          RuleObject ruleObject = session.createRuleObject(ruleClass);
          cerClassObjects.put(cerClassName, ruleObject);

        } catch (Exception e) {
          AppException ae = new AppException(
            ENGINE.ID_CER_CLASS_NOT_FOUND, e);
          ae.arg(cerClassName);
          ae.arg(cerRuleSetName);

          throw ae;
        }

      }

    }
    return cerClassObjects;
  }

  // ___________________________________________________________________________
  /**
   * Populates the CER class objects
   *
   * @param ruleSet The {@link RuleSet} CER rule set
   * @param session The {@link Session} session
   * @param mappings The list of mappings
   * @param wdoMap The WDO instances
   * @param cerRuleObjects The CER class objects
   */
  private void populateCERClassObjects(RuleSet ruleSet, Session session,
    List<CERClassMapping> mappings, Map<String, Object> wdoMap,
    Map<String, Object> cerRuleObjects, String cerRuleSetName)
    throws AppException, InformationalException {

    Object attributeValueAsObject;

    CERSetUtil cerSetUtil = new CERSetUtil();

    for (Iterator<CERClassMapping> iterator = mappings.iterator(); iterator
      .hasNext();) {

      CERClassMapping mapping = iterator.next();

      // get source attribute
      SourceAttribute sourceAttribute = mapping.getSourceAttribute();

      String wdoName = sourceAttribute.getWDOName();

      // A mapping whose source has no workflow dataobject name was not loaded by
      // getWorkflowDataObjects, so it is skipped here as well.
      if (wdoName == null) {
        continue;
      }
      WorkflowDataObjectInstance wdo = null;

      String sourceAttributeValue = null;
      RuleObject cerObject = null;
      attributeValueAsObject = null;

      // get mapping's CER class target attribute
      CERClassTargetAttribute targetAttribute = mapping.getCERClassTargetAttribute();

      String cerClassName = targetAttribute.getCERClassName();

      int pos = cerClassName.lastIndexOf(".");

      // check if CER class is "hidden" in a predefined helper list
      if (pos != -1) {
        cerClassName = cerClassName.substring(pos + 1);
      }

      if (WDOUtil.isListWDO(processDefinition, wdoName)) {

        WorkflowDataObjectInstanceList wdoList =
          (WorkflowDataObjectInstanceList) wdoMap.get(wdoName);

        // check if there is a property or it is a list

        Object obj = cerRuleObjects.get(cerClassName);

        // The class maps to one rule object, not a helper list, so the WDO list can only feed a
        // List-typed attribute. Non-list attributes are silently ignored here.
        if (obj != null && obj.getClass() != ArrayList.class) {

          Class<?> cerClassAttributeTypeClass =
            cerSetUtil.getCERClassAttributeDataType(cerRuleSetName,
              cerClassName, targetAttribute.getName());

          if (cerClassAttributeTypeClass != null
            && cerClassAttributeTypeClass.equals(List.class)) {

            cerClassAttributeTypeClass =
              cerSetUtil.getDataTypeFromListTypeAttribute(cerRuleSetName,
                cerClassName, targetAttribute.getName());

            ArrayList<Object> primitiveList = new ArrayList<Object>();
            // add primitive type
            for (int i = 0; i < wdoList.size(); i++) {

              wdo = wdoList.get(i);

              // get attribute value
              sourceAttributeValue =
                wdo.getAttributeData(sourceAttribute.getName());

              attributeValueAsObject =
                getType(wdo, sourceAttribute.getName(), sourceAttributeValue);

              // add value to list
              primitiveList.add(attributeValueAsObject);
            }

            cerObject = (RuleObject) cerRuleObjects.get(cerClassName);

            // specify value
            cerObject.getAttributeValue(targetAttribute.getName())
              .specifyValue(primitiveList);

          }

        } else {

          // add objects
          ArrayList<Object> list =
            (ArrayList<Object>) cerRuleObjects.get(cerClassName);

          // The first mapping into an empty helper list creates one rule object per WDO list
          // entry. Later mappings set attributes on those objects by index, which assumes every
          // mapped WDO list is the same length.
          if (list != null && list.size() == 0) {

            for (int i = 0; i < wdoList.size(); i++) {

              wdo = wdoList.get(i);

              // get attribute value
              sourceAttributeValue =
                wdo.getAttributeData(sourceAttribute.getName());

              attributeValueAsObject =
                getType(wdo, sourceAttribute.getName(), sourceAttributeValue);

              // create RuleObject

              try {

                RuleClass ruleClass = ruleSet.findClass(cerClassName);
                RuleObject ruleObject = session.createRuleObject(ruleClass);

                // specify value
                ruleObject.getAttributeValue(targetAttribute.getName())
                  .specifyValue(attributeValueAsObject);

                list.add(ruleObject);

              } catch (Exception e) {
                AppException ae = new AppException(
                  ENGINE.ID_CER_CLASS_NOT_FOUND, e);
                ae.arg(cerClassName);
                ae.arg(cerRuleSetName);

                throw ae;
              }

            }

          } else {

            for (int i = 0; i < wdoList.size(); i++) {

              wdo = wdoList.get(i);

              // get attribute value
              sourceAttributeValue =
                wdo.getAttributeData(sourceAttribute.getName());

              attributeValueAsObject =
                getType(wdo, sourceAttribute.getName(), sourceAttributeValue);

              // If this WDO list is longer than the one that built the objects, this throws
              // IndexOutOfBoundsException.
              RuleObject ruleObject = (RuleObject) list.get(i);

              // specify value
              ruleObject.getAttributeValue(targetAttribute.getName())
                .specifyValue(attributeValueAsObject);
            }
          }

        }

      } else {

        wdo = (WorkflowDataObjectInstance) wdoMap.get(wdoName);

        // get attribute value
        sourceAttributeValue = wdo.getAttributeData(sourceAttribute.getName());

        attributeValueAsObject =
          getType(wdo, sourceAttribute.getName(), sourceAttributeValue);

        // A single WDO mapped into a helper list always uses one shared rule object at index 0.
        if (pos != -1) { // predefined helper list

          ArrayList<Object> list =
            (ArrayList<Object>) cerRuleObjects.get(cerClassName);

          if (list != null) {

            if (list.size() == 0) {

              try {

                RuleClass ruleClass = ruleSet.findClass(cerClassName);
                cerObject = session.createRuleObject(ruleClass);

                // specify value
                cerObject.getAttributeValue(targetAttribute.getName())
                  .specifyValue(attributeValueAsObject);

                list.add(cerObject);

              } catch (Exception e) {
                AppException ae = new AppException(
                  ENGINE.ID_CER_CLASS_NOT_FOUND, e);
                ae.arg(cerClassName);
                ae.arg(cerRuleSetName);

                throw ae;
              }

            } else {

              RuleObject ruleObject = (RuleObject) list.get(0);

              // specify value
              ruleObject.getAttributeValue(targetAttribute.getName())
                .specifyValue(attributeValueAsObject);
            }
          }

        } else {

          // get RuleObject
          cerObject = (RuleObject) cerRuleObjects.get(cerClassName);

          // specify value
          cerObject.getAttributeValue(targetAttribute.getName()).specifyValue(
            attributeValueAsObject);
        }
      }

    }

  }

  // ___________________________________________________________________________
  /**
   * Gets the allocation target list
   *
   * @param allocationStrategy The allocation Strategy metadata
   * @param cerSet The CER Set
   * @param cerClassObjects The CER class objects
   * @param session The {@link Session} session
   * @return The allocation target list
   */
  private Map<String, String> getAllocationTargetList(
    AllocationStrategy allocationStrategy, RuleSet cerSet,
    Map<String, Object> cerClassObjects, Session session)
    throws AppException {

    Map<String, String> result = new HashMap<String, String>();

    CERSetUtil cerSetUtil = new CERSetUtil();

    List<AllocationTarget> allocationTargets = null;

    try {
      allocationTargets =
        cerSetUtil.getAllocationTargets(allocationStrategy, cerSet,
          cerClassObjects, session);

    } catch (Exception e) {
      AppException ae = new AppException(
        ENGINE.ID_CER_ALLOCATION_STRATEGY_CANNOT_BE_EVALUATED, e);
      ae.arg(allocationStrategy.getIdentifier());

      throw ae;
    }

    // Duplicate identifiers collapse in the map, so the last target's type wins.
    if (allocationTargets.isEmpty()) {
      return result;
    }

    AllocationTarget allocationTarget;
    // get all allocation targets and types in a map field
    for (Iterator<AllocationTarget> allocationTargetsIterator =
      allocationTargets.iterator(); allocationTargetsIterator
      .hasNext();) {
      allocationTarget = allocationTargetsIterator.next();
      result.put(allocationTarget.getIdentifier(), allocationTarget.getType());
    }
    return result;
  }

  // ___________________________________________________________________________
  /**
   * Gets the underlying data type of a WDO attribute
   *
   * @param wdo The WDO
   * @param attributeName The WDO attribute name
   * @param sourceAttributeValue The value of the WDO attribute
   * @return The underlying data type
   */
  private Object getType(WorkflowDataObjectInstance wdo, String attributeName,
    String sourceAttributeValue) {

    Object wdoType = wdo.getAttributeType(attributeName);
    Object result = null;

    // wdoType is compared to these names. An unknown type returns null, and a null type throws
    // NullPointerException.
    if (wdoType.equals("BOOLEAN")) {

      return Boolean.valueOf(sourceAttributeValue);
    } else if (wdoType.equals("CHAR")) {

      return sourceAttributeValue;
    } else if (wdoType.equals("DATE")) {

      // Any time part after 'T' is dropped, so "2020-01-02T10:00:00" is parsed as "2020-01-02".
      int index = sourceAttributeValue.indexOf('T');
      String dateString = sourceAttributeValue;
      if (index != -1) {
        dateString = sourceAttributeValue.substring(0, index);
      }

      return Date.fromISO8601(dateString);
    } else if (wdoType.equals("DATETIME")) {

      return DateTime.fromISO8601(sourceAttributeValue);
    } else if (wdoType.equals("DOUBLE")) {

      return Double.valueOf(sourceAttributeValue);
    } else if (wdoType.equals("FLOAT")) {

      return Float.valueOf(sourceAttributeValue);
    } else if (wdoType.equals("INT16")) {

      return Short.valueOf(sourceAttributeValue);
    } else if (wdoType.equals("INT32")) {

      return Integer.valueOf(sourceAttributeValue);
    } else if (wdoType.equals("INT64")) {

      return Long.valueOf(sourceAttributeValue);
    } else if (wdoType.equals("INT8")) {

      return Byte.valueOf(sourceAttributeValue);
    } else if (wdoType.equals("MONEY")) {

      // MONEY is passed to CER as a Double, so the value may lose decimal precision.
      return Double.valueOf(sourceAttributeValue);
    } else if (wdoType.equals("STRING")) {

      return sourceAttributeValue;
    }
    return result;
  }

  // ___________________________________________________________________________
  /**
   * Get all CER class full names from CER
   *
   * @param ruleSet
   * @param allocationStrategy
   *
   * @return Set of full names of CER classes
   */
  private Set<String> gerCERRulesClassesFullyQualifiedNames(RuleSet ruleSet,
    AllocationStrategy allocationStrategy) {

    Set<String> fullyQualifiedCERClassNames = new HashSet<String>();

    if (allocationStrategy == null) {
      return fullyQualifiedCERClassNames;
    }

    // get mappings from metadata
    CERSetMappings cerSetMappings = allocationStrategy.getCERSetMappings();

    if (cerSetMappings == null) {
      return fullyQualifiedCERClassNames;
    }

    // get list of mappings
    List<CERClassMapping> listOfMappings =
      cerSetMappings.getCERClassMappings();

    if (listOfMappings == null || listOfMappings.isEmpty()) {
      return fullyQualifiedCERClassNames;
    }

    // get all CER class names
    CERClassMapping cerClassMapping;

    String ruleSetName = ruleSet.name();
    String cerClassName;
    CERClassTargetAttribute cerClassTargetAttribute;

    for (Iterator<CERClassMapping> mappingsIterator = listOfMappings
      .iterator(); mappingsIterator.hasNext();) {
      cerClassMapping = mappingsIterator.next();

      // get CER Class Target Attributes
      cerClassTargetAttribute = cerClassMapping.getCERClassTargetAttribute();

      cerClassName =
        (checkListofCerClasses(cerClassTargetAttribute.getCERClassName()));

      // The simple class name is qualified with the ruleset name, so "X.Target" in ruleset "R"
      // becomes "R.Target".
      fullyQualifiedCERClassNames.add(ruleSetName + "." + cerClassName);
    }

    return fullyQualifiedCERClassNames;
  }

  // ___________________________________________________________________________
  /**
   * A method responsible for identifying if the instance of the cerClassName is
   * actually an array - e.g. CER instances usually are not aware that they can
   * be retrieved via a session as elements of a list
   *
   * @param cerClassName
   * The name of the CER object including array definition
   *
   * @return name of the class no array definition
   */
  private String checkListofCerClasses(String cerClassName) {

    String name = cerClassName;

    int pos = cerClassName.lastIndexOf(".");

    if (pos != -1) {
      name = cerClassName.substring(pos + 1);
      return name;
    }

    return cerClassName;
  }
}
