/*
 * Gathers the data shown for one transition: the process name, display name and version, and the
 * ID, name and type code of both the to and from activities. It also holds a WDO filter type, the
 * transition's condition and informational messages. The condition is a nested
 * TransitionCondition, which in turn holds an ExpressionList, so one instance carries the whole
 * chain from transition to condition to expressions. Unlike Transition and TransitionCondition,
 * this struct has no AccessLevel annotation.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Transition details.
 *
 */
public final class TransitionDetails extends norvora.util.type.struct.Struct<TransitionDetails> {
  /**
   * Builds the nested objects condition first, then messages. Because TransitionCondition's own
   * constructor creates its ExpressionList, new TransitionDetails().dtls.dtls is already non-null.
   */
  public TransitionDetails() {
    dtls = new TransitionCondition();
    message = new InformationalMessageList();
  }

  /** Process name */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", mandatory = false, base = "WORKFLOW_PROCESS_NAME")
  public String processName = "";

  /** Process version number */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /** Transition to activity ID */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long toActivityID = 0L;

  /** Transition to activity name */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String toActivityName = "";

  /** Transition to activity type */
  @DomainDefinitionAnnotation(main = "ACTIVITY_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String toActivityType = "";

  /** Transition from activity ID */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long fromActivityID = 0L;

  /** Transition from activity name */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String fromActivityName = "";

  /** Transition from activity type */
  @DomainDefinitionAnnotation(main = "ACTIVITY_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String fromActivityType = "";

  /** Workflow filter type */
  @DomainDefinitionAnnotation(main = "WDO_FILTER_TYPE", mandatory = false, base = "WDO_FILTER_TYPE")
  public String wdoFilterType = "";

  /** Process display name */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_TRANSLATED_TEXT", mandatory = false, base = "WORKFLOW_PROCESS_TRANSLATED_TEXT")
  public String processDisplayName = "";

  /** Transition condition details */
  public TransitionCondition dtls;

  /**
   * Nested message list with no domain annotation; the constructor creates it, so it is non-null
   * on a new instance.
   */
  public InformationalMessageList message;

  private static final long serialVersionUID = -753275975L;
}
