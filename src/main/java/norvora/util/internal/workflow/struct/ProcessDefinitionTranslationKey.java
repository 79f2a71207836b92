package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;

/**
 *  process definition translation key structure
 */
@AccessLevel ( 
    value = norvora.util.type.AccessLevelType.RESTRICTED
  )
public final class ProcessDefinitionTranslationKey extends norvora.util.type.struct.Struct<ProcessDefinitionTranslationKey> {

  /**
   * Default constructor
   */
  public ProcessDefinitionTranslationKey () {
    // This struct is marked RESTRICTED. It holds the same four fields as the first four of
    // ProcessDefinitionTranslationDtls: processName, processVersion, type and localeIdentifier. It
    // has no localizedText or versionNo. Every field starts as an empty string or 0.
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
   * Automatically generated versionID
   */
  private static final long serialVersionUID = 1283360314L;

}
