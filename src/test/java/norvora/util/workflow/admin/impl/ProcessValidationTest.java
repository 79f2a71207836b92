/*
 * Checks how ProcessValidation judges a stored process definition, using processes built through
 * AdminTestSupport and validated inside tx. validateWorkflow gives every finding,
 * validateWorkflowStructure gives only the structural ones, and checkWorkflowForErrorsWarnings
 * gives an overall status. The findings list is turned into "status component: text" strings, and
 * message.dtls is read as the summary verdict.
 */
package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupport.addTransition;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createActivity;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createParallelActivity;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupport.fill;
import static norvora.util.workflow.admin.impl.AdminTestSupport.messages;
import static norvora.util.workflow.admin.impl.AdminTestSupport.read;
import static norvora.util.workflow.admin.impl.AdminTestSupport.run;
import static norvora.util.workflow.admin.impl.AdminTestSupport.text;
import static norvora.util.workflow.admin.impl.AdminTestSupport.tx;
import static norvora.util.workflow.admin.impl.AdminTestSupport.uniqueName;
import static org.junit.jupiter.api.Assertions.assertEquals;

import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.workflow.struct.ActivityActionCreateDetails;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ProcessValidationDetails;
import norvora.util.workflow.struct.ProcessValidationDetailsList;
import norvora.util.workflow.struct.ProcessVersionDetails;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The validation of a stored process definition as the program runs it: the full validation,
 * the structural checks and the overall status.
 */
class ProcessValidationTest {

  @Test
  void aProcessWithOnlyWarningsIsValidWithWarnings() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("ValidProcess"));
    final long check = createActivity(process, "AT5", "Check").activityID;
    // Activity 1 is the start and activity 2 the end, as StartEndRouteActivityAdminTest shows.
    // Linking Check between them gives every activity an incoming and an outgoing transition.
    addTransition(process, 1, check);
    addTransition(process, check, 2);
    final String name = read(process).getDisplayNameForCurrentUserLocale();

    final ProcessValidationDetailsList full =
      tx(() -> ProcessValidation.validateWorkflow(process));
    // The only finding is a status-2 notice that no enactment mappings are defined. It is named
    // after the process's display name for the current user's locale, which is why the name is
    // read first.
    assertEquals(List.of("2 " + name + ": " + text(
      PROCESSDEFINITIONTOOL.INFO_ID_NO_ENACTMENT_MAPPINGS_DEFINED_ON_WORKFLOW, name, 1)),
      details(full));
    assertEquals(List.of(text(
      PROCESSDEFINITIONTOOL.INFO_ID_WORKFLOW_PROCESS_DEFINITION_VALID_WITH_WARNINGS)),
      messages(full.message.dtls));
    // The structure check does not report the enactment mapping warning, so it declares the
    // structure valid.
    assertEquals(List.of(text(
      PROCESSDEFINITIONTOOL.INFO_ID_WORKFLOW_PROCESS_DEFINITION_STRUCTURE_VALID)),
      messages(tx(() -> ProcessValidation.validateWorkflowStructure(process)).message.dtls));
    // Status 2 goes with the valid-with-warnings outcome above, while a process with errors gets
    // 1.
    assertEquals(2, tx(() -> ProcessValidation.checkWorkflowForErrorsWarnings(process)).status);
  }

  @Test
  void aProcessWithErrorsIsReportedInvalid() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("InvalidProcess"));
    final long review = createActivity(process, "AT1", "Review").activityID;
    // Review gets an incoming transition but no outgoing one, so nothing reaches the end activity.
    // That yields two status-1 findings, the End Process one first.
    addTransition(process, 1, review);

    final ProcessValidationDetailsList structure =
      tx(() -> ProcessValidation.validateWorkflowStructure(process));
    assertEquals(List.of("1 End Process: "
      + text(PROCESSDEFINITIONTOOL.ID_ACTIVITY_WITHOUT_INCOMING_TRANSITIONS_IS_INVALID),
      "1 Review: "
        + text(PROCESSDEFINITIONTOOL.ID_ACTIVITY_WITHOUT_OUTGOING_TRANSITIONS_IS_INVALID)),
      details(structure));
    // When there are errors, no summary message is added, so the list is empty rather than holding
    // an invalid verdict.
    assertEquals(List.of(), messages(structure.message.dtls));

    final ProcessValidationDetailsList full =
      tx(() -> ProcessValidation.validateWorkflow(process));
    // containsAll is used because the full validation may add non-structural findings to the
    // structural ones.
    assertEquals(true, details(full).containsAll(details(structure)));
    assertEquals(List.of(), messages(full.message.dtls));
    assertEquals(1, tx(() -> ProcessValidation.checkWorkflowForErrorsWarnings(process)).status);
  }

  @Test
  void aParallelDecisionSecondaryActionFindingLinksToTheParallelPage() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("ParallelLinks"));
    final ActivityKey decide = createParallelActivity(process, "Decide lines", "PAT2");
    final ActivityActionCreateDetails action = fill(new ActivityActionCreateDetails(), decide);

    // The action text holds a %1n placeholder. The finding reports this placeholder count as
    // invalid for the page Line_view.
    action.actionText = "View line %1n";
    action.pageID = "Line_view";
    run(() -> DecisionActivityAdmin.createSecondaryAction(action));

    final String finding = text(
      PROCESSDEFINITIONTOOL.ID_INVALID_NUMBER_OF_SECONDARY_ACTION_MESSAGE_PLACEHOLDERS,
      "Line_view");
    final List<String> urls = new ArrayList<String>();

    // The dtls elements are typed as Object and must be cast. Only the findings whose text equals
    // the expected one are kept.
    for (final Object detail : tx(() -> ProcessValidation.validateWorkflow(process)).dtls) {
      if (((ProcessValidationDetails) detail).errorDescription.equals(finding)) {
        urls.add(((ProcessValidationDetails) detail).url);
      }
    }
    // Exactly one matching finding is expected, and its link goes to the parallel decision
    // secondary action list page with the process ID, version number and activity ID.
    assertEquals(List.of("ProcessDefinitionTool_listParallelDecisionActivitySecondaryActionsPage"
      + ".do?processID=" + process.processID + "&processVersionNo=" + process.processVersionNo
      + "&activityID=" + decide.activityID), urls);
  }

  /** The status, component and text of each validation detail. */
  private static List<String> details(final ProcessValidationDetailsList list) {

    final List<String> details = new ArrayList<String>();

    // The input order is kept, so the assertions also check the order of the findings.
    for (final Object detail : list.dtls) {
      details.add(((ProcessValidationDetails) detail).status + " "
        + ((ProcessValidationDetails) detail).componentName + ": "
        + ((ProcessValidationDetails) detail).errorDescription);
    }
    return details;
  }
}
