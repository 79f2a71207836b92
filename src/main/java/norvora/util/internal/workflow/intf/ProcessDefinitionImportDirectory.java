package norvora.util.internal.workflow.intf;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ProcessDefinitionImportDetails;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.FacadeMethod;

/**
 * Interface to allow the external dataloading framework to import process
 * definitions from the files in a directory described by the input parameter
 * to this facade.
 */

@BizInterface(BizInterfaceType.PROCESS)
@AccessLevel(AccessLevelType.RESTRICTED)
public interface ProcessDefinitionImportDirectory {

  /**
   * Runs in a transaction with auditing off and no business date. The directory to read comes from
   * the details struct; each file found there is imported as a process definition.
   */
  @FacadeMethod(tx = true, audit = false, bizDate = "")
  public void importProcessesFromDir(ProcessDefinitionImportDetails details)
    throws AppException, InformationalException;
}
