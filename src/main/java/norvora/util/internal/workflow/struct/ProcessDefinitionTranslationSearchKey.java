package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Struct identifies Process Definition Translations
 */
public final class ProcessDefinitionTranslationSearchKey extends norvora.util.type.struct.Struct<ProcessDefinitionTranslationSearchKey> {

  /**
   * Default constructor
   */
  public ProcessDefinitionTranslationSearchKey () {
    // This struct combines localizedText with a locale and a translation type code. Each field
    // starts as an empty string, never null. The type field holds a code from a code table.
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
   /  Locale identifier of the process
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_LOCALE", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_LOCALE")
  public String localeIdentifier = "";


  /**
   /  Process translation type
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_TRANSLATION_TYPE", 
       mandatory = false, 
       base = "CODE_TABLE_CODE")
  public String type = "";



  /**
   * Automatically generated versionID
   */
  private static final long serialVersionUID = -226424645L;

}
