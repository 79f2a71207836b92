/*
 * Edits the ordered list of condition expressions on one transition of a process definition that
 * has not been released. Static operations create function or data-item expressions, delete one,
 * list the others as move targets, and move one before another. Every operation loads the
 * definition from the WorkflowModelLoader singleton, refuses a released definition, and scans
 * getTransitions for the transition whose identifier equals the key's transitionID. The updating
 * operations change the RuleCondition's expressions, copy the caller's versionNo onto the
 * definition and save it with updateProcessDefinition. Create and reorder then read the definition
 * again to return its stored versionNo.
 */
package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.RuleCondition;
import norvora.util.internal.workflow.metadata.impl.RuleExpression;
import norvora.util.internal.workflow.metadata.impl.Transition;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.ConditionExpression;
import norvora.util.workflow.struct.ExpressionList;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.ProcessValidationDetails;
import norvora.util.workflow.struct.TransitionConditionCreateDetails;
import norvora.util.workflow.struct.TransitionConditionCreateResult;
import norvora.util.workflow.struct.TransitionConditionDeleteKey;
import norvora.util.workflow.struct.TransitionConditionReadForReorderKey;
import norvora.util.workflow.struct.TransitionConditionReadForReorderResult;
import norvora.util.workflow.struct.TransitionConditionReorderDetails;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Holds only static operations; each call loads, edits and saves its own ProcessDefinition, so no
 * state is shared between calls.
 */
public final class TransitionConditionAdmin {

    /**
     * Private so the class is never instantiated; callers use the static methods directly.
     */
    private TransitionConditionAdmin() {
    }

    /**
     * Creates a Transition Function Condition in a process definition.
     *
     * @param createDetails
     *            TransitionConditionCreateDetails struct containing the details
     *            of the Transition Function Condition to be created.
     *
     * @return TransitionConditionCreateResult
     *
     * @throws AppException
     */

    public static TransitionConditionCreateResult createTransitionFunctionCondition(
            TransitionConditionCreateDetails createDetails)
            throws AppException {

        // Only versionNo is filled in, at the very end, after the definition has been saved and
        // read back.
        final TransitionConditionCreateResult createResult = new TransitionConditionCreateResult();

        // Inputs are checked in a fixed order (conditional operator, function, right-hand
        // attribute), so the first missing one decides which message is thrown; null and empty
        // strings are treated alike.
        if (createDetails.dtls.conditionalOperator == null
                || createDetails.dtls.conditionalOperator.length() <= 0) {
            throw new AppException(
                    PROCESSDEFINITIONTOOL.ID_CONDITION_NO_OPERATOR_SUPPLIED);
        }
        if (createDetails.dtls.function == null
                || createDetails.dtls.function.length() <= 0) {
            throw new AppException(
                    PROCESSDEFINITIONTOOL.ID_CONDITION_NO_FUNCTION_SUPPLIED);
        }
        // A function expression takes its single operand from the right-hand attribute ID; no
        // left-hand data item is set on this path.
        if (createDetails.dtls.workflowDataObjectAttributeIDRHS == null
                || createDetails.dtls.workflowDataObjectAttributeIDRHS
                        .length() <= 0) {
            throw new AppException(
                    PROCESSDEFINITIONTOOL.ID_CONDITION_NO_WDO_ATTRIBUTE_SUPPLIED);
        }

        // ---------------------------------------------------------------
        // create condition
        // ---------------------------------------------------------------
        final WorkflowModelLoader workflowModelLoader = WorkflowModelLoader
                .getInstance();
        // Loaded fresh for this call; nothing is persisted until updateProcessDefinition runs
        // further down.
        final ProcessDefinition processDefinition = workflowModelLoader
                .readProcessDefinition(createDetails.dtls.processID,
                        createDetails.dtls.processVersionNo, false);

        // A released definition is read-only here; the message receives the localized display name
        // and the version as its two arguments.
        if (processDefinition.getReleased()) {

            final AppException appEx = new AppException(
                    WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
            appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
            appEx.arg(processDefinition.getVersion());
            throw appEx;
        }

        // find the specified transition
        final List<Transition> transitionList = processDefinition.getTransitions();
        final Iterator<Transition> iterator = transitionList.iterator();
        Transition transition = new Transition();

        // Linear scan that stops at the first transition whose identifier equals
        // createDetails.transitionID.
        while (iterator.hasNext()) {
            transition = iterator.next();

            if (transition.getIdentifier() == createDetails.transitionID) {
                break;
            }
        }

        // Update the condition details of the transition
        RuleCondition ruleCondition = transition.getTransitionCondition();
        // A transition without a condition gets a new RuleCondition, attached before any
        // expression is added, whose identifier is the transition ID as a string, e.g.
        // transitionID 7 gives "7".
        if (ruleCondition == null) {
            ruleCondition = new RuleCondition();
            ruleCondition.setIdentifier(Long.toString(createDetails.transitionID));
            transition.setTransitionCondition(ruleCondition);
        }
        RuleExpression ruleExpression = new RuleExpression();
        // The identifier is computed from the condition's expressions before the new one is added,
        // so the new expression's own entry plays no part in the calculation.
        ruleExpression.setIdentifier(Long.toString(AdminUtil
                .getNewUniqueIdentifier(ruleCondition.getExpressions())));
        // UI code-table values are converted by CodeTableConverter into the stored conjunction and
        // function forms.
        ruleExpression.setConjunction(CodeTableConverter
                .getConditionalOperator(createDetails.dtls.conditionalOperator));

        ruleExpression.setFunction(
                CodeTableConverter.getConditionFunction(createDetails.dtls.function));
        ruleExpression.setDataItemRhs( createDetails.dtls.workflowDataObjectAttributeIDRHS);

        // Bracket counts are written as decimal strings only when positive, e.g. 2 becomes "2";
        // zero or a negative value leaves the bracket field unset.
        if(createDetails.dtls.openingBrackets > 0 )
        {
         ruleExpression.setOpeningBrackets(Short.toString(createDetails.dtls.openingBrackets));
        }
        if(createDetails.dtls.closingBrackets > 0 )
        {
         ruleExpression.setClosingBrackets(Short.toString(createDetails.dtls.closingBrackets));
        }

        // The expression is appended before validation because validateOneExpression inspects it
        // in the context of the transition and definition.
        transition.getTransitionCondition().addExpression(ruleExpression);

        List<ProcessValidationDetails> validationErrors =
        ProcessValidation.validateOneExpression(processDefinition, ruleExpression, transition);
        // Any non-empty error list becomes one exception naming the converted function and the
        // right-hand attribute; the individual validation details are not passed on. Throwing here
        // skips the save below.
        if (validationErrors.size() > 0)
        {
          // throw exception
          AppException appEx = new AppException(
              PROCESSDEFINITIONTOOL.ID_CONDITION_UNARY_OPERATOR_CANNOT_APPLY_TO_OPERAND);
          appEx.arg(CodeTableConverter.getConditionFunction(createDetails.dtls.function));
          appEx.arg(createDetails.dtls.workflowDataObjectAttributeIDRHS);
          throw appEx;
        }
        // Runs over the whole condition, including the expression just added, so it also catches
        // clashes with older expressions.
        checkForMutuallyExclusiveContextWDOs( transition );

        // The caller's versionNo is placed on the definition before saving; the value returned to
        // the caller is instead read back after the save.
        processDefinition.setVersionNo(createDetails.dtls.versionNo);

        // store updated ProcessDefinition
        workflowModelLoader.updateProcessDefinition(processDefinition, false);

        // create result struct. Needs to contain new process version
        // so re-read process
        createResult.versionNo = WorkflowModelLoader
                .getInstance()
                .readProcessDefinition(createDetails.dtls.processID,
                        createDetails.dtls.processVersionNo, false)
                .getVersionNo();

        // The versionNo comes from the re-read, so it reflects whatever the save stored rather
        // than the value passed in.
        return createResult;

    }

    /**
     * Creates a Transition Data Item Condition in a process definition.
     *
     * @param createDetails
     *            TransitionConditionCreateDetails struct containing the details
     *            of the Transition Data Item Condition to be created.
     *
     * @return TransitionConditionCreateResult
     *
     * @throws AppException
     */

    public static TransitionConditionCreateResult createTransitionDataItemCondition(
            TransitionConditionCreateDetails createDetails)
            throws AppException {

        // Same result shape as the function variant; only versionNo is set, after the save.
        final TransitionConditionCreateResult createResult = new TransitionConditionCreateResult();

        // Checks run in this order: conditional operator, left-hand attribute, comparison
        // operator; the first missing one is reported.
        if (createDetails.dtls.conditionalOperator == null
                || createDetails.dtls.conditionalOperator.length() <= 0) {
            throw new AppException(
                    PROCESSDEFINITIONTOOL.ID_CONDITION_NO_OPERATOR_SUPPLIED);
        }
        if (createDetails.dtls.workflowDataObjectAttributeIDLHS == null
                || createDetails.dtls.workflowDataObjectAttributeIDLHS
                        .length() <= 0) {
            throw new AppException(
                    PROCESSDEFINITIONTOOL.ID_CONDITION_NO_WDO_ATTRIBUTE_SUPPLIED);
        }
        if (createDetails.dtls.comparisonOperator == null
                || createDetails.dtls.comparisonOperator.length() <= 0) {
            throw new AppException(
                    PROCESSDEFINITIONTOOL.ID_CONDITION_NO_COMPARISON_OPERATOR_SUPPLIED);
        }

        // Exactly one right-hand operand is chosen: the constant if one was given, otherwise the
        // right-hand attribute ID.
        final String constantRHS = createDetails.dtls.constantRHS.trim();
        // Example: constant "10" with no attribute gives dataItemRHS "10"; an empty constant with
        // attribute "X" gives "X".
        final String dataItemRHS = createDetails.dtls.constantRHS.equalsIgnoreCase("")
                ? createDetails.dtls.workflowDataObjectAttributeIDRHS : constantRHS;

        // Rejects the case where neither a constant nor a right-hand attribute was supplied.
        if (dataItemRHS.equalsIgnoreCase("") || dataItemRHS.length() <= 0) {
            throw new AppException(
                    PROCESSDEFINITIONTOOL.ID_CONDITION_NO_WDO_ATTRIBUTE_OR_CONSTANT_SUPPLIED);
        }

        // Rejects a request that supplies both a right-hand attribute and a non-blank constant.
        if (!createDetails.dtls.workflowDataObjectAttributeIDRHS
                .equalsIgnoreCase("")
                && createDetails.dtls.workflowDataObjectAttributeIDRHS
                        .length() >= 0
                && !constantRHS.equalsIgnoreCase("")
                && constantRHS.length() >= 0) {

            throw new AppException(
                    PROCESSDEFINITIONTOOL.ID_CONDITION_WDO_ATTRIBUTE_AND_CONSTANT_SUPPLIED);
        }

        // ---------------------------------------------------------------
        // create condition
        // ---------------------------------------------------------------
        final WorkflowModelLoader workflowModelLoader = WorkflowModelLoader
                .getInstance();
        // From here the steps match createTransitionFunctionCondition: load, refuse released, find
        // the transition, attach or reuse its condition.
        final ProcessDefinition processDefinition = workflowModelLoader
                .readProcessDefinition(createDetails.dtls.processID,
                        createDetails.dtls.processVersionNo, false);

        if (processDefinition.getReleased()) {

            final AppException appEx = new AppException(
                    WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
            appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
            appEx.arg(processDefinition.getVersion());
            throw appEx;
        }

        // find the specified transition
        final List<Transition> transitionList = processDefinition.getTransitions();
        final Iterator<Transition> iterator = transitionList.iterator();
        Transition transition = new Transition();

        // Stops at the first transition whose identifier equals createDetails.transitionID.
        while (iterator.hasNext()) {
            transition = iterator.next();

            if (transition.getIdentifier() == createDetails.transitionID) {
                break;
            }
        }

        // Update the condition details of the transition
        RuleCondition ruleCondition = transition.getTransitionCondition();
        // A new condition is attached to the transition immediately, so the later addExpression
        // call updates the transition's own condition object.
        if (ruleCondition == null) {
            ruleCondition = new RuleCondition();
            ruleCondition.setIdentifier(Long.toString(createDetails.transitionID));
            transition.setTransitionCondition(ruleCondition);
        }
        RuleExpression ruleExpression = new RuleExpression();
        // Computed before the new expression is added to the condition's list.
        ruleExpression.setIdentifier(Long.toString(AdminUtil
                .getNewUniqueIdentifier(ruleCondition.getExpressions())));
        ruleExpression.setConjunction(CodeTableConverter
                .getConditionalOperator(createDetails.dtls.conditionalOperator));

        // A data-item expression stores a left-hand attribute, a relational operator converted
        // from the UI code and the chosen right-hand operand, which may be a constant or an
        // attribute ID.
        ruleExpression.setDataItemLhs(
                createDetails.dtls.workflowDataObjectAttributeIDLHS);
        ruleExpression.setOperation(
                CodeTableConverter.getRelationalOperator(createDetails.dtls.comparisonOperator ));
        ruleExpression.setDataItemRhs( dataItemRHS );

        // As in the function variant, only positive bracket counts are stored, as decimal strings.
        if(createDetails.dtls.openingBrackets > 0 )
        {
         ruleExpression.setOpeningBrackets(Short.toString(createDetails.dtls.openingBrackets));
        }
        if(createDetails.dtls.closingBrackets > 0 )
        {
         ruleExpression.setClosingBrackets(Short.toString(createDetails.dtls.closingBrackets));
        }

        // ruleCondition is the object held by the transition, either the existing one or the one
        // attached above.
        ruleCondition.addExpression(ruleExpression);

        // Validation sees the new expression in place on the transition.
        List<ProcessValidationDetails> validationErrors =
            ProcessValidation.validateOneExpression(processDefinition, ruleExpression, transition);
        if (validationErrors.size() > 0)
        {
          // throw exception
          AppException appEx = new AppException(
              PROCESSDEFINITIONTOOL.ID_CONDITION_OPERATOR_CANNOT_APPLY_TO_OPERAND);
          appEx.arg(
              CodeTableConverter.getRelationalOperator(createDetails.dtls.comparisonOperator));
          appEx.arg(createDetails.dtls.workflowDataObjectAttributeIDLHS);
          appEx.arg(dataItemRHS);

          throw appEx;
        }
        // Checked after type validation, over every expression now on the condition.
        checkForMutuallyExclusiveContextWDOs( transition );

        // Caller's versionNo goes onto the definition before it is stored.
        processDefinition.setVersionNo(createDetails.dtls.versionNo);

        // store updated ProcessDefinition
        workflowModelLoader.updateProcessDefinition(processDefinition, false);

        // create result struct. Needs to contain new process version
        // so re-read process
        createResult.versionNo = WorkflowModelLoader
                .getInstance()
                .readProcessDefinition(createDetails.dtls.processID,
                        createDetails.dtls.processVersionNo, false)
                .getVersionNo();

        // Holds the versionNo read back after the update.
        return createResult;

    }

  /**
   * Check that mutually exclusive context WDOs are not both referenced by the
   * condition.
   *
   * @param transition
   *          Transition that condition has been added to.
   * @throws AppException
   */
  private static void checkForMutuallyExclusiveContextWDOs( final Transition transition )
  throws AppException
  {
    // Reads the condition already on the transition, so both create methods call this only after
    // adding their expression.
    RuleCondition ruleCondition = transition.getTransitionCondition();
    // WDOUtil collects the names of the data objects referenced anywhere in the condition.
    Set<String> wdoNames = WDOUtil.getWDONamesForCondition( ruleCondition );

    // The owning definition is used only to resolve the activity names for the error message.
    ProcessDefinition processDefinition = transition.getProcess();

    // Both activity names are resolved up front, whether or not a clash is found.
    String fromActivityName = processDefinition
        .getActivity( transition.getFromActivityId() ).getNameForUserLocale();
    String toActivityName = processDefinition
        .getActivity( transition.getToActivityId() ).getNameForUserLocale();

    // Two name pairs cannot appear together in one condition: Context_Error with Context_Result,
    // and Context_Deadline with Context_Event.
    if ( wdoNames.contains( "Context_Error" )
        && wdoNames.contains( "Context_Result" ) ) {
      // Message arguments are from-activity, to-activity, then the two clashing names.
      AppException appEx = new AppException(
          PROCESSDEFINITIONTOOL.ID_CONDITION_CANNOT_REFERENCE_MUTUALLY_EXCLUSIVE_CONTEXT_WDOS );
      appEx.arg( fromActivityName );
      appEx.arg( toActivityName );
      appEx.arg( "Context_Error" );
      appEx.arg( "Context_Result" );
      throw appEx;
    }
    else if ( wdoNames.contains( "Context_Deadline" )
        && wdoNames.contains( "Context_Event" ) ) {
      // Reached only when the first pair does not clash, so a condition naming all four objects
      // reports only Context_Error and Context_Result.
      AppException appEx = new AppException(
          PROCESSDEFINITIONTOOL.ID_CONDITION_CANNOT_REFERENCE_MUTUALLY_EXCLUSIVE_CONTEXT_WDOS );
      appEx.arg( fromActivityName );
      appEx.arg( toActivityName );
      appEx.arg( "Context_Deadline" );
      appEx.arg( "Context_Event" );
      throw appEx;
    }

  }

    /**
     * Deletes a Transition Condition from a process definition.
     *
     * @param transitionConditionDeleteKey
     *            Key to identify the condition to be deleted.
     * @throws AppException
     */

    public static void deleteTransitionCondition(
            TransitionConditionDeleteKey transitionConditionDeleteKey)
            throws AppException {

        // Deleting follows the same load and released-definition guard as the create operations.
        final WorkflowModelLoader workflowModelLoader = WorkflowModelLoader
                .getInstance();
        final ProcessDefinition processDefinition = workflowModelLoader
                .readProcessDefinition(transitionConditionDeleteKey.processID,
                        transitionConditionDeleteKey.processVersionNo, false);

        if (processDefinition.getReleased()) {

            final AppException appEx = new AppException(
                    WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
            appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
            appEx.arg(processDefinition.getVersion());
            throw appEx;
        }

        // find the specified transition
        final List<Transition> transitionList = processDefinition.getTransitions();
        final Iterator<Transition> transIterator = transitionList.iterator();
        Transition transition = new Transition();

        // Stops at the first transition whose identifier equals
        // transitionConditionDeleteKey.transitionID.
        while (transIterator.hasNext()) {
            transition = transIterator.next();

            if (transition.getIdentifier() == transitionConditionDeleteKey.transitionID) {
                break;
            }
        }

        // The expressions to search belong to this transition's condition.
        RuleCondition ruleCondition = transition.getTransitionCondition();

        // Now we have the correct transition, find and remove the specified
        // condition expression
        final List<RuleExpression> expressionList = ruleCondition.getExpressions();
        // Identifiers are stored as strings, so conditionID is compared as its decimal text;
        // conditionID 3 matches an expression whose identifier is "3".
        final Iterator<RuleExpression> ruleIterator = expressionList.iterator();

        while (ruleIterator.hasNext()) {
            final RuleExpression ruleExpr = ruleIterator.next();
            if (ruleExpr.getIdentifier().equalsIgnoreCase(
                    Long.toString(transitionConditionDeleteKey.conditionID))) {
                // Removal goes through the condition, and the loop breaks straight after, so at
                // most one expression is removed.
                transition.getTransitionCondition().removeExpression(ruleExpr);
                break;

            }
        }

        // If no identifier matched, the expression list is unchanged but the definition is still
        // saved with this versionNo.
        processDefinition.setVersionNo(transitionConditionDeleteKey.versionNo);

        // store updated ProcessDefinition
        workflowModelLoader.updateProcessDefinition(processDefinition, false);
    }

    /**
     * Reads Transition Conditions in a process definition ready to prepare for
     * a reorder operation
     *
     * @param transitionConditionReadForReorderKey
     *            Key to identify the Condition to be read.
     * @return List of ConditionExpression
     * @throws AppException
     * @throws InformationalException
     *
     */

    public static TransitionConditionReadForReorderResult readTransitionConditionForReorder(
            TransitionConditionReadForReorderKey transitionConditionReadForReorderKey)
            throws AppException, InformationalException {

        // Collects every expression except the one being moved, for use as insert-before targets,
        // plus the moved one's text and the current versionNo.
        final TransitionConditionReadForReorderResult transConditionList = new TransitionConditionReadForReorderResult();

        final WorkflowModelLoader workflowModelLoader = WorkflowModelLoader
                .getInstance();
        final ProcessDefinition processDefinition = workflowModelLoader
                .readProcessDefinition(
                        transitionConditionReadForReorderKey.processID,
                        transitionConditionReadForReorderKey.processVersionNo,
                        false);

        // Although nothing is saved here, a released definition is rejected here as well.
        if (processDefinition.getReleased()) {

            final AppException appEx = new AppException(
                    WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
            appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
            appEx.arg(processDefinition.getVersion());
            throw appEx;
        }

        // find the specified transition
        final List<Transition> transitionList = processDefinition.getTransitions();
        final Iterator<Transition> transIterator = transitionList.iterator();
        Transition transition = new Transition();

        while (transIterator.hasNext()) {
            // Stops at the first transition whose identifier equals the key's transitionID.
            transition = transIterator.next();

            if (transition.getIdentifier() == transitionConditionReadForReorderKey.transitionID) {
                break;
            }
        }

        // AdminUtil turns the transition's condition into ConditionExpression rows carrying an
        // expressionID and expressionText.
        ExpressionList expressionList = AdminUtil.assembleTransitionConditionExpressions(
                processDefinition, transition);

        // The versionNo is taken from the loaded definition, so the caller can pass it back to
        // reorderTransitionCondition.
        transConditionList.versionNo = processDefinition.getVersionNo();

        for (int i = 0; i < expressionList.dtls.size(); i++) {
            ConditionExpression conditionExpression = expressionList.dtls.get(i);
            // Example: expressions 1, 2 and 3 with conditionID 2 give dtls holding 1 and 3, with
            // the text of 2 in conditionDescription.
            if (conditionExpression.expressionID == transitionConditionReadForReorderKey.conditionID) {
                transConditionList.conditionDescription = conditionExpression.expressionText;
                continue;
            }

            transConditionList.dtls.dtls.add(conditionExpression);

        }

        // An empty list means the condition has only the selected expression, so nothing can be
        // reordered.
        if (transConditionList.dtls.dtls.isEmpty()) {

            // The situation is reported as an informational message on the result rather than
            // thrown; the result is still returned.
            InformationalMessage informationalMessage = AdminUtil
                    .assembleInformational(
                            PROCESSDEFINITIONTOOL.ID_CANNOT_REORDER_ITEM_AS_ONLY_ONE_ITEM_DEFINED,
                            "");

            transConditionList.message.dtls.add(informationalMessage);
        }
        return transConditionList;
    }

    /**
     * Reorders a Transition Condition in a process definition.
     *
     * @param transitionConditionReorderDetails
     *            TransitionConditionReorderDetails struct containing the
     *            details of the Condition to be reordered.
     * @return TransitionConditionCreateResult
     * @throws AppException
     */

    public static TransitionConditionCreateResult reorderTransitionCondition(
            final TransitionConditionReorderDetails transitionConditionReorderDetails)
            throws AppException {

        // Reuses the create result struct; only versionNo is filled, after the save.
        final TransitionConditionCreateResult reorderResult = new TransitionConditionCreateResult();

        final WorkflowModelLoader workflowModelLoader = WorkflowModelLoader
                .getInstance();
        // Reorder applies the same released-definition guard as the other operations.
        final ProcessDefinition processDefinition = workflowModelLoader
                .readProcessDefinition(transitionConditionReorderDetails.processID,
                        transitionConditionReorderDetails.processVersionNo,
                        false);

        // Released definitions cannot be reordered.
        if (processDefinition.getReleased()) {

            final AppException appEx = new AppException(
                    WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
            appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
            appEx.arg(processDefinition.getVersion());
            throw appEx;
        }

        // find the specified transition
        final List<Transition> transitionList = processDefinition.getTransitions();
        final Iterator<Transition> transIterator = transitionList.iterator();
        Transition transition = new Transition();

        while (transIterator.hasNext()) {
            // Stops at the first transition whose identifier equals
            // transitionConditionReorderDetails.transitionID.
            transition = transIterator.next();

            if (transition.getIdentifier() == transitionConditionReorderDetails.transitionID) {
                break;
            }
        }

        // Now we have the correct transition this is used to identify
        // to move the Condition from to where it needs to be
        RuleCondition ruleCondition = transition.getTransitionCondition();
        // The expression to move is found by comparing its string identifier with conditionID as
        // decimal text.
        final List<RuleExpression> conditionList = ruleCondition.getExpressions();
        RuleExpression reorderRuleExpression = null;

        for (int i = 0; i < conditionList.size(); i++) {
            reorderRuleExpression = conditionList.get(i);
            if (reorderRuleExpression.getIdentifier().equalsIgnoreCase(
                    Long.toString(transitionConditionReorderDetails.conditionID))) {
                // Removed first, so the insert-before search below works on the list without it.
                ruleCondition.removeExpression(reorderRuleExpression);
                break;
            }
        }

        // Now that the original has been removed we need to identify
        // where to move it to
        final List<RuleExpression> reorderConditionList = ruleCondition.getExpressions();
        for (int k = 0; k < reorderConditionList.size(); k++) {
            RuleExpression ruleExpression = reorderConditionList.get(k);
            if (ruleExpression.getIdentifier().equalsIgnoreCase(
                    Long.toString(transitionConditionReorderDetails.insertBeforeConditionID))) {
                // Inserting at k puts the moved expression just before its target. Example: [A, B,
                // C], moving C before A: removal gives [A, B], A is at 0, giving [C, A, B].
                reorderConditionList.add(k, reorderRuleExpression);
                ruleCondition.setExpressions(reorderConditionList);
                
                break;
            }
        }
        // An insert-before ID that matches no expression places the moved one last.
        if (reorderRuleExpression != null
                && !reorderConditionList.contains(reorderRuleExpression)) {
            reorderConditionList.add(reorderRuleExpression);
        }

        // Caller's versionNo is set before the save, as in the other update operations.
        processDefinition.setVersionNo(transitionConditionReorderDetails.versionNo);

        // store updated ProcessDefinition
        workflowModelLoader.updateProcessDefinition(processDefinition, false);

        // create result struct. Needs to contain new process version
        // so re-read process
        reorderResult.versionNo = WorkflowModelLoader
                .getInstance()
                .readProcessDefinition(transitionConditionReorderDetails.processID,
                        transitionConditionReorderDetails.processVersionNo,
                        false)
                .getVersionNo();

        // Contains the versionNo read back from the stored definition.
        return reorderResult;

    }

}
