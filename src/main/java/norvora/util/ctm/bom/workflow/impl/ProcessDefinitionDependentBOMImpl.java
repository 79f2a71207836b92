/*
 * Builds the set of business objects that a stored process definition depends on.
 * getDependentBusinessObjectIdentifiers parses the name and version from the identifier, reads the
 * stored definition record and unmarshals it into the metadata model. It then hands that model to
 * getDependencies, which asks a checker factory for the matching checker. The results are copied
 * into a comparator-ordered set, and null is returned when nothing was found.
 */
package norvora.util.ctm.bom.workflow.impl;

import com.google.inject.Singleton;

import norvora.util.ctm.bom.BusinessObjectModuleImpl;
import norvora.util.ctm.bom.DependentBOM;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.ctm.bom.workflow.dependency.impl.BOMDependencyCheckerFactory;
import norvora.util.ctm.bom.workflow.dependency.impl.BusinessObjectIdentifierComparator;
import norvora.util.ctm.bom.workflow.dependency.impl.DefaultBOMDependencyCheckerFactory;
import norvora.util.ctm.bom.workflow.dependency.impl.ProcessDefinitionDependencyChecker;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ProcessDefinitionFactory;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.intf.ProcessDefinition;
import norvora.util.internal.workflow.struct.ProcessDefinitionDtls;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameAndVersionKey;
import norvora.util.message.WORKFLOW;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * This business object model module builds the dependent business object identifiers.
 *
 */

@Singleton
public class ProcessDefinitionDependentBOMImpl extends
  BusinessObjectModuleImpl implements DependentBOM {

  /**
   *
   * <p>
   * This is the constructor for this class.
   *  <p>
   *  Calls super class constructor with the {@link BusinessObjectType}
   *  of the module's subject, and its time to live.
   *  <br><br>
   * This BOM has NO time to live set.
   */

  public ProcessDefinitionDependentBOMImpl() {

    super(BusinessObjectIdentifierFactoryImpl.get()
      .createBusinessObjectType("ProcessDefinition"), 0);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Set<BusinessObjectIdentifier> getDependentBusinessObjectIdentifiers(
    BusinessObjectIdentifier businessObjectIdentifier)
    throws AppException,
      InformationalException {

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinitionObj =
      ProcessDefinitionFactory.newInstance();
    ProcessDefinitionNameAndVersionKey nameAndVersionKey =
      new ProcessDefinitionNameAndVersionKey();
    ProcessDefinitionDtls processDefinitionDtls =
      new ProcessDefinitionDtls();
    ProcessDefinitionBOMKey bomKey =
      new ProcessDefinitionBOMKey(businessObjectIdentifier);

    // read the process definition
    nameAndVersionKey.processName = bomKey.getProcessName();
    // The version defaults to 0 when the key has no part after the comma, so a bare name is looked
    // up as version 0.
    nameAndVersionKey.processVersion = bomKey.getProcessVersion();

    try {
      processDefinitionDtls =
        processDefinitionObj.readByNameAndVersion(nameAndVersionKey);
    } catch (RecordNotFoundException e) {
      // A missing record is reported as an AppException that carries the name and version as
      // message arguments and keeps the original exception as its cause.
      AppException rnfe =
        new AppException(
          WORKFLOW.ID_WORKFLOW_PROCESS_DEFINITION_BOM_DOES_NOT_EXIST, e);
      rnfe.arg(nameAndVersionKey.processName);
      rnfe.arg(nameAndVersionKey.processVersion);
      throw rnfe;
    }

    // The stored definition text becomes the metadata ProcessDefinition, a different class from
    // the ProcessDefinition entity interface imported above, which is why the full name is written
    // out.
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition =
      workflowModelLoader
        .unmarshalProcessDefinition(processDefinitionDtls.definition);
    // Sorting and duplicate removal use BusinessObjectIdentifierComparator rather than equals, so
    // identifiers that the comparator ranks equal are kept only once.
    Set<BusinessObjectIdentifier> dependencyList =
      new TreeSet<BusinessObjectIdentifier>(
        new BusinessObjectIdentifierComparator());

    dependencyList.addAll(getDependencies(processDefinition));

    // Callers get null, not an empty set, when the definition has no dependencies.
    if (dependencyList.isEmpty()) {
      return null;
    }
    return dependencyList;
  }

  /**
   * Returns the unsorted dependencies of a definition that is already loaded. The factory must
   * return a ProcessDefinitionDependencyChecker for it, or the cast throws ClassCastException.
   */
  public Set<BusinessObjectIdentifier> getDependencies(
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition)
    throws AppException,
      InformationalException {

    BOMDependencyCheckerFactory dependencyCheckerFactory =
      new DefaultBOMDependencyCheckerFactory();
    ProcessDefinitionDependencyChecker processDefinitionDependencyChecker =
      (ProcessDefinitionDependencyChecker) dependencyCheckerFactory
        .getDependencyChecker(processDefinition);
    // A fresh HashSet drops repeats that equals considers identical before
    // getDependentBusinessObjectIdentifiers sorts them.
    Set<BusinessObjectIdentifier> dependencyList =
      new HashSet<BusinessObjectIdentifier>();

    dependencyList
      .addAll(processDefinitionDependencyChecker
        .getDependencies(processDefinition));
    return dependencyList;
  }
}
