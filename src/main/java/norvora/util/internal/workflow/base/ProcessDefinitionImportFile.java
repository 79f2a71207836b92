package norvora.util.internal.workflow.base;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This entity is used to store information about process definition
 * import files.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class ProcessDefinitionImportFile implements
  norvora.util.internal.workflow.intf.ProcessDefinitionImportFile {

}
