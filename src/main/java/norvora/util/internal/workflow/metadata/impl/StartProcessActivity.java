/*
 * Models the activity that captures enactment-time information for a process run. Its lifecycle
 * matches a pass-through activity: start records an instance in the STARTING state, execute does
 * nothing, and complete returns control to the owning process through continueProcess. Its audit
 * queries differ. Before execution it lists the WDO attributes targeted by the process's enactment
 * mappings, and after execution it lists three fixed Context_RuntimeInformation attributes. The
 * after-context query loads that WDO's stored instance data into a snapshot.
 */
package norvora.util.internal.workflow.metadata.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.ProcessInstanceDataLoader;
import norvora.util.internal.workflow.impl.WorkflowDataObjectInstance;
import norvora.util.internal.workflow.impl.WorkflowEngineWDOBuilder;
import norvora.util.internal.workflow.snapshot.impl.WDOAttributeSnapshot;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;

import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This element denotes the activity that is used to capture enactment time
 * information of a process. It has an output parameter associated with it
 * that denotes the runtime information for a process enactment.
 *
 */
@XmlRootElement(name = "start-process-activity")
public class StartProcessActivity extends BaseActivity {

  /**
   * {@inheritDoc}
   */
  @Override
  public long start(long processInstanceID,
      long iterationID)
      throws AppException, InformationalException {

    // Creates the activity instance with the fixed status STARTING and returns the id that
    // setupActivityInstance produces.
    return setupActivityInstance(processInstanceID,
        this.getIdentifier(), iterationID, "STARTING");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void execute(final long activityInstanceID,
      long processInstanceID,
      long iterationID, boolean v3CompatibilityMode)
      throws AppException, InformationalException {
    // DO nothing
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void complete(long activityInstanceID, long processInstanceID,
      long iterationID, boolean v3CompatibilityMode)
      throws AppException, InformationalException {

    // The same ids and the compatibility flag go unchanged to the owning process, which continues
    // the flow from this activity.
    getProcess().continueProcess(this, processInstanceID, activityInstanceID,
        iterationID, v3CompatibilityMode);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean executeDirectly() {
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean completeDirectly() {
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean
      waitForEvent(long processInstanceID, long activityInstanceID,
          long iterationID) {
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public SortedSet<QualifiedWDOAttributeName> getPreExecuteAuditData(
      long processInstanceID, long activityInstanceID,
      long iterationID)
      throws AppException {

    // A TreeSet keeps the names in their natural order and drops any that compare equal, so two
    // mappings with the same target WDO and attribute yield a single entry.
    SortedSet<QualifiedWDOAttributeName> resultWDOAttributeSet = new TreeSet<QualifiedWDOAttributeName>();

    List<Mapping> enactmentMappings = getProcess().getEnactmentMappings();

    // With no enactment mappings the method still returns an empty set, not null.
    if (enactmentMappings != null) {

      // iterate through the mapping list from the process and collects the
      // target attributes
      for (int i = 0; i < enactmentMappings.size(); i++) {
        Mapping mapping = enactmentMappings.get(i);
        // Only the target side of each mapping is audited, and its WDO name and attribute name are
        // copied into a new qualified name.
        TargetAttribute targetAttribute = mapping.getTargetAttribute();
        QualifiedWDOAttributeName wdo = new QualifiedWDOAttributeName();
        wdo.setWDOName(targetAttribute.getWDOName());
        wdo.setName(targetAttribute.getName());
        resultWDOAttributeSet.add(wdo);

      }
    }

    return resultWDOAttributeSet;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public SortedSet<QualifiedWDOAttributeName> getPostExecuteAuditData(
      long processInstanceID, long activityInstanceID,
      long iterationID) throws AppException {

    // The post-execute set is fixed: enactingUser, processInstanceID and enactmentTime of
    // Context_RuntimeInformation, whatever ids are passed in.
    SortedSet<QualifiedWDOAttributeName> resultWDOAttributeSet = new TreeSet<QualifiedWDOAttributeName>();

    QualifiedWDOAttributeName enactmentTimewdo = new QualifiedWDOAttributeName();
    enactmentTimewdo.setWDOName("Context_RuntimeInformation");
    enactmentTimewdo.setName("enactmentTime");
    QualifiedWDOAttributeName processInstanceIDWDOAttributeName = new QualifiedWDOAttributeName();
    processInstanceIDWDOAttributeName
        .setWDOName("Context_RuntimeInformation");
    processInstanceIDWDOAttributeName.setName("processInstanceID");

    QualifiedWDOAttributeName enactingUserWDOAttributeName = new QualifiedWDOAttributeName();
    enactingUserWDOAttributeName.setWDOName("Context_RuntimeInformation");
    enactingUserWDOAttributeName.setName("enactingUser");

    // The order of these adds does not matter, because the sorted set orders the three names
    // itself.
    resultWDOAttributeSet.add(enactingUserWDOAttributeName);
    resultWDOAttributeSet.add(processInstanceIDWDOAttributeName);
    resultWDOAttributeSet.add(enactmentTimewdo);

    return resultWDOAttributeSet;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public WDOSnapshot getBeforeContextWDOData(long processInstanceID,
      long activityInstanceID, long iterationID)
      throws AppException {

    // Null signals that there is no before-context data; only the after-context query loads
    // anything.
    return null;

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public WDOSnapshot getAfterContextWDOData(long processInstanceID,
      long activityInstanceID, long iterationID)
      throws AppException, InformationalException {

    // The engine WDO definition supplies the attribute list that decides which values are copied
    // into the snapshot.
    WorkflowEngineWDOBuilder workflowEngineWDOBuilder = new WorkflowEngineWDOBuilder();

    WDODefinition wdoDefinition = workflowEngineWDOBuilder.getWorkflowEngineWDO();

    ProcessInstanceDataLoader processInstanceDataLoader = new ProcessInstanceDataLoader();

    // Stored values are looked up by the process instance, activity instance and iteration ids,
    // plus the process identifier and version and this activity's identifier. The result is cast
    // to WorkflowDataObjectInstance.
    WorkflowDataObjectInstance workflowDataObjectInstance = (WorkflowDataObjectInstance) processInstanceDataLoader
        .loadWDOInstanceData("Context_RuntimeInformation", processInstanceID,
            activityInstanceID, iterationID, getProcess().getIdentifier(),
            getProcess().getVersion(), getIdentifier());
    WDOSnapshot wdoSnapshot = new WDOSnapshot();
    wdoSnapshot.setName("Context_RuntimeInformation");

    List<WDOAttributeDefinition> wdoAttributes = wdoDefinition.getAttributes();
    int wdoAttributesListSize = wdoDefinition.getAttributes().size();

    for (int i = 0; i < wdoAttributesListSize; i++) {
      WDOAttributeDefinition wdoAttributeDefinition = wdoAttributes.get(i);
      // Attributes without stored data are skipped, so the snapshot can be smaller than the
      // definition; with three defined attributes of which two hold data, it gets two entries.
      if (workflowDataObjectInstance
          .hasAttributeData(wdoAttributeDefinition.getName())) {
        Object attributeValue = workflowDataObjectInstance
            .getAttributeValue(wdoAttributeDefinition.getName());
        WDOAttributeSnapshot attributeSnapshot = new WDOAttributeSnapshot();
        attributeSnapshot.setName(wdoAttributeDefinition.getName());
        attributeSnapshot.setValue(attributeValue);
        wdoSnapshot.getWDOSnapshotAttributes().add(attributeSnapshot);
      }
    }

    return wdoSnapshot;

  }

  /**
   * Null means this activity provides no join type for binding.
   */
  @Override
  public JoinType getJoinTypeForBinding() {

    return null;
  }
}
