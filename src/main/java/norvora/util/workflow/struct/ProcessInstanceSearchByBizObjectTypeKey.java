package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * The unique keys that identify an object type.
 */
public final class ProcessInstanceSearchByBizObjectTypeKey extends norvora.util.type.struct.Struct<ProcessInstanceSearchByBizObjectTypeKey> {

  // ___________________________________________________________________________
  /**
   * Serial version UID for this class
   */
  private static final long serialVersionUID = -276632772L;

  // ___________________________________________________________________________
  /**
   * Constructor.
   */
  public ProcessInstanceSearchByBizObjectTypeKey() {
    // bizObjectType is a code table code and bizObjectID a long; together they pick out one
    // business object. They default to empty and zero. The comment on bizObjectID calls it unique,
    // but that comes from its domain, not from anything checked here.
    super();
  }

  // ___________________________________________________________________________
  /**
   * Process instance business object type
   */
  @DomainDefinitionAnnotation(main = "BIZ_OBJECT_TYPE", base = "CODE_TABLE_CODE", mandatory = false)
  public String bizObjectType = "";

  /**
   * Unique ID of the business object instance
   */
  @DomainDefinitionAnnotation(main = "BIZ_OBJECT_ID", base = "BIZ_OBJECT_ID", mandatory = false)
  public long bizObjectID = 0L;
}
