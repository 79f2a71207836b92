package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Contains information relating to a WDO create.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectCreateResultDetails extends
  Struct<WorkflowDataObjectCreateResultDetails> {

  /*
   * Initialize the struct
   */
  public WorkflowDataObjectCreateResultDetails() {
    // The name here uses the display-name domain, while the create details use WDO_NAME for the
    // same name.
    this.name = "";
    // The version number returned here is the one to pass to a later update or delete of the
    // created WDO.
    this.versionNo = 0;
  }

  /**
   * The name of the created WDO.
   *
   */
  @DomainDefinitionAnnotation(
    main = "WDO_DISPLAY_NAME",
    base = "WDO_DISPLAY_NAME",
    mandatory = false)
  public String name;

  /**
   * The version number of the created <code>WorkflowDataObject</code>
   * class.
   *
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    base = "VERSION_NUM",
    mandatory = false)
  public int versionNo;

  /** Serialisation id generated value for this class.*/
  private static final long serialVersionUID = -1172083502L;

}
