/*
 * Pairs a text string with its locale; both are strings that default to empty.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class LocaleText extends Struct<LocaleText> {

  @DomainDefinitionAnnotation(main = "LOCALIZED_STRING",
    mandatory = false, base = "LOCALIZED_STRING")
  public String text = "";
  
  /**
   * Kept as a plain string in the LOCALE domain, not as a Locale object.
   */
  @DomainDefinitionAnnotation(main = "LOCALE",
    mandatory = false, base = "LOCALE")
  public String locale = "";

  private static final long serialVersionUID = -552084634L;

}
