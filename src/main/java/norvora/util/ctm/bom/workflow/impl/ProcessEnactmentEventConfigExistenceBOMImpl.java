package norvora.util.ctm.bom.workflow.impl;

import com.google.inject.Singleton;

import norvora.util.ctm.bom.BusinessObjectModuleImpl;
import norvora.util.ctm.bom.ExistenceBOM;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ProcEnactmentEvtFactory;
import norvora.util.internal.workflow.intf.ProcEnactmentEvt;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtKey;
import norvora.util.type.NotFoundIndicator;

import org.w3c.dom.Document;

/**
 * Existence check for Process Enactment Event Configuration BO.
 */
@Singleton
public class ProcessEnactmentEventConfigExistenceBOMImpl
    extends BusinessObjectModuleImpl implements ExistenceBOM {

  public ProcessEnactmentEventConfigExistenceBOMImpl() {

    super(
      BusinessObjectIdentifierFactoryImpl.get().createBusinessObjectType(
        "ProcessEnactmentEventConfig"), 0);
  }

  /**
   * Checks for the existence of the specified BO.
   *
   * @param businessObjectIdentifier The Process Enactment Event Config BO Identifier
   * @param boDocument The business object content document
   *          The Root node of XML document containing the BO details
   *
   * @return True if the BO exists, else false
   *
   * @exception AppException Generic exception that will be handled by Avalon
   * @exception InformationalException Generic warning that will be handled by Avalon
   */
  public boolean isBusinessObjectExist(
    final BusinessObjectIdentifier businessObjectIdentifier,
    final Document boDocument)
    throws AppException, InformationalException {

    final ProcEnactmentEvt procEnactmentEvtObj = ProcEnactmentEvtFactory
      .newInstance();

    final ProcEnactmentEvtKey procEnactmentEvtKey = new ProcEnactmentEvtKey();
    final NotFoundIndicator nfIndicator = new NotFoundIndicator();

    // The BO key must parse as a long; a non-numeric key throws instead of returning false.
    procEnactmentEvtKey.procStartEventID =
      Long.valueOf(businessObjectIdentifier.getBusinessObjectKey().toString());
    // Passing a NotFoundIndicator makes a missing record set the flag instead of throwing, so
    // absence returns false.
    procEnactmentEvtObj.read(nfIndicator, procEnactmentEvtKey);
    if (nfIndicator.isNotFound()) {
      return false;
    } else {
      return true;
    }
  }
}
