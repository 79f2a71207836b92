/*
 * Pairs an event code with a user ID, both strings defaulting to empty; unlike the annotated
 * structs beside it, it carries no AccessLevel annotation.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Event code plus user ID.
 *
 */
public final class EventIDAndUserID extends Struct<EventIDAndUserID> {

  private static final long serialVersionUID = -552084634L;

  /** Event identifier */
  @DomainDefinitionAnnotation(main = "INTERMEDIATE_CODETABLE_CODE", mandatory = false, base = "CODE_TABLE_CODE")
  public String event = "";

  /** User ID */
  @DomainDefinitionAnnotation(main = "USER_ID", mandatory = false, base = "USER_ID")
  public String userID = "";

}
