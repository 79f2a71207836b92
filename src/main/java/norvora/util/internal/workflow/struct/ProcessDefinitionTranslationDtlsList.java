package norvora.util.internal.workflow.struct;

import norvora.util.type.AccessLevel;

/**
 *  list of process definition translation details structure
 */
@AccessLevel ( 
    value = norvora.util.type.AccessLevelType.RESTRICTED
  )
public final class ProcessDefinitionTranslationDtlsList extends norvora.util.type.struct.Struct<ProcessDefinitionTranslationDtlsList> {

  /**
   * Default constructor
   */
  public ProcessDefinitionTranslationDtlsList () {
    // This struct is marked RESTRICTED. The dtls list is final and created empty, so callers fill
    // it in place. An empty list means no translations were found.
    super();
  }

  /**
   /  Details list of process translations
   */
  public final norvora.util.type.ValueList<ProcessDefinitionTranslationDtls> dtls =
     new norvora.util.type.ValueList< ProcessDefinitionTranslationDtls> (ProcessDefinitionTranslationDtls.class );



  /**
   * Automatically generated versionID
   */
  private static final long serialVersionUID = 1373562376L;

}
