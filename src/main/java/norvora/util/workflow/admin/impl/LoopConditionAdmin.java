package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.LoopBeginActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.RuleCondition;
import norvora.util.internal.workflow.metadata.impl.RuleExpression;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ConditionExpression;
import norvora.util.workflow.struct.ExpressionList;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.LoopConditionCreateDetails;
import norvora.util.workflow.struct.LoopConditionDeleteKey;
import norvora.util.workflow.struct.LoopConditionReadReorderKey;
import norvora.util.workflow.struct.LoopConditionReadReorderResult;
import norvora.util.workflow.struct.LoopConditionReadResult;
import norvora.util.workflow.struct.LoopConditionReorderDetails;
import norvora.util.workflow.struct.OptimisticLockingDetails;
import norvora.util.workflow.struct.ProcessValidationDetails;

import java.util.Iterator;
import java.util.List;

/**
 * This class controls the lifecycle (creation, modification and deletion) of
 * expressions which make up the condition on a Loop Begin activity, used in a
 * graphical workflow.
 */
public final class LoopConditionAdmin {

  /**
   * Only a private constructor exists because every operation is static and the class is never
   * instantiated.
   */
  private LoopConditionAdmin() {

  }

  /**
   * Reads a loop activity condition.
   *
   * @param activityKey Activity key.
   *
   * @return Condition read result.
   * @throws AppException Generic exception.
   */
  public static norvora.util.workflow.struct.LoopConditionReadResult readActivityLoopCondition(
    ActivityKey activityKey) throws AppException {

    LoopConditionReadResult readResult = new LoopConditionReadResult();

    // get the process definition
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    // This read only fetches the definition for display. The version number returned with it lets
    // a later change be checked for concurrent edits.
    ProcessDefinition processDefinition = workflowModelLoader
      .getProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);

    // get the loop begin activity
    LoopBeginActivity loopBeginActivity = getLoopBeginActivity(
      activityKey.activityID, processDefinition);

      // The activity name is given in the current user's locale.
      readResult.activityName = loopBeginActivity.getNameForUserLocale();
      readResult.versionNo = processDefinition.getVersionNo();

    // get the rule condition for this loop
    RuleCondition ruleCondition = getLoopCondition(loopBeginActivity);

    // store the expression text for each expression in the condition
    readResult.dtls.assign(AdminUtil.assembleLoopConditionExpressions(
      processDefinition, ruleCondition, loopBeginActivity));

    return readResult;
  }

  /**
   * Create a new rule expression on the selected loop activity.
   *
   * @param loopConditionCreateDetails Details of new expression to be created.
   * @return Optimistic locking details.
   * @throws AppException Generic exception.
   */
  public static norvora.util.workflow.struct.OptimisticLockingDetails createLoopDataItemExpression(
    LoopConditionCreateDetails loopConditionCreateDetails) throws AppException {

    // preconditions
    // checks made before call is actually made. Essentially the user level
    // input is checked
    OptimisticLockingDetails createResult = new OptimisticLockingDetails();

    // process the "empty" dropdown option
    if (StringUtil.isNullOrEmpty(loopConditionCreateDetails.dtls.conditionalOperator)) {
      // throw exception
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_CONDITION_NO_OPERATOR_SUPPLIED);
    }

    // A data item expression compares two operands. The left-hand data item is therefore
    // mandatory, unlike for function expressions.
    if (StringUtil
      .isNullOrEmpty(loopConditionCreateDetails.dtls.workflowDataObjectAttributeIDLHS)) {

      // throw an exception
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_CONDITION_NO_WDO_ATTRIBUTE_SUPPLIED);
    }

    // process the "empty" dropdown option
    if (StringUtil
      .isNullOrEmpty(loopConditionCreateDetails.dtls.comparisonOperator)) {

      // throw exception
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_CONDITION_NO_COMPARISON_OPERATOR_SUPPLIED);
    }
    // if we are here then the LHS side of the expression is valid and so is the
    // operator
    // we must now check the RHS operator and validation change

    // first strip off spaces from the constant
    String constantRHS = loopConditionCreateDetails.dtls.constantRHS.trim();

    String dataItemRHS = null;
    // A non-blank constant always takes precedence as the right-hand operand. Only a blank
    // constant falls back to the selected data item, which may itself be empty and is caught by
    // the next check.
    if (constantRHS.equalsIgnoreCase("")) {
      // the user has left the constant blank, which is OK so long as they
      // have supplied something in the other drop down instead. in this case
      // the dataItemRHS value will be holding it
      dataItemRHS = loopConditionCreateDetails.dtls.workflowDataObjectAttributeIDRHS;
    } else {
      // vice versa - the user has entered a constant and left the dropdown
      // empty. We must verify that they havent selected something in the
      // dropdown instead though
      // next check will handle this
      dataItemRHS = constantRHS;
    }

    // if we dont have a valid value in either, then we throw an exception
    if (dataItemRHS.equalsIgnoreCase("") || dataItemRHS.length() <= 0) {
      // If neither a constant nor a data item was supplied, there is no right-hand operand at all,
      // and the expression cannot be built.
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_CONDITION_NO_WDO_ATTRIBUTE_OR_CONSTANT_SUPPLIED);

    } else if (!loopConditionCreateDetails.dtls.workflowDataObjectAttributeIDRHS
      .equalsIgnoreCase("")
      && loopConditionCreateDetails.dtls.workflowDataObjectAttributeIDRHS
        .length() >= 0
      && !constantRHS.equalsIgnoreCase("") && constantRHS.length() >= 0) {
      // if we are here then both RHS options have been populated. in this case
      // we give up.
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_CONDITION_WDO_ATTRIBUTE_AND_CONSTANT_SUPPLIED);
    }

    // get the process definition
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(loopConditionCreateDetails.dtls.processID,
        loopConditionCreateDetails.dtls.processVersionNo, false);

    // get the loop begin activity
    LoopBeginActivity loopBeginActivity = getLoopBeginActivity(
      loopConditionCreateDetails.activityID, processDefinition);

    // get the rule condition for this loop
    RuleCondition ruleCondition = getLoopCondition(loopBeginActivity);

    // create a new expression and add it to the condition
    RuleExpression ruleExpression = new RuleExpression();
    // The new identifier is derived from the expressions already in the condition and kept as a
    // string. Delete and reorder later find it by comparing against Long.toString of the numeric
    // key.
    ruleExpression.setIdentifier(Long.toString(AdminUtil
      .getNewUniqueIdentifier(ruleCondition.getExpressions())));

    ruleExpression
      .setConjunction(
        CodeTableConverter
          .getConditionalOperator(
            loopConditionCreateDetails.dtls.conditionalOperator));
    ruleExpression.setDataItemLhs(
      loopConditionCreateDetails.dtls.workflowDataObjectAttributeIDLHS);
    ruleExpression
      .setOperation(
        CodeTableConverter
          .getRelationalOperator(loopConditionCreateDetails.dtls.comparisonOperator));

    // set the data item on the RHS
    ruleExpression.setDataItemRhs(dataItemRHS);

    // set the opening and closing brackets
    if (loopConditionCreateDetails.dtls.openingBrackets > 0) {
      // Zero or negative bracket counts leave the attribute unset rather than writing "0". For
      // example, a count of 2 is stored as "2".
      ruleExpression
        .setOpeningBrackets(Short.toString(loopConditionCreateDetails.dtls.openingBrackets));
    }
    if (loopConditionCreateDetails.dtls.closingBrackets > 0) {
      ruleExpression
        .setClosingBrackets(Short.toString(loopConditionCreateDetails.dtls.closingBrackets));
    }

    // add this expression to the condition. If the validation fails an
    // exception is thrown, meaning the pdx never gets updated.
    ruleCondition.addExpression(ruleExpression);

    // we must now verify if the operator selected is compatible with the
    // operand entered
    List<ProcessValidationDetails> validationErrors = ProcessValidation
      .validateOneExpression(processDefinition, ruleExpression,
        loopBeginActivity);
    // if we have any validation problems with this expression then we
    // throw an appexception
    if (validationErrors.size() > 0) {
      // The message arguments go in this order: the relational operator, the left data item, then
      // the right operand, which is either the constant or the data item.
      AppException appEx = new AppException(
        PROCESSDEFINITIONTOOL.ID_CONDITION_OPERATOR_CANNOT_APPLY_TO_OPERAND);
      appEx.arg(CodeTableConverter
        .getRelationalOperator(loopConditionCreateDetails.dtls.comparisonOperator));
      appEx.arg(
        loopConditionCreateDetails.dtls.workflowDataObjectAttributeIDLHS);
      appEx.arg(dataItemRHS);
      throw appEx;
    }

    // set the version number on the process definition
    processDefinition.setVersionNo(loopConditionCreateDetails.dtls.versionNo);

    // update the pdx
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

    // re-read the process definition just updated to get the new version
    // number in case we are called again
    createResult.versionNo = WorkflowModelLoader.getInstance()
      .readProcessDefinition(loopConditionCreateDetails.dtls.processID,
        loopConditionCreateDetails.dtls.processVersionNo, false)
      .getVersionNo();

    return createResult;

  }

  /**
   * Create a new rule expression for a selected loop activity. This expression
   * will be a specific function operator, ie isnull, isnotnull, isnumeric.
   * These operators take only one operand. The logic reflects this
   *
   * @param loopConditionCreateDetails Details of new expression to be created.
   * @return Optimistic locking details.
   * @throws AppException Generic exception.
   */
  public static norvora.util.workflow.struct.OptimisticLockingDetails createLoopFunctionExpression(
    LoopConditionCreateDetails loopConditionCreateDetails) throws AppException {

    // preconditions
    // conditional operator (ie the first textbox drop down) must be populated

    OptimisticLockingDetails createResult = new OptimisticLockingDetails();

    // process the "empty" dropdown option
    if (StringUtil.isNullOrEmpty(loopConditionCreateDetails.dtls.conditionalOperator)) {
      // throw exception
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_CONDITION_NO_OPERATOR_SUPPLIED);
    }

    // A function takes a single operand, and that operand is carried in the right-hand data item
    // field. No left-hand item is read.
    if (StringUtil
      .isNullOrEmpty(loopConditionCreateDetails.dtls.workflowDataObjectAttributeIDRHS)) {

      // throw an exception
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_CONDITION_NO_WDO_ATTRIBUTE_SUPPLIED);
    }

    if (StringUtil.isNullOrEmpty(loopConditionCreateDetails.dtls.function)) {
      // throw exception
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_CONDITION_NO_FUNCTION_SUPPLIED);
    }

    // get the process definition
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(loopConditionCreateDetails.dtls.processID,
        loopConditionCreateDetails.dtls.processVersionNo, false);

    // get the loop begin activity
    LoopBeginActivity loopBeginActivity = getLoopBeginActivity(
      loopConditionCreateDetails.activityID, processDefinition);

    // get the rule condition for this loop
    RuleCondition ruleCondition = getLoopCondition(loopBeginActivity);

    // create a new expression and add it to the condition
    RuleExpression ruleExpression = new RuleExpression();
    ruleExpression.setIdentifier(Long.toString(AdminUtil
      .getNewUniqueIdentifier(ruleCondition.getExpressions())));

    ruleExpression
      .setConjunction(
        CodeTableConverter
          .getConditionalOperator(
            loopConditionCreateDetails.dtls.conditionalOperator));
    ruleExpression.setFunction(
      CodeTableConverter.getConditionFunction(loopConditionCreateDetails.dtls.function));

    // set the data item on the RHS
    ruleExpression.setDataItemRhs(
      loopConditionCreateDetails.dtls.workflowDataObjectAttributeIDRHS);

    // set the opening and closing brackets
    if (loopConditionCreateDetails.dtls.openingBrackets > 0) {
      ruleExpression
        .setOpeningBrackets(Short.toString(loopConditionCreateDetails.dtls.openingBrackets));
    }
    if (loopConditionCreateDetails.dtls.closingBrackets > 0) {
      ruleExpression
        .setClosingBrackets(Short.toString(loopConditionCreateDetails.dtls.closingBrackets));
    }

    // The expression is attached before validation because validation takes the expression
    // together with its activity and process. If validation throws, the update below is never
    // reached and nothing is saved.
    ruleCondition.addExpression(ruleExpression);

    // we must now verify if the operator selected is compatible with the
    // operand entered
    List<ProcessValidationDetails> validationErrors = ProcessValidation
      .validateOneExpression(processDefinition, ruleExpression,
        loopBeginActivity);
    // if we have any validation problems with this expression then we
    // throw an appexception
    if (validationErrors.size() > 0) {
      // The message arguments are the function and its single data item operand.
      AppException appEx = new AppException(
        PROCESSDEFINITIONTOOL.ID_CONDITION_UNARY_OPERATOR_CANNOT_APPLY_TO_OPERAND);
      appEx.arg(
        CodeTableConverter.getConditionFunction(loopConditionCreateDetails.dtls.function));
      appEx.arg(loopConditionCreateDetails.dtls.workflowDataObjectAttributeIDRHS);

      throw appEx;

    }

    // set the version number on the process definition
    processDefinition.setVersionNo(loopConditionCreateDetails.dtls.versionNo);

    // update the pdx
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

    // re-read the process definition just updated to get the new version
    // number in case we are called again
    createResult.versionNo = WorkflowModelLoader.getInstance()
      .readProcessDefinition(loopConditionCreateDetails.dtls.processID,
        loopConditionCreateDetails.dtls.processVersionNo, false)
      .getVersionNo();

    return createResult;
  }

  /**
   * Deletes the selected rule expression.
   *
   * @param loopConditionDeleteKey Key giving details for the rule expression to
   * be deleted.
   * @throws AppException Generic exception.
   */
  public static void deleteLoopExpression(
    LoopConditionDeleteKey loopConditionDeleteKey) throws AppException {

    // check if process definition has been released
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(loopConditionDeleteKey.processID,
        loopConditionDeleteKey.processVersionNo, false);

    // A released process definition cannot be changed. The error names the process and its
    // version.
    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;

    }
    LoopBeginActivity loopBeginActivity = getLoopBeginActivity(
      loopConditionDeleteKey.activityID, processDefinition);

    RuleCondition ruleCondition = getLoopCondition(loopBeginActivity);

    // the expression to delete is identified by the id passed in, which is
    // the same as the id in the rule expression once it has been initialised
    removeRuleExpression(ruleCondition, loopConditionDeleteKey.expressionID);

    // set the version number on the process definition
    processDefinition.setVersionNo(loopConditionDeleteKey.versionNo);
    // update the pdx
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * Read the details of the expression which is to be re-ordered and put these
   * details into the return structure.
   *
   * @param loopConditionReadForReorderDetails Details for the condition to be
   * read.
   * @return Result containing details of the read.
   * @throws AppException Generic exception.
   * @throws InformationalException Generic informational exception.
   */
  public static LoopConditionReadReorderResult readLoopExpressionForReorder(
    LoopConditionReadReorderKey loopConditionReadForReorderDetails)
    throws AppException, InformationalException {

    LoopConditionReadReorderResult readReorderResult = new LoopConditionReadReorderResult();

    // check if process definition has been released
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(loopConditionReadForReorderDetails.processID,
        loopConditionReadForReorderDetails.processVersionNo, false);

    // The same released check is made here, so a user cannot start reordering a definition that
    // cannot be saved.
    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    // what we do next is build up a list of texts for all expressions in the
    // condition of this activity
    LoopBeginActivity loopBeginActivity = getLoopBeginActivity(
      loopConditionReadForReorderDetails.activityID, processDefinition);

    // get the rule condition for this loop
    RuleCondition ruleCondition = getLoopCondition(loopBeginActivity);

    // retrieve all expressions that are a part of this rulecondition object
    // ordered
    ExpressionList exprList = AdminUtil.assembleLoopConditionExpressions(
      processDefinition, ruleCondition, loopBeginActivity);

    // the list we have to this point contains the expression that the user
    // wants to re-order. We need to find this one by its id and remove it from
    // the list of expressions, as it cannot be ordered relative to itself
    for (int i = 0; i < exprList.dtls.size(); i++) {
      // get the expression
      ConditionExpression conditionExpr = exprList.dtls
        .get(i);

      // The match is on the numeric expression id. Removing at index i is only safe because the
      // loop breaks straight away, so the shifted indices are never visited.
      if (conditionExpr.expressionID == loopConditionReadForReorderDetails.expressionID) {
        // remove this item from the list
        exprList.dtls.remove(i);
        // remember this one as we will need to use it to populate the return
        // struct
        readReorderResult.expressionText = conditionExpr.expressionText;
        break;
      }
    }
    // check if there are any more items in the list, as if we have just
    // removed the last one, then it wouldnt make much sense to attempt to
    // reorder items
    if (exprList.dtls.isEmpty()) {
      // therefore display an infomessage to the user
      InformationalMessage informationalMessage = AdminUtil.assembleInformational(
        PROCESSDEFINITIONTOOL.ID_CANNOT_REORDER_ITEM_AS_ONLY_ONE_ITEM_DEFINED,
        "");
      readReorderResult.message.dtls.add(informationalMessage);
    }

    // set the return version number for optimistic locking
    readReorderResult.versionNo = processDefinition.getVersionNo();

    // also set the expression list
    readReorderResult.dtls.assign(exprList);

    return readReorderResult;
  }

  /**
   * Reorder an expression (identified by an id) in the specified rule
   * condition so that it is placed immediately before another expression
   * (identified by another id).
   *
   * @param loopConditionReorderKey Details to set up the re-order.
   * @throws AppException Generic exception.
   */
  public static void reorderLoopExpression(
    LoopConditionReorderDetails loopConditionReorderKey) throws AppException {

    // first get the process definition
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .readProcessDefinition(loopConditionReorderKey.processID,
        loopConditionReorderKey.processVersionNo, false);

    // get loop begin activity
    LoopBeginActivity loopBeginActivity = getLoopBeginActivity(
      loopConditionReorderKey.activityID, processDefinition);

    // get the loop condition
    RuleCondition ruleCondition = getLoopCondition(loopBeginActivity);

    // get the loop expression
    RuleExpression ruleExpression = removeRuleExpression(ruleCondition,
      loopConditionReorderKey.expressionID);

    // insert the loop expression into this condition, before the loop
    // expression with the supplied id
    insertRuleExpressionBefore(ruleCondition, ruleExpression,
      loopConditionReorderKey.insertBeforeExpressionID);

    // update the pdx version number
    processDefinition.setVersionNo(loopConditionReorderKey.versionNo);
    // update the pdx
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * Get the LoopBeginActivity with the specified identifier.
   * @param activityID ID of retrieved activity
   * @param processDefinition Process definition
   * @return LoopBeginActivity Retrieved loop begin activity
   * @throws AppException Generic exception
   */
  private static LoopBeginActivity getLoopBeginActivity(long activityID,
    ProcessDefinition processDefinition) throws AppException {

    LoopBeginActivity loopBeginActivity = new LoopBeginActivity();

    Activity activity = processDefinition.getActivity(activityID);
    // A missing activity and an activity that is not a loop begin both give the same error, which
    // names the process.
    if (activity instanceof LoopBeginActivity) {
      loopBeginActivity = (LoopBeginActivity)activity;

    } else {
      AppException appEx = new AppException(
        PROCESSDEFINITIONTOOL.ID_LOOP_BEGIN_ACTIVITY_NOT_FOUND);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());

      throw appEx;
    }
    return loopBeginActivity;
  }

  /**
   * Get the RuleCondition for the specified LoopBeginActivity.
   *
   * If no RuleCondition is present one will be created and attached to the
   * activity. A Loop Begin Activity should only have one RuleCondition
   * associated with it. If one is not initialized in the Process Definition XML
   * one will be created.
   *
   * @param loopBeginActivity Loop begin activity
   * @return RuleCondition Loop rule condition
   */
  private static RuleCondition getLoopCondition(
    LoopBeginActivity loopBeginActivity) {

    // A loop with no condition yet gets one created lazily, with the activity identifier as its
    // own. Attaching it to the activity means the later update of the process definition saves it
    // along with the new expression.
    RuleCondition ruleCondition = loopBeginActivity.getCondition();
    if (ruleCondition == null) {
      ruleCondition = new RuleCondition();
      ruleCondition.setIdentifier(String.valueOf(loopBeginActivity.getIdentifier()));
      loopBeginActivity.setCondition(ruleCondition);
    }

    return ruleCondition;
  }

  /**
   * Remove the expression specified by expressionID from the ruleCondition
   * specified.
   * @param ruleCondition Rule condition from which the expression is removed
   * @param expressionID ID of the expression to be removed
   * @return RuleExpression Rule expression
   * @throws AppException Generic exception
   */
  private static RuleExpression removeRuleExpression(
    RuleCondition ruleCondition, long expressionID) throws AppException {

    // When no identifier matches, nothing is removed. The result is then the last expression
    // examined, or this new empty expression when the condition has none.
    RuleExpression ruleExpression = new RuleExpression();
    boolean found = false;

    // get all the expressions in the condition
    List<RuleExpression> expressions = ruleCondition.getExpressions();
    Iterator<RuleExpression> iterator = expressions.iterator();
    // The loop stops as soon as a match is found. Removal goes through the condition rather than
    // the iterator, so next() is never called after the list has changed.
    while (iterator.hasNext() && !found) {
      // get the expression
      ruleExpression = iterator.next();
      // check if its the one to delete
      if (ruleExpression.getIdentifier().equals(Long.toString(expressionID))) {
        found = true;
        // delete it
        ruleCondition.removeExpression(ruleExpression);
      }
    }
    return ruleExpression;
  }

  /**
   * Insert the supplied expression into the condition immediately before the
   * expression specified.
   *
   * @param ruleCondition Rule condition
   * @param insertRuleExpression Rule expression which will be inserted
   * @param expressionID Expression ID
   */
  private static void insertRuleExpressionBefore(RuleCondition ruleCondition,
    RuleExpression insertRuleExpression, long expressionID) {

    List<RuleExpression> expressions = ruleCondition.getExpressions();
    // The expressions are searched in their current order, and only the first expression with the
    // matching identifier is used.
    for (int i = 0; i < expressions.size(); i++) {
      RuleExpression ruleExpression = expressions.get(i);

      // check if this is the one to insert before
      if (ruleExpression.getIdentifier().equals(Long.toString(expressionID))) {

        // Inserting at index i puts the new expression in front of the match, which moves the
        // match to i + 1. Without the break the loop would meet the same identifier again on the
        // next pass and keep inserting.
        expressions.add(i, insertRuleExpression);
        // update the rule condition with the new list of ordered expressions
        ruleCondition.setExpressions(expressions);
        // we done, get out
        break;
      }
    }
    // An ID that matches no expression places the moved one last.
    if (insertRuleExpression.getIdentifier() != null
      && !expressions.contains(insertRuleExpression)) {
      expressions.add(insertRuleExpression);
    }
  }

}
