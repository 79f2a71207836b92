package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AllocationStrategy;
import norvora.util.internal.workflow.metadata.impl.RDOMapping;
import norvora.util.internal.workflow.metadata.impl.RDOTargetAttribute;
import norvora.util.internal.workflow.metadata.impl.SourceAttribute;
import norvora.util.message.WORKFLOW;
import norvora.util.rules.Interrule;
import norvora.util.rules.ItemBase;
import norvora.util.rules.ItemGroup;
import norvora.util.rules.RDOPoolFactory;
import norvora.util.rules.RulesEngine;
import norvora.util.rules.RulesParameters;
import norvora.util.rules.RulesResult;
import norvora.util.rules.TagResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs an allocation strategy ruleset whose rules data objects are filled from workflow dataobject
 * attributes.
 */
public class AllocationStrategyRulesetInvoker {

  private final static String kGetterMethodPrefix = "get";

  /**
   * Populates the rules data objects of the allocation strategy from the
   * workflow dataobjects of the process instance and executes the allocation
   * strategy ruleset.
   *
   * @return The allocation targets, mapping each tag value to its type.
   */

  public Map<String, String> invokeRuleset(
    AllocationStrategy allocationStrategy, long processInstanceID,
    long activityInstanceID, long iterationID, Activity activity) {

    List<ItemGroup> populatedRDOs = null;
    try {
      // A rule strategy may have no mappings, as the admin and the validator allow
      List<RDOMapping> rulesetMappings = allocationStrategy
        .getRulesetMappings() == null ? new ArrayList<RDOMapping>()
        : allocationStrategy.getRulesetMappings();
      Map<String, Object> wdos = getWorkflowDataObjects(rulesetMappings,
        processInstanceID, activityInstanceID, iterationID, activity);
      Map<String, ItemGroup> rdos = getRulesDataObjects(rulesetMappings);
      populatedRDOs = populateRulesDataObjects(rulesetMappings, wdos, rdos);
    } catch (AppException ae) {
      throw new AppRuntimeException(ae);
    } catch (InformationalException ie) {
      throw new AppRuntimeException(ie);
    }
    // Runs only after every mapping has been applied, since the ruleset reads the populated rules
    // data objects.
    return invokeRuleset(allocationStrategy.getIdentifier(), populatedRDOs);
  }

  /**
   * Executes the ruleset with the given rules data objects.
   *
   * @return The allocation targets, mapping each tag value to its type.
   */

  private Map<String, String> invokeRuleset(String rulesetID,
    List<ItemGroup> rulesDataObjects) {

    RulesResult result = null;
    try {
      result = Interrule.executeDynamicRules(rulesetID, null,
        RulesEngine.kNormal, rulesDataObjects);
    } catch (AppException ae) {
      throw new AppRuntimeException(ae);
    } catch (InformationalException ie) {
      throw new AppRuntimeException(ie);
    }

    Map<String, String> allocationTargets = new HashMap<String, String>();
    Iterator<TagResult> iterator = result.getTagResultList().iterator();

    while (iterator.hasNext()) {

      TagResult tagResult = iterator.next();

      // Keyed by tag value, so when two tags share a value the later one's type replaces the
      // earlier.
      allocationTargets.put(tagResult.getValue(), tagResult.getType());
    }

    return allocationTargets;
  }

  /**
   * Sets the values of the workflow dataobject attributes in the rules data
   * object attributes.
   */
  private List<ItemGroup> populateRulesDataObjects(
    List<RDOMapping> mappings, Map<String, Object> wdoMap,
    Map<String, ItemGroup> rdoMap) throws AppException,
    InformationalException {

    Iterator<RDOMapping> iterator = mappings.iterator();
    while (iterator.hasNext()) {

      RDOMapping mapping = iterator.next();
      SourceAttribute sourceAttribute = mapping.getSourceAttribute();

      // A mapping whose source has no workflow dataobject name was not loaded by
      // getWorkflowDataObjects, so it is skipped here as well.
      if (sourceAttribute.getWDOName() == null) {
        continue;
      }
      WorkflowDataObjectInstance wdo = (WorkflowDataObjectInstance) wdoMap
        .get(sourceAttribute.getWDOName());

      String sourceAttributeValue = wdo
        .getAttributeData(sourceAttribute.getName());

      RDOTargetAttribute targetAttribute = mapping.getRdoTargetAttribute();
      ItemGroup rdo = rdoMap.get(targetAttribute.getRDOName());

      ItemBase targetAttributeObject = getRDOAttribute(targetAttribute
        .getName(), rdo);

      // Placeholder rules parameters.
      RulesParameters dummy = new RulesParameters();
      // Every value is set as a string, whatever the target attribute's type.
      targetAttributeObject.setStringValue(dummy, sourceAttributeValue);
    }

    // Each rules data object is returned once, however many mappings target it.
    return new ArrayList<ItemGroup>(rdoMap.values());
  }

  /**
   * Retrieves attribute of type {@link ItemBase} from {@link ItemGroup} by
   * calling the getter method for that attribute using reflection.
   */
  private ItemBase getRDOAttribute(String attributeName,
    ItemGroup rulesDataObject) {

    // Attribute names are appended unchanged, so attribute "Amount" is read with getAmount; the
    // name's case must match the getter's.
    String rdoAttributeGetMethodName = kGetterMethodPrefix + attributeName;
    Method rdoAttributeGetMethod = null;
    ItemBase attribute = null;
    try {
      rdoAttributeGetMethod = rulesDataObject.getClass().getMethod(
        rdoAttributeGetMethodName);
      attribute = (ItemBase) rdoAttributeGetMethod.invoke(rulesDataObject);
    } catch (InvocationTargetException e) {
      // The getter's own exception is unwrapped so it is not hidden behind the reflection wrapper.
      throw new AppRuntimeException(e.getCause());
    } catch (Exception e) {
      throw new AppRuntimeException(e);
    }

    return attribute;
  }

  /**
   * Loads the workflow dataobjects that are the sources of the given
   * mappings, keyed by workflow dataobject name.
   */
  private Map<String, Object> getWorkflowDataObjects(
    List<RDOMapping> mappings, long processInstanceID,
    long activityInstanceID, long iterationID, Activity activity)
    throws AppException, InformationalException {

    Map<String, Object> wdos = new HashMap<String, Object>();
    ProcessInstanceDataLoader loader = new ProcessInstanceDataLoader();

    Iterator<RDOMapping> iterator = mappings.iterator();
    while (iterator.hasNext()) {
      RDOMapping mapping = iterator.next();
      SourceAttribute attribute = mapping.getSourceAttribute();
      // Mappings without a workflow dataobject name are skipped; a name repeated across mappings
      // is loaded again and overwrites the earlier entry.
      if (attribute.getWDOName() != null) {
        wdos.put(attribute.getWDOName(), loader.loadWDOInstanceData(
          attribute.getWDOName(), processInstanceID, activityInstanceID,
          iterationID, activity.getProcess().getIdentifier(), activity
            .getProcess().getVersion(), activity.getIdentifier()));
      }
    }
    return wdos;
  }

  private Map<String, ItemGroup> getRulesDataObjects(List<RDOMapping> mappings)
    throws AppException {

    Map<String, ItemGroup> rdos = new HashMap<String, ItemGroup>();
    RDOTargetAttribute attribute;
    Iterator<RDOMapping> iterator = mappings.iterator();
    while (iterator.hasNext()) {
      RDOMapping mapping = iterator.next();
      attribute = mapping.getRdoTargetAttribute();

      // The pool factory is asked only for the class name; a new instance of that class is created
      // so this run starts from unfilled attributes.
      String fullRDOName = RDOPoolFactory.getRDOPoolFactory().makeObject(
        attribute.getRDOName()).getClass().getName();
      try {
        // Any failure to load or instantiate the class is reported as the rules data object class
        // not being found.
        ItemGroup workflowRDO = (ItemGroup) Class.forName(fullRDOName)
          .newInstance();
        rdos.put(attribute.getRDOName(), workflowRDO);
      } catch (Exception e) {
        AppException ae = new AppException(
          WORKFLOW.ID_RDO_CLASS_NOT_FOUND, e);
        ae.arg(fullRDOName);
        throw ae;
      }
    }

    return rdos;
  }

}
