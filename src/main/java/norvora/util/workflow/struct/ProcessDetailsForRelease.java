/*
 * Carries what is needed to release a workflow process: its process ID, its process version number
 * and a separate versionNo from the VERSION_NUM domain. The two version fields draw on different
 * domains and hold separate values, so setting one leaves the other unchanged. All fields are
 * public, non-mandatory and filled by callers.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Process details for release.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessDetailsForRelease extends norvora.util.type.struct.Struct<ProcessDetailsForRelease> {

  // ___________________________________________________________________________
  /**
   * Serial version UID for this class
   */
  private static final long serialVersionUID = 642752969L;

  // ___________________________________________________________________________
  /**
   * Constructor.
   */
  public ProcessDetailsForRelease() {
    // Field initialisers run after this base call, so a new instance starts with processID 0,
    // processVersionNo 0 and versionNo 0.
    super();
  }

  // ___________________________________________________________________________
  /**
   * The process ID.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", base = "WORKFLOW_PROCESS_ID", mandatory = false)
  public long processID = 0L;

  /**
   * The process version number.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", base = "WORKFLOW_PROCESS_VERSION", mandatory = false)
  public int processVersionNo = 0;

  /**
   * The version number.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", base = "VERSION_NUM", mandatory = false)
  public int versionNo = 0;
}
