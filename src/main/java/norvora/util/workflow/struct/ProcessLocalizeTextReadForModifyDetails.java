package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Holds information to represent the text task or nested
 * start rule use to describe a property with translatable text.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessLocalizeTextReadForModifyDetails
  extends Struct<ProcessLocalizeTextReadForModifyDetails> {

  /**
   * Locale to identify the translation.
   */
  @DomainDefinitionAnnotation(main = "LOCALE", mandatory = false,
    base = "LOCALE")
  public String locale;

  /**
   * Text to describe a particular entity in a process.
   */
  @DomainDefinitionAnnotation(main = "LOCALIZED_STRING", mandatory = false,
    base = "LOCALIZED_STRING")
  public String text;

  /**
   * Version number for resource.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false,
    base = "VERSION_NUM")
  public int versionNo;

  /**
   * This holds only the editable locale and text plus the resource version number, the values read
   * for a modify screen.
   */
  public ProcessLocalizeTextReadForModifyDetails() {

    this.locale = "";
    this.text = "";
    // The version number read here is the value passed back when the record is modified.
    this.versionNo = 0;
  }

  /**
   * A fixed serial version keeps serialized instances compatible; change it only when the stored
   * form changes.
   */
  private static final long serialVersionUID = -1189808913L;
}
