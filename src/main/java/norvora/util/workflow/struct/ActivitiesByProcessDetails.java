package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 *
 * A structure for containing the details of a single process, identified by
 * name and version, together with the activities valid as 'from' and 'to'
 * activities.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivitiesByProcessDetails extends
  Struct<ActivitiesByProcessDetails> {
 
  /**
   * Process unique name
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_NAME",
    mandatory = false,
    base = "WORKFLOW_PROCESS_NAME"
        )
  public String processName;
  
  /**
   * The version number of the process
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    mandatory = false,
    base = "VERSION_NUM"
        )
  public int versionNo;
  
  /**
   * The currently selected activity
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_NAME",
    mandatory = false,
    base = "WORKFLOW_NAME"
        )
  public String currentActivityName;
  
  /**
   * The activities valid for a 'from' activity
   */
  public ActivityIDAndNameDetailsFromList from;
  
  /**
   * The activities valid to a 'to' activity
   */
  public ActivityIDAndNameDetailsToList to;
  
  /**
   * The serial version UID.
   */
  private static final long serialVersionUID = -328775099L;
  
  /**
   * Default constructor
   */
  public ActivitiesByProcessDetails() {
    
    // The name strings start empty and the version starts at zero, so no field is null on a fresh
    // instance.
    this.processName = "";
    this.versionNo = 0;
    this.currentActivityName = "";
    // Both lists are created here, so from and to are never null on a new instance. Callers can
    // add to them or step through them directly, and an empty list means there are no valid
    // activities for that side.
    this.from = new ActivityIDAndNameDetailsFromList();
    this.to = new ActivityIDAndNameDetailsToList();

  }
  
}
