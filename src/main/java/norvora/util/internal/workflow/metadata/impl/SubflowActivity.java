/*
 * Runs another process definition as a subflow from inside a parent process. start records the
 * activity instance in the "STARTING" state. execute then loads the subflow's definition and uses
 * the input mappings to copy parent WDO attribute values into WDOs built for the subflow. It
 * checks that every attribute the subflow needs at enactment received a value, then hands the
 * built WDOs to WorkflowEngine.startSubProcess. complete advances the parent process only for
 * asynchronous subflows. The audit methods report input-mapped sources before execution and
 * output-mapped targets after it, and no WDO snapshots are taken. The subflow, input mappings and
 * output mappings are bound to XML through JAXB.
 */
package norvora.util.internal.workflow.metadata.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.BPOMethodMappingUtil;
import norvora.util.internal.workflow.impl.ProcessInstanceDataLoader;
import norvora.util.internal.workflow.impl.ProcessInstanceWDODataUtil;
import norvora.util.internal.workflow.impl.TypeMapper;
import norvora.util.internal.workflow.impl.WorkflowDataObjectInstance;
import norvora.util.internal.workflow.impl.WorkflowDataObjectInstanceList;
import norvora.util.internal.workflow.impl.WorkflowDataObjectLoader;
import norvora.util.internal.workflow.impl.WorkflowEngine;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;
import norvora.util.message.WORKFLOW;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "subflow-activity")
@XmlType(propOrder= {"subflow", "subflowInputMappings", "subflowOutputMappings"})
public class SubflowActivity extends BaseActivity
{
  
  @Override
  public long start(long processInstanceID, long iterationID)
    throws AppException, InformationalException {
    // Delegates to the base class, tagging the new activity instance with the "STARTING" state and
    // returning whatever identifier it produces.
    return setupActivityInstance(processInstanceID, getIdentifier(),
      iterationID, "STARTING");
  }
  
  @Override
  public void execute(long activityInstanceID, long processInstanceID,
    long iterationID, boolean v3CompatibilityMode) throws AppException,
    InformationalException {
    WorkflowModelLoader wmloader = WorkflowModelLoader.getInstance();
    // The subflow is referenced indirectly, so the reference is first resolved to a definition ID
    // and the full definition is then loaded by that ID.
    long processDefinitionID =
      wmloader.getProcessDefinitionId(subflow.getProcessDefinitionReference());
    ProcessDefinition subflowProcess =
      wmloader.getProcessDefinition(processDefinitionID);
    
    // This list is trimmed in place by getSubflowMappingTargetWDOs, which removes each attribute a
    // mapping fills; whatever remains afterwards was never supplied.
    List<QualifiedWDOAttributeName> requiredAttributes =
      subflowProcess.getWDOAttributesRequiredAtEnactment();
    
    // Stays empty when there are no input mappings, so the subflow is then started with an empty
    // WDO collection.
    Map<String, Object> targetWDOs = new HashMap<String, Object>();
    if (inputMappings != null && inputMappings.getWDOMappings() != null)
    {
      Iterator<Mapping> mappingsIterator =
        inputMappings.getWDOMappings().iterator();
      // A parent process instance ID of zero makes the helper create fresh target WDOs from the
      // subflow definition instead of fetching existing ones for a process instance.
      targetWDOs =
        getSubflowMappingTargetWDOs(processInstanceID, activityInstanceID,
          subflowProcess, requiredAttributes, mappingsIterator, iterationID, 0l);

    }
    
    // Example: the subflow requires Case.id and Case.name but only Case.id is mapped, so
    // [Case.name] is left and the subflow is not started. The checked AppException is wrapped in
    // an unchecked AppRuntimeException carrying the subflow's display name and the leftover list.
    if (!requiredAttributes.isEmpty())
    {
      AppException ae = new AppException(
        WORKFLOW.RUN_ID_STARTING_PROCESS_REQUIRED_WDO_ATTRIBUTES_NOT_SET);
      ae.arg(subflowProcess.getDisplayNameForCurrentUserLocale());
      ae.arg(requiredAttributes.toString());
      throw new AppRuntimeException(ae);
    }

    // Only the map's values are passed, giving one WDO object per distinct target WDO name,
    // however many mappings wrote into it.
    WorkflowEngine.startSubProcess(processDefinitionID, activityInstanceID,
      subflow.getIsSubflowSynchronous(), targetWDOs.values(),
      v3CompatibilityMode);
  }

  // Walks the mappings in order, copying each source attribute value into its target attribute,
  // and returns target WDO name mapped to the filled WDO object, either a single instance or a
  // list. Source and target WDOs are cached by name, so several mappings on the same WDO share one
  // loaded or created object. Each mapped target is removed from requiredAttributes as a side
  // effect. A non-zero parentProcessInstanceID makes targets come from that process instance's
  // existing WDO data.
  public Map<String, Object> getSubflowMappingTargetWDOs(long processInstanceID,
    long activityInstanceID, ProcessDefinition process,
    List<QualifiedWDOAttributeName> requiredAttributes,
    Iterator<Mapping> mappingsIterator,
    long iterationID, long parentProcessInstanceID)
    throws AppException, InformationalException
  {
    ProcessInstanceDataLoader loader =
      new ProcessInstanceDataLoader();

    Map<String, Object> sourceWDOs = new HashMap<String, Object>();
    Map<String, Object> targetWDOs = new HashMap<String, Object>();
    while (mappingsIterator.hasNext())
    {
      Mapping currentMapping = mappingsIterator.next();
      SourceAttribute sourceAttribute = currentMapping.getSourceAttribute();
      TargetAttribute targetAttribute = currentMapping.getTargetAttribute();

      Object sourceWorkflowDataObject =
        sourceWDOs.get(sourceAttribute.getWDOName());
      // A source WDO is loaded only the first time its name appears; later mappings on the same
      // WDO read from the cached object.
      if (sourceWorkflowDataObject  == null)
      {
        sourceWorkflowDataObject = loader.loadWDOInstanceData(
          sourceAttribute.getWDOName(), processInstanceID, activityInstanceID,
          iterationID, process.getIdentifier(), process.getVersion(),
          getIdentifier());
        sourceWDOs.put(sourceAttribute.getWDOName(), sourceWorkflowDataObject);
      }

      Object targetWorkflowDataObject =
        targetWDOs.get(targetAttribute.getWDOName());
      if (targetWorkflowDataObject == null)
      {
        // The target's shape follows the source's shape: a single-instance source gets a single
        // target instance and any other source gets a list WDO. With a non-zero
        // parentProcessInstanceID, both branches fetch the existing object by name instead.
        if (sourceWorkflowDataObject instanceof WorkflowDataObjectInstance)
        {
          if (parentProcessInstanceID == 0l)
          {
            targetWorkflowDataObject =
              WorkflowDataObjectLoader.getInstance(targetAttribute.getWDOName(),
                process.getIdentifier(), process.getVersion());
          }
          else
          {
            targetWorkflowDataObject =
              ProcessInstanceWDODataUtil.getWDOInstanceObject(
                parentProcessInstanceID, targetAttribute.getWDOName());
          }
        }
        else
        {
          if (parentProcessInstanceID == 0l)
          {
            targetWorkflowDataObject =
              WorkflowDataObjectLoader.getInstanceOfListWDO(
                targetAttribute.getWDOName());
          }
          else
          {
            targetWorkflowDataObject =
              ProcessInstanceWDODataUtil.getWDOInstanceObject(
                parentProcessInstanceID, targetAttribute.getWDOName());
          }
        }
        targetWDOs.put(targetAttribute.getWDOName(), targetWorkflowDataObject);
      }

      // List sources are copied element by element, matching source and target elements by
      // position.
      if (sourceWorkflowDataObject instanceof WorkflowDataObjectInstanceList)
      {
        WorkflowDataObjectInstanceList sourceWorkflowDataObjectInstanceList =
          (WorkflowDataObjectInstanceList) sourceWorkflowDataObject;
        WorkflowDataObjectInstanceList targetWorkflowDataObjectInstanceList =
          (WorkflowDataObjectInstanceList) targetWorkflowDataObject;

        // The dirty flag separates the first mapping onto this target list from later ones.
        // Example: mappings L.a→T.a and L.b→T.b with a three-element source. The first mapping
        // clears T, creates three elements and sets a on each. The second finds T dirty, keeps it,
        // and sets b on elements 0 to 2.
        if (!targetWorkflowDataObjectInstanceList.isDirty())
        {
          targetWorkflowDataObjectInstanceList.clear();
        }
        Iterator<WorkflowDataObjectInstance> sourceWDOInstanceIterator =
          sourceWorkflowDataObjectInstanceList.getIterator();

        int iteratorCount = 0;
        while (sourceWDOInstanceIterator.hasNext())
        {
          WorkflowDataObjectInstance sourceWorkflowDataObjectInstance =
            sourceWDOInstanceIterator.next();
          WorkflowDataObjectInstance targetWorkflowDataObjectInstance =
            targetWorkflowDataObjectInstanceList.get(iteratorCount);
          // A missing element at this position means a new target instance is appended. The type
          // check runs only here, when an element is created, and not when an existing element is
          // reused.
          if (targetWorkflowDataObjectInstance == null)
          {
            targetWorkflowDataObjectInstance =
              WorkflowDataObjectLoader.getInstance(targetAttribute.getWDOName(),
                process.getIdentifier(), process.getVersion());
            targetWorkflowDataObjectInstanceList.add(
              targetWorkflowDataObjectInstance);
            checkSourceAndTargetTypesCompatible(
              sourceWorkflowDataObjectInstance, targetWorkflowDataObjectInstance,
              currentMapping);
          }
          // Set after the first copy so that later mappings onto the same target list in this call
          // append to it instead of clearing it.
          targetWorkflowDataObjectInstanceList.setDirty(true);
          targetWorkflowDataObjectInstance.setAttributeData(
            targetAttribute.getName(),
            sourceWorkflowDataObjectInstance.getAttributeData(sourceAttribute
              .getName()));
          iteratorCount++;
        }
      }
      else
      {
        // Non-list sources are cast to single instances on both sides, and the type check runs
        // before every such copy.
        checkSourceAndTargetTypesCompatible(
          (WorkflowDataObjectInstance) sourceWorkflowDataObject,
          (WorkflowDataObjectInstance) targetWorkflowDataObject,
          currentMapping);
        ((WorkflowDataObjectInstance) targetWorkflowDataObject).setAttributeData(
          targetAttribute.getName(),
          ((WorkflowDataObjectInstance) sourceWorkflowDataObject)
            .getAttributeData(sourceAttribute.getName()));
      }

      // Builds the qualified name of the attribute just filled so that List.remove can drop the
      // first entry equal to it. Mapping the same attribute twice does no harm, because the second
      // removal simply finds nothing.
      QualifiedWDOAttributeName wdoAttribute = new QualifiedWDOAttributeName();
      wdoAttribute.setWDOName(targetAttribute.getWDOName());
      wdoAttribute.setName(targetAttribute.getName());
      requiredAttributes.remove(wdoAttribute);
    }
    return targetWDOs;

  }


  @Override
  public void complete(long activityInstanceID, long processInstanceID,
    long iterationID, boolean v3CompatibilityMode)
    throws AppException, InformationalException {
    // Only asynchronous subflows continue the parent process when this activity completes; for
    // synchronous ones the parent is not advanced here.
    if (!subflow.getIsSubflowSynchronous())
    {
      getProcess().continueProcess(this, processInstanceID, activityInstanceID,
        iterationID, v3CompatibilityMode);
    }
  }
  
  @Override
  public boolean executeDirectly()
  {
    return false;
  }
  
  @Override
  public boolean waitForEvent(long processInstanceID, long activityInstanceID, long iterationID)
  {
    return false;
  }

  @XmlElement
  public Subflow getSubflow() {
    return subflow;
  }
  
  @XmlElement(name = "input-mappings")
  public SubflowInputMappings getSubflowInputMappings() {
    return inputMappings;
  }
  
  @XmlElement(name = "output-mappings")
  public SubflowOutputMappings getSubflowOutputMappings() {
    return outputMappings;
  }
  
  public void setSubflow(Subflow subflow) {
    this.subflow = subflow;
  }
  
  public void setSubflowInputMappings(SubflowInputMappings inputMappings) {
    this.inputMappings = inputMappings;
  }
  
  public void setSubflowOutputMappings(SubflowOutputMappings outputMappings) {
    this.outputMappings = outputMappings;
  }

  // Must be set before execute or complete is called, since both dereference it without a null
  // check.
  private Subflow subflow;
  // May be null, in which case execute maps nothing and the pre-execute audit set is empty.
  private SubflowInputMappings inputMappings;
  // May be null, which yields an empty post-execute audit set; when it is present, its mapping
  // list is read without a null check.
  private SubflowOutputMappings outputMappings;

  @Override
	public SortedSet<QualifiedWDOAttributeName> getPreExecuteAuditData(long processInstanceID,
      long activityInstanceID, long iterationID)
      throws AppException
  {
    // The TreeSet keeps the names sorted and without duplicates; it is filled from the input
    // mappings by the inherited getMappingsWDOAttributesForAudit.
    SortedSet<QualifiedWDOAttributeName> resultsSet = new TreeSet<QualifiedWDOAttributeName>();
    if (inputMappings != null)
    {
      getMappingsWDOAttributesForAudit(resultsSet, inputMappings.getWDOMappings());
    }
    return resultsSet;
  }

  @Override
	public SortedSet<QualifiedWDOAttributeName> getPostExecuteAuditData(
      long processInstanceID, long activityInstanceID, long iterationID)
      throws AppException
  {
    SortedSet<QualifiedWDOAttributeName> resultsSet = new TreeSet<QualifiedWDOAttributeName>();

    if (outputMappings != null)
    {
      // After execution, the audited attributes are the targets of the output mappings, meaning
      // the parent-side attributes the subflow writes into.
      List<Mapping> mappings = outputMappings.getWDOMappings();
      int mappingsSize = mappings.size();
      for (int i = 0; i < mappingsSize; i++)
      {
        Mapping mapping = mappings.get(i);
        TargetAttribute targetAttribute = mapping.getTargetAttribute();
        QualifiedWDOAttributeName wdo = new QualifiedWDOAttributeName();
        wdo.setWDOName(targetAttribute.getWDOName());
        wdo.setName(targetAttribute.getName());
        resultsSet.add(wdo);
      }
    }
    return resultsSet;
  }

  @Override
	public WDOSnapshot getBeforeContextWDOData(long processInstanceID,
      long activityInstanceID, long iterationID) throws AppException
  {
    //User-defined data isn't snapshotted at the subflow activity...
    return null;
  }

  @Override
	public WDOSnapshot getAfterContextWDOData(long processInstanceID,
      long activityInstanceID, long iterationID) throws AppException
  {
    //User-defined data isn't snapshotted at the subflow activity...
    return null;
  }

  /**
   * Verifies that the target data type is compatible with the source
   * data type.
   * @param sourceWorkflowDataObject
   *          The source WDO instance
   * @param targetWorkflowDataObject
   *          the target WDO instance.
   * @param currentMapping
   *          the current mapping between the source and target. This is used
   *          to provide information as to where the fault is.
   */
  private static void checkSourceAndTargetTypesCompatible(
      WorkflowDataObjectInstance sourceWorkflowDataObject,
      WorkflowDataObjectInstance targetWorkflowDataObject,
      Mapping currentMapping) {

    SourceAttribute sourceAttribute = currentMapping.getSourceAttribute();
    TargetAttribute targetAttribute = currentMapping.getTargetAttribute();

    String targetWDOType = targetWorkflowDataObject.getAttributeType(targetAttribute.getName());
    String sourceWDOType = sourceWorkflowDataObject.getAttributeType(sourceAttribute.getName());

    // Both attributes' domain types are turned into Java classes, and assignableDataTypes is
    // called with the target class first and the source class second to decide whether the value
    // may be copied.
    Class<?> targetWDOTypeClass = TypeMapper.getPrimitiveTypeForDomainType(targetWDOType);
    Class<?> sourceWDOTypeClass = TypeMapper.getPrimitiveTypeForDomainType(sourceWDOType);

    if (BPOMethodMappingUtil.assignableDataTypes(targetWDOTypeClass, sourceWDOTypeClass)) {
      return;
    }
    // Throw exception since the types are incompatible.
    AppException ae = new AppException(
        WORKFLOW.RUN_ID_CANNOT_MAP_WDO_ATTRIBUTES_TYPE_MISMATCH);
    // The error arguments are the qualified source name, the source domain type, the qualified
    // target name and the target domain type. They use the raw domain types, not the mapped
    // classes.
    ae.arg(sourceAttribute.getWDOName() + "." + sourceAttribute.getName());
    ae.arg(sourceWorkflowDataObject.getAttributeType(sourceAttribute.getName()));
    ae.arg(targetAttribute.getWDOName() + "." + targetAttribute.getName());
    ae.arg(targetWorkflowDataObject.getAttributeType(targetAttribute.getName()));
    throw new AppRuntimeException(ae);

  }


}
