package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Holds information to represent the text task or nested start rule use to describe a property with translatable text.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessLocalizeText extends Struct<ProcessLocalizeText> {

  /**
   * Type of translatable text (Task, Split Choice or Start Rule).
   */
  @DomainDefinitionAnnotation(main = "LOCALIZE_TEXT_TYPE", mandatory = false,
    base = "LOCALIZE_TEXT_TYPE")
  public int type;

  /**
   * Individual ID allocated to an activity in a process.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID;

  /**
   * Text to describe a particular entity in a process.
   */
  @DomainDefinitionAnnotation(main = "LOCALIZED_STRING", mandatory = false,
    base = "LOCALIZED_STRING")
  public String text;

  /**
   * Locale to identify the translation.
   */
  @DomainDefinitionAnnotation(main = "LOCALE", mandatory = false,
    base = "LOCALE")
  public String locale;

  /**
   * Corresponds to an element's position in a list.
   */
  @DomainDefinitionAnnotation(main = "POSITION_IN_LIST", mandatory = false,
    base = "POSITION_IN_LIST")
  public int positionInList;

  /**
   * Corresponds to an element's position in a list.
   */
  @DomainDefinitionAnnotation(main = "POSITION_IN_LIST", mandatory = false,
    base = "POSITION_IN_LIST")
  public int positionInSubList;

  /**
   * Numeric fields start at zero and strings at empty, so no field is null on a new instance.
   */
  public ProcessLocalizeText() {

    this.type = 0;
    this.activityID = 0;
    this.text = "";
    this.locale = "";
    // The two positions are independent and both start at zero, the same as the first slot of each
    // list.
    this.positionInList = 0;
    this.positionInSubList = 0;
  }

  /**
   * A fixed serial version keeps serialized instances compatible; change it only when the stored
   * form changes.
   */
  private static final long serialVersionUID = -204948649L;
}
