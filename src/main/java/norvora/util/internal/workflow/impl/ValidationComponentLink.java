package norvora.util.internal.workflow.impl;

import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AutomaticActivity;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.EndProcessActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitActivity;
import norvora.util.internal.workflow.metadata.impl.LoopBeginActivity;
import norvora.util.internal.workflow.metadata.impl.LoopEndActivity;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.RouteActivity;
import norvora.util.internal.workflow.metadata.impl.StartProcessActivity;
import norvora.util.internal.workflow.metadata.impl.SubflowActivity;
import norvora.util.workflow.admin.impl.AdminUtil;

/**
 * Class that holds constants for the components available in the
 * Workflow Application and some methods that use this constants to
 * construct links to pages.
 */
public final class ValidationComponentLink {

  // ___________________________________________________________________________
  // Constants
  public static final String
    kProcessDefinitionName = "ProcessDefinitionTool_",
    kPageDo                = "Page.do?";

  // Component pages.
  public static final String
    kProcessDefinitionErrorPage =
      kProcessDefinitionName + "error",
    kViewProcessPage =
      kProcessDefinitionName + "viewProcess",
    kListActivitiesPage =
      kProcessDefinitionName + "listActivities",
    kListTransitionsPage =
      kProcessDefinitionName + "listTransitions",
    kListEnactmentMappingsPage =
      kProcessDefinitionName + "listEnactmentMappings",
    kListAllWorkflowDataObjects =
      kProcessDefinitionName + "listWorkflowDataObjects",
    kAutomaticActivityNotificationPage =
      kProcessDefinitionName + "viewAutomaticActivityNotification",
    kManualActivityNotificationPage =
      kProcessDefinitionName + "viewManualActivityNotification",
    kDecisionActivityNotificationPage =
      kProcessDefinitionName + "viewDecisionActivityNotification",
    kSubflowActivityNotificationPage =
      kProcessDefinitionName + "viewSubflowActivityNotification",
    kRouteActivityNotificationPage =
      kProcessDefinitionName + "viewRouteActivityNotification",
    kLoopBeginActivityNotificationPage =
      kProcessDefinitionName + "viewLoopBeginActivityNotification",
    kLoopEndActivityNotificationPage =
      kProcessDefinitionName + "viewLoopEndActivityNotification",
    kEventWaitActivityNotificationPage =
      kProcessDefinitionName + "viewEventWaitActivityNotification",
    kParallelManualActivityNotificationPage =
      kProcessDefinitionName + "viewParallelManualActivityNotification",
    kParallelDecisionActivityNotificationPage =
      kProcessDefinitionName + "viewParallelDecisionActivityNotification",
    kStartProcessActivityNotificationPage =
      kProcessDefinitionName + "viewStartProcessActivityNotification",
    kEndProcessActivityNotificationPage =
      kProcessDefinitionName + "viewEndProcessActivityNotification",

    kAutomaticActivityNotificationSubjectPage =
      kProcessDefinitionName + "viewAutomaticActivityNotificationSubject",
    kManualActivityNotificationSubjectPage =
      kProcessDefinitionName + "viewManualActivityNotificationSubject",
    kDecisionActivityNotificationSubjectPage =
      kProcessDefinitionName + "viewDecisionActivityNotificationSubject",
    kSubflowActivityNotificationSubjectPage =
      kProcessDefinitionName + "viewSubflowActivityNotificationSubject",
    kRouteActivityNotificationSubjectPage =
      kProcessDefinitionName + "viewRouteActivityNotificationSubject",
    kLoopBeginActivityNotificationSubjectPage =
      kProcessDefinitionName + "viewLoopBeginActivityNotificationSubject",
    kLoopEndActivityNotificationSubjectPage =
      kProcessDefinitionName + "viewLoopEndActivityNotificationSubject",
    kEventWaitActivityNotificationSubjectPage =
      kProcessDefinitionName + "viewEventWaitActivityNotificationSubject",
    kParallelManualActivityNotificationSubjectPage =
      kProcessDefinitionName + "viewParallelManualActivityNotificationSubject",
    kParallelDecisionActivityNotificationSubjectPage =
      kProcessDefinitionName + "viewParallelDecisionActivityNotificationSubject",
    kStartProcessActivityNotificationSubjectPage =
      kProcessDefinitionName + "viewStartProcessActivityNotificationSubject",
    kEndProcessActivityNotificationSubjectPage =
      kProcessDefinitionName + "viewEndProcessActivityNotificationSubject",

    kAutomaticActivityNotificationBodyPage =
      kProcessDefinitionName + "viewAutomaticActivityNotificationBody",
    kManualActivityNotificationBodyPage =
      kProcessDefinitionName + "viewManualActivityNotificationBody",
    kDecisionActivityNotificationBodyPage =
      kProcessDefinitionName + "viewDecisionActivityNotificationBody",
    kSubflowActivityNotificationBodyPage =
      kProcessDefinitionName + "viewSubflowActivityNotificationBody",
    kRouteActivityNotificationBodyPage =
      kProcessDefinitionName + "viewRouteActivityNotificationBody",
    kLoopBeginActivityNotificationBodyPage =
      kProcessDefinitionName + "viewLoopBeginActivityNotificationBody",
    kLoopEndActivityNotificationBodyPage =
      kProcessDefinitionName + "viewLoopEndActivityNotificationBody",
    kEventWaitActivityNotificationBodyPage =
      kProcessDefinitionName + "viewEventWaitActivityNotificationBody",
    kParallelManualActivityNotificationBodyPage =
      kProcessDefinitionName + "viewParallelManualActivityNotificationBody",
    kParallelDecisionActivityNotificationBodyPage =
      kProcessDefinitionName + "viewParallelDecisionActivityNotificationBody",
    kStartProcessActivityNotificationBodyPage =
      kProcessDefinitionName + "viewStartProcessActivityNotificationBody",
    kEndProcessActivityNotificationBodyPage =
      kProcessDefinitionName + "viewEndProcessActivityNotificationBody",

    kAutomaticActivityNotificationActionsPage =
      kProcessDefinitionName + "listAutomaticActivityNotificationActions",
    kManualActivityNotificationActionsPage =
      kProcessDefinitionName + "listManualActivityNotificationActions",
    kDecisionActivityNotificationActionsPage =
      kProcessDefinitionName + "listDecisionActivityNotificationActions",
    kSubflowActivityNotificationActionsPage =
      kProcessDefinitionName + "listSubflowActivityNotificationActions",
    kRouteActivityNotificationActionsPage =
      kProcessDefinitionName + "listRouteActivityNotificationActions",
    kLoopBeginActivityNotificationActionsPage =
      kProcessDefinitionName + "listLoopBeginActivityNotificationActions",
    kLoopEndActivityNotificationActionsPage =
      kProcessDefinitionName + "listLoopEndActivityNotificationActions",
    kEventWaitActivityNotificationActionsPage =
      kProcessDefinitionName + "listEventWaitActivityNotificationActions",
    kParallelManualActivityNotificationActionsPage =
      kProcessDefinitionName + "listParallelManualActivityNotificationActions",
    kParallelDecisionActivityNotificationActionsPage =
      kProcessDefinitionName + "listParallelDecisionActivityNotificationActions",
    kStartProcessActivityNotificationActionsPage =
      kProcessDefinitionName + "listStartProcessActivityNotificationActions",
    kEndProcessActivityNotificationActionsPage =
      kProcessDefinitionName + "listEndProcessActivityNotificationActions",

    kEventWaitActivityViewEventWait =
      kProcessDefinitionName + "viewEventWaitActivityEventWait",
    kSingleManualActivityEventWait =
      kProcessDefinitionName + "viewSingleManualActivityEventWait",
    kParallelManualActivityEventWait=
      kProcessDefinitionName + "viewParallelManualActivityEventWait",
    kManualActivityDeadline =
      kProcessDefinitionName + "viewManualActivityDeadline",
    kParallelManualActivityDeadline =
      kProcessDefinitionName + "viewParallelManualActivityDeadline",
    kDecisionActivityDeadline =
      kProcessDefinitionName + "viewDecisionActivityDeadline",
    kParallelDecisionActivityDeadline =
      kProcessDefinitionName + "viewParallelDecisionActivityDeadline",
    kEventWaitActivityDeadline =
      kProcessDefinitionName + "viewEventWaitActivityDeadline",

    kAutomaticActivityInputMappingsPage =
      kProcessDefinitionName + "viewInputMappings",
    kAutomaticActivityOutputMappingsPage =
      kProcessDefinitionName + "viewOutputMappings",
    kListManualActivityActionsPage =
      kProcessDefinitionName + "listSingleManualActivityActions",
    kListParallelManualActivityActionsPage =
      kProcessDefinitionName + "listParallelManualActivityActions",
    kListDecisionActivitySecondaryActions =
      kProcessDefinitionName + "listSingleDecisionActivitySecondaryActions",
    kListParallelDecisionActivitySecondaryActions =
      kProcessDefinitionName + "listParallelDecisionActivitySecondaryActions",
    kSingleManualActivityTaskDetails =
      kProcessDefinitionName + "viewSingleManualActivityTaskDetails",
    kParallelManualActivityTaskDetails =
      kProcessDefinitionName + "viewParallelManualActivityTaskDetails",
    kDecisionActivitySubjectPage =
      kProcessDefinitionName + "viewSingleDecisionActivitySubject",
    kParallelDecisionActivitySubjectPage =
      kProcessDefinitionName + "viewParallelDecisionActivitySubject",
    kDecisionActivityTaskAction =
      kProcessDefinitionName + "viewSingleDecisionActivityTaskAction",
    kParallelDecisionActivityTaskAction =
      kProcessDefinitionName + "viewParallelDecisionActivityTaskAction",
    kDecisionActivity =
      kProcessDefinitionName + "viewDecisionActivity",
    kAutomaticActivity =
      kProcessDefinitionName + "viewAutomaticActivity",
    kEndActivity =
      kProcessDefinitionName + "viewEndProcessActivity",
    kParallelManualActivity =
     kProcessDefinitionName + "viewParallelManualActivity",
    kParallelDecisionActivity =
     kProcessDefinitionName + "viewParallelDecisionActivity",
    kEventWaitActivity =
      kProcessDefinitionName + "viewEventWaitActivity",
    kLoopBeginActivity =
      kProcessDefinitionName + "viewLoopBeginActivity",
    kLoopEndActivity =
      kProcessDefinitionName + "viewLoopEndActivity",
    kManualActivity =
      kProcessDefinitionName + "viewManualActivity",
    kStartActivity =
      kProcessDefinitionName + "viewStartProcessActivity",
    kSubflowActivity =
      kProcessDefinitionName + "viewSubflowActivity",
    kRouteActivity =
      kProcessDefinitionName + "viewRouteActivity",
    kManualActivityBusinessObjectsAssociations =
      kProcessDefinitionName + "listSingleManualActivityBusinessObjectAssociations",
    kParallelManualActivityBusinessObjectsAssociations =
     kProcessDefinitionName + "listParallelManualActivityBusinessObjectAssociations",
    kLoopActivityLoopCondition =
      kProcessDefinitionName + "listLoopConditions",
    kSubflowActivityInputMappings =
      kProcessDefinitionName + "listSubflowInputMappings",
    kSubflowActivityOutputMappings =
      kProcessDefinitionName + "listSubflowOutputMappings",
    kListSingleManualActivityReminderNotifications =
     kProcessDefinitionName + "listSingleManualActivityReminderNotifications",
    kListSingleDecisionActivityReminderNotifications =
     kProcessDefinitionName + "listSingleDecisionActivityReminderNotifications",
    kListEventWaitActivityReminderNotifications =
     kProcessDefinitionName + "listEventWaitActivityReminderNotifications",
    kListParallelManualActivityReminderNotifications =
     kProcessDefinitionName + "listParallelManualActivityReminderNotifications",
    kListParallelDecisionActivityReminderNotifications =
     kProcessDefinitionName + "listParallelDecisionActivityReminderNotifications";

  // Parameters keys
  public static final String
    kProcessID            = "processID=",
    kProcessVersionNo     = "processVersionNo=",
    kActivityID           = "activityID=",
    kActivityType         = "activityType=",
    kActionID             = "actionID=",
    kStrategyParent       = "strategyParent=",
    kEventID              = "eventID=",
    kReminderID           = "reminderID=",
    kTransitionID         = "transitionID=",
    kVersionNo            = "versionNo=",
    kWorkflowDataObjectName = "workflowDataObjectName=",
    kWorkflowDataAttributeName = "attributeName=",
    kName                 = "name=",
    kQualifiedAttributeName = "qualifiedAttributeName=";

  // ___________________________________________________________________________
  // Constructor
  private ValidationComponentLink() {
    // The class only holds constants and static helpers, so instances are never created.
    super();
  }

  // ___________________________________________________________________________
  // PUBLIC METHODS: Process Definition page Links

  /**
   * Returns the view Process page URL - contains the process identifier and
   * the process version number.
   *
   * @param processDefinition - the process definition
   * @return - the view process page URL
   */
  public static String getViewProcessPageURL(
    final norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition) {

    // The identifier is a long and the version an int. Both are appended as decimal text.
    long processID = processDefinition.getIdentifier();
    int processVersionNo = processDefinition.getVersion();

    // For example, process 42 at version 3 gives
    // "ProcessDefinitionTool_viewProcessPage.do?processID=42&processVersionNo=3". Both values are
    // numbers, so nothing is escaped.
    return kViewProcessPage + kPageDo +
      kProcessID + processID + "&" +
      kProcessVersionNo + processVersionNo;
  }

  /**
   * Returns the list activities page URL - contains the process
   * identifier and the process version number.
   *
   * @param processDefinition - the process definition
   * @return - the list activities page URL
   */
  public static String getListActivitiesPageURL(
    final norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition) {

    long processID = processDefinition.getIdentifier();
    int processVersionNo = processDefinition.getVersion();

    // Same query shape as the view process URL: page name, then "Page.do?", then processID and
    // processVersionNo joined by "&".
    return kListActivitiesPage + kPageDo +
      kProcessID + processID + "&" + kProcessVersionNo + processVersionNo;
  }

  /**
   * Returns the list transitions page URL - contains the process
   * identifier and the process version number.
   *
   * @param processDefinition - the process definition
   * @return - the transitions page URL
   */
  public static String getListTransitionsPageURL(
    final norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition) {

    long processID = processDefinition.getIdentifier();
    int processVersionNo = processDefinition.getVersion();

    // Same query shape as the view process URL, only the page name differs.
    return kListTransitionsPage + kPageDo +
      kProcessID + processID + "&" + kProcessVersionNo + processVersionNo;
  }

  /**
   * Returns the list enactment mappings page URL - contains the process
   * identifier and the process version number.
   *
   * @param processDefinition - the process definition
   * @return - the list enactment mappings page URL
   */
  public static String getWorkflowListEnactmentMappingsPageURL(
    final norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition) {

    long processID = processDefinition.getIdentifier();
    int processVersionNo = processDefinition.getVersion();

    // Same query shape as the view process URL, only the page name differs.
    return kListEnactmentMappingsPage + kPageDo +
      kProcessID + processID + "&" + kProcessVersionNo + processVersionNo;
  }

  /**
   * Returns the list all workflow data objects page URL - contains the process
   * identifier and the process version number.
   *
   * @param processDefinition - the process definition
   * @return - the workflow data objects page URL
   */
  public static String getListAllWorkflowDataObjectsPageURL(
    final norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition) {

    long processID = processDefinition.getIdentifier();
    int processVersionNo = processDefinition.getVersion();

    // Same query shape as the view process URL, only the page name differs.
    return kListAllWorkflowDataObjects + kPageDo +
      kProcessID + processID + "&" + kProcessVersionNo + processVersionNo;
  }

  // ___________________________________________________________________________
  // PUBLIC METHODS: Process Definition Activity's page Links

  /**
   * Returns the activity notification page URL - contains the process and the
   * activity identifiers, the process version number and
   * the activity acronym.
   *
   * @param activity - the activity
   * @return - the activity notification page URL
   */
  public static String getActivityNotificationPageURL(
      final Activity activity) {

    // Every activity method reads the process through the activity, so a null activity throws
    // NullPointerException before any type check.
    long processID = activity.getProcess().getIdentifier();
    int processVersionNo = activity.getProcess().getVersion();
    // The activity type code comes from AdminUtil and is appended as it stands, without URL
    // encoding.
    String activityType = AdminUtil.getActivityTypeCode(activity);
    long activityID = activity.getIdentifier();

    // The page depends on the activity type. Unmatched types resolve to the error page, which
    // still gets the same parameters.
    String pageID = getPageIDForViewNotification(activity);

    // For example, process 42 version 3 and activity 7 give
    // "<page>Page.do?processID=42&processVersionNo=3&activityID=7&activityType=" followed by the
    // type code.
    return pageID + kPageDo +
      kProcessID + processID + "&" +
      kProcessVersionNo + processVersionNo + "&" +
      kActivityID + activityID + "&" +
      kActivityType + activityType;
  }

  /**
   * Returns the activity notification subject page URL - contains the
   * process and the activity identifiers, the process version number and
   * the activity acronym.
   *
   * @param activity - the activity
   * @return - the notification subject page URL
   */
  public static String getNotificationSubjectPageURL(
      final Activity activity) {

    long processID = activity.getProcess().getIdentifier();
    int processVersionNo = activity.getProcess().getVersion();
    String activityType = AdminUtil.getActivityTypeCode(activity);
    long activityID = activity.getIdentifier();

    // The subject page is picked by the same type rules as the notification page, so the two stay
    // paired for one activity.
    String pageID = getPageIDForViewNotificationSubject(activity);

    return pageID + kPageDo +
      kProcessID + processID + "&" +
      kProcessVersionNo + processVersionNo + "&" +
      kActivityID + activityID + "&" +
      kActivityType + activityType;
  }

  /**
   * Returns the activity notification body page URL - contains the process
   * and the activity identifiers, the process version number and
   * the activity acronym.
   *
   * @param activity - the activity
   * @return - the notification body page URL
   */
  public static String getNotificationBodyPageURL(
      final Activity activity) {

    long processID = activity.getProcess().getIdentifier();
    int processVersionNo = activity.getProcess().getVersion();
    String activityType = AdminUtil.getActivityTypeCode(activity);
    long activityID = activity.getIdentifier();

    // The body page is picked by the same type rules as the notification page.
    String pageID = getPageIDForViewNotificationBody(activity);

    return pageID + kPageDo +
      kProcessID + processID + "&" +
      kProcessVersionNo + processVersionNo + "&" +
      kActivityID + activityID + "&" +
      kActivityType + activityType;
  }

  /**
   * Returns the activity notification actions page URL - contains the process
   * and the activity identifiers, the process version number, the
   * activity acronym and the action identifier.
   *
   * @param activity - the activity
   * @param actionID - the notification action identifier
   * @return - the notification actions page URL
   */
  public static String getNotificationActionsPageURL(
      final Activity activity, final long actionID) {

    long processID = activity.getProcess().getIdentifier();
    int processVersionNo = activity.getProcess().getVersion();
    String activityType = AdminUtil.getActivityTypeCode(activity);
    long activityID = activity.getIdentifier();

    // The actions page is picked by the same type rules as the notification page.
    String pageID = getPageIDForViewNotificationActions(activity);

    // The action identifier is appended last, after the four parameters shared with the other
    // notification URLs.
    return pageID + kPageDo +
      kProcessID + processID + "&" +
      kProcessVersionNo + processVersionNo + "&" +
      kActivityID + activityID + "&" +
      kActivityType + activityType + "&" + kActionID + actionID;
  }

  /**
   * Returns the activity view page URL - contains the process identifier, the process
   * version number and the activity identifier.
   *
   * @param activity - the activity
   * @return - the view activity page URL
   */
  public static String getActivityViewPageURL(
      final Activity activity) {

    long processID = activity.getProcess().getIdentifier();
    int processVersionNo = activity.getProcess().getVersion();
    long activityID = activity.getIdentifier();

    String url = null;

    // Branch order matters here. Single (non-parallel) manual and decision activities are matched
    // first. Their parallel counterparts are matched further down, so a ManualActivity or
    // DecisionActivity with the parallel flag skips every type check in between and lands in its
    // own branch. Any activity matched by no branch gets a null URL.
    if(activity instanceof ManualActivity &&
        !((ManualActivity)activity).getIsParallelActivity()){

      url = kManualActivity + kPageDo +
                kProcessID + processID + "&" +
                kProcessVersionNo + processVersionNo + "&" +
                kActivityID + activityID;

    }else if(activity instanceof DecisionActivity &&
             !((DecisionActivity)activity).getIsParallelActivity()){

      url = kDecisionActivity + kPageDo +
          kProcessID + processID + "&" +
          kProcessVersionNo + processVersionNo + "&" +
          kActivityID + activityID;

    }else if(activity instanceof AutomaticActivity){

      url = kAutomaticActivity + kPageDo +
          kProcessID + processID + "&" +
          kProcessVersionNo + processVersionNo + "&" +
          kActivityID + activityID;

    }else if(activity instanceof SubflowActivity){

      url = kSubflowActivity + kPageDo +
          kProcessID + processID + "&" +
          kProcessVersionNo + processVersionNo + "&" +
          kActivityID + activityID;

    }else if(activity instanceof LoopBeginActivity){

      url = kLoopBeginActivity + kPageDo +
          kProcessID + processID + "&" +
          kProcessVersionNo + processVersionNo + "&" +
          kActivityID + activityID;

    }else if(activity instanceof LoopEndActivity){

      url = kLoopEndActivity + kPageDo +
          kProcessID + processID + "&" +
          kProcessVersionNo + processVersionNo + "&" +
          kActivityID + activityID;

    }else if(activity instanceof EventWaitActivity){

      url = kEventWaitActivity + kPageDo +
          kProcessID + processID + "&" +
          kProcessVersionNo + processVersionNo + "&" +
          kActivityID + activityID;

    }else if(activity instanceof RouteActivity){

      url = kRouteActivity + kPageDo +
          kProcessID + processID + "&" +
          kProcessVersionNo + processVersionNo + "&" +
          kActivityID + activityID;

    }else if(activity instanceof StartProcessActivity){

      url = kStartActivity + kPageDo +
          kProcessID + processID + "&" +
          kProcessVersionNo + processVersionNo + "&" +
          kActivityID + activityID;

    }else if(activity instanceof EndProcessActivity){

      url = kEndActivity + kPageDo +
          kProcessID + processID + "&" +
          kProcessVersionNo + processVersionNo + "&" +
          kActivityID + activityID;

    }else if(activity instanceof ManualActivity &&
              ((ManualActivity)activity).getIsParallelActivity()){

      url = kParallelManualActivity + kPageDo +
                kProcessID + processID + "&" +
                kProcessVersionNo + processVersionNo + "&" +
                kActivityID + activityID;

    }else if(activity instanceof DecisionActivity &&
             ((DecisionActivity)activity).getIsParallelActivity()){

      url = kParallelDecisionActivity + kPageDo +
          kProcessID + processID + "&" +
          kProcessVersionNo + processVersionNo + "&" +
          kActivityID + activityID;

    }else if (activity instanceof ParallelActivity) {

      // A ParallelActivity wrapper is resolved by the type of the activity it wraps. The URL still
      // carries the wrapper's own identifier, not the wrapped activity's. If the wrapped activity
      // is neither manual nor decision, the URL stays null.
      final Activity wrappedActivity =
          ((ParallelActivity)activity).getWrappedActivity();

      if(wrappedActivity instanceof ManualActivity){
        url = kParallelManualActivity + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID;

      } else if (wrappedActivity instanceof DecisionActivity) {

        url = kParallelDecisionActivity + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID;
      }
    }

    // Null is returned when no branch above matched.
    return url;
  }

  /**
   * Returns the activity event wait view page URL - contains the process
   * identifier, the process version number and the activity identifier.
   *
   * @param activity - the activity
   * @return - the view activity event wait page URL
   */
  public static String getActivityEventWaitPageURL(
      final Activity activity) {

    long processID = activity.getProcess().getIdentifier();
    int processVersionNo = activity.getProcess().getVersion();
    long activityID = activity.getIdentifier();

    String url = null;

    // EventWaitActivity is checked first. Only event wait and manual activities have an event wait
    // page, so every other type yields null.
    if(activity instanceof EventWaitActivity){

      url = kEventWaitActivityViewEventWait + kPageDo +
          kProcessID + processID + "&" +
          kProcessVersionNo + processVersionNo + "&" +
          kActivityID + activityID;

    }else if(activity instanceof ManualActivity){

      ManualActivity manualActivity = (ManualActivity)activity;

      // A manual activity's parallel flag picks between the single and the parallel event wait
      // page.
      if(!manualActivity.getIsParallelActivity()){

        url = kSingleManualActivityEventWait + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID;

      }else{

        url = kParallelManualActivityEventWait + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID;

      }
    }

    return url;
  }

  /**
   * Returns the activity deadline "page to redirect to" URL - contains the
   * process identifier, the process version number and the activity identifier.
   * This is the page which will be redirected to after the deadline
   * has been removed or updated.
   *
   * @param activity - the activity
   * @return - the view activity deadline page URL
   */
  public static String getActivityDeadlineRedirectToPageURL(
      final Activity activity) {

    long processID = activity.getProcess().getIdentifier();
    int processVersionNo = activity.getProcess().getVersion();
    long activityID = activity.getIdentifier();

    String url = null;

    // Only manual, decision and event wait activities have a deadline page. For any other type the
    // method returns null.
    if(activity instanceof ManualActivity){

      ManualActivity manualActivity = (ManualActivity)activity;

      // The parallel flag selects the single or the parallel deadline page. Both take the same
      // three parameters.
      if(!manualActivity.getIsParallelActivity()){

        url = kManualActivityDeadline + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID;

      }else{

        url = kParallelManualActivityDeadline + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID;

      }
    }else if (activity instanceof DecisionActivity){

      DecisionActivity decisionActivity = (DecisionActivity)activity;

      // The parallel flag selects the single or the parallel decision deadline page.
      if(!decisionActivity.getIsParallelActivity()){

        url = kDecisionActivityDeadline + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID;

      }else{

        url = kParallelDecisionActivityDeadline + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID;

      }
    }else if (activity instanceof EventWaitActivity){

      url = kEventWaitActivityDeadline + kPageDo +
          kProcessID + processID + "&" +
          kProcessVersionNo + processVersionNo + "&" +
          kActivityID + activityID;

    }

    return url;
  }

  /**
   * Returns the automatic activity input mappings page URL - contains the
   * process identifier, the process version number and the activity identifier.
   *
   * @param activity - the activity
   * @return - the input mappings page URL
   */
  public static String getAutomaticActivityInputMappingsPageURL(
      final Activity activity) {

    long processID = activity.getProcess().getIdentifier();
    int processVersionNo = activity.getProcess().getVersion();
    long activityID = activity.getIdentifier();

    // No type check is made, so any activity gets the automatic input mappings URL.
    return kAutomaticActivityInputMappingsPage + kPageDo +
      kProcessID + processID + "&" +
      kProcessVersionNo + processVersionNo + "&" +
      kActivityID + activityID;
  }

  /**
   * Returns the automatic activity output mappings page URL - contains the
   * process identifier, the process version number and the activity identifier.
   *
   * @param activity - the activity
   * @return - the output mappings page URL
   */
  public static String getAutomaticActivityOutputMappingsPageURL(
      final Activity activity) {

    long processID = activity.getProcess().getIdentifier();
    int processVersionNo = activity.getProcess().getVersion();
    long activityID = activity.getIdentifier();

    // No type check is made, so any activity gets the automatic output mappings URL.
    return kAutomaticActivityOutputMappingsPage + kPageDo +
      kProcessID + processID + "&" +
      kProcessVersionNo + processVersionNo + "&" +
      kActivityID + activityID;
  }

  /**
   * Returns the activity actions page "page to redirect to" URL - contains the
   * process identifier, the process version number and the activity identifier.
   * This is the page which will be redirected to after the action
   * has been added.
   *
   * @param activity - the activity
   * @param actionID - the action identifier
   * @return - the view activity actions page URL
   */
  public static String getActivityActionsRedirectToPageURL(
      final Activity activity, final long actionID) {

    long processID = activity.getProcess().getIdentifier();
    int processVersionNo = activity.getProcess().getVersion();
    long activityID = activity.getIdentifier();

    String url = null;

    // Only manual activities have an actions list page here. Every other type yields null.
    if(activity instanceof ManualActivity){

      ManualActivity manualActivity = (ManualActivity)activity;

      // The parallel flag selects the single or the parallel manual actions list.
      if(!manualActivity.getIsParallelActivity()){

        url = kListManualActivityActionsPage + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID;

      }else{

        url = kListParallelManualActivityActionsPage + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID;

      }
    }

    return url;
  }

  /**
   * Returns the decision activity secondary actions/notifications page
   * "page to redirect to" URL - contains the process identifier, the
   * process version number and the activity identifier. This is
   * the page which will be redirected to after the action/notification
   * has been added.
   *
   * @param activity - the activity
   * @param actionID - the action/notification identifier
   * @return - the view decision activity secondary actions page URL
   */
  public static String getSecondaryActionsRedirectToPageURL(
      final Activity activity, final long actionID) {

    long processID = activity.getProcess().getIdentifier();
    int processVersionNo = activity.getProcess().getVersion();
    long activityID = activity.getIdentifier();

    String url = null;

    if(activity instanceof DecisionActivity &&
        !((DecisionActivity)activity).getIsParallelActivity()){

      url = kListDecisionActivitySecondaryActions + kPageDo +
          kProcessID + processID + "&" +
          kProcessVersionNo + processVersionNo + "&" +
          kActivityID + activityID;

    }else{

      url = kListParallelDecisionActivitySecondaryActions + kPageDo +
          kProcessID + processID + "&" +
          kProcessVersionNo + processVersionNo + "&" +
          kActivityID + activityID;

    }

    return url;
  }

  /**
   * Returns the activity subject page "page to redirect to" URL
   * - contains the process identifier, the process version number,
   * the activity identifier. This is the page which will be redirected
   * to after the subject action has been performed.
   *
   * @param activity - the activity
   * @return - the subject page URL
   */
  public static String getActivitySubjectPageURL(
      final Activity activity) {

    long processID = activity.getProcess().getIdentifier();
    int processVersionNo = activity.getProcess().getVersion();
    long activityID = activity.getIdentifier();

    String url = null;

    // Manual activities redirect to their task details page, since that is where their subject is
    // shown. Decision activities redirect to their own subject page. Other types yield null.
    if(activity instanceof ManualActivity){

      ManualActivity manualActivity = (ManualActivity)activity;

      if(!manualActivity.getIsParallelActivity()){

        url = kSingleManualActivityTaskDetails + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID;

      }else{

        url = kParallelManualActivityTaskDetails + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID;

      }
    }else if(activity instanceof DecisionActivity){

      DecisionActivity decisionActivity = (DecisionActivity)activity;

      // The parallel flag selects the single or the parallel decision subject page.
      if(!decisionActivity.getIsParallelActivity()){

        url = kDecisionActivitySubjectPage + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID;

      }else{

        url = kParallelDecisionActivitySubjectPage + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID;

      }
    }

    return url;
  }

  /**
   * Returns the decision activity task action page URL - contains the
   * process and the activity identifiers and the process version number.
   *
   * @param activity - the activity
   * @return - the task action page URL
   */
  public static String getDecisionActivityTaskActionPageURL(
      final Activity activity) {

    long processID = activity.getProcess().getIdentifier();
    int processVersionNo = activity.getProcess().getVersion();
    long activityID = activity.getIdentifier();

    String url = null;

    // The cast is unchecked. An activity that is not a DecisionActivity throws ClassCastException
    // here rather than yielding a null URL as most other methods in this class do.
    DecisionActivity decisionActivity = (DecisionActivity)activity;

    // The parallel flag alone selects between the single and the parallel task action page.
    if(!decisionActivity.getIsParallelActivity()){

      url = kDecisionActivityTaskAction + kPageDo +
          kProcessID + processID + "&" +
          kProcessVersionNo + processVersionNo + "&" +
          kActivityID + activityID;

    }else{

      url = kParallelDecisionActivityTaskAction + kPageDo +
          kProcessID + processID + "&" +
          kProcessVersionNo + processVersionNo + "&" +
          kActivityID + activityID;

    }

    return url;
  }

  /**
   * Returns the decision activity question redirect page URL - contains the
   * process and the activity identifiers and the process version number.
   *
   * @param activity - the activity
   * @return - the redirect page URL
   */
  public static String getDecisionActivityQuestionRedirectPageURL(
      final Activity activity) {

    long processID = activity.getProcess().getIdentifier();
    int processVersionNo = activity.getProcess().getVersion();
    long activityID = activity.getIdentifier();

    String url = null;

    // Non-decision activities yield null. Decision activities return to their main view page,
    // single or parallel.
    if(activity instanceof DecisionActivity){

      DecisionActivity decisionActivity = (DecisionActivity)activity;

      if(!decisionActivity.getIsParallelActivity()){

        url = kDecisionActivity + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID;

      }else{

        url = kParallelDecisionActivity + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID;

      }

    }

    return url;
  }

  /**
   * Returns the view manual activity task details page URL - contains the process
   * and the activity identifiers and the process version number.
   *
   * @param activity - the activity
   * @return - the view manual activity task details page URL
   */
  public static String getManualActivityTaskDetailsPageURL(
      final Activity activity) {

    String url = null;
    long processID = activity.getProcess().getIdentifier();
    int processVersionNo = activity.getProcess().getVersion();
    long activityID = activity.getIdentifier();

    // Only manual activities have task details. Any other type returns null.
    if (activity instanceof ManualActivity) {

      final ManualActivity manualActivity = (ManualActivity)activity;

      if (!manualActivity.getIsParallelActivity()) {

        url = kSingleManualActivityTaskDetails + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID;

      } else {

        url = kParallelManualActivityTaskDetails + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID;

      }

    }

    return url;
  }

  /**
   * Returns the manual activity business objects' associations page URL -
   * contains the process and the activity identifiers and the process version
   * number.
   *
   * @param activity - the activity
   * @return - the business objects' associations page URL
   */
  public static String getManualActivityBusinessObjectsAssociationsPageURL(
      final Activity activity) {

    long processID = activity.getProcess().getIdentifier();
    int processVersionNo = activity.getProcess().getVersion();
    long activityID = activity.getIdentifier();

    String url = null;

    // Only manual activities have business object associations. Other types return null.
    if(activity instanceof ManualActivity){

      ManualActivity manualActivity = (ManualActivity)activity;

      if(!manualActivity.getIsParallelActivity()){

        url = kManualActivityBusinessObjectsAssociations + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID;

      }else{

        url = kParallelManualActivityBusinessObjectsAssociations + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID;

      }
    }

    return url;
  }

  /**
   * Returns the loop activity loop conditions page URL -
   * contains the process and the activity identifiers and the process version
   * number.
   *
   * @param activity - the activity
   * @return - the loop conditions page URL
   */
  public static String getLoopActivityLoopConditionsPageURL(
      final Activity activity) {

    long processID = activity.getProcess().getIdentifier();
    int processVersionNo = activity.getProcess().getVersion();
    long activityID = activity.getIdentifier();


    // No type check is made, so any activity gets the loop conditions page URL.
    return kLoopActivityLoopCondition + kPageDo +
      kProcessID + processID + "&" +
      kProcessVersionNo + processVersionNo + "&" +
      kActivityID + activityID;
  }

  /**
   * Returns the subflow activity input mappings page URL -
   * contains the process and the activity identifiers and the process version
   * number.
   *
   * @param activity - the activity
   * @return - the input mappings page URL
   */
  public static String getSubflowActivityInputMappingsPageURL(
      final Activity activity) {

    long processID = activity.getProcess().getIdentifier();
    int processVersionNo = activity.getProcess().getVersion();
    long activityID = activity.getIdentifier();

    // No type check is made, so any activity gets the subflow input mappings URL.
    return kSubflowActivityInputMappings + kPageDo +
      kProcessID + processID + "&" +
      kProcessVersionNo + processVersionNo + "&" +
      kActivityID + activityID;
  }

  /**
   * Returns the subflow activity output mappings page URL -
   * contains the process and the activity identifiers and the process version
   * number.
   *
   * @param activity - the activity
   * @return - the output mappings page URL
   */
  public static String getSubflowActivityOutputMappingsPageURL(
      final Activity activity) {

    long processID = activity.getProcess().getIdentifier();
    int processVersionNo = activity.getProcess().getVersion();
    long activityID = activity.getIdentifier();

    // No type check is made, so any activity gets the subflow output mappings URL.
    return kSubflowActivityOutputMappings + kPageDo +
      kProcessID + processID + "&" +
      kProcessVersionNo + processVersionNo + "&" +
      kActivityID + activityID;
  }

  /**
   * Returns the list reminder notifications page redirect to URL -
   * contains the process and the activity identifiers, the process version
   * number and the activity acronym.
   *
   * This is the page which will be redirected to after the reminder
   * notification has been added.
   *
   * @param activity - the activity
   * @return - the list reminder notifications page URL
   */
  public static String getListRemindersRedirectPageURL(
      final Activity activity){

    long processID = activity.getProcess().getIdentifier();
    int processVersionNo = activity.getProcess().getVersion();
    String activityType = AdminUtil.getActivityTypeCode(activity);
    long activityID = activity.getIdentifier();

    String url = null;

    // Reminder notification lists exist only for manual, decision and event wait activities. Other
    // types return null. Unlike most redirect URLs here, these include the activity type code.
    if(activity instanceof ManualActivity){

      ManualActivity manualActivity = (ManualActivity)activity;

      // The parallel flag selects the single or the parallel manual reminders list.
      if(!manualActivity.getIsParallelActivity()){

        url = kListSingleManualActivityReminderNotifications + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID + "&" +
            kActivityType + activityType;

      }else{

        url = kListParallelManualActivityReminderNotifications + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID + "&" +
            kActivityType + activityType;

      }
    }else if (activity instanceof DecisionActivity){

      DecisionActivity decisionActivity = (DecisionActivity)activity;

      // The parallel flag selects the single or the parallel decision reminders list.
      if(!decisionActivity.getIsParallelActivity()){

        url = kListSingleDecisionActivityReminderNotifications + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID + "&" +
            kActivityType + activityType;

      }else{

        url = kListParallelDecisionActivityReminderNotifications + kPageDo +
            kProcessID + processID + "&" +
            kProcessVersionNo + processVersionNo + "&" +
            kActivityID + activityID + "&" +
            kActivityType + activityType;

      }
    }else if (activity instanceof EventWaitActivity){

      url = kListEventWaitActivityReminderNotifications + kPageDo +
                 kProcessID + processID + "&" +
                 kProcessVersionNo + processVersionNo + "&" +
                 kActivityID + activityID + "&" +
                 kActivityType + activityType;

    }

    return url;

  }

  // ___________________________________________________________________________
  // PRIVATE METHODS

  /**
   * Returns the PageID to be used in the view notification page URL depending
   * on the activity type.
   *
   * @param activity - the activity
   * @return - the view notification page PageID
   */
  private static String getPageIDForViewNotification(final Activity activity) {

    // The error page is used only when no type branch matches. A ParallelActivity whose wrapped
    // activity is neither manual nor decision keeps this empty string. The caller's URL then
    // starts directly with "Page.do?".
    String pageIdentifier = "";

    if(activity instanceof AutomaticActivity){

      pageIdentifier = kAutomaticActivityNotificationPage;

    }else if(activity instanceof ManualActivity &&
             !((ManualActivity)activity).getIsParallelActivity()){

      pageIdentifier = kManualActivityNotificationPage;

    }else if(activity instanceof DecisionActivity &&
             !((DecisionActivity)activity).getIsParallelActivity()){

      pageIdentifier = kDecisionActivityNotificationPage;

    }else if(activity instanceof SubflowActivity){

      pageIdentifier = kSubflowActivityNotificationPage;

    }else if(activity instanceof RouteActivity){

      pageIdentifier = kRouteActivityNotificationPage;

    }else if(activity instanceof LoopBeginActivity){

      pageIdentifier = kLoopBeginActivityNotificationPage;

    }else if(activity instanceof LoopEndActivity){

      pageIdentifier = kLoopEndActivityNotificationPage;

    }else if(activity instanceof EventWaitActivity){

      pageIdentifier = kEventWaitActivityNotificationPage;

    }else if(activity instanceof EndProcessActivity){

      pageIdentifier = kEndProcessActivityNotificationPage;

    }else if(activity instanceof StartProcessActivity){

      pageIdentifier = kStartProcessActivityNotificationPage;

    }else if(activity instanceof ManualActivity &&
        ((ManualActivity)activity).getIsParallelActivity()){

      pageIdentifier = kParallelManualActivityNotificationPage;

    }else if(activity instanceof DecisionActivity &&
              ((DecisionActivity)activity).getIsParallelActivity()){

      pageIdentifier = kParallelDecisionActivityNotificationPage;

    }else if (activity instanceof ParallelActivity) {

      // Same wrapper rule as the view page URL: the wrapped activity's type picks the parallel
      // manual or parallel decision page. Any other wrapped type falls through with the page
      // identifier unchanged.
      final Activity wrappedActivity =
        ((ParallelActivity)activity).getWrappedActivity();

      if(wrappedActivity instanceof ManualActivity){
        pageIdentifier = kParallelManualActivityNotificationPage;
      } else if (wrappedActivity instanceof DecisionActivity) {
        pageIdentifier = kParallelDecisionActivityNotificationPage;
      }

    }else{

      // Activities of an unlisted type are sent to the process definition error page instead of
      // failing.
      pageIdentifier = kProcessDefinitionErrorPage;

    }
    return pageIdentifier;
  }

  /**
   * Returns the PageID to be used in the view notification subject page URL
   * depending on the activity type.
   *
   * @param activity - the activity
   * @return - the view notification subject page PageID
   */
  private static String getPageIDForViewNotificationSubject(
      final Activity activity) {

    // The empty initial value is returned when a ParallelActivity wraps a type other than manual
    // or decision. Every other unmatched activity gets the error page.
    String pageIdentifier = "";

    if(activity instanceof AutomaticActivity){

      pageIdentifier = kAutomaticActivityNotificationSubjectPage;

    }else if(activity instanceof ManualActivity &&
             !((ManualActivity)activity).getIsParallelActivity()){

      pageIdentifier = kManualActivityNotificationSubjectPage;

    }else if(activity instanceof DecisionActivity &&
             !((DecisionActivity)activity).getIsParallelActivity()){

      pageIdentifier = kDecisionActivityNotificationSubjectPage;

    }else if(activity instanceof SubflowActivity){

      pageIdentifier = kSubflowActivityNotificationSubjectPage;

    }else if(activity instanceof RouteActivity){

      pageIdentifier = kRouteActivityNotificationSubjectPage;

    }else if(activity instanceof LoopBeginActivity){

      pageIdentifier = kLoopBeginActivityNotificationSubjectPage;

    }else if(activity instanceof LoopEndActivity){

      pageIdentifier = kLoopEndActivityNotificationSubjectPage;

    }else if(activity instanceof EventWaitActivity){

      pageIdentifier = kEventWaitActivityNotificationSubjectPage;

    }else if(activity instanceof EndProcessActivity){

      pageIdentifier = kEndProcessActivityNotificationSubjectPage;

    }else if(activity instanceof StartProcessActivity){

      pageIdentifier = kStartProcessActivityNotificationSubjectPage;

    }else if(activity instanceof ManualActivity &&
        ((ManualActivity)activity).getIsParallelActivity()){

      pageIdentifier = kParallelManualActivityNotificationSubjectPage;

    }else if(activity instanceof DecisionActivity &&
              ((DecisionActivity)activity).getIsParallelActivity()){

      pageIdentifier = kParallelDecisionActivityNotificationSubjectPage;

    }else if (activity instanceof ParallelActivity) {

      // The wrapped activity decides the page, mirroring getPageIDForViewNotification, so the four
      // notification pages stay consistent per activity type.
      final Activity wrappedActivity =
        ((ParallelActivity)activity).getWrappedActivity();

      if(wrappedActivity instanceof ManualActivity){
        pageIdentifier = kParallelManualActivityNotificationSubjectPage;
      } else if (wrappedActivity instanceof DecisionActivity) {
        pageIdentifier = kParallelDecisionActivityNotificationSubjectPage;
      }

    }else{

      pageIdentifier = kProcessDefinitionErrorPage;

    }
    return pageIdentifier;
  }

  /**
   * Returns the PageID to be used in the view notification body page URL
   * depending on the activity type.
   *
   * @param activity - the activity
   * @return - the view notification body page PageID
   */
  private static String getPageIDForViewNotificationBody(final Activity activity) {

    // The empty initial value survives only for a ParallelActivity wrapping something other than a
    // manual or decision activity.
    String pageIdentifier = "";

    if(activity instanceof AutomaticActivity){

      pageIdentifier = kAutomaticActivityNotificationBodyPage;

    }else if(activity instanceof ManualActivity &&
             !((ManualActivity)activity).getIsParallelActivity()){

      pageIdentifier = kManualActivityNotificationBodyPage;

    }else if(activity instanceof DecisionActivity &&
             !((DecisionActivity)activity).getIsParallelActivity()){

      pageIdentifier = kDecisionActivityNotificationBodyPage;

    }else if(activity instanceof SubflowActivity){

      pageIdentifier = kSubflowActivityNotificationBodyPage;

    }else if(activity instanceof RouteActivity){

      pageIdentifier = kRouteActivityNotificationBodyPage;

    }else if(activity instanceof LoopBeginActivity){

      pageIdentifier = kLoopBeginActivityNotificationBodyPage;

    }else if(activity instanceof LoopEndActivity){

      pageIdentifier = kLoopEndActivityNotificationBodyPage;

    }else if(activity instanceof EventWaitActivity){

      pageIdentifier = kEventWaitActivityNotificationBodyPage;

    }else if(activity instanceof EndProcessActivity){

      pageIdentifier = kEndProcessActivityNotificationBodyPage;

    }else if(activity instanceof StartProcessActivity){

      pageIdentifier = kStartProcessActivityNotificationBodyPage;

    }else if(activity instanceof ManualActivity &&
        ((ManualActivity)activity).getIsParallelActivity()){

      pageIdentifier = kParallelManualActivityNotificationBodyPage;

    }else if(activity instanceof DecisionActivity &&
              ((DecisionActivity)activity).getIsParallelActivity()){

      pageIdentifier = kParallelDecisionActivityNotificationBodyPage;

    }else if (activity instanceof ParallelActivity) {

      // Wrapped manual and decision activities map to the parallel body pages, matching the
      // subject and notification lookups.
      final Activity wrappedActivity =
        ((ParallelActivity)activity).getWrappedActivity();

      if(wrappedActivity instanceof ManualActivity){
        pageIdentifier = kParallelManualActivityNotificationBodyPage;
      } else if (wrappedActivity instanceof DecisionActivity) {
        pageIdentifier = kParallelDecisionActivityNotificationBodyPage;
      }

    }else{

      pageIdentifier = kProcessDefinitionErrorPage;

    }
    return pageIdentifier;
  }

  /**
   * Returns the PageID to be used in the view notification actions page URL
   * depending on the activity type.
   *
   * @param activity - the activity
   * @return - the notification actions page PageID
   */
  private static String getPageIDForViewNotificationActions(
      final Activity activity) {

    // As in the other lookups, the empty value is returned only for a ParallelActivity with an
    // unmatched wrapped type. Other unmatched activities get the error page.
    String pageIdentifier = "";

    if(activity instanceof AutomaticActivity){

      pageIdentifier = kAutomaticActivityNotificationActionsPage;

    }else if(activity instanceof ManualActivity &&
             !((ManualActivity)activity).getIsParallelActivity()){

      pageIdentifier = kManualActivityNotificationActionsPage;

    }else if(activity instanceof DecisionActivity &&
             !((DecisionActivity)activity).getIsParallelActivity()){

      pageIdentifier = kDecisionActivityNotificationActionsPage;

    }else if(activity instanceof SubflowActivity){

      pageIdentifier = kSubflowActivityNotificationActionsPage;

    }else if(activity instanceof RouteActivity){

      pageIdentifier = kRouteActivityNotificationActionsPage;

    }else if(activity instanceof LoopBeginActivity){

      pageIdentifier = kLoopBeginActivityNotificationActionsPage;

    }else if(activity instanceof LoopEndActivity){

      pageIdentifier = kLoopEndActivityNotificationActionsPage;

    }else if(activity instanceof EventWaitActivity){

      pageIdentifier = kEventWaitActivityNotificationActionsPage;

    }else if(activity instanceof EndProcessActivity){

      pageIdentifier = kEndProcessActivityNotificationActionsPage;

    }else if(activity instanceof StartProcessActivity){

      pageIdentifier = kStartProcessActivityNotificationActionsPage;

    }else if(activity instanceof ManualActivity &&
        ((ManualActivity)activity).getIsParallelActivity()){

      pageIdentifier = kParallelManualActivityNotificationActionsPage;

    }else if(activity instanceof DecisionActivity &&
              ((DecisionActivity)activity).getIsParallelActivity()){

      pageIdentifier = kParallelDecisionActivityNotificationActionsPage;

    }else if (activity instanceof ParallelActivity) {

      // Wrapped manual and decision activities map to the parallel actions pages, in step with the
      // other three notification lookups.
      final Activity wrappedActivity =
        ((ParallelActivity)activity).getWrappedActivity();

      if(wrappedActivity instanceof ManualActivity){
        pageIdentifier = kParallelManualActivityNotificationActionsPage;
      } else if (wrappedActivity instanceof DecisionActivity) {
        pageIdentifier = kParallelDecisionActivityNotificationActionsPage;
      }

    }else{

      pageIdentifier = kProcessDefinitionErrorPage;

    }
    return pageIdentifier;
  }

}
