package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.internal.workflow.impl.LocalizedTextUtil;
import norvora.util.internal.workflow.impl.ValidationComponentLink;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AutomaticActivity;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.EndProcessActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitActivity;
import norvora.util.internal.workflow.metadata.impl.LoopBeginActivity;
import norvora.util.internal.workflow.metadata.impl.LoopEndActivity;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.RouteActivity;
import norvora.util.internal.workflow.metadata.impl.StartProcessActivity;
import norvora.util.internal.workflow.metadata.impl.SubflowActivity;
import norvora.util.internal.workflow.metadata.impl.Transition;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.message.CatEntry;
import norvora.util.message.MessageUtil;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.struct.ProcessValidationDetails;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This class is a utility class to carry out additional checks and validation
 * required by the process definition administration component.
 */
public final class ValidationAdminUtil {

  // ___________________________________________________________________________
  /**
   * Redirect page string for validation component link
   */
  public static final String kGet = "get";

  // ___________________________________________________________________________
  /**
   * Redirect page string for validation component link
   */
  public static final String kURL = "URL";

  // ___________________________________________________________________________
  /**
   * Component type indicator for process definitions.
   */
  public static final String kProcessDefintionComponentIndicator = "ProcessDefinition";

  // ___________________________________________________________________________
  /**
   * Component type indicator for activities.
   */
  public static final String kActivityComponentIndicator = "Activity";

  // ___________________________________________________________________________
  /**
   * Component type indicator for transitions.
   */
  public static final String kTransitionComponentIndicator = "Transition";

  // ___________________________________________________________________________
  /**
   * Component type indicator for Workflow data objects metadata.
   */
  public static final String kWDODefinitionComponentIndicator = "WDODefinition";

  // ___________________________________________________________________________
  /**
   * Component type indicator for WDO attributes.
   */
  public static final String kWDOAttributeDefintionComponentIndicator = "WDOAttribute";

  // ___________________________________________________________________________
  /**
   * List all activities page redirection string for validation component links
   */
  public static final String kListActivitiesComponentType = "ListActivitiesPage";

  // ___________________________________________________________________________
  /**
   * List workflow enactment mapping redirection string for validation
   * component links
   */
  public static final String kWorkflowEnactmentMappingsComponentType = "WorkflowListEnactmentMappingsPage";

  // ___________________________________________________________________________
  /**
   * List all workflow data objects associated with a process definition page
   * redirection string for validation component links
   */
  public static final String kListAllWorkflowDataOjectsPageComponentType = "ListAllWorkflowDataObjectsPage";

  // ___________________________________________________________________________
  /**
   * List transitions page redirection string for validation component links
   */
  public static final String kListTransitionsPageComponentType = "ListTransitionsPage";

  // ___________________________________________________________________________
  /**
   * View process page redirection string for validation component links
   */
  public static final String kViewProcessComponentType = "ViewProcessPage";

  // ___________________________________________________________________________
  /**
   * Activity notification page redirection string for validation component
   * links
   */
  public static final String kActivityNotificationComponentType = "ActivityNotificationPage";

  // ___________________________________________________________________________
  /**
   * Activity notification subject page redirection string for validation
   * component links
   */
  public static final String kActivityNotificationSubjectComponentType = "NotificationSubjectPage";

  // ___________________________________________________________________________
  /**
   * Activity notification body page redirection string for validation
   * component links
   */
  public static final String kActivityNotificationBodyComponentType = "NotificationBodyPage";

  // ___________________________________________________________________________
  /**
   * Activity notification action page redirection string for validation
   * component links
   */
  public static final String kActivityNotificationActionsComponentType = "NotificationActionsPage";

  // ___________________________________________________________________________
  /**
   * View page redirection string for validation component links
   */
  public static final String kViewActivityComponentType = "ActivityViewPage";

  // ___________________________________________________________________________
  /**
   * Activity deadline redirect page redirection string for validation
   * component links
   */
  public static final String kActivityDeadlineRedirectToPageComponentType = "ActivityDeadlineRedirectToPage";

  // ___________________________________________________________________________
  /**
   * Activity wait event page redirection string for validation component
   * links
   */
  public static final String kActivityEventWaitComponentType = "ActivityEventWaitPage";

  // ___________________________________________________________________________
  /**
   * Automatic activity input page redirection string for validation
   * component links
   */
  public static final String kAutomaticActivityInputMappingComponentType = "AutomaticActivityInputMappingsPage";

  // ___________________________________________________________________________
  /**
   * Automatic activity output page redirection string for validation
   * component links
   */
  public static final String kAutomaticActivityOutputMappingComponentType = "AutomaticActivityOutputMappingsPage";

  // ___________________________________________________________________________
  /**
   * Activity action page redirection string for validation component links
   */
  public static final String kActivityActionsRedirectToPageComponentType = "ActivityActionsRedirectToPage";

  // ___________________________________________________________________________
  /**
   * Secondary action page redirection string for validation component links
   */
  public static final String kSecondaryActionsRedirectToPageComponentType = "SecondaryActionsRedirectToPage";

  // ___________________________________________________________________________
  /**
   * Activity subject page redirection string for validation component links
   */
  public static final String kActivitySubjectComponentType = "ActivitySubjectPage";

  // ___________________________________________________________________________
  /**
   * Decision task action log page redirection string for validation
   * component links
   */
  public static final String kDecisionActivityTaskActionComponentType = "DecisionActivityTaskActionPage";

  // ___________________________________________________________________________
  /**
   * Decision activity question page redirection string for validation
   * component links
   */
  public static final String kDecisionActivityQuestionComponentType = "DecisionActivityQuestionRedirectPage";

  // ___________________________________________________________________________
  /**
   * Manual activity task detail page redirection string for validation
   * component links
   */
  public static final String kManualActivityTaskDetailsComponentType = "ManualActivityTaskDetailsPage";

  // ___________________________________________________________________________
  /**
   * Manual activity business objects page redirection string for validation
   * component links
   */
  public static final String kManualActivityBusObjComponentType = "ManualActivityBusinessObjectsAssociationsPage";

  // ___________________________________________________________________________
  /**
   * Loop activity loop conditions page redirection string for validation
   * component links
   */
  public static final String kLoopActivityLoopConditionComponentType = "LoopActivityLoopConditionsPage";

  // ___________________________________________________________________________
  /**
   * Subflow activity input mappings page redirection string for validation
   * component links
   */
  public static final String kSubflowActivityInputMappingComponentType = "SubflowActivityInputMappingsPage";

  // ___________________________________________________________________________
  /**
   * Subflow activity output mappings page redirection string for validation
   * component links
   */
  public static final String kSubflowActivityOutputMappingComponentType = "SubflowActivityOutputMappingsPage";

  // ___________________________________________________________________________
  /**
   * List reminders for activity page redirection string for validation
   * component links
   */
  public static final String kListRemindersRedirectComponentType = "ListRemindersRedirectPage";

  // ___________________________________________________________________________
  /**
   * Private constructor to prevent instantiation.
   */
  private ValidationAdminUtil() {

  }

  // ____________________________________________________________________________
  /**
   * Checks to see if the current process definition is still in a released
   * status. If it is, an {@link AppException} exception is thrown.
   *
   * @param processDefinition - The current process definition.
   * @throws AppException Thrown when the process definition in a readonly
   *           state.
   */
  public static void checkWorkflowProcessNotReleased(
    final ProcessDefinition processDefinition)
    throws AppException {

    // Released process definitions are read-only, so any edit path calls this first and stops here
    // before changing anything.
    if (processDefinition.getReleased()) {

      // The two arguments are added in message-placeholder order, display name first and then
      // version, so swapping them would mismatch the catalog text.
      final AppException ae = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }
  }

  // ____________________________________________________________________________
  /**
   * Helper method to create a new {@link ProcessValidationDetails} object
   * given the parameters.
   *
   * @param validationObject - The process definition, activity or transition
   *          that is about to be validated.
   * @param component - The component type that the user is being redirected to
   *          when the link is selected.
   * @param someID - The ID of some object that needs to be appended onto the
   *          redirection URL.
   * @param errorDescription - The error description/message for inclusion in
   *          the grid.
   * @param arguments - The list of arguments to the message.
   * @param validationStatus - The status code for the validation error.
   * @return Returns a new {@link ProcessValidationDetails} object, having
   *         populated the relevant fields, given the parameters supplied.
   */
  public static ProcessValidationDetails workflowValidationDetails(
    final Object validationObject, final String component,
    final String someID, final CatEntry errorDescription,
    final List<? extends Object> arguments, final short validationStatus) {

    // Holder object to hold/return validation details
    final ProcessValidationDetails processValidationDetails = new ProcessValidationDetails();

    // Checking objects type to populate fields accordingly
    if (validationObject instanceof ProcessDefinition) {

      final ProcessDefinition processDefinition = (ProcessDefinition) validationObject;

      // Populating shared fields e.g. redirection url
      processValidationDetails.componentName = processDefinition.getDisplayNameForCurrentUserLocale();
      processValidationDetails.componentType = ValidationAdminUtil.kProcessDefintionComponentIndicator;
      processValidationDetails.status = validationStatus;
      processValidationDetails.url = ValidationAdminUtil.buildRedirectURL(
        component, processDefinition, someID);

    } else if (validationObject instanceof Activity) {

      final Activity activity = (Activity) validationObject;

      // Status is set before the try block so it is kept even when the activity name lookup
      // throws.
      processValidationDetails.status = validationStatus;

      try {
        // The name is fetched last inside the try, so if it throws, componentType, activityType
        // and componentID are already set. Only the name falls back to the unnamed-activity text
        // in that case.
        processValidationDetails.componentType = ValidationAdminUtil.kActivityComponentIndicator;
        processValidationDetails.activityType = getActivityTypeCode(activity);
        processValidationDetails.componentID = activity.getIdentifier();
        processValidationDetails.componentName = activity.getNameForUserLocale();
      } catch (final AppException ae) {
        // An unnamed workflow activity can be saved so we have to check this.
        // Get the message and tell the user they have not named an activity.
        final CatEntry componentName = PROCESSDEFINITIONTOOL.INFO_ID_UNNAMED_WORKFLOW_ACTIVITY;

        // The placeholder text is localised with the same user locale used for the error
        // description below.
        processValidationDetails.componentName = componentName.toString(LocalizedTextUtil.getUserLocale());
      }

      processValidationDetails.url = ValidationAdminUtil.buildRedirectURL(
        component, activity, someID);
    } else if (validationObject instanceof Transition) {
      final Transition transition = (Transition) validationObject;

      processValidationDetails.status = validationStatus;

      processValidationDetails.url = ValidationAdminUtil.buildRedirectURL(
        component, transition, someID);

      processValidationDetails.componentType = ValidationAdminUtil.kTransitionComponentIndicator;
      processValidationDetails.componentID = transition.getIdentifier();
    }

    else if (validationObject instanceof WDODefinition) {
      final WDODefinition wdo = (WDODefinition) validationObject;

      // The raw name is the fallback when the localised display name cannot be read, for example
      // for an unnamed WDO.
      String componentName = wdo.getName();

      try {
        componentName = wdo.getDisplayNameForUserLocale();
      } catch (final AppException e) {
        // An unnamed WDO can be saved so we have to check this.
      }

      processValidationDetails.componentName = componentName;
      processValidationDetails.status = validationStatus;
      processValidationDetails.componentType = ValidationAdminUtil.kWDODefinitionComponentIndicator;

      processValidationDetails.url = ValidationAdminUtil.buildRedirectURL(
        component, wdo, someID);

    } else if (validationObject instanceof WDOAttributeDefinition) {

      final WDOAttributeDefinition wdoAttribute = (WDOAttributeDefinition) validationObject;

      // Same fallback as for WDOs: the raw attribute name is kept if the localised display name
      // throws.
      String componentName = wdoAttribute.getName();

      try {
        componentName = wdoAttribute.getDisplayNameForUserLocale();
      } catch (final AppException e) {

        // An unnamed WDO Attribute can be saved so we have to check this.
      }

      processValidationDetails.componentName = componentName;
      processValidationDetails.componentType = ValidationAdminUtil.kWDOAttributeDefintionComponentIndicator;

      processValidationDetails.url = ValidationAdminUtil.buildRedirectURL(
        component, wdoAttribute, someID);

      processValidationDetails.status = validationStatus;

      // Attributes also record the owning WDO's name, so the grid can show which data object the
      // attribute belongs to.
      processValidationDetails.componentParentName = wdoAttribute.getWorkflowDataObject().getName();
    }

    // Any object that matches none of the branches above still gets an error description, but no
    // name, type, status or URL.
    final Locale userLocale = LocalizedTextUtil.getUserLocale();

    // The catalog text is resolved in the user locale first and then merged with the arguments in
    // that same locale, so numbers and dates match the message language.
    processValidationDetails.errorDescription = MessageUtil.mergeTextAndArguments(
      errorDescription.toString(userLocale), arguments, userLocale);

    return processValidationDetails;
  }

  // ____________________________________________________________________________
  /**
   * Helper method to create a new {@link ProcessValidationDetails} object
   * given the parameters.
   *
   * @param validationObject - The process definition, activity or transition
   *          that is about to be validated.
   * @param component - The component type that the user is being redirected to
   *          when the link is selected.
   * @param someID - The ID of some object that needs to be appended onto the
   *          redirection URL.
   * @param errorException - The error exception for inclusion in the grid.
   * @param validationStatus - The status code for the validation error.
   * @return Returns a new {@link ProcessValidationDetails} object, having
   *         populated the relevant fields, given the parameters supplied.
   */
  public static ProcessValidationDetails workflowValidationDetails(
    final Object validationObject, final String component,
    final String someID, final AppException errorException,
    final short validationStatus) {

    // This overload takes its text from an already-raised exception rather than from a catalog
    // entry and arguments.
    final ProcessValidationDetails processValidationDetails = new ProcessValidationDetails();

    if (validationObject instanceof ProcessDefinition) {

      final ProcessDefinition processDefinition = (ProcessDefinition) validationObject;

      // Unlike the catalog-entry overload, this one uses the raw name and not the localised
      // display name.
      processValidationDetails.componentName = processDefinition.getName();
      processValidationDetails.status = validationStatus;
      processValidationDetails.componentType = ValidationAdminUtil.kProcessDefintionComponentIndicator;

      processValidationDetails.url = ValidationAdminUtil.buildRedirectURL(
        component, processDefinition, someID);

    } else if (validationObject instanceof Activity) {

      final Activity activity = (Activity) validationObject;

      // Here the type, activity code and ID are set before the name lookup, so an unnamed activity
      // still gets all of them and only its name falls back.
      processValidationDetails.url = ValidationAdminUtil.buildRedirectURL(
        component, activity, someID);
      processValidationDetails.status = validationStatus;

      processValidationDetails.componentType = ValidationAdminUtil.kActivityComponentIndicator;

      processValidationDetails.activityType = getActivityTypeCode(activity);

      processValidationDetails.componentID = activity.getIdentifier();

      try {
        processValidationDetails.componentName = activity.getNameForUserLocale();
      } catch (final AppException ae) {
        // An unnamed workflow activity can be saved so we have to check this.
        // Get the message and tell the user they have not named an activity.
        final CatEntry componentName = PROCESSDEFINITIONTOOL.INFO_ID_UNNAMED_WORKFLOW_ACTIVITY;

        processValidationDetails.componentName = componentName.toString(LocalizedTextUtil.getUserLocale());
      }

    } else if (validationObject instanceof Transition) {
      final Transition transition = (Transition) validationObject;

      processValidationDetails.status = validationStatus;

      processValidationDetails.url = ValidationAdminUtil.buildRedirectURL(
        component, transition, someID);

      processValidationDetails.componentType = ValidationAdminUtil.kTransitionComponentIndicator;

      processValidationDetails.componentID = transition.getIdentifier();

    } else if (validationObject instanceof WDODefinition) {

      final WDODefinition wdo = (WDODefinition) validationObject;

      // Only the raw name is used here, so no exception handling is needed for unnamed WDOs.
      processValidationDetails.componentName = wdo.getName();

      processValidationDetails.status = validationStatus;

      processValidationDetails.url = ValidationAdminUtil.buildRedirectURL(
        component, wdo, someID);

      processValidationDetails.componentType = ValidationAdminUtil.kWDODefinitionComponentIndicator;

    } else if (validationObject instanceof WDOAttributeDefinition) {

      final WDOAttributeDefinition wdoAttribute = (WDOAttributeDefinition) validationObject;

      processValidationDetails.componentName = wdoAttribute.getName();
      processValidationDetails.status = validationStatus;
      processValidationDetails.componentParentName = wdoAttribute.getWorkflowDataObject().getName();

      processValidationDetails.url = ValidationAdminUtil.buildRedirectURL(
        component, wdoAttribute, someID);

      processValidationDetails.componentType = ValidationAdminUtil.kWDOAttributeDefintionComponentIndicator;
    }

    // The message comes from the exception's own localisation, not from the user-locale lookup
    // used by the other overloads.
    processValidationDetails.errorDescription = errorException.getLocalizedMessage();

    return processValidationDetails;
  }

  // ____________________________________________________________________________
  /**
   * Helper method to create a new {@link ProcessValidationDetails} object
   * given the parameters.
   *
   * @param validationObject - The process definition, activity or transition
   *          that is about to be validated.
   * @param component - The component type that the user is being redirected to
   *          when the link is selected.
   * @param someID - The ID of some object that needs to be appended onto the
   *          redirection URL.
   * @param errorDescription - The error description/message for inclusion in
   *          the grid.
   * @param validationStatus - The status code for the validation error.
   * @return Return a new {@link ProcessValidationDetails} object, having
   *         populated the relevant fields, given the parameters supplied.
   */
  public static ProcessValidationDetails workflowValidationDetails(
    final Object validationObject, final String component,
    final String someID, final CatEntry errorDescription,
    final short validationStatus) {

    // An empty argument list means the catalog text is merged with nothing, so it must contain no
    // placeholders that need values.
    final List<String> argList = new ArrayList<>();

    return workflowValidationDetails(
      validationObject, component, someID, errorDescription, argList,
      validationStatus);

  }

  // ____________________________________________________________________________
  /**
   * Builds a URL for a particular element within workflow.
   *
   * @param component - Component redirection string type.
   * @param primaryObjectType - Primary object that is about to be validated.
   * @param someID - Objects identifier that needs to be appended on to the
   *          redirection string.
   * @return Returns a string containing the redirection URL for a given object
   *         type.
   */
  public static String buildRedirectURL(final String component,
    final Object primaryObjectType, final String someID) {

    // This is replaced in every recognised branch. For any other type it stays a bare Object, and
    // the reflective call below will not accept it.
    Object primaryObject = new Object();

    Method method = null;

    Class<?>[] clazzes = null;

    String url = "";

    if (primaryObjectType instanceof Activity) {

      final Activity activity = (Activity) primaryObjectType;

      primaryObject = activity;

      // A non-empty someID selects the two-parameter link method (Activity, long). An empty or
      // null someID selects the one-parameter method.
      if (!StringUtil.isNullOrEmpty(someID)) {

        // The primitive long.class must match the declared parameter exactly. invoke later unboxes
        // the Long argument into it.
        clazzes = new Class<?>[] {
          Activity.class, long.class};

      } else {

        clazzes = new Class<?>[] {
          Activity.class};
      }

    } else if (primaryObjectType instanceof ProcessDefinition) {

      final ProcessDefinition processDefinition = (ProcessDefinition) primaryObjectType;

      if (!StringUtil.isNullOrEmpty(someID)) {

        clazzes = new Class<?>[] {
          ProcessDefinition.class, long.class};

      } else {

        clazzes = new Class<?>[] {
          ProcessDefinition.class};
      }

      primaryObject = processDefinition;

    } else if (primaryObjectType instanceof Transition) {
      // Transitions, WDOs and WDO attributes always link through their owning process definition
      // with a single parameter. A non-empty someID for these types makes the call below pass two
      // arguments to a one-parameter method.
      final Transition tranistion = (Transition) primaryObjectType;

      clazzes = new Class<?>[] {
        ProcessDefinition.class};

      primaryObject = tranistion.getProcess();

    } else if (primaryObjectType instanceof WDODefinition) {

      final WDODefinition wdoDefinition = (WDODefinition) primaryObjectType;

      clazzes = new Class<?>[] {
        ProcessDefinition.class};

      primaryObject = wdoDefinition.getProcess();

    } else if (primaryObjectType instanceof WDOAttributeDefinition) {

      final WDOAttributeDefinition wdoAttributeDefinition = (WDOAttributeDefinition) primaryObjectType;

      clazzes = new Class<?>[] {
        ProcessDefinition.class};

      // Attributes reach the process through their WDO, so the attribute must be attached to a WDO
      // for this call to work.
      primaryObject = wdoAttributeDefinition.getWorkflowDataObject().getProcess();
    }

    try {

      // The method name is built as kGet + component + kURL. For example, "ListActivitiesPage"
      // becomes getListActivitiesPageURL. Any new component string needs a matching declared
      // method on ValidationComponentLink with exactly these parameter types.
      method = ValidationComponentLink.class.getDeclaredMethod(
        ValidationAdminUtil.kGet + component + ValidationAdminUtil.kURL,
        clazzes);

    } catch (final SecurityException e) {

      final AppException ae = new AppException(
        PROCESSDEFINITIONTOOL.RUN_ID_CANNOT_RETRIEVE_VALIDATION_FUNCTION, e);
      ae.arg(component);
      throw new AppRuntimeException(ae);

    } catch (final NoSuchMethodException e) {

      final AppException ae = new AppException(
        PROCESSDEFINITIONTOOL.RUN_ID_CANNOT_RETRIEVE_VALIDATION_FUNCTION, e);
      ae.arg(component);
      throw new AppRuntimeException(ae);
    }

    try {

      // This must use the same someID test as the parameter selection above, so the argument count
      // matches the method that was looked up.
      if (!StringUtil.isNullOrEmpty(someID)) {

        // someID must parse as a decimal long. A value like "12a" throws NumberFormatException,
        // which is a subclass of IllegalArgumentException and is therefore wrapped by the catch
        // below.
        final Long refLong = new Long(someID);

        // The null target means the looked-up link method must be static.
        url = (String) method.invoke(null, primaryObject, refLong);

      } else {

        // The string returned by the link method is used as the URL as is.
        url = (String) method.invoke(null, primaryObject);
      }

    } catch (final IllegalArgumentException e) {

      // This is raised for wrong argument count or types as well as for an unparseable someID, and
      // it surfaces as an unchecked AppRuntimeException.
      final AppException ae = new AppException(
        PROCESSDEFINITIONTOOL.RUN_ID_CANNOT_INVOKE_VALIDATION_FUNCTION, e);
      ae.arg(component);
      throw new AppRuntimeException(ae);

    } catch (final IllegalAccessException e) {

      final AppException ae = new AppException(
        PROCESSDEFINITIONTOOL.RUN_ID_CANNOT_INVOKE_VALIDATION_FUNCTION, e);
      ae.arg(component);
      throw new AppRuntimeException(ae);

    } catch (final InvocationTargetException e) {

      // The cause is unwrapped so the reported exception is the one raised inside the link method,
      // not the reflection wrapper.
      final AppException ae = new AppException(
        PROCESSDEFINITIONTOOL.RUN_ID_CANNOT_INVOKE_VALIDATION_FUNCTION,
        e.getCause());
      ae.arg(component);
      throw new AppRuntimeException(ae);
    }

    // The URL is returned as given by the link method. It starts as an empty string and is
    // replaced only by a successful invoke.
    return url;

  }

  // ____________________________________________________________________________
  /**
   * Convenience method to get the type code of a given activity.
   *
   * @param activity - Instance of the activity to check.
   * @return Returns the type code of the activity provided.
   */
  private static String getActivityTypeCode(final Activity activity) {

    // The result stays null for any activity type not listed below.
    String type = null;

    // The first matching instanceof branch wins. A class that extends more than one listed type
    // gets the code of the earlier branch, so reordering these branches can change the codes
    // returned.
    if (activity instanceof AutomaticActivity) {

      type = "AT2";

    } else if (activity instanceof EventWaitActivity) {

      type = "AT6";

    } else if (activity instanceof LoopBeginActivity) {

      type = "AT8";

    } else if (activity instanceof LoopEndActivity) {

      type = "AT9";

    } else if (activity instanceof ManualActivity) {

      final ManualActivity manualActivity = (ManualActivity) activity;

      // A manual activity flagged as parallel reports the same code as a ParallelActivity rather
      // than its own manual code.
      if (manualActivity.getIsParallelActivity()) {

        type = "AT12";

      } else {

        type = "AT1";
      }

    } else if (activity instanceof RouteActivity) {

      type = "AT5";

    } else if (activity instanceof SubflowActivity) {

      type = "AT4";

    } else if (activity instanceof EndProcessActivity) {

      type = "AT7";

    } else if (activity instanceof StartProcessActivity) {

      type = "AT11";

    } else if (activity instanceof DecisionActivity) {

      final DecisionActivity decisionActivity = (DecisionActivity) activity;

      // A parallel decision activity is coded the same way as a parallel manual activity.
      if (decisionActivity.getIsParallelActivity()) {

        type = "AT12";

      } else {

        type = "AT10";
      }

    } else if (activity instanceof ParallelActivity) {

      // This branch is reached only by parallel activities that are neither manual nor decision
      // activities, since those are matched earlier.
      type = "AT12";
    }
    return type;
  }
}
