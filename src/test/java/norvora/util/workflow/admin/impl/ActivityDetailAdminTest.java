/*
 * Exercises the admin facades behind a manual activity's details. Each test starts from a review
 * activity made by createReview, edits it, and reads the result back through the same facades.
 * Each struct is filled from the activity key by fill before its own fields are set. Several reads
 * join fields into one string or list so that a single assertion compares them all. The last test
 * gathers the refusals, ending with a release of the process after which edits are refused. BPO
 * method references live in a library that outlives the tests, so their categories are made unique
 * per run.
 */
package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupport.addWDO;
import static norvora.util.workflow.admin.impl.AdminTestSupport.assertRefused;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createReview;
import static norvora.util.workflow.admin.impl.AdminTestSupport.fill;
import static norvora.util.workflow.admin.impl.AdminTestSupport.messages;
import static norvora.util.workflow.admin.impl.AdminTestSupport.process;
import static norvora.util.workflow.admin.impl.AdminTestSupport.read;
import static norvora.util.workflow.admin.impl.AdminTestSupport.release;
import static norvora.util.workflow.admin.impl.AdminTestSupport.run;
import static norvora.util.workflow.admin.impl.AdminTestSupport.text;
import static norvora.util.workflow.admin.impl.AdminTestSupport.tx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.ActionLinkParameterCreateDetails;
import norvora.util.workflow.struct.ActionLinkParameterDeleteKey;
import norvora.util.workflow.struct.ActionLinkParameterDetails;
import norvora.util.workflow.struct.ActionLinkParameterModifyDetails;
import norvora.util.workflow.struct.ActivityActionCreateDetails;
import norvora.util.workflow.struct.ActivityActionDeleteKey;
import norvora.util.workflow.struct.ActivityActionFullDetails;
import norvora.util.workflow.struct.ActivityActionKey;
import norvora.util.workflow.struct.ActivityActionModifyDetails;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ActivityNotificationDetails;
import norvora.util.workflow.struct.ActivitySubjectModifyDetails;
import norvora.util.workflow.struct.ActivitySubjectTextParameterCreateDeleteKey;
import norvora.util.workflow.struct.ActivitySubjectTextParameterReorderDetails;
import norvora.util.workflow.struct.ActivityTextParameterKey;
import norvora.util.workflow.struct.ActivityTextParameterReadReorderKey;
import norvora.util.workflow.struct.ActivityTextParameterReorderDetails;
import norvora.util.workflow.struct.AllocationModifyDetails;
import norvora.util.workflow.struct.BPOMethodFullDetails;
import norvora.util.workflow.struct.BPOMethodIDKey;
import norvora.util.workflow.struct.BPOMethodReferenceCreateDetails;
import norvora.util.workflow.struct.BPOMethodReferenceModifyDetails;
import norvora.util.workflow.struct.BPOMethodReferenceReadDetails;
import norvora.util.workflow.struct.BPOMethodReferenceSearchDetails;
import norvora.util.workflow.struct.BPOMethodReferenceSummaryDetails;
import norvora.util.workflow.struct.BusinessObjectAssociation;
import norvora.util.workflow.struct.BusinessObjectAssociationCreateDetails;
import norvora.util.workflow.struct.BusinessObjectAssociationDeleteModifyKey;
import norvora.util.workflow.struct.BusinessObjectAssociationModifyDetails;
import norvora.util.workflow.struct.CategoryAndTypeKey;
import norvora.util.workflow.struct.EventWaitDeadlineModifyDetails;
import norvora.util.workflow.struct.NotificationBodyModifyDetails;
import norvora.util.workflow.struct.NotificationDeleteKey;
import norvora.util.workflow.struct.NotificationDeliveryModifyDetails;
import norvora.util.workflow.struct.NotificationSubjectModifyDetails;
import norvora.util.workflow.struct.ReminderDeliveryTimeModifyDetails;
import norvora.util.workflow.struct.ReminderDetails;
import norvora.util.workflow.struct.ReminderKey;
import norvora.util.workflow.struct.ReminderNotificationCreateDetails;
import norvora.util.workflow.struct.TextParameterDetails;
import norvora.util.workflow.struct.WorkflowDataObjectAttribute;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeIDDetails;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The details of a manual activity (its notification, reminders, actions, task subject, text
 * parameters and business object associations) and the BPO method library, edited through
 * their admin facades against the database.
 */
class ActivityDetailAdminTest {

  /**
   * Serves both as the action type of the activity action and as the text parameter type of its
   * text parameters, so both refer to the same action.
   */
  private static final String kAction = "MANUAL_ACTIVITY_ACTION";

  @Test
  void aNotificationIsBuiltFromItsPartsValidatedAndDeleted() throws Exception {
    final ActivityKey review = createReview("Notification");

    final NotificationDeliveryModifyDetails delivery =
      fill(new NotificationDeliveryModifyDetails(), review);
    delivery.deliveryMechanism = "DM1";
    // false targets the activity's own notification. The reminder test passes true with a
    // reminderID to edit a reminder instead.
    run(() -> ActivityNotificationAdmin.modifyDeliveryMechanism(delivery, false));
    final NotificationSubjectModifyDetails subject =
      fill(new NotificationSubjectModifyDetails(), review);
    subject.notificationSubject = "Claim %1n waits";
    run(() -> ActivityNotificationAdmin.modifyNotificationSubject(subject, false));
    final NotificationBodyModifyDetails body = fill(new NotificationBodyModifyDetails(), review);
    body.notificationBody = "Please review it";
    run(() -> ActivityNotificationAdmin.modifyNotificationBody(body, false));
    final AllocationModifyDetails allocation = fill(new AllocationModifyDetails(), review);
    // strategyParent selects the notification's allocation strategy. Its value is read back below
    // as allocationName, and its type as allocationStrategyType.
    allocation.strategyParent = "NOTIFICATION_ALLOCATION_STRATEGY";
    allocation.allocationStrategyType = "AS1";
    allocation.allocationStrategyValue = "supervisors";
    run(() -> AllocationStrategyAdmin.modifyAllocationStrategy(allocation));
    // Maps Claim.claimID to the subject's single placeholder, %1n, so the notification has a
    // parameter for each placeholder when validate is called below.
    run(() -> ActivityTextParameterAdmin.addTextParameter(
      textParameter(review, "NOTIFICATION_SUBJECT", "Claim.claimID")));

    final ActivityNotificationDetails notification =
      tx(() -> ActivityNotificationAdmin.readActivityNotification(review));
    // The fields are joined with | so one assertion checks them all. The trailing count of
    // notification.dtls is expected to be 0 even after the subject parameter was added.
    assertEquals("DM1|Claim %1n waits|Please review it|supervisors|AS1|0",
      notification.deliveryMechanism + "|" + notification.subjectText + "|"
        + notification.bodyText + "|" + notification.allocationName + "|"
        + notification.allocationStrategyType + "|" + notification.dtls.dtls.size());
    assertEquals(List.of(text(PROCESSDEFINITIONTOOL.INFO_ID_ACTIVITY_NOTIFICATION_IS_VALID)),
      messages(tx(() -> ActivityNotificationAdmin.validate(review)).message.dtls));

    final NotificationDeleteKey delete = fill(new NotificationDeleteKey(), review);
    run(() -> ActivityNotificationAdmin.deleteNotification(delete, false));
    // The process definition read back after the delete holds no notification for the activity.
    assertNull(read(process(review)).getActivity(review.activityID).getNotification());
  }

  @Test
  void remindersAreAddedTimedAndDeleted() throws Exception {
    final ActivityKey review = createReview("Reminders");
    final EventWaitDeadlineModifyDetails deadline =
      fill(new EventWaitDeadlineModifyDetails(), review);
    // The event wait gets a two-day deadline that completes the activity, before any reminder is
    // created.
    deadline.days = 2;
    deadline.completeActivity = true;
    run(() -> EventWaitActivityAdmin.modifyEventDeadline(deadline));

    final ReminderNotificationCreateDetails create =
      fill(new ReminderNotificationCreateDetails(), review);
    create.notificationSubject = "Claim %1n is due";
    // The new reminder's ID comes back from create. Each later struct sets it by hand after fill
    // to point at this reminder.
    final int reminderID = tx(() -> ReminderAdmin.createReminderNotification(create)).reminderID;
    final ReminderDeliveryTimeModifyDetails time =
      fill(new ReminderDeliveryTimeModifyDetails(), review);
    time.reminderID = reminderID;
    time.hours = 5;
    // Only hours is set, so the delivery time lists as 00: 05: 00, with the 5 in the middle field
    // and the others zero.
    run(() -> ReminderAdmin.modifyReminderDeliveryTime(time));
    final NotificationBodyModifyDetails body = fill(new NotificationBodyModifyDetails(), review);
    body.reminderID = reminderID;
    body.notificationBody = "Due soon";
    // true, with reminderID set, puts the body on the reminder and not on the activity's
    // notification; readReminderNotification shows it below.
    run(() -> ActivityNotificationAdmin.modifyNotificationBody(body, true));

    // Copies dtls into a list so its single element can be fetched by index.
    final List<Object> reminders = new ArrayList<Object>(
      tx(() -> ReminderAdmin.listReminders(review)).dtls);
    assertEquals(1, reminders.size());
    final ReminderDetails reminder = (ReminderDetails) reminders.get(0);
    assertEquals("Claim %1n is due after 00: 05: 00",
      reminder.notificationSubject + " after " + reminder.listReminderDeliveryTime);
    final ReminderKey key = fill(new ReminderKey(), review);
    key.reminderID = reminderID;
    assertEquals("Due soon",
      tx(() -> ReminderAdmin.readReminderNotification(key)).bodyText);

    final NotificationDeleteKey delete = fill(new NotificationDeleteKey(), review);
    delete.reminderID = reminderID;
    // Deleting with true and the reminderID removes the reminder itself, so the list is empty
    // afterwards.
    run(() -> ActivityNotificationAdmin.deleteNotification(delete, true));
    assertEquals(0, tx(() -> ReminderAdmin.listReminders(review)).dtls.size());
  }

  @Test
  void actionsAndTheirLinkParametersAreEdited() throws Exception {
    final ActivityKey review = createReview("Actions");
    createAction(review, "View claim");

    final ActionLinkParameterCreateDetails link =
      fill(new ActionLinkParameterCreateDetails(), review);
    link.actionType = kAction;
    link.parameterName = "claimID";
    link.workflowDataObjectAttributeID = "Claim.claimID";
    run(() -> ActivityActionAdmin.createActionLinkParameter(link));
    // The same struct is filled again before being sent a second time; only the name and attribute
    // change.
    fill(link, review);
    link.parameterName = "region";
    link.workflowDataObjectAttributeID = "Claim.region";
    run(() -> ActivityActionAdmin.createActionLinkParameter(link));
    final ActionLinkParameterModifyDetails rename =
      fill(new ActionLinkParameterModifyDetails(), review);
    rename.actionType = kAction;
    rename.oldParameterName = "claimID";
    rename.parameterName = "id";
    rename.workflowDataObjectAttributeID = "Claim.claimID";
    // oldParameterName picks the link to change. claimID is renamed to id and keeps the same
    // attribute.
    run(() -> ActivityActionAdmin.modifyActionLinkParameter(rename));
    final ActionLinkParameterDeleteKey region = fill(new ActionLinkParameterDeleteKey(), review);
    region.actionType = kAction;
    region.parameterName = "region";
    run(() -> ActivityActionAdmin.deleteActionLinkParameter(region));
    final ActivityActionModifyDetails modify = fill(new ActivityActionModifyDetails(), review);
    // The trailing space is trimmed on save, so Claim_edit is read back. A space inside a page ID
    // is refused instead, as the last test shows.
    modify.pageID = "Claim_edit ";
    modify.actionText = "Edit claim";
    modify.principalActionInd = true;
    run(() -> ActivityActionAdmin.modifyActivityAction(modify, kAction));

    final ActivityActionFullDetails action = readAction(review);
    final List<String> links = new ArrayList<String>();
    for (final Object parameter : action.linkParameter.dtls) {
      final ActionLinkParameterDetails details = (ActionLinkParameterDetails) parameter;
      // Renders each link as name=attribute followed by its valid flag. List.toString then gives
      // the bracketed form compared below.
      links.add(details.name + "=" + details.workflowDataObjectAttributeID + " " + details.valid);
    }
    // Only id remains: region was deleted and claimID renamed.
    assertEquals("Claim_edit|Edit claim|true|[id=Claim.claimID true]", action.pageID + "|"
      + action.actionText + "|" + action.principalActionInd + "|" + links);

    final ActivityActionDeleteKey delete = fill(new ActivityActionDeleteKey(), review);
    delete.actionType = kAction;
    // Deleting the action leaves no action of type kAction on the activity.
    run(() -> ActivityActionAdmin.deleteActivityAction(delete));
    assertEquals(0, tx(() -> ActivityActionAdmin.listActivityActions(review, kAction)).action
      .dtls.size());
  }

  @Test
  void theTaskSubjectAndItsParametersAreEdited() throws Exception {
    final ActivityKey review = createReview("Subject");
    final ActivitySubjectModifyDetails subject = fill(new ActivitySubjectModifyDetails(), review);
    // Two placeholders, %1n and %2s, take the parameters added next in the order they are added.
    subject.activitySubject = "Review claim %1n from %2s";
    run(() -> ActivitySubjectAdmin.modifyActivitySubject(subject));
    final ActivitySubjectTextParameterCreateDeleteKey parameter =
      fill(new ActivitySubjectTextParameterCreateDeleteKey(), review);
    parameter.workflowDataObjectAttributeID = "Claim.claimID";
    run(() -> ActivitySubjectAdmin.addSubjectTextParameter(parameter));
    fill(parameter, review);
    parameter.workflowDataObjectAttributeID = "Claim.region";
    run(() -> ActivitySubjectAdmin.addSubjectTextParameter(parameter));
    // Each parameter is valid at its own placeholder.
    assertEquals(List.of("Claim.claimID true", "Claim.region true"), subjectParameters(review));

    final ActivitySubjectTextParameterReorderDetails reorder =
      fill(new ActivitySubjectTextParameterReorderDetails(), review);
    reorder.workflowDataObjectAttributeID = "Claim.region";
    reorder.insertBeforeWorkflowDataObjectAttributeID = "Claim.claimID";
    // Moving region before claimID swaps their places, so each sits on the other's placeholder and
    // both are marked invalid.
    run(() -> ActivitySubjectAdmin.reorderSubjectTextParameter(reorder));
    assertEquals(List.of("Claim.region false", "Claim.claimID false"),
      subjectParameters(review));

    fill(parameter, review);
    parameter.workflowDataObjectAttributeID = "Claim.region";
    run(() -> ActivitySubjectAdmin.deleteSubjectTextParameter(parameter));
    // Deleting region leaves claimID first and valid again. The subject still has two placeholders
    // for one parameter, so reading it carries the placeholder-count message.
    assertEquals(List.of("Claim.claimID true"), subjectParameters(review));
    assertEquals(List.of(text(PROCESSDEFINITIONTOOL.INFO_ID_INVALID_NUMBER_OF_TEXT_PLACEHOLDERS)),
      messages(tx(() -> ActivitySubjectAdmin.readActivitySubject(review)).message.dtls));
  }

  @Test
  void textParametersOfAnActionAreAddedReorderedAndDeleted() throws Exception {
    final ActivityKey review = createReview("TextParameters");
    // The action text has the same two placeholders as the subject test, so its text parameters
    // follow the same rules.
    createAction(review, "Open claim %1n of %2s");
    run(() -> ActivityTextParameterAdmin.addTextParameter(
      textParameter(review, kAction, "Claim.claimID")));
    run(() -> ActivityTextParameterAdmin.addTextParameter(
      textParameter(review, kAction, "Claim.region")));

    final ActivityTextParameterReorderDetails reorder =
      fill(new ActivityTextParameterReorderDetails(), review);
    reorder.textParameterType = kAction;
    reorder.workflowDataObjectAttributeID = "Claim.region";
    reorder.insertBeforeWorkflowDataObjectAttributeID = "Claim.claimID";
    // As with the subject, swapping the two places both parameters on the wrong placeholder and
    // marks both invalid.
    run(() -> ActivityTextParameterAdmin.reorderTextParameter(reorder));
    assertEquals(List.of("Claim.region false", "Claim.claimID false"),
      actionTextParameters(review));

    run(() -> ActivityTextParameterAdmin.deleteTextParameter(
      textParameter(review, kAction, "Claim.region")));
    // With region gone, claimID is back at %1n and valid.
    assertEquals(List.of("Claim.claimID true"), actionTextParameters(review));
  }

  @Test
  void aListAttributeIsNotOfferedAsAPlaceToMoveItselfTo() throws Exception {
    final ActivityKey review = createReview("ListReorder");
    // Adds Items with a STRING attribute code; the true flag makes it a list, which is why its
    // attribute is named (List)Items.code below.
    addWDO(process(review), "Items", true, "code", "STRING");
    createAction(review, "Open %1s in %2s");
    run(() -> ActivityTextParameterAdmin.addTextParameter(
      textParameter(review, kAction, "(List)Items.code")));
    run(() -> ActivityTextParameterAdmin.addTextParameter(
      textParameter(review, kAction, "Claim.region")));

    final ActivityTextParameterReadReorderKey key =
      fill(new ActivityTextParameterReadReorderKey(), review);
    key.textParameterType = kAction;
    key.workflowDataObjectAttributeID = "(List)Items.code";
    final List<String> places = new ArrayList<String>();
    // Asks where (List)Items.code could be moved. Only Claim.region is offered, and the attribute
    // itself is not among the places.
    for (final Object place : tx(() -> ActivityTextParameterAdmin
      .listTextParametersForReorder(key)).dtls.dtls) {
      places.add(((WorkflowDataObjectAttribute) place).attributeID);
    }
    assertEquals(List.of("Claim.region"), places);
  }

  @Test
  void businessObjectAssociationsAreEdited() throws Exception {
    final ActivityKey review = createReview("Associations");
    final BusinessObjectAssociationCreateDetails create =
      fill(new BusinessObjectAssociationCreateDetails(), review);
    create.businessObjectType = "BOT1";
    create.workflowDataObjectAttributeID = "Claim.claimID";
    run(() -> ManualActivityAssociationsAdmin.createBusinessObjectAssociation(create));

    final BusinessObjectAssociationModifyDetails modify =
      fill(new BusinessObjectAssociationModifyDetails(), review);
    modify.oldBusinessObjectType = "BOT1";
    modify.businessObjectType = "BOT1";
    modify.oldWorkflowDataObjectAttributeID = "Claim.claimID";
    modify.workflowDataObjectAttributeID = "Claim.caseID";
    // The old fields name the association to change. The type stays BOT1 and the attribute moves
    // from Claim.claimID to Claim.caseID.
    run(() -> ManualActivityAssociationsAdmin.modifyBusinessObjectAssociation(modify));
    assertEquals(List.of("BOT1=Claim.caseID true"), associations(review));

    // Another WDO's attribute of the same name is read and deleted by its full name.
    addWDO(process(review), "Berth", false, "caseID", "INT64");
    // fill returns its struct, so the type can be set in the same statement. create is reused for
    // a second association under BOT2.
    fill(create, review).businessObjectType = "BOT2";
    create.workflowDataObjectAttributeID = "Berth.caseID";
    run(() -> ManualActivityAssociationsAdmin.createBusinessObjectAssociation(create));
    final BusinessObjectAssociationDeleteModifyKey delete =
      fill(new BusinessObjectAssociationDeleteModifyKey(), review);
    delete.workflowDataObjectAttributeID = "Berth.caseID";
    // The key holds only the attribute's full name. Berth.caseID finds the BOT2 association and
    // not Claim.caseID, which has the same attribute name.
    assertEquals("BOT2", tx(() -> ManualActivityAssociationsAdmin
      .readBusinessObjectAssociationForModify(delete)).businessObjectType);
    run(() -> ManualActivityAssociationsAdmin.deleteBusinessObjectAssociation(delete));
    assertEquals(List.of("BOT1=Claim.caseID true"), associations(review));

    // The same key, refilled, now names Claim.caseID, which removes the last association.
    fill(delete, review).workflowDataObjectAttributeID = "Claim.caseID";
    run(() -> ManualActivityAssociationsAdmin.deleteBusinessObjectAssociation(delete));
    assertEquals(List.of(), associations(review));
  }

  @Test
  void bpoMethodReferencesAreKeptInTheLibrary() throws Exception {
    // nanoTime % 100000 gives the category a per-run suffix, so this run's search does not find
    // references left by earlier runs. For example, nanoTime 123456789 gives Routing56789.
    final String category = "Routing" + System.nanoTime() % 100000;
    final BPOMethodReferenceCreateDetails create = routeReference(category, "FT1");
    final BPOMethodIDKey key = new BPOMethodIDKey();
    key.methodID = tx(() -> BPOMethodReferencesAdmin.createBPOMethodReference(create)).methodID;
    // Exactly the new reference is found in the fresh category.
    assertEquals(List.of(key.methodID), foundReferences(category));

    final BPOMethodReferenceReadDetails read =
      tx(() -> BPOMethodReferencesAdmin.readBPOMethodReference(key));
    // The full name is the interface name and the method name joined by a dot.
    assertEquals("norvora.util.workflow.admin.impl.intf.ClaimRouting.route",
      read.fullyQualifiedMethodName);
    final BPOMethodReferenceModifyDetails modify = new BPOMethodReferenceModifyDetails();
    modify.methodID = key.methodID;
    modify.interfaceName = read.interfaceName;
    modify.methodName = read.methodName;
    modify.category = category + "B";
    modify.type = read.type;
    modify.comments = "moved";
    // versionNo is taken from the read, so the modify carries the current lock number.
    modify.versionNo = read.versionNo;
    run(() -> BPOMethodReferencesAdmin.modifyBPOMethodReference(modify));
    final CategoryAndTypeKey moved = new CategoryAndTypeKey();
    moved.category = category + "B";
    moved.type = "FT1";
    final List<String> listed = new ArrayList<String>();
    // Listing by the new category and the unchanged type FT1 shows the moved method, not marked
    // overloaded.
    for (final Object method : tx(() -> BPOMethodReferencesAdmin
      .listBPOMethodsforCategoryAndType(moved)).dtls) {
      listed.add(((BPOMethodFullDetails) method).bpoMethodName + " "
        + ((BPOMethodFullDetails) method).overloaded);
    }
    assertEquals(List.of(read.fullyQualifiedMethodName + " false"), listed);

    run(() -> BPOMethodReferencesAdmin.deleteBPOMethodReference(key));
    // After the delete, the search in the original category finds nothing.
    assertEquals(List.of(), foundReferences(category));
  }

  @Test
  void invalidActivityDetailsAreRefusedWithTheirMessages() throws Exception {
    final ActivityKey review = createReview("BadDetails");

    final NotificationDeliveryModifyDetails delivery =
      fill(new NotificationDeliveryModifyDetails(), review);
    // No delivery mechanism is set on delivery, and that is refused.
    assertRefused(PROCESSDEFINITIONTOOL.ID_NO_NOTIFICATION_DELIVERY_MECHANISM_SPECIFIED,
      () -> ActivityNotificationAdmin.modifyDeliveryMechanism(delivery, false));
    final ActivitySubjectModifyDetails subject = fill(new ActivitySubjectModifyDetails(), review);
    // Placeholders must be numbered from %1 upward in order: starting at %2 is refused.
    subject.activitySubject = "Claim %2n";
    assertRefused(PROCESSDEFINITIONTOOL.ID_MESSAGE_TEXT_PARAMETERS_NOT_IN_ORDER,
      () -> ActivitySubjectAdmin.modifyActivitySubject(subject));
    // Skipping %2 and using %3 twice is refused too.
    subject.activitySubject = "Claim %1n of %3s in %3s";
    assertRefused(PROCESSDEFINITIONTOOL.ID_MESSAGE_TEXT_PARAMETERS_NOT_IN_ORDER,
      () -> ActivitySubjectAdmin.modifyActivitySubject(subject));
    subject.activitySubject = "Claim %1n";
    // A single %1n is accepted, which gives region a placeholder to be tried against.
    run(() -> ActivitySubjectAdmin.modifyActivitySubject(subject));
    final ActivitySubjectTextParameterCreateDeleteKey region =
      fill(new ActivitySubjectTextParameterCreateDeleteKey(), review);
    region.workflowDataObjectAttributeID = "Claim.region";
    // region cannot be mapped to %1n, just as it was marked invalid there in the reorder tests.
    assertRefused(PROCESSDEFINITIONTOOL.ID_INVALID_MAPPING_OF_ATTRIBUTE_TO_PLACEHOLDER,
      () -> ActivitySubjectAdmin.addSubjectTextParameter(region));

    final ActivityActionCreateDetails spaced = fill(new ActivityActionCreateDetails(), review);
    spaced.pageID = "Claim view";
    spaced.actionText = "View";
    // A page ID with a space inside is refused.
    assertRefused(PROCESSDEFINITIONTOOL.ID_ACTION_PAGE_ID_CONTAINS_SPACES,
      () -> ActivityActionAdmin.createActivityAction(spaced, kAction));
    // This action's text has no placeholder, so any text parameter is one too many.
    createAction(review, "View");
    assertRefused(PROCESSDEFINITIONTOOL.ID_TEXT_PARAMETER_INVALID_NUMBER_OF_PLACEHOLDERS,
      () -> ActivityTextParameterAdmin.addTextParameter(
        textParameter(review, kAction, "Claim.claimID")));
    final ActionLinkParameterCreateDetails link =
      fill(new ActionLinkParameterCreateDetails(), review);
    link.actionType = kAction;
    link.parameterName = "id";
    link.workflowDataObjectAttributeID = "Claim.claimID";
    run(() -> ActivityActionAdmin.createActionLinkParameter(link));
    // Link parameter names clash without regard to case: ID is refused once id exists.
    link.parameterName = "ID";
    assertRefused(PROCESSDEFINITIONTOOL.ID_ACTION_LINK_PARAMETER_NAME_ALREADY_USED,
      () -> ActivityActionAdmin.createActionLinkParameter(link));

    final BusinessObjectAssociationCreateDetails association =
      fill(new BusinessObjectAssociationCreateDetails(), review);
    association.businessObjectType = "BOT1";
    association.workflowDataObjectAttributeID = "Claim.claimID";
    run(() -> ManualActivityAssociationsAdmin.createBusinessObjectAssociation(association));
    // A second association of type BOT1 is refused even though it names another attribute.
    association.workflowDataObjectAttributeID = "Claim.caseID";
    assertRefused(PROCESSDEFINITIONTOOL.ID_CANNOT_ADD_BIZ_OBJECT_ASSOCIATION_TYPE_ALREADY_EXISTS,
      () -> ManualActivityAssociationsAdmin.createBusinessObjectAssociation(association));
    final ReminderNotificationCreateDetails reminder =
      fill(new ReminderNotificationCreateDetails(), review);
    // reminder has no subject, and that is refused.
    assertRefused(PROCESSDEFINITIONTOOL.ID_NO_NOTIFICATION_SUBJECT_SPECIFIED,
      () -> ReminderAdmin.createReminderNotification(reminder));

    final String category = "BadRouting" + System.nanoTime() % 100000;
    // An empty category is refused before the type is looked at.
    assertRefused(PROCESSDEFINITIONTOOL.ID_BPO_METHOD_REFERENCE_CATEGORY_MUST_BE_SPECIFIED,
      () -> BPOMethodReferencesAdmin.createBPOMethodReference(routeReference("", "FT1")));
    // FT2 is refused as an incorrect return type for route, while FT1 is accepted just below.
    assertRefused(PROCESSDEFINITIONTOOL.ID_ALLOCATION_REFERENCE_SPECIFIES_INCORRECT_RETURN_TYPE,
      () -> BPOMethodReferencesAdmin.createBPOMethodReference(routeReference(category, "FT2")));
    run(() -> BPOMethodReferencesAdmin.createBPOMethodReference(routeReference(category, "FT1")));
    // A second reference with the same interface, method, category and type is refused as a
    // duplicate.
    assertRefused(PROCESSDEFINITIONTOOL.ID_BPO_METHOD_REFERENCE_DUPLICATE_ENTRY_PRESENT,
      () -> BPOMethodReferencesAdmin.createBPOMethodReference(routeReference(category, "FT1")));

    // After release, both the subject and the notification body can no longer be changed.
    release(process(review));
    fill(subject, review);
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> ActivitySubjectAdmin.modifyActivitySubject(subject));
    final NotificationBodyModifyDetails body = fill(new NotificationBodyModifyDetails(), review);
    body.notificationBody = "Please review it";
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> ActivityNotificationAdmin.modifyNotificationBody(body, false));
  }

  /**
   * Creates a kAction action with page Claim_view. Its text sets the placeholders that any text
   * parameters must match.
   */
  private static void createAction(final ActivityKey activity, final String text)
    throws Exception {

    final ActivityActionCreateDetails action = new ActivityActionCreateDetails();

    fill(action, activity);
    action.pageID = "Claim_view";
    action.actionText = text;
    run(() -> ActivityActionAdmin.createActivityAction(action, kAction));
  }

  /**
   * Reads the activity's kAction action, including its link parameters and text parameters.
   */
  private static ActivityActionFullDetails readAction(final ActivityKey activity)
    throws Exception {

    final ActivityActionKey key = fill(new ActivityActionKey(), activity);
    return tx(() -> ActivityActionAdmin.readActivityAction(key, kAction));
  }

  /**
   * Builds the key naming one text parameter of the given type; the same key is used to add and to
   * delete.
   */
  private static ActivityTextParameterKey textParameter(final ActivityKey activity,
    final String type, final String wdoAttribute) throws Exception {

    final ActivityTextParameterKey key = new ActivityTextParameterKey();

    fill(key, activity);
    key.textParameterType = type;
    key.workflowDataObjectAttributeID = wdoAttribute;
    return key;
  }

  /**
   * Lists the subject's parameters in order, each as the attribute followed by its valid flag.
   */
  private static List<String> subjectParameters(final ActivityKey activity) throws Exception {

    final List<String> parameters = new ArrayList<String>();

    for (final Object parameter : tx(() -> ActivitySubjectAdmin.readActivitySubject(activity))
      .dtls) {
      final WorkflowDataObjectAttributeIDDetails details =
        (WorkflowDataObjectAttributeIDDetails) parameter;
      parameters.add(details.workflowDataObjectAttributeID + " " + details.valid);
    }
    return parameters;
  }

  /**
   * Renders the action's text parameters the same way, in their stored order.
   */
  private static List<String> actionTextParameters(final ActivityKey activity)
    throws Exception {

    final List<String> parameters = new ArrayList<String>();

    for (final Object parameter : readAction(activity).textParameter.dtls) {
      final TextParameterDetails details = (TextParameterDetails) parameter;
      parameters.add(details.workflowDataObjectAttributeID + " " + details.valid);
    }
    return parameters;
  }

  /**
   * Renders each association as type=attribute followed by its valid flag.
   */
  private static List<String> associations(final ActivityKey activity) throws Exception {

    final List<String> associations = new ArrayList<String>();

    for (final Object association : tx(() -> ManualActivityAssociationsAdmin
      .listBusinessObjectAssociations(activity)).dtls.dtls) {
      final BusinessObjectAssociation details = (BusinessObjectAssociation) association;
      associations.add(details.businessObjectType + "=" + details.workflowDataObjectAttributeID
        + " " + details.valid);
    }
    return associations;
  }

  /**
   * Create details for the route method of ClaimRouting in the given category and type, shared by
   * the library test and the refusals.
   */
  private static BPOMethodReferenceCreateDetails routeReference(final String category,
    final String type) {

    final BPOMethodReferenceCreateDetails details = new BPOMethodReferenceCreateDetails();

    details.interfaceName = "norvora.util.workflow.admin.impl.intf.ClaimRouting";
    details.methodName = "route";
    details.category = category;
    details.type = type;
    details.comments = "Routes claims";
    return details;
  }

  /** The IDs of the references to the claim routing found in the category. */
  private static List<Long> foundReferences(final String category) throws Exception {

    final BPOMethodReferenceSearchDetails search = new BPOMethodReferenceSearchDetails();
    final List<Long> found = new ArrayList<Long>();

    // The lowercase short name still finds the reference to
    // norvora.util.workflow.admin.impl.intf.ClaimRouting, so the search matches part of the name
    // without regard to case.
    search.interfaceName = "claimrouting";
    search.category = category;
    for (final Object reference : tx(() -> BPOMethodReferencesAdmin
      .searchBPOMethodReferences(search)).dtls) {
      found.add(((BPOMethodReferenceSummaryDetails) reference).methodID);
    }
    return found;
  }
}
