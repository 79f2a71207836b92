package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A simple struct containing the task userName and the task version number.
 * 
 */
public final class TaskReservedByDetails extends Struct<TaskReservedByDetails> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = -1172083502L;

  /** The reserved by */
  @DomainDefinitionAnnotation(
    main = "USERNAME",
    base = "USERNAME",
    mandatory = false)
  public String reservedBy = "";

  /** The versionNo */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    base = "VERSION_NUM",
    mandatory = false)
  public int versionNo = 0;

}
