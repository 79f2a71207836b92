/*
 * Supplies the security identifier names that govern read and write access to the
 * process-enactment event configuration business object. Each call builds and returns a new
 * mutable HashSet, so a caller that changes the returned set does not affect later calls. There
 * are four read identifiers and six write identifiers, and the two sets do not overlap.
 */
package norvora.util.ctm.bom.workflow.impl;

import com.google.inject.Singleton;

import norvora.util.ctm.bom.BusinessObjectModuleImpl;
import norvora.util.ctm.bom.SecurityBOM;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

import java.util.HashSet;
import java.util.Set;

/**
 * This class implements the SecurityBOM interface for the
 * ProcessEnactmentEventConfig business object.
 */
@Singleton
public class ProcessEnactmentEventConfigSecurityBOMImpl extends BusinessObjectModuleImpl
 implements SecurityBOM {

  public ProcessEnactmentEventConfigSecurityBOMImpl() {
    super(
      BusinessObjectIdentifierFactoryImpl.get().createBusinessObjectType(
        "ProcessEnactmentEventConfig"),
      0);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Set<String> getReadSecurityIdentifier() throws AppException,
    InformationalException {

    // The capacity argument matches the four names added below.
    final Set<String> readIdentifiers = new HashSet<String>(4);

    readIdentifiers.add("WorkflowEvents.searchProcesses");
    readIdentifiers.add("WorkflowEvents.getAllProcessEnactmentsForEvent");
    readIdentifiers.add("WorkflowEvents.readProcessEnactment");
    // All four read names are query operations of the workflow events area.
    readIdentifiers
      .add("WorkflowEvents.readProcessEnactmentEventData");

    return readIdentifiers;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Set<String> getWriteSecurityIdentifier() throws AppException,
    InformationalException {

    // The capacity argument matches the six names added below.
    final Set<String> writeIdentifiers = new HashSet<String>(6);

    writeIdentifiers.add(
      "WorkflowEvents.disableProcessEnactment");
    // Enabling and disabling a configuration both count as writes, as do publishing changes and
    // the create, modify and delete operations.
    writeIdentifiers.add("WorkflowEvents.enableProcessEnactment");
    writeIdentifiers
      .add("WorkflowEvents.createProcessEnactmentForEvent");
    writeIdentifiers
      .add("WorkflowEvents.modifyProcessEnactmentEventData");
    writeIdentifiers
      .add("WorkflowEvents.deleteProcessEnactmentForEvent");
    writeIdentifiers
      .add("WorkflowEvents.publishChanges");

    return writeIdentifiers;
  }
}
