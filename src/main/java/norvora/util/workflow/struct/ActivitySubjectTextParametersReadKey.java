/*
 * A key of four fields used to look up the text parameters of an activity subject: process ID,
 * process version number (PROCESS_VERSION_NUMBER domain), activity ID and workflow data object
 * attribute ID. Unlike the modify and create-delete structs, it carries no record version number.
 * All fields are optional by annotation and start as zero or an empty string.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Keys for searching for ActivitySubjectTextParameterDtlsList
 *
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivitySubjectTextParametersReadKey
extends norvora.util.type.struct.Struct<ActivitySubjectTextParametersReadKey> {

  /**
   * Process identifier.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long
  processID
    = 0;

  /**
   * Process version number.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_VERSION_NUMBER", mandatory = false, base = "PROCESS_VERSION_NUMBER")
  public int
  processVersionNo
    = 0;

  /**
   * Activity identifier.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long
  activityID
    = 0;

  /**
   * WDO attribute identifier.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String
  workflowDataObjectAttributeID
    = "";

  /**
   * Java serialization compares this constant on read, so changing it breaks reading of previously
   * stored instances.
   */
  private static final long
  serialVersionUID = 867921572L;

}
