package norvora.util.internal.workflow.impl;

import norvora.util.internal.workflow.metadata.impl.Action;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.Message;
import norvora.util.internal.workflow.metadata.impl.Question;

import java.util.List;

/**
 * Class that builds the Task snapshot WorkflowDataObject instance from a
 * model Activity object.
 *
 */
public class TaskWDOSnapshotBuilder extends WDOSnapshotBuilder {
  
  /**
   * The Activity model object to be snapshotted
   */
  private final Activity activity;
  
  /**
   * Constructs a new instance of this class
   * @param theActivity the model activity to snapshot
   */
  public TaskWDOSnapshotBuilder(Activity theActivity) {
    this.activity = theActivity;
  }

  /**
   * Returns the task header message associated with the Activity
   */
  @Override
  protected Message getHeaderMessage() {
    // Manual activities keep their message inside the activity task, while decision activities
    // hold it directly.
    if (activity instanceof ManualActivity) {        
      return ((ManualActivity)activity).getActivityTask().getMessage();
    } else if (activity instanceof DecisionActivity) {
      return ((DecisionActivity)activity).getMessage();
    }
    
    // Other activity types have no header message, so null means none rather than an error.
    return null;
  }

  /**
   * Returns the task actions associated with the Activity
   */
  @Override
  protected List<Action> getActions() {
    if (activity instanceof ManualActivity) {      
      return ((ManualActivity)activity).getActivityTask().getActions();
    } else if (activity instanceof DecisionActivity) {
      return ((DecisionActivity)activity).getActions();
    }

    // Returns null, not an empty list, for activity types without actions.
    return null;
  }

  /**
   * Returns the task question message associated with the Activity
   */
  @Override
  protected Message getQuestionMessage() {
    if (activity instanceof DecisionActivity) {
      // Only decision activities have a question, and even they may lack one.
      Question question = ((DecisionActivity)activity).getQuestion();
      
      if (question != null) {
        return question.getMessage();
      }
    }    

    return null;
  }

}
