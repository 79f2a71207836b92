package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Wrapper struct holding a WDO snapshot.
 * 
 */
public final class TaskWDOSnapshot extends Struct<TaskWDOSnapshot> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = -1726826593L;

  /** The wdo snapshot */
  @DomainDefinitionAnnotation(
    main = "WDO_SNAPSHOT",
    base = "WDO_SNAPSHOT",
    mandatory = false)
  public String wdoSnapshot = "";

}
