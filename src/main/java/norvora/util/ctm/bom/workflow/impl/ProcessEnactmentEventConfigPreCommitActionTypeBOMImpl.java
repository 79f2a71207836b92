/*
 * Refreshes the ProcessEnactmentEventAdmin cache before a commit of a set of changes to
 * process-enactment event configurations. The cache is refreshed once per call, whether the set
 * holds many entries, one, or none, and the entries themselves are not inspected.
 */
package norvora.util.ctm.bom.workflow.impl;

import com.google.inject.Singleton;

import norvora.util.ctm.bom.BusinessObjectModuleImpl;
import norvora.util.ctm.bom.PreCommitActionTypeBOM;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.ctm.bom.businessobjectinformation.BusinessObjectActionData;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.workflow.impl.ProcessEnactmentEventAdmin;

import java.util.Set;

/**
 * This class implements the PreCommitActionTypeBOM interface for the
 * ProcessEnactmentEventConfig business object.
 */
@Singleton
public class ProcessEnactmentEventConfigPreCommitActionTypeBOMImpl extends
  BusinessObjectModuleImpl
  implements PreCommitActionTypeBOM {

  /**
   * Registers the same type name as the other modules for this business object, without a display
   * name, and passes 0 to the superclass.
   */
  public ProcessEnactmentEventConfigPreCommitActionTypeBOMImpl() {
    super(
      BusinessObjectIdentifierFactoryImpl.get().createBusinessObjectType(
        "ProcessEnactmentEventConfig"),
      0);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void preCommit(
    final Set<BusinessObjectActionData> businessObjectActionDataSet)
    throws AppException, InformationalException {

    // Refresh the cache in ProcessEnactmentEventAdmin.
    ProcessEnactmentEventAdmin.refreshCache();

  }
}
