/*
 * Wraps a single deadline ID, defaulting to 0L, in a struct marked for internal access.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Workflow deadline details.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDeadlineKey extends Struct<WorkflowDeadlineKey> {

  /**
   * Unique ID of the Workflow task deadline.
   */
  @DomainDefinitionAnnotation(main = "DEADLINE_ID", mandatory = false, base = "DEADLINE_ID")
  public long deadlineID = 0L;

  /**
   * Java serialization compares this number, so altering it makes previously serialized keys fail
   * to load.
   */
  private static final long serialVersionUID = 999795048L;
}
