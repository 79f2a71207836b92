package norvora.util.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Action;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.LinkParameter;
import norvora.util.internal.workflow.metadata.impl.LocalizedText;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.Message;
import norvora.util.internal.workflow.metadata.impl.Notification;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.internal.workflow.snapshot.impl.ListWDO;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshotList;
import norvora.util.internal.workflow.struct.ActivityVersionKey;
import norvora.util.message.WORKFLOW;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.workflow.struct.NotificationActionDetailsList;
import norvora.util.workflow.struct.NotificationBody;
import norvora.util.workflow.struct.NotificationBodyList;
import norvora.util.workflow.struct.NotificationDetails;
import norvora.util.workflow.struct.NotificationDetailsList;
import norvora.util.workflow.struct.NotificationKey;
import norvora.util.workflow.struct.NotificationSubject;
import norvora.util.workflow.struct.NotificationSubjectList;
import norvora.util.workflow.struct.TaskActionDetails;
import norvora.util.workflow.struct.TaskActionDetailsList;
import norvora.util.workflow.struct.TaskDtls;
import norvora.util.workflow.struct.TaskKey;
import norvora.util.workflow.struct.TaskKeyList;
import norvora.util.workflow.struct.TaskSubject;
import norvora.util.workflow.struct.TaskSubjectList;
import norvora.util.workflow.struct.TaskWDOSnapshotDetails;
import norvora.util.workflow.struct.TaskWDOSnapshotDetailsList;

import java.util.ArrayList;
import java.util.List;

/**
 * Application code can call this class to resolve WfM-defined localizable strings.
 * In particular this class provides a method for resolving messages associated
 * with tasks using the {@link TaskStringResolver} interface, generating the full
 * localized task subject and action text. The key logical points of resolution
 * are provided in nested interfaces.
 */
@AccessLevel(AccessLevelType.EXTERNAL)
public final class LocalizableStringResolver {

  /**
   * Cannot create an instance
   */
  private LocalizableStringResolver() {

  }


  /**
   * Return an instance of the TaskStringResolver interface.
   *
   * @return TaskStringResolver interface
   */
  @AccessLevel(AccessLevelType.EXTERNAL)
  public static TaskStringResolver getTaskStringResolver() {
    // Each call returns a new stateless adapter that simply delegates to the static methods of
    // this class.
    return new TaskStringResolver() {

      @Override
      public TaskSubjectList getSubjectsForTasks(TaskKeyList taskKeyList)
        throws AppException, InformationalException {
        return LocalizableStringResolver.getSubjectsForTasks(taskKeyList);
      }

      @Override
      public TaskSubjectList getSubjectsForTasks(
        TaskWDOSnapshotDetailsList taskWDOSnapshotDetailsList)
        throws AppException, InformationalException {
        return LocalizableStringResolver.
          getSubjectsForTasks(taskWDOSnapshotDetailsList);
      }

      @Override
      public String getSubjectForTask(TaskKey taskKey)
        throws AppException, InformationalException {
        return LocalizableStringResolver.getSubjectForTask(taskKey);
      }

      @Override
      public String getSubjectForTask(
        final TaskWDOSnapshotDetails taskWDOSnapshotDetails)
        throws AppException, InformationalException {
        return LocalizableStringResolver.
          getSubjectForTask(taskWDOSnapshotDetails);
      }

      @Override
      public TaskActionDetailsList getActionDetailsForTask(
        final TaskKey taskKey) throws AppException, InformationalException {
        return LocalizableStringResolver.getActionDetailsForTask(taskKey);
      }

      @Override
      public TaskActionDetailsList getActionDetailsForTask(
        final TaskWDOSnapshotDetails taskWDOSnapshotDetails)
        throws AppException, InformationalException {
        return LocalizableStringResolver.
          getActionDetailsForTask(taskWDOSnapshotDetails);
      }

      @Override
      public String getActivityNameForTask(final TaskKey taskKey)
        throws AppException, InformationalException {
        return LocalizableStringResolver.getActivityNameForTask(taskKey);
      }
    };
  }

  /**
   * Return an instance of a class that implements the NotificationStringResolver
   * interface.
   *
   * @return NotificationStringResolver interface
   */
  @AccessLevel(AccessLevelType.EXTERNAL)
  public static NotificationStringResolver getNotificationStringResolver() {

    // Each call returns a new stateless adapter that simply delegates to the static methods of
    // this class.
    return new NotificationStringResolver() {

      @Override
      public NotificationSubjectList getSubjectsForNotifications(
        NotificationDetailsList notificationDetailsList)
        throws AppException, InformationalException {
        return LocalizableStringResolver.getSubjectsForNotifications(
          notificationDetailsList);
      }

      @Override
      public NotificationActionDetailsList getActionsDetailsForNotification(
        NotificationKey notificationKey, final String wdoSnapshot)
        throws AppException, InformationalException {
        return LocalizableStringResolver.getActionsDetailsForNotification(
          notificationKey, wdoSnapshot);
      }

      @Override
      public NotificationSubject getSubjectForNotification(
        final NotificationKey notificationKey, final String wdoSnapshot)
        throws AppException, InformationalException {
        return LocalizableStringResolver.getSubjectForNotification(
          notificationKey, wdoSnapshot);
      }

      @Override
      public NotificationBody getBodyForNotification(
        final NotificationKey notificationKey, final String wdoSnapshot)
        throws AppException, InformationalException {
        return LocalizableStringResolver.getBodyForNotification(
          notificationKey, wdoSnapshot);
      }

      @Override
      public NotificationSubjectList getSubjectForNotificationForAllLocales(
        final NotificationKey notificationKey, final String wdoSnapshot)
        throws AppException, InformationalException {
        return LocalizableStringResolver.
          getSubjectForNotificationForAllLocales(notificationKey, wdoSnapshot);
      }

      @Override
      public NotificationBodyList getBodyForNotificationForAllLocales(
        final NotificationKey notificationKey, final String wdoSnapshot)
        throws AppException, InformationalException {
        return LocalizableStringResolver.getBodyForNotificationForAllLocales(
          notificationKey, wdoSnapshot);
      }

    };
  }

  /**
   * Get a WDOSnapshotList containing the WDOs for a task
   *
   * @param taskID task identifier
   * @param wdoSnapshotRecord WDO snapshot string field from task table
   * @param wdos List of the WDOs defined for the process of this task
   * @param processName process name
   * @return snapshot of correct WDOs and their data for a task
   */
  @AccessLevel(AccessLevelType.EXTERNAL)
  public static WDOSnapshotList getWDOSnapshot(long taskID,
    String wdoSnapshotRecord, java.util.List<WDODefinition> wdos,
    String processName) throws AppRuntimeException {
    // Any exception from validation, checked or unchecked, is wrapped as an invalid-snapshot error
    // carrying the task id. Callers therefore see only AppRuntimeException, not the underlying
    // parse failure.
    try {
      norvora.util.internal.workflow.impl.LocalizedTextUtil
        .validateWDOSnapshot(wdoSnapshotRecord);
    } catch (Exception e) {
      // Report any validation failure as an invalid snapshot for this task
      final AppException ae = new AppException(
        WORKFLOW.RUN_ID_INVALID_WDO_SNAPSHOT_XML, e);
      // The task id is the message argument, so the error names the task whose snapshot failed.
      ae.arg(taskID);
      throw new AppRuntimeException(ae);

    }

    // This is reached only after the snapshot string has passed validation. The process WDO
    // definitions and process name supply the attribute type information.
    return norvora.util.internal.workflow.impl.WDOUtil
      .retrieveWDOSnapshotWithAttributeTypeInfo(wdoSnapshotRecord, wdos,
        processName);
  }

  /**
   * Method for resolving the subjects for a list of tasks. This method generates the localized task subjects using the provided list of TaskKeys.
   * @param taskKeyList The list of tasks for which to resolve the subjects.
   * @return The subjects for the provided list of tasks.
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  static TaskSubjectList
    getSubjectsForTasks(
      TaskKeyList taskKeyList)
      throws AppException, InformationalException {

    final TaskSubjectList taskSubjectList = new TaskSubjectList();
    int numberOfTasks;
    TaskKey taskKey;
    numberOfTasks = taskKeyList.dtls.size();

    // Output order matches input order, one subject per key, so callers can pair the results by
    // index.
    for (int i = 0; i < numberOfTasks; ++i) {
      taskKey = taskKeyList.dtls.get(i);
      final String currentSubjectString = getSubjectForTask(taskKey);

      TaskSubject taskSubject;
      taskSubject = new TaskSubject();
      taskSubject.subject = currentSubjectString;
      taskSubjectList.dtls.add(taskSubject);
    }

    return taskSubjectList;
  }

  /**
   * Method for resolving the subjects for a list of tasks. This method generates the localized task subjects using the provided list of TaskWDOSnapshotDetails.
   * @param taskWDOSnapshotDetailsList The list of tasks for which to resolve the subjects.
   * @return The subjects for the provided list of tasks.
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  static TaskSubjectList
    getSubjectsForTasks(
      TaskWDOSnapshotDetailsList taskWDOSnapshotDetailsList)
      throws AppException, InformationalException {

    final TaskSubjectList taskSubjectList = new TaskSubjectList();
    int numberOfTasks;
    TaskWDOSnapshotDetails taskWDOSnapshotDetails;
    numberOfTasks = taskWDOSnapshotDetailsList.dtls.size();

    // One subject per input, in the same order.
    for (int i = 0; i < numberOfTasks; ++i) {
      taskWDOSnapshotDetails = taskWDOSnapshotDetailsList.dtls
        .item(i);
      final String currentSubjectString =
        getSubjectForTask(taskWDOSnapshotDetails);

      TaskSubject taskSubject;
      taskSubject = new TaskSubject();
      taskSubject.subject = currentSubjectString;
      taskSubjectList.dtls.add(taskSubject);
    }

    return taskSubjectList;
  }

  /**
   * Given a TaskKey, this method will return the localized subject of the task with that TaskKey
   * @param taskKey key to identify the task
   * @return the subject for the task
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  static String getSubjectForTask(TaskKey taskKey)
    throws AppException, InformationalException {

    // Initialize return value
    String localizedTaskSubject = "";

    // Get task instance
    final norvora.util.workflow.intf.Task taskObj =
      norvora.util.workflow.fact.TaskFactory.newInstance();

    TaskDtls taskDtls = new TaskDtls();
    // The stored task record is read only for its WDO snapshot string.
    taskDtls = taskObj.read(taskKey);

    // Get WDOs and Activity for the task
    final Activity activity = getActivityForTask(taskKey);
    // The process of the task's own activity version supplies the WDO definitions. The snapshot is
    // therefore interpreted against that version, not the latest one.
    final ProcessDefinition processDefinition = activity.getProcess();

    // Get WDO snapshot for the task
    final WDOSnapshotList wdoSnapshot = getWDOSnapshot(taskKey.taskID,
      taskDtls.wdoSnapshot, processDefinition.getWDOs(),
      processDefinition.getName());

    // Get Message for the task
    final Message message = getMessageForActivity(activity);

    // Process the localized text for task subject
    if (message != null) {
      // With no message, the subject stays as the empty string rather than null.
      localizedTaskSubject =
        norvora.util.internal.workflow.impl.LocalizedTextUtil
          .resolveLocalizableStringForMessage(message, wdoSnapshot);
    }

    return localizedTaskSubject;
  }

  /**
   * Given a TaskWDOSnapshotDetails, this method will return the localized subject of the task described
   * @param taskWDOSnapshotDetails task and snapshot for which information required
   * @return the subject for the task
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  static String getSubjectForTask(
    final TaskWDOSnapshotDetails taskWDOSnapshotDetails)
    throws AppException, InformationalException {

    // Initialize return value
    String localizedTaskSubject = "";

    // Only the task id is copied into the key. The snapshot comes from the details passed in, not
    // from the task record, so the task is not read here.
    final TaskKey taskKey = new TaskKey();
    taskKey.taskID = taskWDOSnapshotDetails.taskID;

    // Get WDOs and Activity for the task
    final Activity activity = getActivityForTask(taskKey);
    final ProcessDefinition processDefinition = activity.getProcess();

    // Get WDO snapshot for the task
    final WDOSnapshotList wdoSnapshot =
      getWDOSnapshot(taskWDOSnapshotDetails.taskID,
        taskWDOSnapshotDetails.wdoSnapshot, processDefinition.getWDOs(),
        processDefinition.getName());

    // Get Message for the task
    final Message message = getMessageForActivity(activity);

    // Process the localized text for task subject
    if (message != null) {
      // With no message, the subject stays as the empty string rather than null.
      localizedTaskSubject =
        norvora.util.internal.workflow.impl.LocalizedTextUtil
          .resolveLocalizableStringForMessage(message, wdoSnapshot);
    }

    return localizedTaskSubject;

  }

  /**
   * Given a TaskKey, this method will return the list of actions available to
   * the task and the localized action text, together with the action URL that will launch the page.
   * @param taskKey
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  static TaskActionDetailsList
    getActionDetailsForTask(TaskKey taskKey)
      throws AppException, InformationalException {

    final TaskActionDetailsList taskActionDetailsList =
      new TaskActionDetailsList();

    // Get task instance
    final norvora.util.workflow.intf.Task taskObj =
      norvora.util.workflow.fact.TaskFactory.newInstance();

    // Read task
    TaskDtls taskDtls = new TaskDtls();
    // The task record is read only for its WDO snapshot string.
    taskDtls = taskObj.read(taskKey);

    // Get WDOs and Activity for the task
    final Activity activity = getActivityForTask(taskKey);
    final ProcessDefinition processDefinition = activity.getProcess();

    // Get WDO snapshot for the task
    final WDOSnapshotList wdoSnapshot = getWDOSnapshot(taskKey.taskID,
      taskDtls.wdoSnapshot, processDefinition.getWDOs(),
      processDefinition.getName());

    // Get the list of actions for the task
    final java.util.List<Action> actionsList = getActionsForActivity(activity);
    // A null action list means the activity type has no actions, so an empty list is returned. The
    // snapshot has already been read and validated by this point, so a bad snapshot still raises
    // an error.
    if (actionsList == null) {
      return taskActionDetailsList;
    }

    final int numberOfTaskActions = actionsList.size();

    for (int i = 0; i < numberOfTaskActions; ++i) {
      final Action action = actionsList.get(i);
      // Process a multiple occurring action if it exists
      final Message currentMessage = action.getMessage();
      // An action counts as multiple-occurring only when it names a list WDO that is non-null and
      // non-empty. Otherwise it resolves once against the full task snapshot and adds exactly one
      // entry.
      if (action.getMultipleOccurringAction() != null
        && !norvora.util.resources.StringUtil.isNullOrEmpty(action
          .getMultipleOccurringAction().getListWDOName())) {
        final java.util.List<Object> listWDOs = wdoSnapshot.getListWDOs();
        // Each element of the first list WDO in the snapshot produces one action occurrence. The
        // snapshot must hold at least one list WDO, because get(0) on an empty list throws
        // IndexOutOfBoundsException. An empty first list WDO adds no entry for this action.
        final ListWDO firstListWDO = (ListWDO) listWDOs.get(0);

        final java.util.Iterator<WDOSnapshot> iterator =
          firstListWDO.getWDOs().iterator();

        while (iterator.hasNext()) {
          final WDOSnapshot currentWDOSnapshotFromList = iterator.next();
          final WDOSnapshotList wdoSnapshotList = new WDOSnapshotList();
          // A new list is built for each occurrence, holding the task's ordinary WDOs followed by
          // the current list element. The shared snapshot is never changed, so one occurrence's
          // element cannot leak into the text or URL of the next. For example, three list elements
          // give three snapshots, each with the base WDOs plus one element.
          final java.util.List<Object> wdoList = new ArrayList<Object>();
          wdoList.addAll(wdoSnapshot.getWDOs());
          wdoList.add(currentWDOSnapshotFromList);
          wdoSnapshotList.setWDOs(wdoList);
          final TaskActionDetails taskActionDetails = new TaskActionDetails();
          // Set the value for the action text for this action occurrence
          taskActionDetails.message =
            norvora.util.internal.workflow.impl.LocalizedTextUtil
              .resolveLocalizableStringForMessage(currentMessage,
                wdoSnapshotList);
          // Process the action URL for this action occurrence
          taskActionDetails.actionURL =
            resolvePageParameters(action.getPageId(),
              action.getLinkParameters(), wdoSnapshotList, taskKey.taskID,
              action.getOpenModalInd());
          // The principal flag is copied unchanged onto every occurrence of this action.
          taskActionDetails.principalActionInd =
            action.getPrincipalActionInd();
          // Add the action to the list
          taskActionDetailsList.dtls.add(taskActionDetails);
        }
      } else { // Process a single occurring action
        final TaskActionDetails taskActionDetails = new TaskActionDetails();
        // Set the value for the action text
        taskActionDetails.message =
          norvora.util.internal.workflow.impl.LocalizedTextUtil
            .resolveLocalizableStringForMessage(currentMessage, wdoSnapshot);
        // Process the action URL
        taskActionDetails.actionURL =
          resolvePageParameters(action.getPageId(), action.getLinkParameters(),
            wdoSnapshot, taskKey.taskID, action.getOpenModalInd());
        // The principal flag is copied unchanged from the action definition.
        taskActionDetails.principalActionInd = action.getPrincipalActionInd();
        // Add the action to the list
        taskActionDetailsList.dtls.add(taskActionDetails);
      }
    }

    return taskActionDetailsList;
  }

  /**
   * Given a TaskWDOSnapshotDetails, this method will return the list of actions available to
   * the task or the described task and the localized action text, together with the action URL that launches the page.
   * @param taskWDOSnapshotDetails task and snapshot for which information required
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  static TaskActionDetailsList
    getActionDetailsForTask(
      final TaskWDOSnapshotDetails taskWDOSnapshotDetails)
      throws AppException, InformationalException {

    final TaskActionDetailsList taskActionDetailsList =
      new TaskActionDetailsList();

    // Only the task id is needed for the activity lookup. The snapshot is taken from the supplied
    // details, not from a task read.
    final TaskKey taskKey = new TaskKey();
    taskKey.taskID = taskWDOSnapshotDetails.taskID;

    // Get WDOs and Activity for the task
    final Activity activity = getActivityForTask(taskKey);
    final ProcessDefinition processDefinition = activity.getProcess();

    // Get WDO snapshot for the task
    final WDOSnapshotList wdoSnapshot =
      getWDOSnapshot(taskWDOSnapshotDetails.taskID,
        taskWDOSnapshotDetails.wdoSnapshot, processDefinition.getWDOs(),
        processDefinition.getName());

    // Get the list of actions for the task
    final java.util.List<Action> actionsList = getActionsForActivity(activity);
    // A null action list means the activity type has no actions, so an empty list is returned. The
    // snapshot has already been validated.
    if (actionsList == null) {
      return taskActionDetailsList;
    }
    final int numberOfTaskActions = actionsList.size();

    for (int i = 0; i < numberOfTaskActions; ++i) {
      final Action action = actionsList.get(i);
      // Process a multiple occurring action if it exists
      final Message currentMessage = action.getMessage();
      // An action is expanded per list element only when its list WDO name is non-null and
      // non-empty. Otherwise it produces a single entry.
      if (action.getMultipleOccurringAction() != null
        && !norvora.util.resources.StringUtil.isNullOrEmpty(action
          .getMultipleOccurringAction().getListWDOName())) {

        final java.util.List<Object> listWDOs = wdoSnapshot.getListWDOs();
        // This is the same per-element expansion as in the TaskKey overload. The snapshot must
        // hold at least one list WDO, or get(0) throws. Each element of the first list WDO yields
        // one action entry.
        final ListWDO firstListWDO = (ListWDO) listWDOs.get(0);

        final java.util.Iterator<WDOSnapshot> iterator =
          firstListWDO.getWDOs().iterator();
        while (iterator.hasNext()) {
          final WDOSnapshot currentWDOSnapshotFromList = iterator.next();
          final WDOSnapshotList wdoSnapshotList = new WDOSnapshotList();
          // Each occurrence gets its own copy of the base WDOs plus one list element. This keeps
          // the shared snapshot unchanged between occurrences.
          final java.util.List<Object> wdoList = new ArrayList<Object>();
          wdoList.addAll(wdoSnapshot.getWDOs());
          wdoList.add(currentWDOSnapshotFromList);
          wdoSnapshotList.setWDOs(wdoList);
          final TaskActionDetails taskActionDetails = new TaskActionDetails();
          // Set the value for the action text for this action occurrence
          taskActionDetails.message =
            norvora.util.internal.workflow.impl.LocalizedTextUtil
              .resolveLocalizableStringForMessage(currentMessage,
                wdoSnapshotList);
          // Process the action URL for this action occurrence
          taskActionDetails.actionURL =
            resolvePageParameters(action.getPageId(),
              action.getLinkParameters(), wdoSnapshotList, taskKey.taskID,
              action.getOpenModalInd());
          taskActionDetails.principalActionInd =
            action.getPrincipalActionInd();
          // Add the action to the list
          taskActionDetailsList.dtls.add(taskActionDetails);
        }
      } else { // Process a single occurring action
        final TaskActionDetails taskActionDetails = new TaskActionDetails();
        // Set the value for the action text
        taskActionDetails.message =
          norvora.util.internal.workflow.impl.LocalizedTextUtil
            .resolveLocalizableStringForMessage(currentMessage, wdoSnapshot);
        // Process the action URL
        taskActionDetails.actionURL =
          resolvePageParameters(action.getPageId(), action.getLinkParameters(),
            wdoSnapshot, taskKey.taskID, action.getOpenModalInd());
        taskActionDetails.principalActionInd = action.getPrincipalActionInd();
        // Add the action to the list
        taskActionDetailsList.dtls.add(taskActionDetails);
      }
    }

    return taskActionDetailsList;

  }

  /**
   * Given a TaskKey this method will return the localized activity name for the associated task
   * @param taskKey key to identify the task
   * @return the name of the activity for the task
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  static String getActivityNameForTask(final TaskKey taskKey)
    throws AppException, InformationalException {

    String localizedActivityName = "";
    // Create ActivityInstance instance
    final norvora.util.internal.workflow.intf.ActivityInstance activityInstanceObj =
      norvora.util.internal.workflow.fact.ActivityInstanceFactory.newInstance();

    // Get ActivityVersionKey for this task
    final ActivityVersionKey activityVersionKey =
      activityInstanceObj.getActivityVersionDetailsByTaskID(taskKey);

    // Get the localized activity name
    localizedActivityName = getNameForActivity(activityVersionKey.processID,
      activityVersionKey.processVersion, activityVersionKey.activityID);

    return localizedActivityName;
  }

  /**
   * This method generates the localized notification subjects for a list of notifications.
   *
   * @param notificationDetailsList
   * @return The subject of the of the notifications in NotificationSubjectList
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  static NotificationSubjectList
    getSubjectsForNotifications(
      NotificationDetailsList notificationDetailsList)
      throws AppException {
    int numberOfNotifications;
    final NotificationSubjectList notificationSubjectList =
      new NotificationSubjectList();
    NotificationDetails notificationDetails;

    numberOfNotifications = notificationDetailsList.dtls.size();

    for (int i = 0; i < numberOfNotifications; ++i) {
      notificationDetails = notificationDetailsList.dtls.get(i);
      final Notification notification =
        norvora.util.internal.workflow.impl.NotificationUtil
          .getNotification(notificationDetails);

      NotificationSubject notificationSubject;
      notificationSubject = new NotificationSubject();
      // A notification that cannot be found still adds a subject entry with its default subject.
      // The output list therefore always has the same size and order as the input.
      if (notification != null) {
        NotificationKey notificationKey;
        notificationKey = new NotificationKey();
        // The key is built from the details' process id, version and activity id, so the subject
        // is resolved for that exact process version.
        notificationKey.processID = notificationDetails.processID;
        notificationKey.processVersion = notificationDetails.processVersion;
        notificationKey.activityID = notificationDetails.activityID;
        notificationSubject.subject =
          norvora.util.internal.workflow.impl.NotificationUtil
            .getSubjectForNotification(notificationKey, notification,
              notificationDetails.wdoSnapshot);
      }
      notificationSubjectList.dtls.add(notificationSubject);
    }
    return notificationSubjectList;
  }

  /**
   * Given a NotificationKey with a WDO snapshot, this method will return the
   *      list of actions available to a notification, together with the localized action text,
   *      and the action std page parameter (and value) that launches the page
   * Note: If there isn't an available action, then an empty list is being returned.
   *
   * @param notificationKey
   * @param wdoSnapshot
   * @return List of actions available to a notification
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  static NotificationActionDetailsList
    getActionsDetailsForNotification(
      NotificationKey notificationKey, final String wdoSnapshot)
      throws AppException {

    NotificationActionDetailsList notificationActionDetailsList;
    notificationActionDetailsList = new NotificationActionDetailsList();

    final Notification notification =
      norvora.util.internal.workflow.impl.NotificationUtil
        .getNotification(notificationKey);

    // An unknown notification gives an empty action list, not an error.
    if (notification == null) {
      return notificationActionDetailsList;
    }

    final java.util.List<Action> notificationActions =
      notification.getActions();

    // A notification with no actions also gives an empty list.
    if (notificationActions == null) {
      return notificationActionDetailsList;
    }

    final int numberofNotificationActions = notificationActions.size();

    for (int i = 0; i < numberofNotificationActions; ++i) {
      final Action notificationAction = notificationActions.get(i);

      NotificationActionDetailsList notificationList;
      notificationList =
        norvora.util.internal.workflow.impl.NotificationUtil
          .getActionDetailsForNotification(notificationKey,
            notificationAction, wdoSnapshot);

      // One notification action can produce several detail entries, and all of them are appended
      // in action order.
      notificationActionDetailsList.dtls.addAll(notificationList.dtls);
    }

    return notificationActionDetailsList;

  }

  /**
   * Given a NotificationKey with a WDO snapshot, this method will
   * return the subject for a notification in NotificationSubject
   *
   *
   * @param notificationKey
   * @param wdoSnapshot
   * @return The subject of the notifications in NotificationSubject
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  static NotificationSubject getSubjectForNotification(
    final NotificationKey notificationKey, final String wdoSnapshot)
    throws AppException {

    final NotificationSubject notificationSubject = new NotificationSubject();

    final Notification notification =
      norvora.util.internal.workflow.impl.NotificationUtil
        .getNotification(notificationKey);
    // An unknown notification returns a subject with default fields rather than failing.
    if (notification == null) {
      return notificationSubject;
    }
    notificationSubject.subject =
      norvora.util.internal.workflow.impl.NotificationUtil
        .getSubjectForNotification(notificationKey, notification, wdoSnapshot);

    return notificationSubject;
  }

  /**
   * Given a NotificationKey with a WDO snapshot, this method will
   * return the body for a notification in NotificationBody
   *
   *
   * @param notificationKey
   * @param wdoSnapshot
   * @return The body of the notifications in NotificationBody
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  static NotificationBody getBodyForNotification(
    final NotificationKey notificationKey, final String wdoSnapshot)
    throws AppException {

    final NotificationBody notificationBody = new NotificationBody();

    final Notification notification =
      norvora.util.internal.workflow.impl.NotificationUtil
        .getNotification(notificationKey);
    // An unknown notification returns a body with default fields rather than failing.
    if (notification == null) {
      return notificationBody;
    }
    notificationBody.body =
      norvora.util.internal.workflow.impl.NotificationUtil.getBodyForNotification(
        notificationKey, notification, wdoSnapshot);

    return notificationBody;
  }

  /**
   * Given a NotificationKey with a WDO snapshot, this method will
   * return the subject and all supported locales for a notification in NotificationSubjectList
   *
   *
   * @param notificationKey
   * @param wdoSnapshot
   * @return The subject of the notifications in NotificationSubject
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  static NotificationSubjectList getSubjectForNotificationForAllLocales(
    final NotificationKey notificationKey, final String wdoSnapshot)
    throws AppException {

    NotificationSubjectList notificationSubjectList =
      new NotificationSubjectList();

    final Notification notification =
      norvora.util.internal.workflow.impl.NotificationUtil
        .getNotification(notificationKey);
    // An unknown notification returns an empty list. Otherwise the helper's list replaces the
    // empty one.
    if (notification == null) {
      return notificationSubjectList;
    }
    notificationSubjectList =
      norvora.util.internal.workflow.impl.NotificationUtil
        .getSubjectForNotificationForAllLocales(notificationKey, notification,
          wdoSnapshot);

    return notificationSubjectList;
  }

  /**
   * Given a NotificationKey with a WDO snapshot, this method will
   * return the body and all supported locales for a notification in NotificationBodyList
   *
   *
   * @param notificationKey
   * @param wdoSnapshot
   * @return The body of the notifications in NotificationBody
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  static NotificationBodyList getBodyForNotificationForAllLocales(
    final NotificationKey notificationKey, final String wdoSnapshot)
    throws AppException {

    NotificationBodyList notificationBodyList = new NotificationBodyList();

    final Notification notification =
      norvora.util.internal.workflow.impl.NotificationUtil
        .getNotification(notificationKey);
    // An unknown notification returns an empty list. Otherwise the helper's list replaces the
    // empty one.
    if (notification == null) {
      return notificationBodyList;
    }
    notificationBodyList =
      norvora.util.internal.workflow.impl.NotificationUtil
        .getBodyForNotificationForAllLocales(notificationKey, notification,
          wdoSnapshot);

    return notificationBodyList;
  }

  // Method to return the name of an activity
  private static String getNameForActivity(long processID,
    int processVersionNumber, long activityID) throws AppException {

    final ProcessDefinition processDefinition =
      WorkflowModelLoader.getInstance()
        .getProcessDefinition(processID, processVersionNumber, true);

    final Activity currentActivity = processDefinition.getActivity(activityID);
    final LocalizedText activityNames = currentActivity.getName();

    // The name is chosen for the current user's locale, so the same task can give different names
    // for different users.
    return activityNames.getTextForCurrentUserLocale();
  }

  // Returns the Workflow Model Activity object for a given task
  private static Activity getActivityForTask(TaskKey taskKey)
    throws AppException, InformationalException {
    final norvora.util.internal.workflow.intf.ActivityInstance activityInstanceObj =
      norvora.util.internal.workflow.fact.ActivityInstanceFactory.newInstance();
    ActivityVersionKey activityKey = new ActivityVersionKey();
    activityKey = activityInstanceObj.getActivityVersionDetailsByTaskID(
      taskKey);

    // Get the process definition
    final ProcessDefinition processDefinition =
      WorkflowModelLoader.getInstance().getProcessDefinition(
        activityKey.processID, activityKey.processVersion, true);

    // Get the activity from the process definition
    return processDefinition.getActivity(activityKey.activityID);
  }

  // method to process the action URL
  private static String resolvePageParameters(final String pageId,
    final List<LinkParameter> linkParameters,
    final WDOSnapshotList wdoSnapshot, final long taskID,
    final boolean openModalInd) {

    // The URL takes the form scheme, page id plus "Page.do", then an optional query. For example,
    // page "Home" with parameters a and b in a modal gives "norvora-modal:HomePage.do?a=..&b=..".
    final StringBuffer pageURL = new StringBuffer();
    if (openModalInd) {
      pageURL.append("norvora-modal:");
    } else {
      pageURL.append("norvora:");
    }
    pageURL.append(pageId + "Page.do");
    // page parameters
    if (linkParameters != null && linkParameters.size() > 0) {
      pageURL.append("?");
      for (int i = 0; i < linkParameters.size(); i++) {
        // "&" separates parameters, and none is placed before the first one.
        if (i > 0) {
          pageURL.append("&");
        }
        final LinkParameter linkParameter = linkParameters.get(i);
        pageURL.append(linkParameter.getName());
        pageURL.append("=");
        Object parameterValue = "";

        final QualifiedWDOAttributeName wdoAttribute =
          linkParameter.getWDOAttribute();
        // Two pseudo-WDO names are handled here and never read from the snapshot. For
        // "Context_DecisionType", the attribute name itself becomes the value. For "Context_Task",
        // the value is the task identifier.
        if (wdoAttribute.getWDOName().equals("Context_DecisionType")) {
          parameterValue = wdoAttribute.getName();
        } else if (wdoAttribute.getWDOName().equals("Context_Task")) {
          // For example, task 1234 with a parameter named taskID adds "taskID=1234" before URL
          // encoding.
          parameterValue = Long.toString(taskID);
        } else {
          // Retrieve the value for this parameter from the task WDO snapshot
          parameterValue =
            norvora.util.internal.workflow.impl.LocalizedTextUtil
              .getWDOValueForParameterFromSnapshot(
                linkParameter.getWDOAttribute(), wdoSnapshot);
        }
        // Every value is URL-encoded through toString(), including the pseudo-WDO values. A null
        // value returned from the snapshot lookup would throw NullPointerException here.
        pageURL.append(norvora.util.internal.workflow.impl.LocalizedTextUtil
          .encodeURL(parameterValue.toString()));
      }
    }

    return pageURL.toString();

  }

  // method to process the subject for an activity
  private static Message getMessageForActivity(Activity activity) {

    Message message = null;

    // Only decision, manual and parallel activities carry a message. A parallel activity is
    // unwrapped one level, and only a manual or decision activity inside it is used. Any other
    // activity type yields null, which callers turn into an empty subject.
    if (activity instanceof DecisionActivity) {
      message = ((DecisionActivity) activity).getMessage();
    } else if (activity instanceof ManualActivity) {
      message = ((ManualActivity) activity).getActivityTask().getMessage();
    } else if (activity instanceof ParallelActivity) {
      final Activity wrappedActivity =
        ((ParallelActivity) activity).getWrappedActivity();
      if (wrappedActivity instanceof ManualActivity) {
        message =
          ((ManualActivity) wrappedActivity).getActivityTask().getMessage();
      } else if (wrappedActivity instanceof DecisionActivity) {
        message = ((DecisionActivity) wrappedActivity).getMessage();
      }
    }
    return message;
  }

  // method to get the list of actions for an activity
  private static java.util.List<Action> getActionsForActivity(
    Activity activity) {

    java.util.List<Action> actionsList = null;

    // The dispatch here matches the one used for messages. Activity types that carry no actions
    // yield null, and callers then return an empty action list rather than failing.
    if (activity instanceof DecisionActivity) {
      actionsList = ((DecisionActivity) activity).getActions();
    } else if (activity instanceof ManualActivity) {
      actionsList =
        ((ManualActivity) activity).getActivityTask().getActions();
    } else if (activity instanceof ParallelActivity) {
      final Activity wrappedActivity =
        ((ParallelActivity) activity).getWrappedActivity();
      if (wrappedActivity instanceof ManualActivity) {
        actionsList =
          ((ManualActivity) wrappedActivity).getActivityTask().getActions();
      } else if (wrappedActivity instanceof DecisionActivity) {
        actionsList = ((DecisionActivity) wrappedActivity).getActions();
      }
    }
    return actionsList;
  }

  /*Defines the interface for NotificationStringResolver */
  @AccessLevel(AccessLevelType.EXTERNAL)
  public interface NotificationStringResolver {

    /**
     * This method generates the localized notification subjects for a list of notifications.
     * @param notificationDetailsList key to identify the notification information needed
     * @return the list of notification details
     */
    NotificationSubjectList
      getSubjectsForNotifications(
        NotificationDetailsList notificationDetailsList)
        throws AppException, InformationalException;

    /**
     * This method returns a list of actions any principal user can get on a Notification
     * @param notificationKey key to identify the notification information needed
     * @param wdoSnapshot contains the runtime data for processing
     * @return the list of action details to display to the princpal user.
     */

    NotificationActionDetailsList
      getActionsDetailsForNotification(
        NotificationKey notificationKey, String wdoSnapshot)
        throws AppException, InformationalException;

    /**
     * Given a NotificationKey with a WDO snapshot, this method will return the NotificationSubject described by the key.
     * @param notificationKey key to identify the notification information needed
     * @param wdoSnapshot contains the runtime data for processing
     * @return the subject of the described notification
     */

    NotificationSubject
      getSubjectForNotification(
        NotificationKey notificationKey, String wdoSnapshot)
        throws AppException, InformationalException;

    /**
     * Given a NotificationKey with a WDO snapshot, this method will return thenotification body of the described notification
     * @param notificationKey key to identify the notification information needed
     * @param wdoSnapshot contains the runtime data for processing
     * @return the body text of the described notification
     */

    NotificationBody
      getBodyForNotification(NotificationKey notificationKey,
        String wdoSnapshot)
        throws AppException, InformationalException;

    /**
     * Given a NotificationKey with a WDO snapshot, this method will return the notification subject for all the supported languages
     * @param notificationKey key to identify the notification information needed
     * @param wdoSnapshot contains the runtime data for processing
     * @return the notification subjects for all the languages supported
     */

    NotificationSubjectList
      getSubjectForNotificationForAllLocales(
        NotificationKey notificationKey, String wdoSnapshot)
        throws AppException, InformationalException;

    /**
     * Given a NotificationKey with a WDO snapshot, this method will return the notification body for all the supported languages
     * @param notificationKey key to identify the notification information needed
     * @param wdoSnapshot contains the runtime data for processing
     * @return the notification body for all the languages supported
     */

    NotificationBodyList
      getBodyForNotificationForAllLocales(
        NotificationKey notificationKey, String wdoSnapshot)
        throws AppException, InformationalException;

  }

  /**
   * Defines the interface for TaskStringResolver.
   */
  @AccessLevel(AccessLevelType.EXTERNAL)
  public interface TaskStringResolver {

    /**
     * Method for resolving the subjects for a list of tasks. This method generates the localized task subjects using the provided list of TaskKeys.
     * @param taskKeyList The list of tasks for which to resolve the subjects.
     * @return The subjects for the provided list of tasks.
     */
    TaskSubjectList
      getSubjectsForTasks(TaskKeyList taskKeyList)
        throws AppException, InformationalException;

    /**
     * Method for resolving the subjects for a list of tasks. This method generates the localized task subjects using the provided list of TaskWDOSnapshotDetails.
     * @param taskWDOSnapshotDetailsList The list of tasks for which to resolve the subjects.
     * @return The subjects for the provided list of tasks.
     */
    TaskSubjectList
      getSubjectsForTasks(
        TaskWDOSnapshotDetailsList taskWDOSnapshotDetailsList)
        throws AppException, InformationalException;

    /**
     * Given a TaskKey, this method will return the localized subject of the described task.
     * @param taskKey key to identify the task
     * @return the subject for the task
     */
    String getSubjectForTask(TaskKey taskKey)
      throws AppException, InformationalException;

    /**
     * Given a TaskWDOSnapshotDetails, this method will return the localized subject of the task described
     * @param taskWDOSnapshotDetails task and snapshot for which information required
     * @return the subject for the task
     */
    String getSubjectForTask(TaskWDOSnapshotDetails taskWDOSnapshotDetails)
      throws AppException, InformationalException;

    /**
     * Given a TaskKey, this method will return the list of actions available to
     * the task and the localized action text, together with the action URL that will launch the page.
     * @param taskKey
     */
    TaskActionDetailsList getActionDetailsForTask(TaskKey taskKey)
      throws AppException, InformationalException;

    /**
     * Given a TaskWDOSnapshotDetails, this method will return the list of actions available to
     * the task or the described task and the localized action text, together with the action URL that launches the page.
     * @param taskWDOSnapshotDetails task and snapshot for which information required
     */
    TaskActionDetailsList getActionDetailsForTask(
      TaskWDOSnapshotDetails taskWDOSnapshotDetails)
      throws AppException, InformationalException;

    /**
     * Given a TaskKey this method will return the localized activity name for the associated task
     * @param taskKey key to identify the task
     * @return the name of the activity for the task
     */
    String getActivityNameForTask(TaskKey taskKey)
      throws AppException, InformationalException;

  }

}
