package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Holds information to describe a translatable text task or nested start rule records from the internal workflow process database.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessLocalizeTextList
  extends Struct<ProcessLocalizeTextList> {

  /**
   * The process name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", mandatory = false,
    base = "WORKFLOW_PROCESS_NAME")
  public String processName;

  /**
   * Version number for resource.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false,
    base = "VERSION_NUM")
  public int versionNo;

  /**
   * A list of localized text details.
   */
  public final ValueList<ProcessLocalizeText> dtls;

  /**
   * A new list starts with an empty name, a zero version number and no entries.
   */
  public ProcessLocalizeTextList() {

    this.processName = "";
    this.versionNo = 0;
    // The list field is final, so entries are added to this one list and it is never replaced.
    this.dtls = new ValueList<ProcessLocalizeText>(
      ProcessLocalizeText.class);
  }

  /**
   * A fixed serial version keeps serialized instances compatible; change it only when the stored
   * form changes.
   */
  private static final long serialVersionUID = -541914078L;
}
