package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;

/**
 *  process definition translation details structure
 */
@AccessLevel ( 
    value = norvora.util.type.AccessLevelType.RESTRICTED
  )
public final class ProcessDefinitionTranslationDtls extends norvora.util.type.struct.Struct<ProcessDefinitionTranslationDtls> {

  /**
   * Default constructor
   */
  public ProcessDefinitionTranslationDtls () {
    // This struct is marked RESTRICTED. Fields start at 0 or an empty string, never null. The
    // version number field here uses the VERSION_NO domain, while the summary and version structs
    // use VERSION_NUM, so the two are not the same domain. The type field holds a code from a code
    // table.
    super();
  }

  /**
   /  Process name
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_NAME", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_NAME")
  public String processName = "";


  /**
   /  Process version The workflow process definition version. One process
   /  definition can have multiple versions.
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_VERSION", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_VERSION")
  public int processVersion = 0;


  /**
   /  Process translation type
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_TRANSLATION_TYPE", 
       mandatory = false, 
       base = "CODE_TABLE_CODE")
  public String type = "";


  /**
   /  Locale identifier of the process
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_LOCALE", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_LOCALE")
  public String localeIdentifier = "";


  /**
   /  Localized process name or description
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_TRANSLATED_TEXT", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_TRANSLATED_TEXT")
  public String localizedText = "";


  /**
   /  Version number of the process translation
   */
  @DomainDefinitionAnnotation ( 
       main = "VERSION_NO", 
       mandatory = false, 
       base = "VERSION_NO")
  public int versionNo = 0;



  /**
   * Automatically generated versionID
   */
  private static final long serialVersionUID = 1353042850L;

}
