package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Struct identifies Process Definition Translations
 */
public final class ProcessDefinitionTranslationSearchIdx extends norvora.util.type.struct.Struct<ProcessDefinitionTranslationSearchIdx> {

  /**
   * Default constructor
   */
  public ProcessDefinitionTranslationSearchIdx () {
    // The only field is localizedText, which starts as an empty string. The serialVersionUID
    // differs from ProcessDefinitionTranslationSearchKey.
    super();
  }

  /**
   /  Localized process name or description
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_TRANSLATED_TEXT", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_TRANSLATED_TEXT")
  public String localizedText = "";



  /**
   * Automatically generated versionID
   */
  private static final long serialVersionUID = -1726826593L;

}
