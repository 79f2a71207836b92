/*
 * Carries one workflow process's internal name, numeric ID and display name as a single struct,
 * each field bound to a non-mandatory domain definition.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Holds a process name, process ID and process display name.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessNameID extends Struct<ProcessNameID> {

  /**
   * The process name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", mandatory = false,
    base = "WORKFLOW_PROCESS_NAME")
  public String processName;

  /**
   * Process ID.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false,
    base = "WORKFLOW_PROCESS_ID")
  public long processID;

  /**
   * Process display name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_TRANSLATED_TEXT",
    mandatory = false,
    base = "WORKFLOW_PROCESS_TRANSLATED_TEXT")
  public String processDisplayName;

  /**
   * Text fields start as empty strings rather than null and the ID starts at zero, so an unfilled
   * instance reads as blank.
   */
  public ProcessNameID() {

    this.processName = "";
    this.processID = 0;
    this.processDisplayName = "";
  }

  /**
   * Changing this value stops earlier serialized forms of this struct from deserializing.
   */
  private static final long serialVersionUID = 1346400170L;
}
