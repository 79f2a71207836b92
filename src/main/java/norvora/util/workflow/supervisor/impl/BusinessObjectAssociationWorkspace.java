/*
 * Builds the task views for one business object, which is named by bizObjectID and bizObjectType.
 * Each public method copies the caller's key into a search key, gets a Task from TaskFactory and
 * runs one search. It then either folds the rows into counts or copies each row into a display
 * record whose subject is resolved from the task's WDO snapshot. The two date-window counters
 * group rows by deadline day or by the Monday of the deadline week, and the user counter groups
 * rows by reserving user. All three grouping methods merge only consecutive rows, so their output
 * depends on the order the search returns, and no state is kept between calls.
 */
package norvora.util.workflow.supervisor.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.resources.StringUtil;
import norvora.util.type.Date;
import norvora.util.workflow.fact.TaskFactory;
import norvora.util.workflow.impl.LocalizableStringResolver;
import norvora.util.workflow.intf.Task;
import norvora.util.workflow.struct.BizObjectTypeKey;
import norvora.util.workflow.struct.SearchTasksByBizObjectAndDueDateKey;
import norvora.util.workflow.struct.TaskBizObjectReservedByAndStatusDetails;
import norvora.util.workflow.struct.TaskBizObjectReservedByAndStatusDetailsList;
import norvora.util.workflow.struct.TaskBizObjectReservedByAndStatusKey;
import norvora.util.workflow.struct.TaskBizObjectSearchDetails;
import norvora.util.workflow.struct.TaskBizObjectSearchDetailsList;
import norvora.util.workflow.struct.TaskKey;
import norvora.util.workflow.struct.TaskReservedByAndDueDateDetails;
import norvora.util.workflow.struct.TaskReservedByAndDueDateDetailsList;
import norvora.util.workflow.struct.TaskReservedByAndStatusDetails;
import norvora.util.workflow.struct.TaskReservedByAndStatusDetailsList;
import norvora.util.workflow.struct.TaskWDOSnapshotDetails;
import norvora.util.workflow.struct.TasksByBizObjectAndReservationStatusKey;
import norvora.util.workflow.struct.TasksByDueDateDetails;
import norvora.util.workflow.struct.TasksByDueDateDetailsList;
import norvora.util.workflow.struct.TasksDueOnDateKey;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationReservedTasksByUserDetails;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationReservedTasksByUserDetailsList;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationReservedTasksByUserKey;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationTasksByUserDetails;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationTasksByUserDetailsList;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationTasksByUserKey;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationTasksDetails;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationTasksDetailsList;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationTasksDueInTheNextMonthKey;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationTasksDueInTheNextTimePeriodDetails;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationTasksDueInTheNextTimePeriodDetailsList;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationTasksDueInTheNextWeekKey;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationTasksDueOnDateDetails;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationTasksDueOnDateDetailsList;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationTasksDueOnDateKey;
import norvora.util.workflow.supervisor.struct.BusinessObjectAssociationTasksKey;

import java.util.Calendar;

/**
 * This class contains methods used to implement the business object association
 * workspace.
 *
 */
public final class BusinessObjectAssociationWorkspace {

  /** Reserved status. */
  private final static byte kTaskReservedSearchStatusReserved = 0;

  /** UnReserved status. */
  private final static byte kTaskReservedSearchStatusUnReserved = 1;

  /** All. */
  private final static byte kTaskReservedSearchStatusAll = 2;

  /** The constructor */
  private BusinessObjectAssociationWorkspace() {
  }

  /**
   * countBusinessObjectAssociationTasksDueInTheNextWeek reads the number of
   * tasks due next week for a business object grouped by day, adds this
   * information to a list and returns the list.The number of tasks reserved and
   * unreserved is also counted for each day.
   *
   * @param key
   *          - bizObjectID (mandatory), bizObjectType(mandatory),
   *          DeadlineDate(mandatory), NumberOfDays(mandatory)
   *
   * @return the number of tasks due in the next week for a business object
   */
  public static BusinessObjectAssociationTasksDueInTheNextTimePeriodDetailsList countBusinessObjectAssociationTasksDueInTheNextWeek(
    final BusinessObjectAssociationTasksDueInTheNextWeekKey key)
    throws AppException, InformationalException {

    // The result gets one entry for each distinct deadline date met in the search rows, not one
    // for each day of the window, so days with no tasks are absent and an empty search yields an
    // empty list.
    BusinessObjectAssociationTasksDueInTheNextTimePeriodDetailsList getBusinessObjectAssociationTasksDueInTheNextWeekList =
      new BusinessObjectAssociationTasksDueInTheNextTimePeriodDetailsList();
    // A fresh Task is obtained on every call; nothing is cached across calls or methods.
    final Task taskObj = TaskFactory.newInstance();
    SearchTasksByBizObjectAndDueDateKey searchTasksByBizObjectAndDueDateKey =
      new SearchTasksByBizObjectAndDueDateKey();
    // The window runs from the key's deadline date to that date plus numberOfDays; with
    // numberOfDays 7 and a start on day D, toDateTime falls on day D plus 7.
    searchTasksByBizObjectAndDueDateKey.bizObjectID = key.bizObjectID;
    searchTasksByBizObjectAndDueDateKey.bizObjectType = key.bizObjectType;
    searchTasksByBizObjectAndDueDateKey.fromDateTime =
      key.deadlineDate.getDateTime();
    searchTasksByBizObjectAndDueDateKey.toDateTime =
      key.deadlineDate.addDays(key.numberOfDays).getDateTime();
    // WS7 is passed to the search as the status to leave out; five of the six searches in this
    // class set the same code, so keep them in step if it changes.
    searchTasksByBizObjectAndDueDateKey.statusToIgnore = "WS7";

    final TaskReservedByAndDueDateDetailsList taskReservedByAndDueDateDetailsList =
      taskObj.searchTasksReservedDueInTheNextTimePeriod(
        searchTasksByBizObjectAndDueDateKey);
    // This only presizes storage for numberOfDays entries; the list still grows past it if needed
    // and may hold fewer.
    getBusinessObjectAssociationTasksDueInTheNextWeekList.dtls.ensureCapacity(
      key.numberOfDays);

    // Running group state holds the deadline date of the current group and its entry. A new entry
    // is opened only when a row's date differs from the previous row's, so rows for one date must
    // arrive next to each other; a date that reappears after another one gets a second entry.
    Date lastDueDateDateProcessed = null;
    BusinessObjectAssociationTasksDueInTheNextTimePeriodDetails businessObjectAssociationDetails =
      null;
    for (int i = 0; i < taskReservedByAndDueDateDetailsList.dtls.size(); i++) {
      final TaskReservedByAndDueDateDetails taskReservedByAndDueDateDetails =
        taskReservedByAndDueDateDetailsList.dtls
          .get(i);

      // Two rows land in the same group only when these wrapped Date values compare equal.
      Date deadlineDateForTask =
        new Date(taskReservedByAndDueDateDetails.deadlineDateTime);

      // The null check catches the first row, which always opens the first group, so
      // businessObjectAssociationDetails is non-null before the counters below are touched.
      if (lastDueDateDateProcessed == null
        || !lastDueDateDateProcessed.equals(deadlineDateForTask)) {
        businessObjectAssociationDetails =
          new BusinessObjectAssociationTasksDueInTheNextTimePeriodDetails();
        getBusinessObjectAssociationTasksDueInTheNextWeekList.dtls.add(
          businessObjectAssociationDetails);
        // The entry's date is the task deadline itself, and the group key is set to that same
        // value, so the next row is compared against it.
        businessObjectAssociationDetails.deadlineDate = deadlineDateForTask;
        lastDueDateDateProcessed =
          businessObjectAssociationDetails.deadlineDate;
      }
      // A null or empty reservedBy counts as unreserved and anything else as reserved; rows for
      // one date with reservedBy empty, a user name and null give taskUnreservedCount 2 and
      // taskReservedCount 1.
      if (StringUtil
        .isNullOrEmpty(taskReservedByAndDueDateDetails.reservedBy)) {
        businessObjectAssociationDetails.taskUnreservedCount++;
      } else {
        businessObjectAssociationDetails.taskReservedCount++;
      }
    }

    // Entries come back in the order their first rows appeared in the search result.
    return getBusinessObjectAssociationTasksDueInTheNextWeekList;
  }

  /**
   * countBusinessObjectAssociationTasksDueInTheNextMonth reads the number of
   * tasks due next month for a business object grouped by week, adds this
   * information to a list and returns the list. The number of tasks reserved
   * and unreserved is also counted for each week.
   *
   * @param key
   *          - bizObjectID (mandatory), bizObjectType(mandatory),
   *          DeadlineDate(mandatory), NumberOfWeeks(mandatory)
   *
   * @return the number of tasks due in the next month for a business object
   */
  public static BusinessObjectAssociationTasksDueInTheNextTimePeriodDetailsList countBusinessObjectAssociationTasksDueInTheNextMonth(
    final BusinessObjectAssociationTasksDueInTheNextMonthKey key)
    throws AppException, InformationalException {

    // The result gets one entry for each distinct week start met in the rows; weeks with no tasks
    // get no entry.
    BusinessObjectAssociationTasksDueInTheNextTimePeriodDetailsList getBusinessObjectAssociationTasksDueInTheNextWeekList =
      new BusinessObjectAssociationTasksDueInTheNextTimePeriodDetailsList();
    final Task taskObj = TaskFactory.newInstance();
    SearchTasksByBizObjectAndDueDateKey searchTasksByBizObjectAndDueDateKey =
      new SearchTasksByBizObjectAndDueDateKey();
    searchTasksByBizObjectAndDueDateKey.bizObjectID = key.bizObjectID;
    searchTasksByBizObjectAndDueDateKey.bizObjectType = key.bizObjectType;
    searchTasksByBizObjectAndDueDateKey.fromDateTime =
      key.deadlineDate.getDateTime();
    // The window is given in weeks and converted to days, so numberOfWeeks 4 gives a 28-day window
    // starting at the key's deadline date.
    final int numberOfDays = key.numberOfWeeks * 7;
    searchTasksByBizObjectAndDueDateKey.toDateTime =
      key.deadlineDate.addDays(numberOfDays).getDateTime();
    // WS7 is left out here as in the daily count.
    searchTasksByBizObjectAndDueDateKey.statusToIgnore = "WS7";

    final TaskReservedByAndDueDateDetailsList taskReservedByAndDueDateDetailsList =
      taskObj.searchTasksReservedDueInTheNextTimePeriod(
        searchTasksByBizObjectAndDueDateKey);

    // This presizes storage for one entry per week; it neither limits nor fills the list.
    getBusinessObjectAssociationTasksDueInTheNextWeekList.dtls.ensureCapacity(
      key.numberOfWeeks);
    // This holds the Monday of the group now being filled. As in the daily count, rows of one week
    // must be adjacent, or that week is split into several entries.
    Date mondayOfCurrentWeek = null;
    BusinessObjectAssociationTasksDueInTheNextTimePeriodDetails businessObjectAssociationDetails =
      null;
    for (int i = 0; i < taskReservedByAndDueDateDetailsList.dtls.size(); i++) {
      final TaskReservedByAndDueDateDetails taskReservedByAndDueDateDetails =
        taskReservedByAndDueDateDetailsList.dtls
          .get(i);

      final Date deadlineDateForTask =
        new Date(taskReservedByAndDueDateDetails.deadlineDateTime);

      // Each row maps to the Monday on or before its deadline, so deadlines from Monday to Sunday
      // of one calendar week share a key; a Thursday deadline and the following Sunday both map to
      // the same Monday, three and six days back.
      final Date mondayOfCurrentRecord =
        getMondayOfCurrentWeek(deadlineDateForTask);

      // The first row always opens a group, which keeps businessObjectAssociationDetails non-null
      // before counting.
      if (mondayOfCurrentWeek == null
        || !mondayOfCurrentWeek.equals(mondayOfCurrentRecord)) {
        businessObjectAssociationDetails =
          new BusinessObjectAssociationTasksDueInTheNextTimePeriodDetails();
        getBusinessObjectAssociationTasksDueInTheNextWeekList.dtls.add(
          businessObjectAssociationDetails);
        // The entry's deadlineDate is the week's Monday, not a task deadline, so the first entry
        // can carry a date earlier than the search start when that start is not a Monday.
        businessObjectAssociationDetails.deadlineDate =
          mondayOfCurrentRecord;
        mondayOfCurrentWeek = mondayOfCurrentRecord;
      }
      // Reserved and unreserved rows are split by the same null-or-empty reservedBy test as in the
      // daily count.
      if (StringUtil
        .isNullOrEmpty(taskReservedByAndDueDateDetails.reservedBy)) {
        businessObjectAssociationDetails.taskUnreservedCount++;
      } else {
        businessObjectAssociationDetails.taskReservedCount++;
      }
    }

    return getBusinessObjectAssociationTasksDueInTheNextWeekList;
  }

  /**
   * getBusinessObjectAssociationTasksDueOnDate reads tasks due on a specified
   * date and returns a list of task details.
   *
   * @param key
   *          - bizObjectID (mandatory), bizObjectType(mandatory),
   *          DeadlineDate(mandatory)
   *
   * @return list of task details based on the information provided in the
   *         searchKey
   */
  public static BusinessObjectAssociationTasksDueOnDateDetailsList getBusinessObjectAssociationTasksDueOnDate(
    final BusinessObjectAssociationTasksDueOnDateKey key)
    throws AppException, InformationalException {

    // Lists each task due within one day of the key's deadline date, with its subject resolved for
    // display; an empty search gives an empty list.
    BusinessObjectAssociationTasksDueOnDateDetailsList getBusinessObjectAssociationTasksDueOnDateDetailsList =
      new BusinessObjectAssociationTasksDueOnDateDetailsList();
    final Task taskObj = TaskFactory.newInstance();
    TasksDueOnDateKey tasksDueOnDateKey = new TasksDueOnDateKey();
    TasksByDueDateDetailsList tasksByDueDateDetailsList =
      new TasksByDueDateDetailsList();

    tasksDueOnDateKey.bizObjectID = key.bizObjectID;
    tasksDueOnDateKey.bizObjectType = key.bizObjectType;
    // The range spans from the key's deadline date to the same point one day later; whether the
    // two ends are inclusive is decided by searchTasksByDueDate.
    tasksDueOnDateKey.fromDeadlineDateTime =
      key.deadlineDate.getDateTime();
    tasksDueOnDateKey.toDeadlineDateTime =
      key.deadlineDate.addDays(1).getDateTime();

    // The reservation status code picks the reservedByInd filter: TRSS1 maps to the reserved value
    // 0, TRSS2 to the unreserved value 1, and any other code, empty included, to 2 for all tasks.
    // A null taskReservationStatus throws NullPointerException here because equals is called on
    // it.
    if (key.taskReservationStatus.equals("TRSS1")) {
      tasksDueOnDateKey.reservedByInd = kTaskReservedSearchStatusReserved;
    } else if (key.taskReservationStatus.equals("TRSS2")) {
      tasksDueOnDateKey.reservedByInd = kTaskReservedSearchStatusUnReserved;
    } else {
      tasksDueOnDateKey.reservedByInd = kTaskReservedSearchStatusAll;
    }
    tasksDueOnDateKey.statusToIgnore = "WS7";

    // The search uses the one-day window, the reservation filter and the WS7 exclusion set above.
    tasksByDueDateDetailsList =
      taskObj.searchTasksByDueDate(tasksDueOnDateKey);
    final int numberOfTaskDetails = tasksByDueDateDetailsList.dtls.size();

    // Each row becomes one output record in the same order; no grouping or filtering happens in
    // this loop.
    for (int i = 0; i < numberOfTaskDetails; i++) {
      final TaskKey taskKey = new TaskKey();
      final TasksByDueDateDetails tasksByDueDateDetails =
        tasksByDueDateDetailsList.dtls.get(i);
      final BusinessObjectAssociationTasksDueOnDateDetails businessObjectAssociationTasksDueOnDateDetails =
        new BusinessObjectAssociationTasksDueOnDateDetails();

      // Only these fields are copied; this record type gets no deadline field from the row.
      businessObjectAssociationTasksDueOnDateDetails.taskID =
        tasksByDueDateDetails.taskID;
      businessObjectAssociationTasksDueOnDateDetails.taskPriority =
        tasksByDueDateDetails.priority;
      businessObjectAssociationTasksDueOnDateDetails.taskReservedByUserName =
        tasksByDueDateDetails.reservedBy;
      businessObjectAssociationTasksDueOnDateDetails.taskAssignedDateTime =
        tasksByDueDateDetails.assignedDateTime;
      businessObjectAssociationTasksDueOnDateDetails.versionNo =
        tasksByDueDateDetails.versionNo;
      // The subject is not read from the row. The task string resolver builds it from a snapshot
      // holding the task ID and the row's WDO snapshot.
      final TaskWDOSnapshotDetails taskWDOSnapshotDetails =
        new TaskWDOSnapshotDetails();
      taskWDOSnapshotDetails.taskID =
        businessObjectAssociationTasksDueOnDateDetails.taskID;
      taskWDOSnapshotDetails.wdoSnapshot =
        tasksByDueDateDetailsList.dtls.item(i).wdoSnapshot;
      taskKey.taskID = tasksByDueDateDetails.taskID;
      businessObjectAssociationTasksDueOnDateDetails.taskSubject =
        LocalizableStringResolver.getTaskStringResolver()
          .getSubjectForTask(taskWDOSnapshotDetails);

      getBusinessObjectAssociationTasksDueOnDateDetailsList.dtls.add(
        businessObjectAssociationTasksDueOnDateDetails);

    }

    return getBusinessObjectAssociationTasksDueOnDateDetailsList;
  }

  /**
   *
   * getBusinessObjectAssociationTasksDueByWeek reads tasks due in the next
   * week and returns a list of task details.
   *
   * @param key
   *          - bizObjectID (mandatory), bizObjectType(mandatory),
   *          DeadlineDate(mandatory)
   *
   * @return list of task details due in the next week based on the information
   *         provided in the searchKey
   */
  public static BusinessObjectAssociationTasksDetailsList getBusinessObjectAssociationTasksDueByWeek(
    final BusinessObjectAssociationTasksDueOnDateKey key)
    throws AppException, InformationalException {

    // Follows the same flow as the one-day lookup, but over a seven-day window, and each task's
    // deadline is kept in the output.
    BusinessObjectAssociationTasksDetailsList getBusinessObjectAssociationTasksDetailsList =
      new BusinessObjectAssociationTasksDetailsList();
    final Task taskObj = TaskFactory.newInstance();
    TasksDueOnDateKey tasksDueOnDateKey = new TasksDueOnDateKey();
    TaskBizObjectSearchDetailsList taskBizObjectSearchDetailsList =
      new TaskBizObjectSearchDetailsList();

    tasksDueOnDateKey.bizObjectID = key.bizObjectID;
    tasksDueOnDateKey.bizObjectType = key.bizObjectType;
    tasksDueOnDateKey.fromDeadlineDateTime =
      key.deadlineDate.getDateTime();
    // Seven days are fixed here rather than taken from the key; a start on day D covers rows due
    // from D up to D plus 7.
    tasksDueOnDateKey.toDeadlineDateTime =
      key.deadlineDate.addDays(7).getDateTime();

    // Uses the same mapping as the one-day lookup: TRSS1 gives 0, TRSS2 gives 1 and anything else
    // gives 2, and a null code throws NullPointerException.
    if (key.taskReservationStatus.equals("TRSS1")) {
      tasksDueOnDateKey.reservedByInd = kTaskReservedSearchStatusReserved;
    } else if (key.taskReservationStatus.equals("TRSS2")) {
      tasksDueOnDateKey.reservedByInd = kTaskReservedSearchStatusUnReserved;
    } else {
      tasksDueOnDateKey.reservedByInd = kTaskReservedSearchStatusAll;
    }
    tasksDueOnDateKey.statusToIgnore = "WS7";

    // searchTasksDueInTheNextWeek takes the same key type as searchTasksByDueDate but returns
    // TaskBizObjectSearchDetails rows, which carry a deadline.
    taskBizObjectSearchDetailsList =
      taskObj.searchTasksDueInTheNextWeek(tasksDueOnDateKey);
    final int numberOfTaskDetails = taskBizObjectSearchDetailsList.dtls
      .size();

    for (int i = 0; i < numberOfTaskDetails; i++) {
      final TaskBizObjectSearchDetails taskBizObjectSearchDetails =
        taskBizObjectSearchDetailsList.dtls.get(i);
      final BusinessObjectAssociationTasksDetails businessObjectAssociationTasksDetails =
        new BusinessObjectAssociationTasksDetails();

      businessObjectAssociationTasksDetails.taskID =
        taskBizObjectSearchDetails.taskID;
      businessObjectAssociationTasksDetails.taskPriority =
        taskBizObjectSearchDetails.priority;
      businessObjectAssociationTasksDetails.taskReservedByUserName =
        taskBizObjectSearchDetails.reservedBy;
      businessObjectAssociationTasksDetails.taskAssignedDateTime =
        taskBizObjectSearchDetails.assignedDateTime;
      // The deadline is copied because rows in this window can fall on different days, unlike
      // those of the one-day lookup.
      businessObjectAssociationTasksDetails.taskDeadlineDateTime =
        taskBizObjectSearchDetails.deadlineDateTime;
      businessObjectAssociationTasksDetails.versionNo =
        taskBizObjectSearchDetails.versionNo;
      // The subject is resolved by the same snapshot route as in the one-day lookup.
      final TaskWDOSnapshotDetails taskWDOSnapshotDetails =
        new TaskWDOSnapshotDetails();
      taskWDOSnapshotDetails.taskID =
        businessObjectAssociationTasksDetails.taskID;
      taskWDOSnapshotDetails.wdoSnapshot =
        taskBizObjectSearchDetailsList.dtls.item(i).wdoSnapshot;
      businessObjectAssociationTasksDetails.taskSubject =
        LocalizableStringResolver.getTaskStringResolver()
          .getSubjectForTask(taskWDOSnapshotDetails);

      getBusinessObjectAssociationTasksDetailsList.dtls.add(
        businessObjectAssociationTasksDetails);

    }

    return getBusinessObjectAssociationTasksDetailsList;
  }

  /**
   * getBusinessObjectAssociationTasks reads tasks for a particular business
   * object and returns a list of task details.
   *
   * @param key
   *          - bizObjectID (mandatory), bizObjectType(mandatory)
   *
   * @return list of task details based on the information provided in the
   *         searchKey
   */
  public static BusinessObjectAssociationTasksDetailsList getBusinessObjectAssociationTasks(
    final BusinessObjectAssociationTasksKey key)
    throws AppException, InformationalException {

    // Lists every task of the business object with no date window, filtered only by reservation
    // status and the WS7 exclusion.
    BusinessObjectAssociationTasksDetailsList getBusinessObjectAssociationTasksDetailsList =
      new BusinessObjectAssociationTasksDetailsList();
    final Task taskObj = TaskFactory.newInstance();
    TasksByBizObjectAndReservationStatusKey tasksByBizObjectAndReservationStatusKey =
      new TasksByBizObjectAndReservationStatusKey();
    TaskBizObjectSearchDetailsList taskBizObjectSearchDetailsList =
      new TaskBizObjectSearchDetailsList();

    tasksByBizObjectAndReservationStatusKey.bizObjectID = key.bizObjectID;
    tasksByBizObjectAndReservationStatusKey.bizObjectType =
      key.bizObjectType;

    // The reservation code goes through the same three-way mapping as in the date lookups; a null
    // taskReservationStatus throws NullPointerException.
    if (key.taskReservationStatus.equals("TRSS1")) {
      tasksByBizObjectAndReservationStatusKey.reservedByInd =
        kTaskReservedSearchStatusReserved;
    } else if (key.taskReservationStatus.equals("TRSS2")) {
      tasksByBizObjectAndReservationStatusKey.reservedByInd =
        kTaskReservedSearchStatusUnReserved;
    } else {
      tasksByBizObjectAndReservationStatusKey.reservedByInd =
        kTaskReservedSearchStatusAll;
    }
    tasksByBizObjectAndReservationStatusKey.statusToIgnore = "WS7";

    // Rows are copied one to one below, keeping the search's order.
    taskBizObjectSearchDetailsList =
      taskObj.searchTasksByBizObjectAndReservationStatus(
        tasksByBizObjectAndReservationStatusKey);
    final int numberOfTaskDetails = taskBizObjectSearchDetailsList.dtls
      .size();

    for (int i = 0; i < numberOfTaskDetails; i++) {
      final TaskBizObjectSearchDetails taskBizObjectSearchDetails =
        taskBizObjectSearchDetailsList.dtls.get(i);
      final BusinessObjectAssociationTasksDetails businessObjectAssociationTasksDetails =
        new BusinessObjectAssociationTasksDetails();

      businessObjectAssociationTasksDetails.taskID =
        taskBizObjectSearchDetails.taskID;
      businessObjectAssociationTasksDetails.taskPriority =
        taskBizObjectSearchDetails.priority;
      businessObjectAssociationTasksDetails.taskReservedByUserName =
        taskBizObjectSearchDetails.reservedBy;
      businessObjectAssociationTasksDetails.taskAssignedDateTime =
        taskBizObjectSearchDetails.assignedDateTime;
      businessObjectAssociationTasksDetails.taskDeadlineDateTime =
        taskBizObjectSearchDetails.deadlineDateTime;
      businessObjectAssociationTasksDetails.versionNo =
        taskBizObjectSearchDetails.versionNo;
      final TaskWDOSnapshotDetails taskWDOSnapshotDetails =
        new TaskWDOSnapshotDetails();
      // The snapshot's task ID is taken straight from the row, the same value just copied into
      // taskID.
      taskWDOSnapshotDetails.taskID = taskBizObjectSearchDetails.taskID;
      taskWDOSnapshotDetails.wdoSnapshot =
        taskBizObjectSearchDetailsList.dtls.item(i).wdoSnapshot;
      businessObjectAssociationTasksDetails.taskSubject =
        LocalizableStringResolver.getTaskStringResolver()
          .getSubjectForTask(taskWDOSnapshotDetails);

      getBusinessObjectAssociationTasksDetailsList.dtls.add(
        businessObjectAssociationTasksDetails);

    }

    return getBusinessObjectAssociationTasksDetailsList;
  }

  /**
   *
   * countBusinessObjectAssociationReservedTasksByUser reads the number of
   * deferred and open tasks for a business object grouped by task reserved by
   * user, adds this information to a list and returns the list.
   *
   * @param key
   *          - bizObjectID (mandatory), bizObjectType(mandatory)
   *
   * @return the number of deferred and open tasks for a business object grouped
   *         by task reserved by user
   */
  public static BusinessObjectAssociationReservedTasksByUserDetailsList countBusinessObjectAssociationReservedTasksByUser(
    final BusinessObjectAssociationReservedTasksByUserKey key)
    throws AppException, InformationalException {

    // The result gets one entry for each run of rows sharing a reservedBy value. WS1 rows add to
    // numberOfOpenTasks and WS6 rows to numberOfDeferredTasks.
    BusinessObjectAssociationReservedTasksByUserDetailsList getBusinessObjectAssociationReservedTasksByUserDetailsList =
      new BusinessObjectAssociationReservedTasksByUserDetailsList();
    final Task taskObj = TaskFactory.newInstance();
    final BizObjectTypeKey bizObjectTypeKey = new BizObjectTypeKey();
    TaskReservedByAndStatusDetailsList taskReservedByAndStatusDetailsList =
      new TaskReservedByAndStatusDetailsList();

    // This search gets only the object's ID and type; unlike the other searches in this class, no
    // statusToIgnore and no reservation filter are set on its key.
    bizObjectTypeKey.bizObjectID = key.bizObjectID;
    bizObjectTypeKey.bizObjectType = key.bizObjectType;

    taskReservedByAndStatusDetailsList =
      taskObj.searchTasksByBizObject(bizObjectTypeKey);

    final int numberOfTaskDetails =
      taskReservedByAndStatusDetailsList.dtls.size();

    // Grouping works like the date counters: a new entry starts whenever reservedBy differs from
    // the previous row's, so one user's rows must come back adjacent, or that user gets several
    // entries.
    String lastUserNameProcessed = null;
    BusinessObjectAssociationReservedTasksByUserDetails businessObjectAssociationReservedTasksByUserDetails =
      null;
    for (int i = 0; i < numberOfTaskDetails; i++) {
      final TaskReservedByAndStatusDetails taskReservedByAndStatusDetails =
        taskReservedByAndStatusDetailsList.dtls
          .get(i);

      if (lastUserNameProcessed == null
        || !lastUserNameProcessed
          .equals(taskReservedByAndStatusDetails.reservedBy)) {
        businessObjectAssociationReservedTasksByUserDetails =
          new BusinessObjectAssociationReservedTasksByUserDetails();
        // The entry is labelled with the raw reservedBy value of the row that opened it.
        businessObjectAssociationReservedTasksByUserDetails.taskReservedByUserName =
          taskReservedByAndStatusDetails.reservedBy;
        getBusinessObjectAssociationReservedTasksByUserDetailsList.dtls.add(
          businessObjectAssociationReservedTasksByUserDetails);
        lastUserNameProcessed = taskReservedByAndStatusDetails.reservedBy;
      }
      // status is compared by calling equals on it, so a row with a null status throws
      // NullPointerException. A row with any other status still opens or joins its user's entry
      // but adds to neither count; rows WS1, WS6, WS1 for one user give 2 open and 1 deferred.
      if (taskReservedByAndStatusDetails.status.equals("WS1")) {
        businessObjectAssociationReservedTasksByUserDetails.numberOfOpenTasks++;
      } else if (taskReservedByAndStatusDetails.status.equals("WS6")) {
        businessObjectAssociationReservedTasksByUserDetails.numberOfDeferredTasks++;
      }
    }

    return getBusinessObjectAssociationReservedTasksByUserDetailsList;
  }

  /**
   *
   * getBusinessObjectAssociationTasksByUser reads tasks for a particular
   * business object and task reserved by user, and returns a list of task
   * details.
   *
   * @param key
   *          - bizObjectID (mandatory), bizObjectType(mandatory),
   *          taskReservedByUserName, taskStatus
   *
   * @return list of task details based on the information provided in the
   *         searchKey
   */
  public static BusinessObjectAssociationTasksByUserDetailsList getBusinessObjectAssociationTasksByUser(
    final BusinessObjectAssociationTasksByUserKey key)
    throws AppException, InformationalException {

    // Lists the business object's tasks for the named reserving user, optionally narrowed to one
    // status, and each record also carries the task's restart time.
    BusinessObjectAssociationTasksByUserDetailsList getBusinessObjectAssociationTasksByUserDetailsList =
      new BusinessObjectAssociationTasksByUserDetailsList();
    final Task taskObj = TaskFactory.newInstance();
    TaskBizObjectReservedByAndStatusKey taskBizObjectReservedByAndStatusKey =
      new TaskBizObjectReservedByAndStatusKey();
    TaskBizObjectReservedByAndStatusDetailsList taskBizObjectUserAndStatusDetailsList =
      new TaskBizObjectReservedByAndStatusDetailsList();

    taskBizObjectReservedByAndStatusKey.bizObjectID = key.bizObjectID;
    taskBizObjectReservedByAndStatusKey.bizObjectType = key.bizObjectType;

    // Only a non-empty taskStatus sets searchByStatusInd to true and fills status; a null or empty
    // one leaves both fields as the new key holds them.
    if (!StringUtil.isNullOrEmpty(key.taskStatus)) {
      taskBizObjectReservedByAndStatusKey.searchByStatusInd = true;
      taskBizObjectReservedByAndStatusKey.status = key.taskStatus;
    }

    // reservedBy is passed as given, with no null or empty check, so the search decides how an
    // absent user name is matched.
    taskBizObjectReservedByAndStatusKey.reservedBy =
      key.taskReservedByUserName;
    taskBizObjectReservedByAndStatusKey.statusToIgnore = "WS7";

    taskBizObjectUserAndStatusDetailsList = taskObj
      .searchTasksByBizObjectUserAndStatus(
        taskBizObjectReservedByAndStatusKey);
    final int numberOfTaskDetails = taskBizObjectUserAndStatusDetailsList.dtls
      .size();

    // Rows map one to one onto output records, in search order.
    for (int i = 0; i < numberOfTaskDetails; i++) {
      final TaskBizObjectReservedByAndStatusDetails taskBizObjectUserAndStatusDetails =
        taskBizObjectUserAndStatusDetailsList.dtls
          .get(i);
      final BusinessObjectAssociationTasksByUserDetails businessObjectAssociationTasksByUserDetails =
        new BusinessObjectAssociationTasksByUserDetails();

      businessObjectAssociationTasksByUserDetails.taskID =
        taskBizObjectUserAndStatusDetails.taskID;
      businessObjectAssociationTasksByUserDetails.taskPriority =
        taskBizObjectUserAndStatusDetails.priority;
      businessObjectAssociationTasksByUserDetails.taskAssignedDateTime =
        taskBizObjectUserAndStatusDetails.assignedDateTime;
      businessObjectAssociationTasksByUserDetails.taskDeadlineDateTime =
        taskBizObjectUserAndStatusDetails.deadlineDateTime;
      // Restart time is copied only in this view; the other task lists here do not carry it.
      businessObjectAssociationTasksByUserDetails.taskRestartDateTime =
        taskBizObjectUserAndStatusDetails.restartTime;
      businessObjectAssociationTasksByUserDetails.versionNo =
        taskBizObjectUserAndStatusDetails.versionNo;
      // The subject comes from the resolver, fed with the row's task ID and WDO snapshot.
      final TaskWDOSnapshotDetails taskWDOSnapshotDetails =
        new TaskWDOSnapshotDetails();
      taskWDOSnapshotDetails.taskID =
        taskBizObjectUserAndStatusDetails.taskID;
      taskWDOSnapshotDetails.wdoSnapshot =
        taskBizObjectUserAndStatusDetails.wdoSnapshot;
      businessObjectAssociationTasksByUserDetails.taskSubject =
        LocalizableStringResolver.getTaskStringResolver()
          .getSubjectForTask(taskWDOSnapshotDetails);

      getBusinessObjectAssociationTasksByUserDetailsList.dtls.add(
        businessObjectAssociationTasksByUserDetails);

    }

    return getBusinessObjectAssociationTasksByUserDetailsList;
  }

  /** Steps back from the given date to the Monday of its week. */
  private static Date getMondayOfCurrentWeek(Date deadlineDate) {

    // Walks back one day at a time through the date's Calendar until it reaches a Monday, then
    // wraps the result as a new Date. A Monday input returns that same day, and a Sunday takes six
    // steps back, the most the loop can run.
    Date mondayOfCurrentWeek = deadlineDate;
    Calendar calendar = mondayOfCurrentWeek.getCalendar();
    int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

    while (dayOfWeek != Calendar.MONDAY) {
      // Calendar.add on DATE carries across month and year boundaries, so a Wednesday early in a
      // month can step back into the previous month's Monday.
      calendar.add(Calendar.DATE, -1);
      dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
    }
    // The returned Date is built from the stepped-back calendar, so it holds the Monday and not
    // the original day.
    mondayOfCurrentWeek = new Date(calendar);
    return mondayOfCurrentWeek;
  }
}
