/*
 * Supplies the permission identifiers required for the ProcessDefinition business object type: a
 * fixed set of four for reading and a fixed set of four for writing. Each call builds and returns
 * a new set, so a caller that changes the result does not affect later calls.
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
 * Process Definition Business Object Security Id's.
 */
@Singleton
public class ProcessDefinitionSecurityBOMImpl
  extends BusinessObjectModuleImpl implements SecurityBOM {

  /**
   * Registers this module under the same ProcessDefinition business object type string as the
   * read-and-upsert module in this package.
   */
  public ProcessDefinitionSecurityBOMImpl() {
    super(
      BusinessObjectIdentifierFactoryImpl.get().createBusinessObjectType(
        "ProcessDefinition"), 0);
  }

  /**
   *  User requires the following permissions to Export:
   *  ProcessAdmin.listAllProcesses
   *  ProcessAdmin.listLatestReleasedProcesses
   *  ProcessAdmin.listLatestUnreleasedProcesses
   *  ProcessAdmin.readProcess
   */
  public Set<String> getReadSecurityIdentifier()
    throws AppException, InformationalException {
    // Process definition views
    final Set<String> readIdentifiers = new HashSet<>(4);
    // The order of these adds carries no meaning, because a HashSet keeps no iteration order.
    readIdentifiers.add("ProcessAdmin.listAllProcesses");
    readIdentifiers.add("ProcessAdmin.listLatestReleasedProcesses");
    readIdentifiers.add("ProcessAdmin.listLatestUnreleasedProcesses");
    readIdentifiers.add("ProcessAdmin.readProcess");

    return readIdentifiers;
  }

  /**
   *  User requires the following permissions to Import:
   *  ProcessAdmin.createProcess
   *  ProcessAdmin.modifyProcess
   *  ProcessAdmin.deleteProcess
   *  ProcessAdmin.releaseProcess
   */
  public Set<String> getWriteSecurityIdentifier()
    throws AppException, InformationalException {
    // Process definition modifications
    final Set<String> writeIdentifiers = new HashSet<>(4);
    // Capacity 4 matches these four identifiers, and adding more only makes the set grow.
    writeIdentifiers.add("ProcessAdmin.createProcess");
    writeIdentifiers.add("ProcessAdmin.modifyProcess");
    writeIdentifiers.add("ProcessAdmin.deleteProcess");
    writeIdentifiers.add("ProcessAdmin.releaseProcess");

    return writeIdentifiers;
  }
}
