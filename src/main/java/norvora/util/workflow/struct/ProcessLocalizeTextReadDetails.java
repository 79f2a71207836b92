package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Contains the default message, and a list of the localized messages
 * or emails for a given process and locale.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessLocalizeTextReadDetails
  extends Struct<ProcessLocalizeTextReadDetails> {

  /**
   * Text to describe a particular entity in a process.
   */
  @DomainDefinitionAnnotation(main = "LOCALIZED_STRING", mandatory = false,
    base = "LOCALIZED_STRING")
  public String defaultText;

  /**
   * Version number for resource.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false,
    base = "VERSION_NUM")
  public int versionNo;

  /**
   * Considers the translations available for a given message/email,
   * giving the locale and associated text translation.
   */
  public final ValueList<LocaleText> dtls;

  /**
   * The default text and the per-locale list are kept apart, so a locale with no entry in the list
   * can still show the default.
   */
  public ProcessLocalizeTextReadDetails() {

    this.defaultText = "";
    this.versionNo = 0;
    // The list field is final and starts empty; entries are added, never swapped in as a new list.
    this.dtls = new ValueList<LocaleText>(
      LocaleText.class);
  }

  /**
   * A fixed serial version keeps serialized instances compatible; change it only when the stored
   * form changes.
   */
  private static final long serialVersionUID = -1799913480L;
}
