/*
 * Runs the start of a loop block in a workflow process; its loop type, condition and the matching
 * loop-end reference are bound from XML. execute inserts iteration 0 for this activity instance,
 * and complete reads that iteration back. For a "while" loop, complete also tests the condition
 * against that iteration. If the loop may run, the process continues into the body under the new
 * iteration ID. Otherwise the iteration row is removed, and a loop-end instance is created,
 * completed and continued from in the caller's iteration. getPreExecuteAuditData reports the
 * non-constant WDO attributes the condition reads.
 */
package norvora.util.internal.workflow.metadata.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.IterationFactory;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.intf.Iteration;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;
import norvora.util.internal.workflow.struct.IterationDtls;
import norvora.util.internal.workflow.struct.IterationIDSearchKey;
import norvora.util.internal.workflow.struct.IterationKey;
import norvora.util.rules.RulesResult;
import norvora.util.type.DateTime;

import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a LoopBegin activity.
 */
@XmlRootElement(name = "loop-begin-activity")
@XmlType(propOrder = { 
    "loopType", "condition", "blockEndpointRef"})
public class LoopBeginActivity extends BaseActivity {

  // Rule expressions read by complete only when the loop type is "while", and by
  // getPreExecuteAuditData, which returns null when no condition is set.
  private RuleCondition condition;
  // Only its name is used: "while" makes complete test the condition first, while any other name
  // runs the first iteration unconditionally.
  private LoopType loopType;
  // Gives the activity ID of the matching loop end, used by complete only when the body is
  // skipped.
  private BlockEndpointRef blockEndpointRef;

  public LoopBeginActivity() {
  }

  // Implementation of abstract methods----------------------------

  /**
   * {@inheritDoc}
   */
  @Override
  public long start(
    final long processInstanceID,
    final long iterationID)
    throws AppException, InformationalException {

    // Registers this activity's instance in the caller's iteration with status "STARTING" and
    // returns the new instance ID.
    return setupActivityInstance(processInstanceID,
        getIdentifier(), iterationID,
        "STARTING");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void execute(
    final long activityInstanceID,
    final long processInstanceID,
    final long iterationID,
    final boolean v3CompatibilityMode)
    throws AppException, InformationalException {

    // Count 0 marks the first pass; complete finds this row by the same process instance, activity
    // instance and count, so execute has to run before complete.
    createIteration(processInstanceID, activityInstanceID, 0);

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void complete(
    final long activityInstanceID,
    final long processInstanceID,
    final long iterationID,
    final boolean v3CompatibilityMode)
    throws AppException, InformationalException {

    // Looks up the row inserted by execute, so the body runs in its own iteration rather than the
    // caller's.
    final long idForFirstIteration = getIterationID(processInstanceID,
      activityInstanceID, 0);

    boolean isOKToIterate = true;

    // A while loop only enters its body if the condition holds
    if (getLoopType().getName().equals("while")) {
      // The condition sees the new iteration's ID, not the outer iterationID, so data scoped to
      // the loop is in view.
      isOKToIterate = conditionEvaluatesTrue(this, processInstanceID,
        activityInstanceID, idForFirstIteration);
    }

    if (isOKToIterate) {
      // Control passes to the activities after this one, carrying the first iteration's ID.
      getProcess().continueProcess(this, processInstanceID,
        activityInstanceID, idForFirstIteration, v3CompatibilityMode);
    } else {
      // Discard the unused iteration and skip straight past the loop end
      final IterationKey newIterationKey = new IterationKey();
      newIterationKey.iterationID = idForFirstIteration;
      final Iteration iterationObj = IterationFactory.newInstance();
      // The body never runs on this path, so its unused iteration row is deleted.
      iterationObj.remove(newIterationKey);

      // The loop end is placed in the outer iterationID because skipping the body leaves the
      // caller's iteration unchanged.
      final long loopEndActivityInstanceID = setupActivityInstance(
        processInstanceID, getBlockEndpointRef().getActivityID(), iterationID,
        "INPROGRESS");
      // Both instances are marked complete before control moves on, so neither is left in
      // progress.
      markActivityInstanceComplete(loopEndActivityInstanceID);
      markActivityInstanceComplete(activityInstanceID);

      final Activity loopEndActivity = getProcess()
        .getActivity(getBlockEndpointRef().getActivityID());
      // Continuing from the loop end rather than from this activity makes the process resume after
      // the whole block.
      getProcess().continueProcess(loopEndActivity, processInstanceID,
        loopEndActivityInstanceID, iterationID, v3CompatibilityMode);
    }
  }

  /**
   * Reads the ID of the iteration of the loop with the given count.
   * 
   * @param processInstanceID
   * @param loopActivityInstanceID
   * @param iterationCount
   * @return The iteration ID
   * @throws AppException
   * @throws InformationalException
   */
  private static long getIterationID(
    final long processInstanceID,
    final long loopActivityInstanceID,
    final int iterationCount)
    throws AppException, InformationalException {

    final Iteration iterationObj = IterationFactory.newInstance();
    final IterationIDSearchKey iterationIDSearchKey = new IterationIDSearchKey();
    iterationIDSearchKey.iterationCount = iterationCount;
    iterationIDSearchKey.loopActivityInstID = loopActivityInstanceID;
    iterationIDSearchKey.processInstanceID = processInstanceID;

    final IterationKey iterationKey = iterationObj
      .readIterationID(iterationIDSearchKey);

    // Returns the key of the row that matches process instance, loop activity instance and count.
    return iterationKey.iterationID;
  }

  /**
   * Evalutate the condition.
   * 
   * @param loopBeginActivity
   * @param processInstanceID
   * @param activityInstanceID
   * @param iterationID
   * @return Whether the condition evaluates to true
   * @throws AppException
   * @throws InformationalException
   */
  public static boolean conditionEvaluatesTrue(
    final LoopBeginActivity loopBeginActivity,
    final long processInstanceID,
    final long activityInstanceID,
    final long iterationID)
    throws AppException, InformationalException {

    final RulesResult rulesResult = loopBeginActivity.getProcess()
      .executeCondition(activityInstanceID, processInstanceID, iterationID,
        loopBeginActivity,
        loopBeginActivity.getCondition().getExpressions(),
        "LoopCondition");

    // The condition counts as true when the rules engine returns at least one objective result; an
    // empty list means false.
    return !rulesResult.getRulesObjectiveResultList().isEmpty();

  }

  /**
   * Create a new iteration for the loop.
   * 
   * @param processInstanceID
   * @param loopActivityInstanceID
   * @param iterationCount
   * @return The ID of the new iteration
   * @throws AppException
   * @throws InformationalException
   */
  public static long createIteration(
    final long processInstanceID,
    final long loopActivityInstanceID,
    final int iterationCount)
    throws AppException, InformationalException {

    final Iteration iterationObj = IterationFactory.newInstance();
    final IterationDtls iterationDtls = new IterationDtls();
    // The key is allocated before the insert, and the same value is returned so callers can refer
    // to the new iteration.
    iterationDtls.iterationID = iterationObj.getNewPrimaryKey();
    iterationDtls.processInstanceID = processInstanceID;
    iterationDtls.loopActivityInstID = loopActivityInstanceID;
    iterationDtls.iterationCount = iterationCount;
    // The current date and time is stored as the iteration's start.
    iterationDtls.startDateTime = DateTime.getCurrentDateTime();
    iterationObj.insert(iterationDtls);

    return iterationDtls.iterationID;
  }

  // Activity does not wait for an event
  /**
   * {@inheritDoc}
   */
  @Override
  public boolean waitForEvent(
    final long processInstanceID,
    final long activityInstanceID,
    final long iterationID) {

    return false;
  }

  // Activity should be executed directly without calling start()
  /**
   * {@inheritDoc}
   */
  @Override
  public boolean executeDirectly() {

    return true;
  }

  // Getters/Setters ----------------------------------------------

  @XmlElement
  public RuleCondition getCondition() {

    return condition;
  }

  public void setCondition(final RuleCondition condition) {

    this.condition = condition;
  }

  @XmlElement(name = "loop-type")
  public LoopType getLoopType() {

    return loopType;
  }

  public void setLoopType(final LoopType loopType) {

    this.loopType = loopType;
  }

  @XmlElement(name = "block-endpoint-ref")
  public BlockEndpointRef getBlockEndpointRef() {

    return blockEndpointRef;
  }

  public void setBlockEndpointRef(final BlockEndpointRef blockEndpointRef) {

    this.blockEndpointRef = blockEndpointRef;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public SortedSet<QualifiedWDOAttributeName> getPreExecuteAuditData(
    final long processInstanceID,
    final long activityInstanceID,
    final long iterationID)
    throws AppException {

    // Collect the WDO attributes referenced on either side of each
    // expression of the condition, leaving out constant WDO attributes.

    SortedSet<QualifiedWDOAttributeName> wdoSet = null;

    // With no condition, wdoSet stays null and the method returns null instead of an empty set.
    if (condition != null) {
      final List<RuleExpression> ruleExpressions = condition
        .getExpressions();

      // The sorted set keeps only one entry for an attribute that appears on both sides or in
      // several expressions.
      wdoSet = new TreeSet<QualifiedWDOAttributeName>();

      for (int j = 0; j < ruleExpressions.size(); j++) {
        final RuleExpression ruleExpression = ruleExpressions.get(j);

        // Add data item on LHS to List of WDO names to return
        if (ruleExpression.getDataItemLhs() != null) {
          // Data items for which no WDO name is found are skipped, so only WDO attribute
          // references are collected.
          if (WDOUtil
            .getWDONameForRuleExpression(ruleExpression.getDataItemLhs()) != null) {

            final QualifiedWDOAttributeName qualifiedWdoNameObjLhs = getQualifiedWDOFromRuleExpression(
              ruleExpression.getDataItemLhs());

            // Constant WDO attributes are left out of the audit data.
            if ((!WDOUtil.isConstantWDOAttribute(getProcess(),
              qualifiedWdoNameObjLhs))) {
              wdoSet.add(qualifiedWdoNameObjLhs);
            }
          }
        }

        // Add data item on RHS to List of WDO names to return
        if (ruleExpression.getDataItemRhs() != null) {

          if (WDOUtil
            .getWDONameForRuleExpression(ruleExpression.getDataItemRhs()) != null) {

            final QualifiedWDOAttributeName qualifiedWdoNameObjRhs = getQualifiedWDOFromRuleExpression(
              ruleExpression.getDataItemRhs());

            if ((!WDOUtil.isConstantWDOAttribute(getProcess(),
              qualifiedWdoNameObjRhs))) {
              wdoSet.add(qualifiedWdoNameObjRhs);
            }
          }
        }
      }

    }

    // Remove the loop-count attribtute which is a generated attribute
    final QualifiedWDOAttributeName loopWDOAttribute = new QualifiedWDOAttributeName();
    // The generated loop counter is dropped by building a matching key, so it is never reported
    // even if the condition reads it.
    loopWDOAttribute.setName("loopCount");
    loopWDOAttribute.setWDOName("Context_Loop");
    if (wdoSet != null) {
      wdoSet.remove(loopWDOAttribute);
    }

    return wdoSet;

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public SortedSet<QualifiedWDOAttributeName> getPostExecuteAuditData(
    final long processInstanceID,
    final long activityInstanceID,
    final long iterationID)
    throws AppException {

    // This activity reports no post-execute audit data.
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public WDOSnapshot getBeforeContextWDOData(
    final long processInstanceID,
    final long activityInstanceID,
    final long iterationID)
    throws AppException {

    // This activity supplies no context WDO snapshot before execution; getAfterContextWDOData
    // below likewise returns null.
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public WDOSnapshot getAfterContextWDOData(
    final long processInstanceID,
    final long activityInstanceID,
    final long iterationID)
    throws AppException {

    return null;
  }

}
