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
 * Interface to allow the external dataloading framework to import a single
 * process definition from a file.
 */

@BizInterface(BizInterfaceType.PROCESS)
@AccessLevel(AccessLevelType.RESTRICTED)
public interface ProcessDefinitionImportFile {

  /**
   * Runs in a transaction with auditing off and no business date. Imports one process definition
   * from the file named in the details struct, not a directory.
   */
  @FacadeMethod(tx = true, audit = false, bizDate = "")
  public void importProcessFromFile(ProcessDefinitionImportDetails details)
    throws AppException, InformationalException;

}
