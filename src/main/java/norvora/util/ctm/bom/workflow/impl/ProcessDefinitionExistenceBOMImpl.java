package norvora.util.ctm.bom.workflow.impl;

import com.google.inject.Singleton;

import norvora.util.ctm.bom.BusinessObjectModuleImpl;
import norvora.util.ctm.bom.ExistenceBOM;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;

import org.w3c.dom.Document;

/**
 * This is the existence BOM module for the ProcessDefinition BOM.
 *
 */

@Singleton
public class ProcessDefinitionExistenceBOMImpl extends BusinessObjectModuleImpl
  implements
    ExistenceBOM {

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

  public ProcessDefinitionExistenceBOMImpl() {

    // A time to live of zero means the module has no time to live.
    super(BusinessObjectIdentifierFactoryImpl.get()
      .createBusinessObjectType("ProcessDefinition"), 0);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isBusinessObjectExist(
    BusinessObjectIdentifier businessObjectIdentifier, Document boDocument)
    throws AppException,
      InformationalException {


    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();
    ProcessDefinitionBOMKey bomKey =
      new ProcessDefinitionBOMKey(businessObjectIdentifier);

    // Version zero is passed through when the key holds no version.
    return workflowModelLoader.processDefinitionExists(bomKey.getProcessName(),
      bomKey.getProcessVersion());

  }
}
