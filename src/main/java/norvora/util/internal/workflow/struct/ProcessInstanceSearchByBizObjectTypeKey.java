package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Key structure for searching process instances by business object type
 */
public final class ProcessInstanceSearchByBizObjectTypeKey extends norvora.util.type.struct.Struct<ProcessInstanceSearchByBizObjectTypeKey> {

  /**
   * Default constructor
   */
  public ProcessInstanceSearchByBizObjectTypeKey () {
    // bizObjectType is a code from a code table and bizObjectID is a long that defaults to 0. The
    // locale and translation type fields sit alongside these search fields. All string fields
    // start empty.
    super();
  }

  /**
   /  Business Object type
   */
  @DomainDefinitionAnnotation ( 
       main = "BIZ_OBJECT_TYPE", 
       mandatory = false, 
       base = "CODE_TABLE_CODE")
  public String bizObjectType = "";


  /**
   /  Business Object ID
   */
  @DomainDefinitionAnnotation ( 
       main = "BIZ_OBJECT_ID", 
       mandatory = false, 
       base = "BIZ_OBJECT_ID")
  public long bizObjectID = 0L;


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
  private static final long serialVersionUID = -849407226L;

}
