package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Comprises flags to indicate whether the search should return released or
 * unreleased processes or both.
 */
public final class ProcessDefinitionsReleasedKey extends Struct<ProcessDefinitionsReleasedKey>{

  /**
   * A boolean indicator that determines whether released process
   * definitions should be returned.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_BOOLEAN", mandatory=false, base="WORKFLOW_BOOLEAN")
  public boolean released = false;

  /**
   * A boolean indicator that determines whether unreleased process
   * definitions should be returned.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_BOOLEAN", mandatory=false, base="WORKFLOW_BOOLEAN")
  public boolean unreleased = false;

  /**
   * Serial version unique identifier.
   */
  private static final long serialVersionUID = 1004369378L;

}
