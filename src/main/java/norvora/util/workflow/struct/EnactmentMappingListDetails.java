/*
 * Bundles a process name and versionNo with every enactment mapping for that process and any
 * informational messages. The mappings sit in the dtls list of the nested
 * EnactmentMappingDetailsList.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Full details of enactment mappings
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EnactmentMappingListDetails
extends norvora.util.type.struct.Struct<EnactmentMappingListDetails> {


  /**
   * Key information
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME",
      mandatory = false, base = "WORKFLOW_PROCESS_NAME")
  public String processName = "";
  /**
   * An int defaulting to 0, like the versionNo in each of the other structs here.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
      mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * List of mappings
   */
  public EnactmentMappingDetailsList mapping =
    new EnactmentMappingDetailsList();

  /**
   * Any informational messages
   */
  public InformationalMessageList message = new InformationalMessageList();

  /**
   * Fixed version for Java serialization. Altering it breaks reading of stored instances.
   */
  static private final long serialVersionUID = 1179341990L;

}
