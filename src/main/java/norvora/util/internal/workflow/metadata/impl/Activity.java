package norvora.util.internal.workflow.metadata.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;
import norvora.util.workflow.struct.ProcessValidationDetails;
import norvora.util.workflow.validation.impl.ValidatorFactory;

import java.util.List;
import java.util.SortedSet;

/**
 * An activity moves through start, execute and complete, and each call is keyed by the process
 * instance, activity instance and loop iteration so that the same activity in different iterations
 * stays apart.
 */
public interface Activity {

  /**
   * Start the activity and create an activity instance.
   * @param processInstanceID the id of the parent process instance
   * @param iterationID the loop iteration
   * @return the activity instance id of the started activity
   */
  long start(long processInstanceID, long iterationID)
      throws AppException, InformationalException;

  /**
   * Execute the work to be done in association with the activity. W.r.t. manual
   * activities, this is the work done in assigning users to tasks.
   * @param activityInstanceID the id of the activity instance of the activity
   * to be executed
   * @param processInstanceID the id of the containing process instance
   * @param iterationID the loop iteration
   * @param v3CompatibilityMode indicates whether the activity is running in V3
   * compatibility mode or not
   * @throws AppException generic application exceptions
   * @throws InformationalException for any information/warnings
   */
  void execute(long activityInstanceID, long processInstanceID,
      long iterationID, boolean v3CompatibilityMode)
      throws AppException, InformationalException;

  /**
   * Completes the activity.
   *
   * @param activityInstanceID the activity instance id
   * @param processInstanceID the id of the containing process instance
   * @param iterationID the loop iteration
   * @param v3CompatibilityMode indicates whether the activity is running in V3
   * compatibility mode or not
   */
  void complete(long activityInstanceID, long processInstanceID,
      long iterationID, boolean v3CompatibilityMode)
      throws AppException, InformationalException;

  /**
   * Does the activity execute directly upon receiving an execute message?
   * @return A boolean flag; true = execute a single file reference activity
   * directly, false = do not.
   */
  boolean executeDirectly();

  /**
   * Does the activity complete directly upon receiving a complete message?
   * @return A boolean flag; true = complete a single file reference activity
   * directly, false = do not.
   */
  boolean completeDirectly();

  /**
   * Does the activity need to wait for an event to complete?
   * @param activityInstanceID the activity instance id of the activity
   * @param processInstanceID the id of the containing process instance
   * @param iterationID the loop iteration
   * @return a boolean flag; true = wait for an event to complete, false = do
   * not.
   */
  boolean waitForEvent(long activityInstanceID, long processInstanceID,
      long iterationID);

  /**
   * Return a hashcode for the activity
   * @return hash code for the activity
   */
  @Override
  public int hashCode();

  /**
   * Checks for equivalence of two activities.
   * @param object the activity to compare to
   * @return boolean true if the activities are equal else false
   */
  @Override
  public boolean equals(Object object);

  /**
   * If all execution by the activity has completed, mark any associated
   * activity instances as complete. This only has an effect for activities
   * that actually store activity instance information (e.g. manual
   * activities).
   * @param activityInstanceID the activity instance id of the activity
   */
  void markActivityInstanceComplete(long activityInstanceID)
      throws AppException, InformationalException;

  /**
   * If the execution by the activity has aborted, mark any associated
   * activity instances as aborted.
   * @param activityInstanceID activity instance id of the activity
   * @throws AppException
   * @throws InformationalException
   */
  void markActivityInstanceAborted(long activityInstanceID)
      throws AppException, InformationalException;

  /**
   * Changes the status of an activity instance.
   * @param activityInstanceId the activity instance id
   * @param newStatus the new status
   * @throws AppException
   * @throws InformationalException
   */
  void changeActivityInstanceStatus(long activityInstanceId, String newStatus)
      throws AppException, InformationalException;

  /**
   * Start a participant.
   * @param processInstanceID the id of the parent process instance
   * @param iterationID the loop iteration
   * @param participantComplete a flag that indicates if the participant can be
   * marked as complete. If the participant calls some sub-work to be done, then
   * its completion will be dependent on when the sub-work completes. This
   * dependency should be modelled in the underlying activity instance data.
   */
  void callStart(long processInstanceID, long iterationID,
      boolean participantComplete) throws AppException, InformationalException;

  /**
   * Execute a participant
   * @param activityInstanceID the activity instance id
   * @param processInstanceID the id of the parent process instance
   * @param iterationID the loop iteration
   */
  void callExecute(long activityInstanceID, long processInstanceID,
      long iterationID) throws AppException, InformationalException;

  /**
   * Execute a participant
   * @param activityInstanceID the activity instance id
   * @param processInstanceID the id of the parent process instance
   * @param iterationID the loop iteration
   * @param participantComplete a flag that indicates if the participant can be
   * marked as complete. If the participant calls some sub-work to be done, then
   * its completion will be dependent on when the sub-work completes. This
   * dependency should be modelled in the underlying activity instance data.
   */
  void callExecute(long activityInstanceID, long processInstanceID,
      long iterationID, boolean participantComplete)
      throws AppException, InformationalException;

  /**
   * Complete a participant
   * @param activityInstanceID the activity instance id
   * @param processInstanceID the id of the parent process instance
   * @param iterationID the loop iteration
   */
  void callComplete(long activityInstanceID, long processInstanceID,
      long iterationID) throws AppException, InformationalException;

  /**
   * Complete a participant
   * @param activityInstanceID the activity instance id
   * @param processInstanceID the id of the parent process instance
   * @param iterationID the loop iteration
   * @param participantComplete a flag that indicates if the participant can be
   * marked as complete. If the participant calls some sub-work to be done, then
   * its completion will be dependent on when the sub-work completes. This
   * dependency should be modelled in the underlying activity instance data.
   */
  void callComplete(long activityInstanceID, long processInstanceID,
      long iterationID, boolean participantComplete)
      throws AppException, InformationalException;

  /**
   * Sends a message to the Workflow engine that we should try and execute this
   * activity.
   * @param activityInstanceID the activity instance id
   * @param processInstanceID the id of the parent process instance
   * @param iterationID the loop iteration
   */
  void sendExecuteMessage(long activityInstanceID, long processInstanceID,
      long iterationID);

  /**
   * Sends a message to the Workflow engine that we should try and complete this
   * activity.
   * @param activityInstanceID the activity instance id
   * @param processInstanceID the id of the parent process instance
   * @param iterationID the loop iteration
   */
  void sendCompleteMessage(long activityInstanceID, long processInstanceID,
      long iterationID);

  /**
   * Remove all data for a given WDO
   * @param processInstanceID the process instance id
   * @param activityInstanceID the activity instance id
   */
  void removeAllDataForOneWDO(long processInstanceID, long activityInstanceID)
      throws AppException, InformationalException;

  /**
   * Gets the identifier of the activity.
   * @return the identifier of the activity
   */
  long getIdentifier();

  /**
   * Gets the name of the activity in Fallback Model Locale
   * @return the name of the activity
   */
  String getNameForFallbackLocale()
      throws AppException;
  
  /**
   * Gets the name of the activity in Logged in User Locale
   * @return the name of the activity
   */
  String getNameForUserLocale()
      throws AppException;
  
  /**
   * Gets the name of the activity
   * @return the name of the activity
   */
  LocalizedText getName();

  /**
   * Gets the description of the activity
   * @return the description of the activity
   */
  LocalizedText getDescription();
  
  /**
   * Gets the description of the activity in Logged in User Locale 
   * @return the description of the activity
   */
  String getDescriptionForUserLocale() throws AppException;

  /**
   * Gets the activity category.
   * @return the activity category.
   */
  String getCategory();

  /**
   * Gets the join type of the activity.
   * @return the join type
   */
  JoinType getJoinType();

  /**
   * Gets the split type of the activity.
   * @return the split type
   */
  SplitType getSplitType();

  /**
   * Gets the join type of the activity.
   * @return the join type
   */
  String getJoinTypeCode();

  /**
   * Gets the split type of the activity.
   * @return the split type
   */
  String getSplitTypeCode();

  /**
   * Get the parent process definition
   * @return a ProcessDefinition for the parent process
   */
  ProcessDefinition getProcess();

  /**
   * Method removes reminders added to every task associated with the activity.
   * @param activityInstanceId
   * @throws AppException
   * @throws InformationalException
   */
  void removeReminders(long activityInstanceId)
      throws AppException, InformationalException;

  /**
   * Sets the identifier field.
   * @param identifierString the identifier value
   */
  void setIdentifier(long identifierString);

  /**
   * Sets the name field.
   * @param name the name string value
   */
  void setName(LocalizedText name);

  /**
   * Sets the name in Logged in User Locale in the field.
   * @param localeText the name string value
   */
  void setNameForUserLocale(String localeText);

  /**
   * Sets the description field.
   * @param description the description string value
   */
  void setDescription(LocalizedText description);

  /**
   * Sets the description in Logged in User Locale in the field
   * @param localeText the description string value
   */
  void setDescriptionForUserLocale(String localeText);

  /**
   * Sets the category field.
   * @param category the category string value
   */
  void setCategory(String category);

  /**
   * Sets the join type field.
   * @param joinType the join type value
   */
  void setJoinType(JoinType joinType);

  /**
   * Sets the SplitType field.
   * @param splitType the SplitType value
   */
  void setSplitType(SplitType splitType);

  /**
   * Sets the join type field.
   * @param joinTypeString the join type string value
   */
  void setJoinTypeCode(String joinTypeString);

  /**
   * Sets the splitType field.
   * @param splitTypeString the splitType string value
   */
  void setSplitTypeCode(String splitTypeString);

  /**
   * Gets the activity notification
   * @return the notification object
   */
  Notification getNotification();

  /**
   * Sets the activity notification
   * @param notification the notification object
   */
  void setNotification(Notification notification);

  /**
   * The auxiliary identifier is stored alongside the main identifier and is not part of the XML
   * binding declared here.
   */
  void setAuxiliaryID(long auxiliaryID);

  long getAuxiliaryID();

  /**
   * Set the process definition for the activity
   * @param process
   */
  void setProcess(ProcessDefinition process);

  /**
   * Gets all validation messages for this activity.
   * @return all validation messages for this activity
   */
  List<ProcessValidationDetails> getValidationDetails(
      final ValidatorFactory validatorFactory);

  /**
   * Gets the WDO attributes whose data is needed before execution of the
   * activity for audit purposes. Each type of activity can have its own
   * audit requirements, so they are obtained from the activity.
   * 
   * @param processInstanceID
   *          the process instance ID value
   * 
   * @param activityInstanceID
   *          the activity instance ID value
   * 
   * @param iterationID
   *          the iteration ID value
   * 
   * @return the set of QualifiedWDOAttributeName objects whose data is needed
   *         for audit purposes.
   * 
   * @throws AppException
   */
  SortedSet<QualifiedWDOAttributeName> getPreExecuteAuditData(
      long processInstanceID, long activityInstanceID, long iterationID)
      throws AppException;

  /**
   * Gets the WDO attributes whose data is needed after execution of the
   * activity for audit purposes. Each type of activity can have its own
   * audit requirements, so they are obtained from the activity.
   * 
   * @param processInstanceID
   *          the process instance ID value
   * 
   * @param activityInstanceID
   *          the activity instance ID value
   * 
   * @param iterationID
   *          the iteration ID value
   * 
   * @return the set of QualifiedWDOAttributeName objects whose data is needed
   *         for audit purposes.
   * 
   * @throws AppException
   */
  SortedSet<QualifiedWDOAttributeName> getPostExecuteAuditData(
      long processInstanceID, long activityInstanceID, long iterationID)
      throws AppException;

  /**
   * This method is used to obtain a snapshot representation (i.e. a holder
   * object) of that part of the process instance context WDO data that is
   * modelled as being needed at the very beginning of the assignment action for
   * this activity.
   * 
   * @param processInstanceID
   *          the process instance ID value
   * 
   * @param activityInstanceID
   *          the activity instance ID value
   * 
   * @param iterationID
   *          the iteration ID value
   * 
   * @return the snapshot of the context WDO data, or null if the activity
   *         needs none.
   * 
   * @throws AppException
   */
  WDOSnapshot getBeforeContextWDOData(
    long processInstanceID, long activityInstanceID, long iterationID)
    throws AppException;

  /**
   * This method is used to obtain a snapshot representation (i.e. a holder
   * object) of that part of the process instance context WDO data that is
   * modelled as being needed at the very end of the assignment action for
   * this activity.
   * 
   * @param processInstanceID
   *          the process instance ID value
   * 
   * @param activityInstanceID
   *          the activity instance ID value
   * 
   * @param iterationID
   *          the iteration ID value
   * 
   * @return the snapshot of the context WDO data, or null if the activity
   *         needs none.
   * 
   * @throws AppException
   * @throws InformationalException 
   */
  WDOSnapshot getAfterContextWDOData(long processInstanceID,
    long activityInstanceID, long iterationID)
    throws AppException, InformationalException;
}
