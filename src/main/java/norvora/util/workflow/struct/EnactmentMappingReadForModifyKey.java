/*
 * Key for reading one enactment mapping before a change. It combines a process ID, the process
 * version and a workflow data object attribute name. These are the same three fields that
 * EnactmentMappingModifyDetails uses to pick out a mapping.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Key for reading mapping for modify
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EnactmentMappingReadForModifyKey
extends norvora.util.type.struct.Struct<EnactmentMappingReadForModifyKey> {


  /**
   * Key fields
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID",
      mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;
  /**
   * Uses the WORKFLOW_PROCESS_VERSION domain, as the other enactment mapping keys do.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION",
      mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;
  /**
   * Attribute name on the WORKFLOW_NAME base, defaulting to the empty string.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME",
      mandatory = false, base = "WORKFLOW_NAME")
  public String workflowDataObjectAttributeName = "";

  /**
   * Fixed version for Java serialization.
   */
  static private final long serialVersionUID = -181136613L;

}
