package norvora.util.ctm.bom.workflow.impl;

import com.google.inject.Singleton;

import norvora.util.ctm.bom.BusinessObjectModuleImpl;
import norvora.util.ctm.bom.DeleteBOM;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.workflow.impl.ProcessEnactmentEventAdmin;
import norvora.util.workflow.struct.ProcessEnactmentEventKey;

import org.w3c.dom.Document;

/**
 * Delete support for process enactment event configuration BO.
 *
 */
@Singleton
public class ProcessEnactmentEventConfigDeleteBOMImpl
  extends BusinessObjectModuleImpl implements DeleteBOM {

  public ProcessEnactmentEventConfigDeleteBOMImpl() {
    super(
      BusinessObjectIdentifierFactoryImpl.get().createBusinessObjectType(
        "ProcessEnactmentEventConfig"), 0);
  }

  /**
   * Delete a BO.
   *
   * @param boIdentifier The Process Enactment Config BO Identifier
   * @param boDocument The business object content document
   *          The Root node of XML document containing the BO details
   * @exception AppException Generic exception that will be handled by Avalon
   * @exception InformationalException Generic warning that will be handled by Avalon
   */
  public void delete(
    final BusinessObjectIdentifier boIdentifier,
    final Document boDocument)
    throws AppException, InformationalException {

    final ProcessEnactmentEventKey processEnactmentEventKey = new ProcessEnactmentEventKey();
    // The BO key must be the numeric process start event ID; Long.valueOf throws
    // NumberFormatException otherwise.
    processEnactmentEventKey.processStartEventID = 
      Long.valueOf(boIdentifier.getBusinessObjectKey().toString());

    // The document argument is not used; deletion depends only on the key.
    ProcessEnactmentEventAdmin.deleteProcessEnactment(processEnactmentEventKey);

    return;
  }
}
