package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Input parameters for reading all PROCESSDEFINITION records for a specified
 * type of translation.
 */
public final class AllProcessDefinitionsKey extends
  norvora.util.type.struct.Struct<AllProcessDefinitionsKey> {

  /**
   * Indicates whether the search are for the released PROCESSDEFINITION
   * records (released = true).
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_BOOLEAN",
    mandatory = false,
    base = "WORKFLOW_BOOLEAN"
  )
  public boolean released = false;

  /**
   * Indicates whether the search are for the unreleased PROCESSDEFINITION
   * records (unreleased = true).
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_BOOLEAN",
    mandatory = false,
    base = "WORKFLOW_BOOLEAN"
  )
  public boolean unreleased = false;

  /**
   * Type of translation entity.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_TRANSLATION_TYPE",
    mandatory = false,
    base = "CODE_TABLE_CODE"
  )
  public String type = "";

  /**
   * Locale of the translations being searched.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_LOCALE",
    mandatory = false,
    base = "WORKFLOW_PROCESS_LOCALE"
  )
  public String localeIdentifier = "";

  /**
   * Fixed serialization identifier for this key. Both flags default to false and the strings to
   * empty, so a fresh key searches for neither released nor unreleased records unless one flag is
   * set.
   */
  private static final long serialVersionUID = -230170026L;
}
