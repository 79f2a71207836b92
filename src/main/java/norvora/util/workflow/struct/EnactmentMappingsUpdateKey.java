/*
 * Key for updating the enactment mappings of one process. It names the process ID, process version
 * and record versionNo, but no attribute name, so it covers mappings at process level.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Used to update mappings
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EnactmentMappingsUpdateKey extends
norvora.util.type.struct.Struct<EnactmentMappingsUpdateKey> {


  /**
   * Key fields
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID",
      mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;
  /**
   * Same WORKFLOW_PROCESS_VERSION domain as the other mapping keys.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION",
      mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;
  /**
   * The record version, distinct from processVersionNo above.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
      mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * Fixed version for Java serialization.
   */
  static private final long serialVersionUID = 642752969L;

}
