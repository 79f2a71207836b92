package norvora.util.internal.workflow.base;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This entity stores a record of the directories from which
 * process definition import files were sent
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class ProcessDefinitionImportDirectory implements
  norvora.util.internal.workflow.intf.ProcessDefinitionImportDirectory {

}
