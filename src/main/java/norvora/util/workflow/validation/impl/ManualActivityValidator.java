package norvora.util.workflow.validation.impl;

import norvora.util.exception.AppException;
import norvora.util.internal.workflow.impl.ActivityUtil;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowConstantsPDT;
import norvora.util.internal.workflow.metadata.impl.Action;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.ActivityTask;
import norvora.util.internal.workflow.metadata.impl.BizObjectAssociation;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.Message;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.TaskPriority;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.admin.impl.AdminUtil;
import norvora.util.workflow.admin.impl.LoopActivityValidation;
import norvora.util.workflow.admin.impl.ValidationAdminUtil;
import norvora.util.workflow.struct.ProcessValidationDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Manual Activity level validator.
 */
class ManualActivityValidator extends ActivityValidator {
  /**
   * This method validates the process building blocks of the process and
   * adds the relevant error messages to the list of
   * ProcessValidationDetails.
   *
   * @param object - the Activity object.
   *
   * @return List of ProcessValidationDetails containing the list of process
   * building block scope validations.
   */
  @Override
  List<ProcessValidationDetails> getActivitySpecificValidationDetails(
    Activity object) {

    // Each check contributes its own list, and the results are appended in a fixed order, so the
    // order of the messages follows the order of the calls below.
    final List<ProcessValidationDetails> validationDetailsList =
      new ArrayList<ProcessValidationDetails>();
    // The cast assumes the caller only routes ManualActivity instances here; any other Activity
    // subtype fails with ClassCastException before any check runs.
    final ManualActivity manualActivity = (ManualActivity) object;

    // Task subject and its text parameters
    validationDetailsList.addAll(validateTaskDetails(manualActivity));

    // Scenario - When the declared WDO Attribute does not exist
    validationDetailsList
      .addAll(invalidWDOAttributeMappedToPriority(manualActivity));

    // scenario - Invalid mapping to Initial Comment
    validationDetailsList
      .addAll(invalidWDOAttributeMappedToInitialComment(manualActivity));

    // Task actions and their text parameters
    validationDetailsList.addAll(validateTaskActions(manualActivity));

    // Event wait data
    validationDetailsList
      .addAll(validateEventWaitData(manualActivity));

    // Allocation strategy
    validationDetailsList
      .addAll(validateAllocationStrategy(manualActivity));

    // WDO attributes used in Business Object Associations
    validationDetailsList
      .addAll(invalidWDOAttributesMappedToBizObjectTypes(manualActivity));

    return validationDetailsList;
  } // End of getActivitySpecificValidationDetails()

  /**
   * Validates the task details for this manual activity and adds them
   * to the list of validations.
   *
   * @param manualActivity
   * - The Manual Activity object
   *
   * @return List of ProcessValidationDetails for the task details.
   */
  private List<ProcessValidationDetails> validateTaskDetails(
    final ManualActivity manualActivity) {

    final List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();

    // Task Details Validation
    ActivityTask taskDetails = null;
    taskDetails = manualActivity.getActivityTask();

    // This stays null when there is no task or no message, and is still used by the text parameter
    // checks after the if/else.
    Message message = null;

    if (taskDetails != null && taskDetails.getMessage() != null) {

      message = taskDetails.getMessage();

      if (message != null) {

        try {

          // Actual subject value is calculated so exception can be thrown
          taskDetails.getMessage().getTextForFallbackLocale();

          if (taskDetails.getMessage() != null) {

            validationErrors.addAll(AdminUtil
              .getMessageValidations(
                manualActivity,
                "ManualActivityTaskDetailsPage",
                null, taskDetails.getMessage(),
                manualActivity.getProcess()));
          }

        } catch (final AppException ae) {

          validationErrors.add(ValidationAdminUtil
            .workflowValidationDetails(manualActivity,
              "ManualActivityTaskDetailsPage",
              null,
              PROCESSDEFINITIONTOOL.ID_NO_ACTIVITY_SUBJECT_DEFINED,
              WorkflowConstantsPDT.kValidationError));
        }
      }
    } else { // Scenario(ii) - No activity subject defined

      // A missing task and a task without a message produce the same "no subject defined" error.
      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        manualActivity,
        "ManualActivityTaskDetailsPage", null,
        PROCESSDEFINITIONTOOL.ID_NO_ACTIVITY_SUBJECT_DEFINED,
        WorkflowConstantsPDT.kValidationError));
    }

    // Additional validation when system-defined text parameters are used
    // to represent data that is mapped from context WDO attributes.
    List<ProcessValidationDetails> subjectTextParametersValidationError =
      new ArrayList<ProcessValidationDetails>();
    // This runs even when there is no task or message, in which case a null message is passed. The
    // callee must therefore accept null.
    subjectTextParametersValidationError =
      invalidWDOAttributesMappedToTextParameters(manualActivity, message, 0,
        "MANUAL_ACTIVITY_SUBJECT");

    if (!subjectTextParametersValidationError.isEmpty()) {

      validationErrors.addAll(subjectTextParametersValidationError);
    }

    // The placeholder count is also checked with a possibly null message, as above.
    validationErrors.addAll(invalidNumberOfPlaceHoldersInSubjectText(
      manualActivity, message));

    return validationErrors;

  } // End of validateTaskDetails()

  /**
   * Checks if the declared WDO attribute which is used to map the task
   * priority does not exist and adds the relevant validations to the list of
   * ProcessValidationDetails. WDO Attribute should be a valid String value
   * and not a list.
   *
   * @param manualActivity
   * - The Manual Activity object
   *
   * @return List containing the list of process validation details
   */
  private List<ProcessValidationDetails> invalidWDOAttributeMappedToPriority(
    final ManualActivity manualActivity) {

    final List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();

    final ActivityTask taskDetails = manualActivity.getActivityTask();
    // A missing task is already reported by validateTaskDetails, so this check adds nothing for
    // it.
    if (taskDetails == null) {

      return validationErrors;

    }
    final TaskPriority taskPriority = taskDetails.getTaskPriority();

    if (taskPriority == null) {

      return validationErrors;

    }
    final String priority = taskPriority.getPriority();

    final QualifiedWDOAttributeName priorityMappingWDO =
      taskPriority.getMappedPriority();

    // Scenario- The priority is given by both a code table value and a
    // WDO mapping; only one of them may be specified.
    if (!StringUtil.isNullOrEmpty(priority) && priorityMappingWDO != null) {

      validationErrors
        .add(ValidationAdminUtil
          .workflowValidationDetails(
            manualActivity,
            "ManualActivityTaskDetailsPage", null,
            PROCESSDEFINITIONTOOL.ID_PRIORITY_SPECIFIED_BY_WDO_OR_CODETABLE_VALUE,
            WorkflowConstantsPDT.kValidationError));

    }

    // No mapping means nothing further to check; a fixed priority alone is accepted here.
    if (priorityMappingWDO == null) {

      return validationErrors;

    }
    final String wdoName = priorityMappingWDO.getWDOName();

    final String wdoAttributeName = priorityMappingWDO.getName();

    // Scenario - Invalid WDO attribute mapping
    // Scenario - If mapped WDO does not exist
    if (!WDOUtil.isValidWDOAttribute(wdoName, wdoAttributeName,
      manualActivity.getProcess())) {

      final List<String> argList = new ArrayList<String>(2);
      argList.add(wdoName);
      argList.add(wdoAttributeName);

      validationErrors
        .add(ValidationAdminUtil
          .workflowValidationDetails(
            manualActivity,
            "ManualActivityTaskDetailsPage", null,
            PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_FOR_MAPPED_PRIORITY,
            argList, WorkflowConstantsPDT.kValidationError));

    } else {

      // Scenario -WDO attribute is not of type String.
      if (!AdminUtil.isWDOAttributeAssignableToSpecifiedType(
        manualActivity, wdoName, wdoAttributeName, String.class)) {

        final List<String> argList = new ArrayList<String>(2);
        argList.add(wdoName);
        argList.add(wdoAttributeName);

        validationErrors
          .add(ValidationAdminUtil
            .workflowValidationDetails(
              manualActivity,
              "ManualActivityTaskDetailsPage",
              null,
              PROCESSDEFINITIONTOOL.ID_TASK_PRIORITY_WDO_ATTRIBUTE_MUST_BE_STRING_TYPE,
              argList, WorkflowConstantsPDT.kValidationError));

      }

      // Scenario if the WDO is a list WDO
      if (WDOUtil
        .isListWDO(manualActivity.getProcess(), wdoName)) {

        final List<String> argList = new ArrayList<String>(1);
        argList.add(wdoName);

        validationErrors
          .add(ValidationAdminUtil
            .workflowValidationDetails(
              manualActivity,
              "ManualActivityTaskDetailsPage",
              null,
              PROCESSDEFINITIONTOOL.ID_LIST_WDO_CANNOT_BE_USED_FOR_MAPPING_TYPE,
              argList, WorkflowConstantsPDT.kValidationError));

      }

    }

    return validationErrors;

  } // End of invalidWDOAttributeMappedToPriority()

  /**
   * Checks if the declared WDO attribute which is used to map
   * the initial comment for a task is a valid WDO attribute. Also checks
   * if the WDO attribute is a valid text value and not a list.
   *
   * @param manualActivity
   * - The Manual Activity object
   *
   * @return List containing the list of process Validation details
   */
  private static List<ProcessValidationDetails>
    invalidWDOAttributeMappedToInitialComment(
      final ManualActivity manualActivity) {

    final List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();

    final ActivityTask taskDetails = manualActivity.getActivityTask();
    if (taskDetails == null) {

      return validationErrors;

    }

    final QualifiedWDOAttributeName initialCommentMappingWDO =
      taskDetails.getInitialComment();

    // The initial comment mapping is optional; when it is absent, no message is produced.
    if (initialCommentMappingWDO == null) {

      return validationErrors;

    }

    final String wdoName = initialCommentMappingWDO.getWDOName();

    final String wdoAttributeName = initialCommentMappingWDO.getName();

    // scenario- Invalid Initial Comment mapping
    if (!WDOUtil.isValidWDOAttribute(wdoName, wdoAttributeName,
      manualActivity.getProcess())) {

      final List<String> argList = new ArrayList<String>(2);

      argList.add(wdoName);

      argList.add(wdoAttributeName);

      validationErrors
        .add(ValidationAdminUtil
          .workflowValidationDetails(
            manualActivity,
            "ManualActivityTaskDetailsPage",
            null,
            PROCESSDEFINITIONTOOL.ID_INVALID_INITIAL_COMMENT_WDO_ATTRIBUTE,
            argList, WorkflowConstantsPDT.kValidationError));

    } else {

      // scenario - initial comment mapping is not to string

      if (!AdminUtil.isWDOAttributeAssignableToSpecifiedType(
        manualActivity, wdoName, wdoAttributeName, String.class)) {

        final List<String> argList = new ArrayList<String>(2);

        argList.add(wdoName);

        argList.add(wdoAttributeName);

        validationErrors
          .add(ValidationAdminUtil
            .workflowValidationDetails(
              manualActivity,
              "ManualActivityTaskDetailsPage",
              null,
              PROCESSDEFINITIONTOOL.ID_INITIAL_COMMENT_WDO_ATTRIBUTE_MUST_BE_STRING_TYPE,
              argList, WorkflowConstantsPDT.kValidationError));

      }

      // This runs whether or not the type check failed, so both errors can be reported together.
      if (WDOUtil.isListWDO(manualActivity.getProcess(), wdoName)) {

        final List<String> argList = new ArrayList<String>(1);
        argList.add(wdoName);

        validationErrors
          .add(ValidationAdminUtil
            .workflowValidationDetails(
              manualActivity,
              "ManualActivityTaskDetailsPage",
              null,
              PROCESSDEFINITIONTOOL.ID_LIST_WDO_CANNOT_BE_USED_FOR_MAPPING_TYPE,
              argList, WorkflowConstantsPDT.kValidationError));
      }

    }

    return validationErrors;

  } // End of invalidWDOAttributeMappedToInitialComment()

  /**
   * Validates the task actions specified for this Manual Activity and adds
   * relevant error messages to the list of ProcessValidationDetails.
   *
   * @param manualActivity
   * - The Manual Activity object
   *
   * @return List containing the list of process validation error details
   */
  private List<ProcessValidationDetails> validateTaskActions(
    final ManualActivity manualActivity) {

    final List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();

    final ActivityTask taskDetails = manualActivity.getActivityTask();

    if (taskDetails == null) {

      return validationErrors;

    }

    // The actions list is passed on as is; any null or empty handling is left to the callees.
    final List<Action> actions = taskDetails.getActions();

    List<ProcessValidationDetails> actionsValidationErrors =
      new ArrayList<ProcessValidationDetails>();

    // Validate each of the task actions
    actionsValidationErrors = invalidActions(manualActivity, actions,
      "MANUAL_ACTIVITY_ACTION");

    if (!actionsValidationErrors.isEmpty()) {

      validationErrors.addAll(actionsValidationErrors);

    }

    validationErrors.addAll(invalidNumberOfPlaceHoldersInActionText(
      manualActivity, actions));

    return validationErrors;

  } // End of validateTaskActions()

  /**
   * Checks allocation criteria defined and adds relevant error messages to
   * the list of ProcessValidationDetails.
   *
   * @param manualActivity
   * - The Manual Activity object
   *
   * @return List containing the list of process validation details
   */
  private List<ProcessValidationDetails> validateAllocationStrategy(
    final ManualActivity manualActivity) {

    final List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();

    // Scenario (i) - No allocation strategy is defined for a manual activity
    if (manualActivity.getAllocationStrategyData() == null) {

      // Unlike the other checks, this one points to ActivityViewPage rather than a manual activity
      // page.
      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        manualActivity, "ActivityViewPage", null,
        PROCESSDEFINITIONTOOL.ID_NO_ALLOCATION_STRATEGY_DEFINED,
        WorkflowConstantsPDT.kValidationError));

      return validationErrors;
    }

    // Scenario (ii) - Validate the allocation strategy data
    validationErrors.addAll(invalidAllocationData(manualActivity,
      manualActivity.getAllocationStrategyData(),
      "MANUAL_ACTIVITY_ALLOCATION_STRATEGY"));

    return validationErrors;

  } // End of validateAllocationStrategy()

  /**
   * This method checks all the WDO attributes used in the Business Object
   * Associations and adds relevant error messages to the list of
   * ProcessValidationDetails.
   * <ul>
   *
   * <li>Scenario (i) - When the type of Business Object of Business Object
   * Association is blank.</li>
   *
   * <li>Scenario (ii) - When the WDO Attribute Used within Business Object
   * Association context does not exist.</li>
   *
   * <li>Scenario (iii) - When the WDO Attribute Used within Business Object
   * Association context is a list WDO.</li>
   *
   * <li>Scenario (iv) - An indexed item of a list WDO is used but the
   * activity is not in a loop.</li>
   *
   * <li>Scenario (v) - A context loop WDO attribute is used but the activity
   * is not in a loop.</li>
   *
   * <li>Scenario (vi) - A parallel activity list WDO element is used but the
   * activity is not a parallel activity.</li>
   *
   * <li>Scenario (vii) - A parallel activity uses a list WDO other than its
   * own parallel activity list WDO.</li>
   *
   * <li>Scenario (viii) - When the data type of the WDO attribute is not
   * 'long'.</li>
   *
   * </ul>
   *
   *
   * @param manualActivity
   * - The manual activity object
   *
   * @return List containing the list of process validation details
   */
  private static List<ProcessValidationDetails>
    invalidWDOAttributesMappedToBizObjectTypes(
      final ManualActivity manualActivity) {

    final List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();

    final List<BizObjectAssociation> bizObjectAssociations =
      manualActivity.getBizObjectAssociations();

    // Computed once before the loop, since it depends only on the activity and not on the
    // individual association.
    final boolean isActivityInLoop =
      LoopActivityValidation.isActivityInLoop(manualActivity);

    // A null or empty association list yields no messages.
    if (bizObjectAssociations != null && !bizObjectAssociations.isEmpty()) {

      final int bizObjectAssociationsSize = bizObjectAssociations.size();
      for (int i = 0; i < bizObjectAssociationsSize; i++) {

        final BizObjectAssociation bizObjectAssociation =
          bizObjectAssociations.get(i);

        // The association's WDO attribute is dereferenced without a null check, so every
        // association must carry one.
        final QualifiedWDOAttributeName wdoAttribute =
          bizObjectAssociation.getWDOAttribute();

        final String wdoName = wdoAttribute.getWDOName();

        final String wdoAttributeName = wdoAttribute.getName();

        // Scenario - Type of Business Object (of Business Object Association)
        // being blank
        if (StringUtil.isNullOrEmpty(bizObjectAssociation.getBizObjectType())) {

          final List<String> argList = new ArrayList<String>(1);

          argList.add(wdoAttribute.toString());

          validationErrors
            .add(ValidationAdminUtil
              .workflowValidationDetails(
                manualActivity,
                "ManualActivityBusinessObjectsAssociationsPage",
                null,
                PROCESSDEFINITIONTOOL.ID_TYPE_OF_BIZ_OBJECT_FOR_BIZ_OBJECT_ASSOCIATION_CANNOT_BE_BLANK,
                argList, WorkflowConstantsPDT.kValidationError));

        }

        // Checking if an indexed item of a list WDO is being used.
        final boolean isListWDOIndex =
          WDOUtil.isListWDOIndex(wdoAttribute.toString());

        // Checking if it is parallel activity list wdo attribute being used.
        final boolean isParallelActivityListWDOIndex =
          WDOUtil.isParallelActivityListWDOIndex(wdoAttribute.toString());

        // Strip the element to get the WDO name
        final String wdoNameToValidate = WDOUtil
          .getWDONameForSingleInstanceofListWDO(wdoAttribute.getWDOName());

        // A whole list WDO is used without an index
        if (!isListWDOIndex && !isParallelActivityListWDOIndex
          && WDOUtil.isListWDO(manualActivity.getProcess(),
            wdoNameToValidate)) {

          final List<String> argList = new ArrayList<String>(1);

          argList.add(wdoName);

          validationErrors
            .add(ValidationAdminUtil
              .workflowValidationDetails(
                manualActivity,
                "ManualActivityBusinessObjectsAssociationsPage",
                null,
                PROCESSDEFINITIONTOOL.ID_LIST_WDO_CANNOT_BE_USED_FOR_MAPPING_TYPE,
                argList, WorkflowConstantsPDT.kValidationError));

        } else {

          // Scenario- loop index wdo attribute is used but activity is not
          // within a loop
          final boolean isContextLoopWDOBeingUsed =
            WDOUtil.isLoopWDOAttribute(wdoAttribute.toString());
          // Loop-attribute usage is tested first, so an association that is both a loop attribute
          // and a list index outside a loop gets only this message.
          if (isContextLoopWDOBeingUsed && !isActivityInLoop) {

            final List<String> argList = new ArrayList<String>(1);
            argList.add(wdoAttribute.toString());

            validationErrors
              .add(ValidationAdminUtil
                .workflowValidationDetails(
                  manualActivity,
                  "ManualActivityBusinessObjectsAssociationsPage",
                  null,
                  PROCESSDEFINITIONTOOL.ID_CONTEXT_LOOP_WDO_USED_IN_BIZ_OBJECT_ASSOCIATION_ACTIVITY_NOT_IN_LOOP,
                  argList, WorkflowConstantsPDT.kValidationError));

          } else if (isListWDOIndex && !isActivityInLoop) { // Scenario- list
            // index element is used but activity is not within a loop
            final List<String> argList = new ArrayList<String>(1);
            argList.add(wdoAttribute.toString());

            validationErrors
              .add(ValidationAdminUtil
                .workflowValidationDetails(
                  manualActivity,
                  "ManualActivityBusinessObjectsAssociationsPage",
                  null,
                  PROCESSDEFINITIONTOOL.ID_INDEXED_ITEM_FROM_LIST_WDO_USED_IN_BIZ_OBJECT_ASSOC_ACTIVITY_NOT_IN_LOOP,
                  argList, WorkflowConstantsPDT.kValidationError));

          } // Scenario- If current activity is not a parallel activity, but
          // parallel activity list WDO [element] is used
          else if (!manualActivity.getIsParallelActivity()
            && isParallelActivityListWDOIndex) {

            final List<String> argList = new ArrayList<String>(1);

            argList.add(wdoAttribute.toString());

            validationErrors
              .add(ValidationAdminUtil
                .workflowValidationDetails(
                  manualActivity,
                  "ManualActivityBusinessObjectsAssociationsPage",
                  null,
                  PROCESSDEFINITIONTOOL.ID_INVALID_WDO_MAPPING_NOT_A_PARALLEL_ACTIVITY,
                  argList, WorkflowConstantsPDT.kValidationError));
          } else {
            // Reached only when no earlier branch reported for this association. A parallel
            // activity may use only its own parallel list WDO; a mismatch is reported and the loop
            // moves on, so no attribute or type checks run for that entry.
            if (isParallelActivityListWDOIndex
              && manualActivity.getIsParallelActivity()) {
              // we reach here if the current activity is an parallel activity

              // validate that it is the current activity's parallel activity
              // list WDO which is used and not
              // some other activity's
              final String parallelActivityListWDO =
                ActivityUtil.getParallelActivityListWDOName(
                  manualActivity.getProcess(),
                  manualActivity.getIdentifier());

              // only proceed with further WDO validations if parallel activity
              // is using the right WDO
              if (!wdoNameToValidate.equals(parallelActivityListWDO)) {

                // The arguments are the WDO name as written, its stripped name, and the parallel
                // list WDO this activity expects.
                final List<String> argList = new ArrayList<String>(3);

                argList.add(wdoAttribute.getWDOName());
                argList.add(wdoNameToValidate);
                argList.add(parallelActivityListWDO);

                validationErrors.add(
                  ValidationAdminUtil.workflowValidationDetails(
                    manualActivity,
                    "ManualActivityBusinessObjectsAssociationsPage",
                    null,
                    PROCESSDEFINITIONTOOL.ID_INVALID_PARALLEL_WDO_MAPPING_PARALLEL_LIST_WDO_NOT_USED,
                    argList, WorkflowConstantsPDT.kValidationError));

                // Skips the attribute existence and 'long' type checks for this association,
                // because once the wrong list WDO is used they would only add noise.
                continue;
              }
            }

            // The WDO attribute name may refer to a WDO attribute within the
            // list, in which case the correct list must be determined first
            if (!isListWDOIndex && !isParallelActivityListWDOIndex
              || WDOUtil.isListWDO(manualActivity.getProcess(),
                wdoNameToValidate)) {

              if (!WDOUtil.isValidWDOAttribute(wdoName, wdoAttributeName,
                manualActivity.getProcess())) { // Scenario- Invalid
                // Business Object Association Mapping
                final List<String> argList = new ArrayList<String>(2);
                argList.add(wdoName);
                argList.add(wdoAttributeName);

                validationErrors
                  .add(ValidationAdminUtil
                    .workflowValidationDetails(
                      manualActivity,
                      "ManualActivityBusinessObjectsAssociationsPage",
                      null,
                      PROCESSDEFINITIONTOOL.ID_INVALID_BIZ_OBJECT_ASSOCIATION_WDO_ATTRIBUTE,
                      argList, WorkflowConstantsPDT.kValidationError));

              } else if (!AdminUtil
                .isWDOAttributeAssignableToSpecifiedType(
                  manualActivity, wdoName, wdoAttributeName,
                  long.class)) { // Scenario- WDO attribute must
                // be 'long'data type

                final List<String> argList = new ArrayList<String>(2);

                argList.add(wdoName);

                argList.add(wdoAttributeName);

                validationErrors
                  .add(ValidationAdminUtil
                    .workflowValidationDetails(
                      manualActivity,
                      "ManualActivityBusinessObjectsAssociationsPage",
                      null,
                      PROCESSDEFINITIONTOOL.ID_BIZ_OBJECT_ASSOCIATION_WDO_ATTRIBUTE_NOT_OF_TYPE_LONG,
                      argList, WorkflowConstantsPDT.kValidationError));
              }

            } else {

              // Reports that an indexed reference was made to a WDO that is not a list. The full
              // reference and the stripped WDO name are both passed as message arguments.
              final List<String> argList = new ArrayList<String>(2);

              argList.add(wdoAttribute.toString());
              argList.add(wdoNameToValidate);

              validationErrors
                .add(ValidationAdminUtil
                  .workflowValidationDetails(
                    manualActivity,
                    "ManualActivityBusinessObjectsAssociationsPage",
                    null,
                    PROCESSDEFINITIONTOOL.ID_INDEXED_ITEM_FROM_LIST_WDO_USED_IN_BIZ_OBJECT_ASSOC_WDO_NOT_LIST_WDO,
                    argList, WorkflowConstantsPDT.kValidationError));

            }

          }

        }
      }

    } // End of if (bizObjectAssociations != null &&
    // !bizObjectAssociations.isEmpty())

    return validationErrors;

  } // End of invalidWDOAttributesMappedToBizObjectTypes()

} // End of ManualActivityValidator class
