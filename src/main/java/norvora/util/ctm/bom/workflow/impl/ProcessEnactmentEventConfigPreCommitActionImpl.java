/*
 * Just before a change to a process-enactment event configuration is committed, asks
 * ProcessEnactmentEventAdmin to refresh its cache. The identifier, action and document passed in
 * are not read, so every commit of this type triggers a refresh.
 */
package norvora.util.ctm.bom.workflow.impl;

import com.google.inject.Singleton;

import norvora.util.ctm.bom.BusinessObjectModuleImpl;
import norvora.util.ctm.bom.PreCommitActionBOM;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.workflow.impl.ProcessEnactmentEventAdmin;

import org.w3c.dom.Document;

/**
 * This class implements the PreCommit BOM for the
 * ProcessEnactmentEventConfig business object.
 */
@Singleton
public class ProcessEnactmentEventConfigPreCommitActionImpl extends
  BusinessObjectModuleImpl
  implements PreCommitActionBOM {

  /**
   * Registers the type without a display name, unlike the informational module, and passes the
   * same 0 through to the superclass.
   */
  public ProcessEnactmentEventConfigPreCommitActionImpl() {
    super(
      BusinessObjectIdentifierFactoryImpl.get().createBusinessObjectType(
        "ProcessEnactmentEventConfig"),
      0);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void preCommit(final BusinessObjectIdentifier boIdentifier,
    final String action, final Document boDocument) throws AppException,
    InformationalException {

    // Refresh the cache in ProcessEnactmentEventAdmin.
    ProcessEnactmentEventAdmin.refreshCache();

  }
}
