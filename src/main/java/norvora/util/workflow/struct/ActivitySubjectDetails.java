/*
 * Holds an activity's subject text with its activity name, version number and filter type. The
 * subject's parameters are held as a ValueList of WorkflowDataObjectAttributeIDDetails in dtls,
 * and an InformationalMessageList is held in message. dtls is final and created with its element
 * class, so entries are added to the existing list. message starts as an empty list and may be
 * replaced. Each annotated field is optional and defaults to an empty string or zero.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;

/**
 * Details of an activity subject and its parameters.
 *
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivitySubjectDetails
extends norvora.util.type.struct.Struct<ActivitySubjectDetails>
{

  /**
   * - Activity name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String
  activityName
    = "";

  /**
   * - Activity subject.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_SUBJECT", mandatory = false, base = "ACTIVITY_SUBJECT")
  public String
  activitySubject
    = "";

  /**
   * - Optimistic locking.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int
  versionNo
    = 0;

  /**
   * - Filter type.
   */
  @DomainDefinitionAnnotation(main = "FILTER_TYPE", mandatory = false, base = "FILTER_TYPE")
  public String
  filterType
    = "";

  /**
   * - Values of subject parameters.
   */
  public final ValueList<WorkflowDataObjectAttributeIDDetails>
  dtls
    = new ValueList<WorkflowDataObjectAttributeIDDetails>(
      WorkflowDataObjectAttributeIDDetails.class);

  /**
   * - The message list
   */
  public InformationalMessageList
  message
    = new InformationalMessageList();

  /**
   * Java serialization checks this constant on read, and changing it breaks reading of instances
   * stored under the old value.
   */
  private static final long
  serialVersionUID = -1631701078L;

}
