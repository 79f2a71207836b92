package norvora.util.internal.workflow.impl;

import java.util.StringTokenizer;

/**
 * This class represents a unique key which identifies a rule set.
 * <p>
 * The <code>RuleSetKey</code> uniquely identifies a rule set.
 * The rule set with the equivalent <code>RuleSetKey</code> is 
 * always the same. 
 *
 */
public class RuleSetKey { 
  // ___________________________________________________________________________
  // Constants
  
  /** The transition condition type. */
  public static final String kTransitionCondition = "TransitionCondition"; 
 
  /** The error path transition condition type. */
  public static final String kErrorPathTransitionCondition = 
      "ErrorPathTransitionCondition";

  /** The loop condition type. */
  public static final String kLoopCondition = "LoopCondition";  
 
  
  // ___________________________________________________________________________
  // Instance variables
  
  /** The process ID associated with the rule set. */
  private final long processID;
  
  /** The process version associated with the rule set. */
  private final int processVersion;
  
  /** The activity ID associated with the rule set. */
  private final long activityID;
  
  /** The condition type associated with the rule set. */
  private final String condtionType;
  
  /**
   * Creates a new <code>RuleSetKey</code> with the specified values.
   * <br>
   * Note: that a combination of the <code>processID</code>, 
   * <code>processVersion</code>, <code>activityID</code> and 
   * <code>conditionType</code> uniquely identifies a rule set. All 
   * <code>RuleSetKey</code> with the same values will have the same rule set.
   * 
   * @param processID
   *          The process ID associated with the rule set.
   * @param processVersion
   *          The process version associated with the rule set.
   * @param activityID
   *          The activity ID associated with the rule set.
   * @param conditionType
   *          The condition type associated with the rule set.
   */
  public RuleSetKey(long processID, int processVersion, long activityID, 
      String conditionType) {
    // Together the four fields form the identity of the key. The same four values always identify
    // the same rule set.
    this.processID = processID;
    this.processVersion = processVersion;
    this.activityID = activityID;
    this.condtionType = conditionType;
  }
  
  /**
   * Creates a new <code>RuleSetKey</code> from the string representation
   * of a <code>RuleSetKey</code> returned from the
   * <code>toString()</code> method.
   * 
   * <p>
   * A <code>RuleSetKey</code> is uniquely identified by its
   * processID, processVersion, activityID and conditionType.
   * <br>
   * Note that a combination of the <code>processID</code>, 
   * <code>processVersion</code>, <code>activityID</code> and 
   * <code>conditionType</code> uniquely identifies a rule set. All 
   * <code>RuleSetKey</code> with the same values will have the same rule set.
   * 
   * @param toString
   *          The <code>String</code> representation returned from the
   *          <code>toString()</code> method. The format of the 
   *          <code>String</code> is as follows:
   *          <br>
   *          <p>
   *          "{processID}:{processVersion}:{activityID}:{conditionType}".
   */
  public RuleSetKey(String toString) {
    // The string form is split on ":", so a condition type containing ":" would be cut short.
    // Missing tokens throw NoSuchElementException, and non-numeric ones throw
    // NumberFormatException.
    StringTokenizer tokenizer = new StringTokenizer(toString, ":");
    
    this.processID = Long.parseLong(tokenizer.nextToken());
    this.processVersion = Integer.parseInt(tokenizer.nextToken());
    this.activityID = Long.parseLong(tokenizer.nextToken());
    // Only the fourth token is kept, so any text after a further ":" is discarded.
    this.condtionType = tokenizer.nextToken();  	
  }
  
  /**
   * Returns a hash code based on the data values in this object.
   * 
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    // The numbers are added arithmetically before the string is appended. For example, 10, 2 and 5
    // with "LoopCondition" hash "17LoopCondition", so different keys can share a hash. Equal keys
    // still always hash alike.
    return (processID + processVersion + activityID + condtionType).hashCode();    
  }
  
  /**
   * A RuleSetKey is unique for a RuleSet, so a deep check is not carried 
   * out.
   * 
   * @param object
   *          Object to be tested for equality.
   * @return whether the objects are equal.
   */
  @Override
  public boolean equals(Object object) {
    RuleSetKey that = null;
    
    if (object instanceof RuleSetKey) {
      that = (RuleSetKey)object;
             
      // All four fields are compared. A null condition type on this key throws
      // NullPointerException.
      return (this.processID == that.processID 
              && this.processVersion == that.processVersion    
              && this.activityID == that.activityID
              && this.condtionType.equals(that.condtionType));

    } else {
      
      return false;      
    }    
  }
  
  /**
   * Returns a <code>String</code> representation of this 
   * <code>RuleSetKey</code>. See the 
   * {@link #RuleSetKey(String)} constructor for information 
   * about the format of the <code>String</code>.
   * 
   * @return
   *          a <code>String</code> representation of this 
   *          <code>RuleSetKey</code>.
   */
  @Override
  public String toString() { 
    // The leading "" forces string concatenation, so the numbers are not summed. The output is the
    // "{processID}:{processVersion}:{activityID}:{conditionType}" form that the String constructor
    // parses.
    return "" + processID + ":" + processVersion + ":" + activityID + ":" + 
        condtionType;
  }
  
  /**
   * Returns the process ID associated with this <code>RuleSetKey</code>.
   * 
   * @return the process ID associated with this <code>RuleSetKey</code>.
   */
  public long getProcessID() {
    return processID;
  }
  
  /**
   * Returns the process version associated with this <code>RuleSetKey</code>.
   * 
   * @return the process version associated with this <code>RuleSetKey</code>.
   */
  public int getProcessVersion() {
    return processVersion;
  }
  
  /**
   * Returns the activity ID associated with this <code>RuleSetKey</code>.
   * 
   * @return the activity ID associated with this <code>RuleSetKey</code>.
   */
  public long getActivityID() {
    return activityID;
  }
}
