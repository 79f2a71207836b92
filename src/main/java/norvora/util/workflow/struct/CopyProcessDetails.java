package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Internal struct for Copy Process.
 *
 * This interface is not intended to be used by application developers or by third party participants.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class CopyProcessDetails extends Struct<CopyProcessDetails> {

  /** The new process name. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", mandatory = false, base = "WORKFLOW_PROCESS_NAME")
  public String newProcessName = "";

  /** The process version number. */
  @DomainDefinitionAnnotation(main = "PROCESS_VERSION_NUMBER", mandatory = false, base = "PROCESS_VERSION_NUMBER")
  public int processVersionNo = 0;

  /** The ID of the process to be copied. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0l;

  /** The new process display name. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_TRANSLATED_TEXT", mandatory = false, base = "WORKFLOW_PROCESS_TRANSLATED_TEXT")
  public String newProcessDisplayName = "";

  /**
   * The process ID and version number pick the source to copy. The new name and display name apply
   * only to the copy. Empty strings are the defaults, so the caller must supply the new values.
   */
  private static final long serialVersionUID = 442780860l;
}
