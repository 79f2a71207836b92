/*
 * Reports the process definition that a subflow activity refers to as its single dependency. That
 * dependency is identified by the referenced name and the most recent version of that process.
 */
package norvora.util.ctm.bom.workflow.dependency.impl;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Subflow;
import norvora.util.internal.workflow.metadata.impl.SubflowActivity;
import norvora.util.resources.StringUtil;

import java.util.ArrayList;
import java.util.List;

class SubflowActivityDependencyChecker extends ActivityDependencyChecker {

  @Override
  public List<BusinessObjectIdentifier> getDependencies(Object object)
    throws AppException,
      InformationalException {
    List<BusinessObjectIdentifier> dependencyList =
      new ArrayList<BusinessObjectIdentifier>();
    // The argument must be a SubflowActivity; any other type fails here with a ClassCastException.
    SubflowActivity subflowActivity = (SubflowActivity) object;
    Subflow subflowDetails = subflowActivity.getSubflow();

    // An activity with no subflow details has nothing to depend on, so an empty list is returned.
    if (subflowDetails == null) {
      return dependencyList;
    }
    String subflowReferenceName = subflowDetails.getProcessDefinitionReference();

    // No dependency without a referenced process definition name
    if (StringUtil.isNullOrEmpty(subflowReferenceName)) {
      return dependencyList;
    }
    WorkflowModelLoader workflowModelLoaderObj =
      WorkflowModelLoader.getInstance();
    // The name is resolved to an ID and then to that process's latest version, so the dependency
    // follows the newest version rather than a fixed one.
    long processID =
      workflowModelLoaderObj.readProcessDefinitionId(subflowReferenceName);
    int processVersion =
      workflowModelLoaderObj.getMostRecentVersionForProcess(processID);
    // The key is the name and version joined by a comma, for example "Intake,3", the same layout
    // that ProcessDefinitionBOMKey splits apart.
    String businessObjectKey = subflowReferenceName + "," + processVersion;
    dependencyList.add(BusinessObjectIdentifierFactoryImpl.get()
      .createBusinessObjectIdentifier("ProcessDefinition", businessObjectKey));
    return dependencyList;
  }

}
