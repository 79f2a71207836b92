package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Search criteria used to read a list of Reminders due at a given
 * date time.
 */
public final class ReminderSearchKey extends
norvora.util.type.struct.Struct<ReminderSearchKey> {

  // ___________________________________________________________________________
  /**
   * The date time for now
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_CURRENT_DATETIME", mandatory = false, base = "WORKFLOW_CURRENT_DATETIME")
  public norvora.util.type.DateTime currentDateTime = norvora.util.type.DateTime.kZeroDateTime;

  /** Serial version id */
  private static final long serialVersionUID = -1672866949L;
}
