package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A result struct containing one LocalizedSubject string.
 * 
 */
public final class TaskSubject extends Struct<TaskSubject> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = -1726826593L;

  /** The Task subject */
  @DomainDefinitionAnnotation(
    main = "LOCALIZED_STRING",
    base = "LOCALIZED_STRING",
    mandatory = false)
  public String subject = "";

}
