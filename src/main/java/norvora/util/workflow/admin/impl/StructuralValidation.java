package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.WorkflowConstantsPDT;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.Transition;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.workflow.admin.impl.BlockConstruct.BlockEnd;
import norvora.util.workflow.admin.impl.BlockConstruct.BlockStart;
import norvora.util.workflow.struct.ProcessValidationDetails;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Code to implement structural validations on process definitions. These are
 * the checks related to cycles, connectedness and block structure.
 * <p>
 * An critical assumpton underlying all of these validations is that an
 * individual process instance is only valid if it follows any single path
 * through the process structure constructed by folllowing the process flow
 * transitions.
 * <p>
 * With this interpretation in mind, the first check to be made is that there
 * are no cyclic paths through the process flow. This is done by performing a
 * depth first traversal of the process flow graph in search of cycles. As the
 * traversal of the graph proceeds, the paths from the start activity to each
 * leaf activity are also recorded by monitoring which activities are currently
 * visited on the path back to the root of the tree.
 * <p>
 * For the second, a by-product of the depth first traversal is used. All
 * activities that are not visited are marked and if any are not visited after
 * the traversal is completed, then the process is unconnected and an error is
 * raised which lists all activities that are not visited on this, the first
 * traversal.
 * <p>
 * A final check relates to block structure. This is done by exploring all the
 * leaf paths to leaf activities in the graph (i.e any paths from root to an
 * activity which has no exit transitions) and checking that split/join elements
 * are appropriately paired.
 */
public class StructuralValidation {
  
  /**
   * The process definition to be validated.
   */
  private final ProcessDefinition processDefinition;
  
  /**
   * The set of unvisited activities, initially populated with all activities in
   * the process definition and then reduced as the algorithm progresses.
   */
  private final ArrayList<Activity> unvisitedActivities =
    new ArrayList<Activity>();
  
  /**
   * The set of subgraphs.
   */
  private final ArrayList<Stack<Activity>> instanceSubgraphs =
    new ArrayList<Stack<Activity>>();
  
  /**
   * Constructor.
   *
   * @param processDefinition
   *          the process definition to be validated
   */
  public StructuralValidation(ProcessDefinition processDefinition) {
    this.processDefinition = processDefinition;
  }
  
  /**
   * Checks various structural validations and currently returns the first
   * error. The checks are: cyclic paths and graph connectedness and block
   * structure properties (they are all catangorised as structural problems) .
   *
   * @return a list of error information or an empty list if no errors are
   * found
   * @throws InformationalException
   */
  public List<ProcessValidationDetails> checkStructuralValidations()
    throws InformationalException {
    
    // Only one error is ever added: every check throws on its first failure and the catch below
    // turns that into a single entry.
    List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();
    
    // maintain an set of activities not visited yet
    unvisitedActivities.addAll(processDefinition.getActivities());
    
    // start search from start activity
    Activity startActivity = processDefinition.getStartActivity();
    // The start activity is pushed before the first visit because each visit pops its own activity
    // on the way out, leaving the stack empty after a full traversal.
    Stack<Activity> path = new Stack<Activity>();
    path.push(startActivity);
    try {
      // Order matters: connectedness relies on unvisitedActivities having been reduced by this
      // traversal, and the block checks rely on instanceSubgraphs being filled by it.
      recursiveDepthFirstVisit(startActivity, path);
      // Check to see if all activities were visited in the first search for
      // cyclic paths
      checkForConnectedness();
      
      ArrayList<Map<BlockStart, BlockStartAndEndPair>> matchedPairsForAllSubgraphs =
        new ArrayList<Map<BlockStart, BlockStartAndEndPair>>();
      // Each leaf path is checked on its own first; consistency of pairings across paths is
      // checked only after every path has passed.
      for (Iterator<Stack<Activity>> i = instanceSubgraphs.iterator(); i
        .hasNext();) {
        Map<BlockStart, BlockStartAndEndPair> matchedPairsForSubgraph =
          validateInstanceSubgraphIsBlockStructured(i.next()); // throws
                                                               // AppException,
                                                               // InformationalException
        matchedPairsForAllSubgraphs.add(matchedPairsForSubgraph);
      }
      // Check that corresponding blocks have matching end points
      checkAllBlockPairingsMatch(matchedPairsForAllSubgraphs); // throws
                                                               // AppException,
                                                               // InformationalException
    }
    catch (AppException ae) {
      
      // Only the exception message is passed on as the single argument of the structural error.
      List<String> argList = new ArrayList<String>(1);
      argList.add(ae.getMessage());
      
      validationErrors.add(
        ValidationAdminUtil.workflowValidationDetails(processDefinition,
          "ViewProcessPage", null,
          PROCESSDEFINITIONTOOL.ID_WORKFLOW_PROCESS_STRUCTURAL_ERROR, argList,
          WorkflowConstantsPDT.kValidationError));
      
      return validationErrors;
    }
    
    // Reached only when every check passes, so the list is empty.
    return validationErrors;
  }
  
  /**
   * Does a recursive depth first search visit on the tree.
   *
   * @param currentActivity
   *          the activity being visited
   * @param pathToCurrentActivity
   *          the path from the start activity to the current activity
   * @throws AppException
   */
  private void recursiveDepthFirstVisit(Activity currentActivity,
    Stack<Activity> pathToCurrentActivity) throws AppException {
    
    List<Transition> transitions =
      this.processDefinition.getFromTransitions(currentActivity
        .getIdentifier());
    
    // If this is a leaf activity, then add this path to the set of subgraphs
    if (transitions.isEmpty()) {
      // A copy is stored because the same stack keeps being pushed and popped as the traversal
      // continues.
      instanceSubgraphs.add((Stack<Activity>) pathToCurrentActivity.clone());
    }
    
    for (Iterator<Transition> i = transitions.iterator(); i.hasNext();) {
      Transition transition = i.next();
      Activity toActivity =
        this.processDefinition.getActivity(transition.getToActivityId());
      
      // This only detects activities on the current path, so an activity reached by two different
      // branches is explored once per branch, and each branch yields its own leaf paths.
      if (!pathToCurrentActivity.contains(toActivity)) {
        // Not yet visited: is candidate for this branch.
        pathToCurrentActivity.push(toActivity);
        
        // Explore subbranch.
        recursiveDepthFirstVisit(toActivity, pathToCurrentActivity);
      }
      else {
        // Path to an activity that is already in current path - a cycle exists,
        // so raise exception.
        pathToCurrentActivity.push(toActivity);
        // The target is pushed first so the reported path ends with the repeated activity, showing
        // the full cycle.
        throwCycleDetectedException(toActivity, pathToCurrentActivity);
      }
    }
    // Removal happens on every visit; removing an already removed activity has no effect.
    unvisitedActivities.remove(currentActivity);
    pathToCurrentActivity.pop();
  }
  
  /**
   * Checks if all activities were visited in the depth first traversal of the
   * flow graph. If some activities were missed, this means that the flow graph
   * is divided into a connected graph from the start and a set of disconnected
   * components which will not be visisted when starting the traversal at the
   * initial activity.
   *
   * @throws AppException
   */
  private void checkForConnectedness() throws AppException {
    if (!unvisitedActivities.isEmpty()) {
      // The error lists every activity the traversal never reached, not just the first one found.
      throwNotConnectedException(unvisitedActivities);
    }
  }
  
  /**
   * Walks a subgraph from start to end to check that its blocks (e.g. a split
   * and its join) are correctly paired and nested. Block starts are pushed onto
   * a stack when encountered, and when a block end is read it must match the
   * last entry on the stack; the pair is then removed from the stack and marked
   * as matched.
   * <p>
   * In an error condition, for example where block ends appear out of sequence
   * (i.e. nested wrongly), an appropriate AppException is thrown which
   * describes the error.
   * <p>
   *
   * @param instanceSubgraph
   *          the subtree representing a subgraph to be examined for correct
   *          block structure
   * @return the set of matched activity pairs, identified by the start
   * activities, with a mapping to all the relevant subgraph information
   * @throws AppException
   * @throws InformationalException
   */
  private Map<BlockStart, BlockStartAndEndPair>
    validateInstanceSubgraphIsBlockStructured(
      Stack<Activity> instanceSubgraph) throws AppException,
        InformationalException {
    // Tracks block starts still waiting for their end; the top is always the innermost open block.
    Stack<BlockStart> unmatchedBlockStarts = new Stack<BlockStart>();
    HashMap<BlockStart, BlockStartAndEndPair> matchedPairsForSubgraph =
      new HashMap<BlockStart, BlockStartAndEndPair>();
    for (Iterator<Activity> i = instanceSubgraph.iterator(); i.hasNext();) {
      // For each activity find out if it is a join or split and whether it
      // matches the last entry in the stack.
      // Iterate from the start to the end of the subgraph.
      Activity activity = i.next();
      // If the activity is a join, then this must match the last thing on
      // the stack.
      BlockEnd joinConstruct = BlockEnd.getInstanceForJoin(activity);
      // A join is checked before the activity's own start or end so that an activity that both
      // joins and splits closes the previous block before opening its new one.
      if (joinConstruct != null) {
        validateBlockEndHasMatchingBlockStart(joinConstruct,
          unmatchedBlockStarts, matchedPairsForSubgraph, instanceSubgraph);
      }
      
      // If the activity itself constitutes the end of a block, then validate
      // it against the most recent stack entry; otherwise check whether it
      // starts a block.
      BlockEnd activityEndConstruct =
        BlockEnd.getInstanceForActivity(activity);
      // An activity that ends a block is never treated as starting one through
      // getInstanceForActivity, though its split may still open a block below.
      if (activityEndConstruct != null) {
        validateBlockEndHasMatchingBlockStart(activityEndConstruct,
          unmatchedBlockStarts, matchedPairsForSubgraph, instanceSubgraph);
      }
      else {
        BlockStart activityStartConstruct =
          BlockStart.getInstanceForActivity(activity);
        if (activityStartConstruct != null) {
          setUpBlockStartForMatching(activityStartConstruct,
            unmatchedBlockStarts);
        }
      }
      
      // If the activity splits, it starts a block, so push it on to the stack
      // and continue processing.
      BlockStart splitConstruct = BlockStart.getInstanceForSplit(activity);
      if (splitConstruct != null) {
        setUpBlockStartForMatching(splitConstruct, unmatchedBlockStarts);
      }
    }
    return matchedPairsForSubgraph;
    
  }
  
  /**
   * Checks that a block-terminal construct matches the most recent block start,
   * removing the block start from the stack and storing it in the matching
   * pairs structure if there is a match. If no match exists, a block mismatch
   * exception is thrown.
   *
   * @param endConstruct
   *          the terminating construct, either an activity or a join in the
   * instance subgraph
   * @param unmatchedBlockStarts
   *          the stack of unmatched start activities
   * @param matchingPairs
   *          the map in which to store the matching pairs
   * @param instanceSubgraph
   *          the instance subgraph being processed (used in informational
   * messages)
   * @throws AppException
   * @throws InformationalException
   */
  private void validateBlockEndHasMatchingBlockStart(
    BlockEnd endConstruct, Stack<BlockStart> unmatchedBlockStarts,
    HashMap<BlockStart, BlockStartAndEndPair> matchingPairs,
    Stack<Activity> instanceSubgraph)
      throws AppException, InformationalException {
    
    // If no block start is open (a join on the start activity), the end is reported as a block
    // mismatch against the process start of the path.
    if (unmatchedBlockStarts.isEmpty()) {
      throwBlockMismatchException(instanceSubgraph,
        BlockStart.getInstanceForActivity(instanceSubgraph.firstElement()), endConstruct);
    }
    BlockStart startConstruct = unmatchedBlockStarts.pop();
    
    if (endConstruct.matches(startConstruct)) {
      BlockStartAndEndPair pair = new BlockStartAndEndPair(startConstruct,
        endConstruct, instanceSubgraph);
      // Keyed by the start, so within one path a start that is matched more than once keeps only
      // the last pairing.
      matchingPairs.put(startConstruct, pair);
    }
    else {
      // validation fail! - no match
      throwBlockMismatchException(instanceSubgraph, startConstruct,
        endConstruct);
    }
  }
  
  /**
   * Pushes the block start construct onto the stack (it has now been seen!).
   *
   * @param startConstruct
   *          the start construct to be matched with a later endpoint
   * @param unmatchedBlockStarts
   *          the stack of unmatched start activities
   */
  private void setUpBlockStartForMatching(BlockStart startConstruct,
    Stack<BlockStart> unmatchedBlockStarts) throws AppException {
    
    unmatchedBlockStarts.push(startConstruct);
  }
  
  /**
   * Uses the matchedPairsForAllSubgraphs structure to check that all block
   * start point <em>starts</em> are the start of corresponding paired blocks,
   * in all paths which pass through the blocks. For example, if start activity
   * a1 remembers it was matched against end activity e1, but in another subtree
   * it is matched against e2, then an error has occurred. Otherwise the
   * function simply terminates.
   *
   *
   * @param matchedPairsForAllSubgraphs
   *          the map storing the matching pairs for each subgraph, where the
   * pairing is represented as a mapping from start activity to the pairing.
   * @throws AppException
   * @throws InformationalException
   */
  private void checkAllBlockPairingsMatch(
    ArrayList<Map<BlockStart, BlockStartAndEndPair>> matchedPairsForAllSubgraphs)
      throws AppException, InformationalException {
    
    // Records, for each block start, the first pairing found across all paths; later paths must
    // agree with it.
    HashMap<BlockConstruct, BlockStartAndEndPair> pairsSeenThusFar =
      new HashMap<BlockConstruct, BlockStartAndEndPair>();
    // Iterate through all matched pairs for all subgraphs
    for (Iterator<Map<BlockStart, BlockStartAndEndPair>> i =
      matchedPairsForAllSubgraphs.iterator(); i.hasNext();) {
      Map<BlockStart, BlockStartAndEndPair> matchedPairsForSubgraph = i.next();
      for (Iterator<Map.Entry<BlockStart, BlockStartAndEndPair>> j =
        matchedPairsForSubgraph.entrySet().iterator(); j.hasNext();) {
        BlockStartAndEndPair currentPair = j.next().getValue();
        BlockConstruct startConstruct = currentPair.getStartConstruct();
        BlockConstruct endConstruct = currentPair.getEndConstruct();
        
        // Finding the key depends on BlockConstruct equality and hashing, as the start constructs
        // come from separate path walks.
        if (pairsSeenThusFar.containsKey(startConstruct)) {
          // This START construct has been seen in a previous subgraph
          // and must map to the same end construct.
          BlockStartAndEndPair previousPair =
            pairsSeenThusFar.get(startConstruct);
          BlockConstruct previousEndConstruct =
            previousPair.getEndConstruct();
          // Pairings that agree on the end are accepted even though they come from different
          // paths.
          if (!(previousEndConstruct.equals(endConstruct))) {
            // Block has multiple endpoints in separate paths.
            // Throw an AppException which describes the START activity, the
            // two different blocks terminations (identified by their end
            // activity which maps to a unique construct + the subgraph string)
            // and their parts of the process.
            throwBlockHasMultipleEndpointsException(startConstruct,
              previousPair, currentPair);
          }
        }
        else {
          // This START construct has not been seen yet, so enter its pairing
          // into the map.
          pairsSeenThusFar.put(startConstruct, currentPair);
        }
      }
    }
  }
  
  /**
   * Throws a cycle detection exception.
   *
   * @param activity
   *          the activity that's about to be revisited
   * @param pathToCurrentActivity
   *          the current path from the start activity to the most recently
   * visited activity
   * @throws AppException
   */
  private static void
    throwCycleDetectedException(Activity activity,
      Stack<Activity> pathToCurrentActivity)
        throws AppException {
    
    AppException ae =
      new AppException(PROCESSDEFINITIONTOOL.ID_PROCESS_SHOULD_NOT_CONTAIN_CYCLES);
    // Arguments are added in the order the message expects: the repeated activity, then the path
    // that closes the cycle.
    ae.arg(activity.getNameForUserLocale());
    ae.arg(getActivityListAsString(pathToCurrentActivity));
    throw ae;
  }
  
  /**
   * Throws a not connected exception.
   *
   * @param unvisitedActivities
   *          the set of activities that were found to be disconnected in the
   * depth first search
   * @throws AppException
   */
  private static void
    throwNotConnectedException(List<Activity> unvisitedActivities)
      throws AppException {
    
    AppException ae =
      new AppException(PROCESSDEFINITIONTOOL.ID_PROCESS_GRAPH_MUST_BE_CONNECTED);
    ae.arg(getActivityListAsString(unvisitedActivities));
    throw ae;
  }
  
  /**
   * Throws an exception when a block mismatch exception is detected in an
   * instance subgraph.
   *
   * @param startConstruct
   *          an activity/construct that unexpectedly encloses an activity that
   * is also an end point of a block
   * @param endConstruct
   *          an activity/construct that is an end-point of a block contained
   * within the activity startConstruct
   * @param instanceSubgraph
   *          the instance subgraph in which the block mismatched endpoints
   * (nesting) occurred
   */
  private static void throwBlockMismatchException(
    Stack<Activity> instanceSubgraph, BlockConstruct startConstruct,
    BlockConstruct endConstruct) throws AppException, InformationalException {
    
    AppException ae =
      new AppException(PROCESSDEFINITIONTOOL.ID_PROCESS_HAS_UNTERMINATED_BLOCK);
    ae.arg(startConstruct.getDescription());
    ae.arg(endConstruct.getDescription());
    // The whole leaf path is given so the nesting error can be located in the process.
    ae.arg(getActivityListAsString(instanceSubgraph));
    throw ae;
  }
  
  /**
   * Throws an exception when a "block" (i.e. two corresponding activities on a
   * single path) is found to have two different endings in the instance
   * subgraphs of a process.
   *
   * @param startConstruct
   *          the start construct of the two different blocks
   * @param firstPair
   *          the first block start and end point with instance subgraph info
   * @param secondPair
   *          the second block start and end point with instance subgraph info
   * @throws AppException
   * @throws InformationalException
   */
  private static void
    throwBlockHasMultipleEndpointsException(BlockConstruct startConstruct,
      BlockStartAndEndPair firstPair, BlockStartAndEndPair secondPair)
        throws AppException, InformationalException {
    
    BlockConstruct firstEndConstruct = firstPair.getEndConstruct();
    BlockConstruct secondEndConstruct = secondPair.getEndConstruct();
    Stack<Activity> firstInstanceSubgraph = firstPair.getInstanceSubgraph();
    Stack<Activity> secondInstanceSubgraph =
      secondPair.getInstanceSubgraph();
    AppException ae =
      new AppException(PROCESSDEFINITIONTOOL.ID_PROCESS_BLOCK_HAS_MULTIPLE_ENDPOINTS);
    ae.arg(startConstruct.getDescription());
    ae.arg(firstEndConstruct.getDescription());
    ae.arg(getActivityListAsString(firstInstanceSubgraph));
    ae.arg(secondEndConstruct.getDescription());
    ae.arg(getActivityListAsString(secondInstanceSubgraph));
    throw ae;
  }
  
  /**
   * Utility method to get a presentation of a collection of activities.
   *
   * @param activities
   *          the collection of {@link Activity} instances
   * @return a string which lists the names of the activities in the
   * <code>activities</code> collection, separated by commas, and surrounded by
   * single quotes
   */
  public static String getActivityListAsString(
    Collection<Activity> activities) throws AppException {
    
    // For activities named A and B the result is 'A', 'B'; an empty collection gives an empty
    // string.
    StringBuffer activityListAsString = new StringBuffer();
    for (Iterator<Activity> i = activities.iterator(); i.hasNext();) {
      activityListAsString.append('\'');
      activityListAsString.append(i.next().getNameForUserLocale());
      activityListAsString.append('\'');
      // The separator is added only between names, never after the last one.
      if (i.hasNext()) {
        activityListAsString.append(',');
        activityListAsString.append(' ');
      }
    }
    return activityListAsString.toString();
  }
  
  
  /**
   * A convenience class for holding together pairs of matched start and end
   * activities, along with the subtree represented as a stack (one instance
   * subgraph).
   *
   */
  private static class BlockStartAndEndPair {
    
    /**
     * The start activity in the pair.
     */
    private final BlockStart startConstruct;
    
    /**
     * The end activity in the pair.
     */
    private final BlockEnd endConstruct;
    
    /**
     * The subtree representing the instance subgraph being processed.
     */
    private final Stack<Activity> instanceSubgraph;
    
    /**
     * Constructs an instance of this class.
     *
     * @param startConstruct
     *          the start activity in the pair
     * @param endConstruct
     *          the end activity in the pair
     * @param instanceSubgraph
     *          the instance subgraph, represented as a stack
     */
    BlockStartAndEndPair(BlockStart startConstruct,
      BlockEnd endConstruct, Stack<Activity> instanceSubgraph) {
      
      this.startConstruct = startConstruct;
      this.endConstruct = endConstruct;
      this.instanceSubgraph = instanceSubgraph;
    }
    
    /**
     * Returns the startConstruct.
     *
     * @return Returns the startConstruct
     */
    public BlockStart getStartConstruct() {
      return startConstruct;
    }
    
    /**
     * Returns the endConstruct.
     *
     * @return Returns the endConstruct
     */
    public BlockEnd getEndConstruct() {
      return endConstruct;
    }
    
    /**
     * Returns the instanceSubgraph.
     *
     * @return Returns the instanceSubgraph
     */
    public Stack<Activity> getInstanceSubgraph() {
      return instanceSubgraph;
    }
    
  }
  
}
