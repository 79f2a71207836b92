package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Workflow data object key for exact data object type match attribute list.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectAttributeListKey extends
  Struct<WorkflowDataObjectAttributeListKey> {

  /*
   * Initialize the struct
   */
  public WorkflowDataObjectAttributeListKey() {
    // Every string starts empty and every number starts at zero rather than null, so a key built
    // with no values set is still complete and can be read field by field.
    this.workflowDataObjectName = "";
    this.processID = 0;
    this.processVersionNo = 0;
    this.attributeRequiredType = "";
    this.activityName = "";
    this.activityID = 0;
    // The boolean flags all start false, so exact type matching, assignability checks, constant
    // suppression and list mapping stay off until a caller turns them on.
    this.disableConstantWDOAttributes = false;
    // This flag narrows the match on attributeRequiredType. While it stays false, the type is
    // matched less strictly.
    this.attributeRequiredTypeExactMatchOnly = false;
    this.isAssignableFrom = false;
    // An empty filter type means that no filter value is given. The filter is applied on top of
    // the type match, so setting only this field does not select by type.
    this.filterType = "";
    this.parameterType = "";
    // The action, activity and reminder ids start at zero, which the struct uses when no action,
    // activity or reminder is set.
    this.actionID = 0;
    this.creatingEventMatchDataMapping = false;
    // The event-related flags only matter when the key is built for event data mapping, and they
    // stay false for other lookups.
    this.isMultipleOccurringEvent = false;
    this.reminderID = 0;
    this.isMappingToList = false;
  }

  /**
   * The unique identifier of the WDO being mapped to.
   */
  @DomainDefinitionAnnotation(
    main = "WDO_NAME",
    base = "WORKFLOW_NAME",
    mandatory = false)
  public String workflowDataObjectName;

  /**
   * The process identifier.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID",
    base = "WORKFLOW_PROCESS_ID",
    mandatory = false)
  public long processID;

  /**
   * The process version number.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_VERSION",
    base = "WORKFLOW_PROCESS_VERSION",
    mandatory = false)
  public int processVersionNo;

  /**
   * This type is used to match against what data objects can be mapped to event
   * actions. The filterType below further control what the mapping returns.
   */
  @DomainDefinitionAnnotation(
    main = "WDO_ATTRIBUTE_TYPE",
    base = "CODE_TABLE_CODE",
    mandatory = false)
  public String attributeRequiredType;

  /**
   * The activity name.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_NAME",
    base = "WORKFLOW_NAME",
    mandatory = false)
  public String activityName;

  /**
   * The activity identifier.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_ID",
    base = "WORKFLOW_ACTIVITY_ID",
    mandatory = false)
  public long activityID;

  /**
   * The flag to disable constant WDO attributes
   */
  @DomainDefinitionAnnotation(
    main = "WDO_ATTRIBUTE_IS_CONSTANT",
    base = "WDO_ATTRIBUTE_IS_CONSTANT",
    mandatory = false)
  public boolean disableConstantWDOAttributes;

  /**
   * To only match on the type. True causes an exact match on the attribute
   * type.
   */
  @DomainDefinitionAnnotation(
    main = "WDO_ATTRIBUTE_FILTER_EXACT_TYPE_MATCH",
    base = "WDO_ATTRIBUTE_FILTER_EXACT_TYPE_MATCH",
    mandatory = false)
  public boolean attributeRequiredTypeExactMatchOnly;

  /**
   * To check if the attribute type is assignable from the given attribute
   * types.
   */
  @DomainDefinitionAnnotation(
    main = "WDO_ATTRIBUTE_IS_ASSIGNABLE_FROM",
    base = "WDO_ATTRIBUTE_IS_ASSIGNABLE_FROM",
    mandatory = false)
  public boolean isAssignableFrom;

  /**
   * Filter type is used to remove attributes from the results set.
   */
  @DomainDefinitionAnnotation(
    main = "WDO_FILTER_TYPE",
    base = "WDO_FILTER_TYPE",
    mandatory = false)
  public String filterType;

  /**
   * The parameter type of the action service parameter data definition.
   */
  @DomainDefinitionAnnotation(
    main = "METADATA_MODIFY_TYPE",
    base = "METADATA_MODIFY_TYPE",
    mandatory = false)
  public String parameterType;

  /**
   * Action identifier.
   */
  @DomainDefinitionAnnotation(
    main = "ACTION_ID",
    base = "ACTION_ID",
    mandatory = false)
  public int actionID;

  /**
   * Whether the mapping is being created for an event match.
   */
  @DomainDefinitionAnnotation(main = "CREATE_EVENT_MATCH_DATA_MAPPING",
    base = "CREATE_EVENT_MATCH_DATA_MAPPING", mandatory = false)
  public boolean creatingEventMatchDataMapping;

  /**
   * Whether the event is a multiple occurring event.
   */
  @DomainDefinitionAnnotation(main = "MULTIPLE_OCCURRING_EVENT",
    base = "MULTIPLE_OCCURRING_EVENT", mandatory = false)
  public boolean isMultipleOccurringEvent;

  /**
   * The reminder ID
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID",
    base = "WORKFLOW_REMINDER_ID", mandatory = false)
  public int reminderID;

/** A flag indicating whether the list struct attribute needs to be considered or not.*/
  @DomainDefinitionAnnotation (main = "IS_LIST_STRUCT_ATTRIBUTE", base="IS_LIST_STRUCT_ATTRIBUTE", mandatory = false)
  public boolean isMappingToList;


  /** Serialisation id generated value for this class.*/
  private static final long serialVersionUID = -232335281L;

}
