package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ActivityInstanceFactory;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.metadata.impl.Action;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AllocationStrategy;
import norvora.util.internal.workflow.metadata.impl.LinkParameter;
import norvora.util.internal.workflow.metadata.impl.LocaleText;
import norvora.util.internal.workflow.metadata.impl.Message;
import norvora.util.internal.workflow.metadata.impl.Notification;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.Reminder;
import norvora.util.internal.workflow.snapshot.impl.ListWDO;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshotList;
import norvora.util.internal.workflow.struct.ActivityInstanceDtls;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.Configuration;
import norvora.util.resources.StringUtil;
import norvora.util.transaction.TransactionInfo;
import norvora.util.workflow.impl.NotificationDelivery;
import norvora.util.workflow.struct.NotificationActionDetails;
import norvora.util.workflow.struct.NotificationActionDetailsList;
import norvora.util.workflow.struct.NotificationBody;
import norvora.util.workflow.struct.NotificationBodyList;
import norvora.util.workflow.struct.NotificationDetails;
import norvora.util.workflow.struct.NotificationKey;
import norvora.util.workflow.struct.NotificationSubject;
import norvora.util.workflow.struct.NotificationSubjectList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Public interface to get notification data and delivering a notification.
 */
public final class NotificationUtil {

  /** Constructor.  Declared private, as this is a utility class, only static methods */
  private NotificationUtil() {
  }

  /**
   * Deliver the notification.
   *
   * @param processInstanceID
   *  Process instance identifier
   * @param activityInstanceID
   *  Activity instance identifier
   * @param iterationID
   *  The iteration ID of this activity instance.
   *  
   * @param activity
   *  The activity.
   * @param notificationType
   *  The notification type
   * @param notificationID
   *   The identifier of the notification.
   * @param notification
   *  The notification
   */
  public static void deliverNotification(long processInstanceID,
      long activityInstanceID, long iterationID, Activity activity,
      String notificationType, long notificationID,
      Notification notification)
  throws AppException, InformationalException {

    // Notification Details
    NotificationDetails notificationDetails =
      getNotificationDetails(processInstanceID, activityInstanceID,
          notification, activity);

    // The caller's type and ID overwrite nothing set by getNotificationDetails; getNotification
    // later uses them to find the notification metadata again, so they must match it.
    notificationDetails.notificationType = notificationType;
    notificationDetails.notificationID = notificationID;

    AllocationStrategy allocationStrategy =
      notification.getAllocationStrategyData();

    // Stays false when the allocation strategy type is none of target, rule, CER rule or
    // function, so an unknown type always ends in the audit write below.
    boolean notificationDelivered = false;

    // It gets allocation strategy type from default notification and calls
    // notification delivery.
    if (allocationStrategy.getType() ==
      AllocationStrategy.kTarget) {

      // A new delivery instance is built by reflection on every call, so a change to the
      // configured class name takes effect without a restart of this class.
      NotificationDelivery delivery =
        instantiateNotificationDelivery();

      // It should echo the default allocation.
      notificationDelivered =
        delivery.deliverNotification(
            notificationDetails, allocationStrategy.getIdentifier());

    } else if (allocationStrategy.getType() ==
      AllocationStrategy.kRule) {
      // It gets allocation strategy from the rule set and calls
      // notification delivery.
      AllocationStrategyRulesetInvoker rulesetInvoker =
        new AllocationStrategyRulesetInvoker();
      // The rule set result is passed on as a map of targets; this branch uses the delivery
      // overload that takes a Map.
      Map<String, String> allocationTargets =
        rulesetInvoker.invokeRuleset(allocationStrategy,
            processInstanceID, activityInstanceID, iterationID, activity);

      NotificationDelivery delivery =
        instantiateNotificationDelivery();
      notificationDelivered =
        delivery.deliverNotification(notificationDetails,
            allocationTargets);

    } else if (allocationStrategy.getType() ==
      AllocationStrategy.kCERRule) {
      Map<String, String> allocationTargets =
        new AllocationStrategyCERRuleInvoker().retrieveAllocationTargets(
            allocationStrategy, processInstanceID, activityInstanceID,
            iterationID, activity);

      NotificationDelivery delivery =
        instantiateNotificationDelivery();
      notificationDelivered =
        delivery.deliverNotification(notificationDetails,
            allocationTargets);

    } else if (allocationStrategy.getType() ==
      AllocationStrategy.kFunction) {
      // It gets allocation strategy from the user class.
      AllocationStrategyMethodInvoker methodInvoker =
        new AllocationStrategyMethodInvoker();

      // The user method's result is typed only as Object, so the delivery implementation must
      // accept whatever that method returns.
      Object allocationTargetList = methodInvoker.invokeMethod(
          allocationStrategy, processInstanceID, activityInstanceID,
          iterationID, activity);

      NotificationDelivery delivery =
        instantiateNotificationDelivery();
      notificationDelivered =
        delivery.deliverNotification(notificationDetails,
            allocationTargetList);
    }

    // If the notification could not be delivered, write an audit
    if (notificationDelivered == false) {
      // A failed delivery does not throw; it is only recorded against the process instance under
      // the program user.
      AuditAdmin.writeAuditTrail(
        "NOTIFDELIV", processInstanceID,
        TransactionInfo.getProgramUser());
    }

  }

  /**
   * Get the notification object from the notification details.
   *
   * @param notificationDetails NotificationDetails
   * @return
   *    The (meta-data) Notification object
   */
  public static Notification getNotification(
      final NotificationDetails notificationDetails) {

    // Copies exactly the five fields that identify a notification in the process definition
    // metadata.
    NotificationKey notificationKey = new NotificationKey();
    notificationKey.processID = notificationDetails.processID;
    notificationKey.processVersion = notificationDetails.processVersion;
    notificationKey.activityID = notificationDetails.activityID;
    notificationKey.notificationType = notificationDetails.notificationType;
    notificationKey.notificationID = notificationDetails.notificationID;
    return getNotification(notificationKey);
  }

  /**
   * Get the notification object from the notification key.
   *
   * @param notificationKey NotificationKey
   * @return
   *    The (meta-data) Notification object
   */
  public static Notification getNotification(
      final NotificationKey notificationKey) {

    // The process definition is looked up by ID and version, so a notification keeps pointing at
    // the definition version it was raised from.
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // Get the ProcessDefinition object for the notification.
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition =
      workflowModelLoader.getProcessDefinition(notificationKey.processID,
        notificationKey.processVersion);

    // Get the Activity for the notification
    Activity activity =
      processDefinition.getActivity(notificationKey.activityID);

    // if the reminder then get it from the eventWaitData
    if ("NT2"
        .equals(notificationKey.notificationType)) {
      // Reminder notifications live on the event wait data and are picked by ID; the long ID is
      // narrowed to int, so IDs above Integer.MAX_VALUE would wrap.
      Reminder reminder = ActivityUtil.getEventWaitData(activity)
      .getReminderByID((int) notificationKey.notificationID);
      return reminder.getNotification();
    } else {
      // Every other notification type uses the activity's single notification, and the
      // notification ID is ignored.
      return activity.getNotification();
    }
  }
  /**
   * Gets the subject of the notification
   *
   * @param notificationKey
   *
   * @param notification
   *   Notification data
   * @param wdoSnapshot
   *          The serialized list of WDOs (in an XML string)
   *
   * @return
   *     Subject for the notification
   * @throws AppException
   *     If the string did not include enough data
   */
  public static String getSubjectForNotification(
      NotificationKey notificationKey, Notification notification,
      String wdoSnapshot)
  throws AppException {

    // Throws AppRuntimeException, naming the activity and process, when the stored snapshot fails
    // validation.
    WDOSnapshotList workflowDataObjectSnapshot = getWDOSnapshot(
      notificationKey, wdoSnapshot);

    // Obtains the subject to display
    Message subjectMessage = notification.getSubject().getMessage();

    return LocalizedTextUtil.resolveLocalizableStringForMessage(subjectMessage,
        workflowDataObjectSnapshot);
  }

  /**
   * Gets details of the notification action, including any action context
   * where a multi-occurring action is present.
   *
   * @param notificationKey
   *
   * @param notificationAction
   *   Notification Action data
   * @param wdoSnapshot
   *          The serialized list of WDOs (in an XML string)
   *
   * @return
   *     Action details for the notification action
   * @throws AppException
   *     If the string did not include enough data
   */
  public static NotificationActionDetailsList getActionDetailsForNotification(
      NotificationKey notificationKey, Action notificationAction,
      String wdoSnapshot) throws AppException {

    NotificationActionDetailsList notificationActionDetailsList =
        new NotificationActionDetailsList();

    WDOSnapshotList workflowDataObjectSnapshot = getWDOSnapshot(
      notificationKey, wdoSnapshot);

    // Do we have a multi-occurring action?
    if (notificationAction.getMultipleOccurringAction() != null &&
        !StringUtil.isNullOrEmpty(
            notificationAction.getMultipleOccurringAction().getListWDOName())
        ) {

      // Assumes the snapshot holds at least one list WDO; get(0) throws on an empty list.
      List<Object> listWDOs = workflowDataObjectSnapshot.getListWDOs();
      // There is only ever one list, that being the one which the
      // multiple-occurring action iterates through
      ListWDO firstListWDO = (ListWDO)listWDOs.get(0);

      // add details for a notification action for each entry in the list
      for (Iterator<WDOSnapshot> iterator =
            firstListWDO.getWDOs().iterator(); iterator.hasNext();) {

        // One action details entry is produced per list item, so an empty list gives an empty
        // result rather than a single action.
        NotificationActionDetails notificationActionDetails =
            new NotificationActionDetails();

        WDOSnapshot currentWDOSnapshotFromList = iterator.next();

        // create the "action context" snapshot list (a workflow data object
        // snapshot list that contains all of the workflow data object
        // snapshots from the enclosing activity AND the current snapshot
        // of the list item iterated over)
        WDOSnapshotList wdoSnapshotList = new WDOSnapshotList();
        // create a combined list of workflow data objects that includes the
        // one from the current list item
        List<Object> wdoList = new ArrayList<Object>();
        // Activity WDOs go first and the current list item last, so each action is resolved
        // against the shared data plus its own item.
        wdoList.addAll(workflowDataObjectSnapshot.getWDOs());
        wdoList.add(currentWDOSnapshotFromList);
        wdoSnapshotList.setWDOs(wdoList);

        // add message
        Message notificationActionMessage = notificationAction.getMessage();
        notificationActionDetails.message =
            LocalizedTextUtil.resolveLocalizableStringForMessage(
                notificationActionMessage, wdoSnapshotList);
        // deal with connected via and non-connected via parameters
        notificationActionDetails.actionURL =
          createActionURL(notificationAction.getPageId(),
            notificationAction.getLinkParameters(), wdoSnapshotList, notificationAction.getOpenModalInd());
        // add the action details to the list
        notificationActionDetailsList.dtls.add(notificationActionDetails);
      }
    } else {
      // add details for the single notification action

      NotificationActionDetails notificationActionDetails =
          new NotificationActionDetails();

      // add message
      Message notificationActionMessage = notificationAction.getMessage();
      notificationActionDetails.message =
          LocalizedTextUtil.resolveLocalizableStringForMessage(
              notificationActionMessage, workflowDataObjectSnapshot);
      // deal with connected via and non-connected via parameters
      notificationActionDetails.actionURL =
          createActionURL(notificationAction.getPageId(),
            notificationAction.getLinkParameters(),
              workflowDataObjectSnapshot, notificationAction.getOpenModalInd());
      // add the action details to the list
      notificationActionDetailsList.dtls.add(notificationActionDetails);
    }

    return notificationActionDetailsList;
  }

  /**
   * Gets the body of the notification
   *
   * @param notificationKey
   *
   * @param notification
   *   Notification data
   * @param wdoSnapshot
   *          The serialized list of WDOs (in an XML string)
   *
   * @return
   *     Body for the notification
   * @throws AppException
   *     If the string did not include enough data
   */
  public static String getBodyForNotification(NotificationKey notificationKey,
      Notification notification, String wdoSnapshot)
  throws AppException {

    WDOSnapshotList workflowDataObjectSnapshot = getWDOSnapshot(
      notificationKey, wdoSnapshot);

    // Obtains the body to display
    Message bodyMessage = notification.getBody().getMessage();

    return LocalizedTextUtil.resolveLocalizableStringForMessage(bodyMessage,
        workflowDataObjectSnapshot);
  }

  /**
   * Gets the subject of the notification for all locales
   *
   * @param notificationKey
   *
   * @param notification
   *   Notification data
   * @param wdoSnapshot
   *          The serialized list of WDOs (in an XML string)
   *
   * @return
   *     Subject for the notification
   * @throws AppException
   *     If the string did not include enough data
   */
  public static NotificationSubjectList getSubjectForNotificationForAllLocales(
      NotificationKey notificationKey, Notification notification,
      String wdoSnapshot) throws AppException {

    NotificationSubjectList notificationSubjectList =
      new NotificationSubjectList();

    WDOSnapshotList workflowDataObjectSnapshot = getWDOSnapshot(
        notificationKey, wdoSnapshot);

    // Obtains the subject to display for each locale
    Message notificationMessage = notification.getSubject().getMessage();

    //Obtains the parameters defined for the subject
    List<QualifiedWDOAttributeName> messageParameters = notificationMessage.getParameters();

    List<LocaleText> notificationSubjectsForLocales = notificationMessage.getMessageText().getLocalizedText();

    int numberOfLocales = notificationSubjectsForLocales.size();

    // The result has one entry per localized text, in the same order as the metadata; every locale
    // shares the same message parameters.
    for (int i = 0; i<numberOfLocales; i++){
      NotificationSubject notificationSubject = new NotificationSubject();

      LocaleText localeText = notificationSubjectsForLocales.get(i);
      notificationSubject.subject =
        LocalizedTextUtil.resolveLocalizableString(
            localeText.getText(),messageParameters,
            workflowDataObjectSnapshot);

      notificationSubjectList.dtls.add(notificationSubject);
    }

    return notificationSubjectList;
  }

  /**
   * Gets the body of the notification for all locales
   *
   * @param notificationKey
   *
   * @param notification
   *   Notification data
   * @param wdoSnapshot
   *          The serialized list of WDOs (in an XML string)
   *
   * @return
   *     Body for the notification
   * @throws AppException
   *     If the string did not include enough data
   */
  public static NotificationBodyList getBodyForNotificationForAllLocales(
      NotificationKey notificationKey, Notification notification,
      String wdoSnapshot) throws AppException {

    NotificationBodyList notificationBodyList = new NotificationBodyList();

    WDOSnapshotList workflowDataObjectSnapshot = getWDOSnapshot(
      notificationKey, wdoSnapshot);

    // Obtains the Body to display for each locale
    Message notificationMessage = notification.getBody().getMessage();

    //Obtains the parameters defined for the body
    List<QualifiedWDOAttributeName> messageParameters = notificationMessage.getParameters();

    List<LocaleText> notificationBodyForLocales = notificationMessage.getMessageText().getLocalizedText();

    int numberOfLocales = notificationBodyForLocales.size();

    // The result has one entry per localized text, in the same order as the metadata; every locale
    // shares the same message parameters.
    for (int i = 0; i<numberOfLocales; i++){
      NotificationBody notificationBody = new NotificationBody();

      LocaleText localeText = notificationBodyForLocales.get(i);
      notificationBody.body =
        LocalizedTextUtil.resolveLocalizableString(
            localeText.getText(), messageParameters,
            workflowDataObjectSnapshot);

      notificationBodyList.dtls.add(notificationBody);
    }

    return notificationBodyList;
  }


  /**
   * Gets the notification delivery instance defined by the property
   * norvora.custom.notifications.notificationdelivery.
   *
   * @return
   *         The instance of the NotificationDelivery class defined by
   *         norvora.custom.notifications.notificationdelivery in the properties
   *         file
   */
  private static NotificationDelivery
      instantiateNotificationDelivery() {

    NotificationDelivery notificationDelivery = null;
    // A missing property gives a null name, which Class.forName rejects with a
    // NullPointerException that is not caught here.
    String notificationDeliveryName = Configuration.getProperty(
      "norvora.custom.notifications.notificationdelivery");

    try {
      // The configured class needs an accessible no-argument constructor and must implement
      // NotificationDelivery, or a ClassCastException escapes.
      notificationDelivery = (NotificationDelivery)Class.forName(
          notificationDeliveryName).newInstance();

    }
    // Exception handler to catch and translate the exception.
    catch (InstantiationException ie) {
      // Checked reflection failures are wrapped in an unchecked AppRuntimeException, so callers
      // never see them as declared exceptions.
      AppException ae = new AppException(
          WORKFLOW.RUN_ID_NOTIFICATION_DELIVERY_CLASS_FAILED);
      ae.arg(notificationDeliveryName);

      throw new AppRuntimeException(ae);
    }
    catch (IllegalAccessException ie) {
      AppException ae = new AppException(
          WORKFLOW.RUN_ID_NOTIFICATION_DELIVERY_CLASS_FAILED);
      ae.arg(notificationDeliveryName);
      throw new AppRuntimeException(ae);
    }
    catch (ClassNotFoundException cnfe) {
      AppException ae = new AppException(
          WORKFLOW.RUN_ID_NOTIFICATION_DELIVERY_CLASS_NOT_FOUND);
      ae.arg(notificationDeliveryName);
      throw new AppRuntimeException(ae);
    }
    return notificationDelivery;
  }

  /**
   * Gets the notification details for delivery.
   *
   * @param processInstanceID
   *  Process instance identifier.
   * @param activityInstanceID
   *  The activity instance identifier.
   * @param notification
   *  The notification.
   * @param activity
   *  The activity.
   *
   * @return notificationDetails
   *  Notification details.
   * @throws AppException
   *  If some error occurred try to read process instance dtls.
   * @throws InformationalException
   *  If some error occurred try to read process instance dtls.
   */
  private static NotificationDetails getNotificationDetails(
      long processInstanceID, long activityInstanceID,
      Notification notification, Activity activity)
  throws AppException, InformationalException {

    NotificationDetails notificationDetails = new NotificationDetails();

    notificationDetails.processInstanceID = processInstanceID;

    norvora.util.internal.workflow.intf.ProcessInstance processInstanceObj =
      ProcessInstanceFactory.newInstance();
    ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();
    ProcessInstanceDtls processInstanceDtls = new ProcessInstanceDtls();

    processInstanceKey.processInstanceID = processInstanceID;

    // Both the process instance and activity instance records must exist; the read fails if either
    // does not.
    processInstanceDtls = processInstanceObj.read(processInstanceKey);

    notificationDetails.processID = processInstanceDtls.processID;
    notificationDetails.processVersion = processInstanceDtls.processVersion;

    norvora.util.internal.workflow.intf.ActivityInstance activityInstanceObj =
      ActivityInstanceFactory.newInstance();
    ActivityInstanceKey activityInstanceKey =
      new ActivityInstanceKey();
    ActivityInstanceDtls activityInstanceDtls =
      new ActivityInstanceDtls();

    activityInstanceKey.activityInstanceID = activityInstanceID;

    activityInstanceDtls = activityInstanceObj.read(activityInstanceKey);

    notificationDetails.activityID = activityInstanceDtls.activityID;
    notificationDetails.category = activityInstanceDtls.category;

    notificationDetails.deliveryMechanism =
      notification.getDeliveryMechanism();

    // set the notifications WDO snapshot in the notification details and apply
    // the transformations requested
    NotificationWDOSnapshotBuilder NotificationWDOSnapshotBuilder =
      new NotificationWDOSnapshotBuilder(notification);

    // The snapshot is taken now, at delivery time, with the activity instance's iteration, so
    // later WDO changes do not alter the notification's text.
    notificationDetails.wdoSnapshot =
      NotificationWDOSnapshotBuilder.createWDOSnapshot(
          processInstanceID, activityInstanceID,
          activityInstanceDtls.iterationID, activity);

    return notificationDetails;
  }

  /**
   * Gets the list of WDO snapshots from the serialized string
   *
   * @param notificationKey
   * @param wdoSnapshotRecord
   *          The serialized list of WDOs (in an XML string)
   * @return list of WorkflowDataObectSnapshot objects
   * @throws AppException
   *           If the string did not include enough data
   */
  private static WDOSnapshotList getWDOSnapshot(
      NotificationKey notificationKey, String wdoSnapshotRecord)
  throws AppException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // get the processdefinition object
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = workflowModelLoader
        .getProcessDefinition(notificationKey.processID,
            notificationKey.processVersion);

    // validate the contents of the WDOSnapshot string
    try {
      // Any exception from validation, checked or not, becomes the same invalid-snapshot error.
      LocalizedTextUtil.validateWDOSnapshot(wdoSnapshotRecord);
    } catch (final Exception e) {

      Activity activity = processDefinition
          .getActivity(notificationKey.activityID);

      AppException ae = new AppException(WORKFLOW.
          RUN_ID_INVALID_NOTIFICATION_WDO_SNAPSHOT_XML, e);
      ae.arg(activity.getNameForUserLocale());
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());

      throw new AppRuntimeException(ae);
    }

    // validated - can now retrieve the expected data
    return WDOUtil.retrieveWDOSnapshotWithAttributeTypeInfo(
        wdoSnapshotRecord, processDefinition.getWDOs(), processDefinition
        .getName());

  }

  /**
   * Return the URL to generate for the notification on connection via. This can be
   * the workflow task page, or task assignment page - dependent upon the allocation
   * of the notification.
   *
   * @param pageId
   *          The pageId part to the URL to embed in the URL
   * @param linkParameters
   *          The list of link parameters to embed in the URL
   * @param wdoSnapshot
   *          The WDO to resolve values from for any parameters
   * @param openModalInd
   *          Whether or not the URL should open in a modal dialog
   * @return the URL to build for the link in the notification
   */
  private static String createActionURL(String pageId,
      List<LinkParameter> linkParameters, WDOSnapshotList wdoSnapshot, boolean openModalInd) {

    StringBuffer pageURL = new StringBuffer();
    if (openModalInd) {
      pageURL.append("norvora-modal:");
    } else {
      pageURL.append("norvora:");
    }
    // Example: page ID "Task" with openModalInd true gives "norvora-modal:TaskPage.do".
    pageURL.append(pageId + "Page.do");

    if (linkParameters != null && linkParameters.size() > 0) {
      // append on link parameters
      pageURL.append("?");
      // Parameters keep the metadata order, joined with "&", for example "?a=1&b=2".
      for (int i = 0; i < linkParameters.size(); i++) {
        if (i > 0) {
          pageURL.append("&");
        }
        LinkParameter linkParameter = linkParameters.get(i);
        pageURL.append(linkParameter.getName());
        pageURL.append("=");
        // won't use the display representation as this is used for internal
        // use, and must always be the underlying value
        Object parameter = LocalizedTextUtil.
            getWDOValueForParameterFromSnapshot(
                linkParameter.getWDOAttribute(), wdoSnapshot);

        // A parameter that resolves to null would throw a NullPointerException here; values are
        // URL-encoded and never shown in display form.
        pageURL.append(LocalizedTextUtil.encodeURL(parameter.toString()));
      }
    }
    return pageURL.toString();
  }

}
