package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ProcessDefinitionFactory;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Mapping;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.Subflow;
import norvora.util.internal.workflow.metadata.impl.SubflowActivity;
import norvora.util.internal.workflow.metadata.impl.SubflowInputMappings;
import norvora.util.internal.workflow.metadata.impl.TargetAttribute;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionSummaryDetails;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ActivityTransitionOnlyDetails;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.SubflowActivityFullDetailsWithTransitions;
import norvora.util.workflow.struct.SubflowActivityModifyDetails;
import norvora.util.workflow.struct.SubflowActivityReadForModify;

import java.util.ArrayList;
import java.util.List;

/**
 * The SubflowActivityAdmin class deals with the internal operations of a subflow
 * activity such as the potentially connected sub-flow process and their init
 * input wfdomains and context wfdommains.
 *
 */
public final class SubflowActivityAdmin {

  /**
   * Creates an instance of {@link SubflowActivityAdmin}.
   */
  private SubflowActivityAdmin() {
  }

  /**
   * Method to read the details for a definition of a subflow activity
   *
   * @param activityKey the activityKey of Subflow Activity
   *
   * @return the subflow activity details with its transitions
   *
   * @throws AppException
   * @throws InformationalException
   */
  public static SubflowActivityFullDetailsWithTransitions
    readSubflowActivity(ActivityKey activityKey)
      throws AppException, InformationalException {

    // initialise return structure
    SubflowActivityFullDetailsWithTransitions activityDetails =
      new SubflowActivityFullDetailsWithTransitions();

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // get the process definition
    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);

    // get the subflow activity
    SubflowActivity activity =
      (SubflowActivity) processDefinition.getActivity
      (activityKey.activityID);

    activityDetails.name = activity.getNameForUserLocale();
    // Fixed type code reported for every subflow activity.
    activityDetails.type = "AT4";
    activityDetails.splitType = activity.getSplitTypeCode();
    activityDetails.joinType = activity.getJoinTypeCode();
    activityDetails.category = activity.getCategory();
    activityDetails.description = activity.getDescriptionForUserLocale();
    activityDetails.versionNo = processDefinition.getVersionNo();

    if (activity.getSubflow() != null) {

      // get the sub-process name
      activityDetails.subflowProcessName = getSubflowProcessName(activity);

      // get the sub-process name display name
      activityDetails.subflowProcessDisplayName = getSubflowProcessDisplayName(activity);

      // check current process name against target process
      if (processDefinition.getName()
          .equals(activityDetails.subflowProcessName)) {

        List<String> argList = new ArrayList<String>();
        argList.add(activityDetails.subflowProcessName);

        InformationalMessage infoMessg =
          AdminUtil
            .assembleInformational(
              PROCESSDEFINITIONTOOL.ID_SUBFLOW_PROCESS_CONFLICT,
              processDefinition.getDisplayNameForCurrentUserLocale(),
              argList);

        activityDetails.dtls.dtls.add(infoMessg);
      }

      String subflowProcessName = getSubflowProcessName(activity);
      // The name is read again here. The self-reference check above only adds a message and does
      // not stop the existence and corruption checks.
      if (!workflowModelLoader.releasedProcessExists(subflowProcessName)) {

        InformationalMessage infoMessg =
          AdminUtil
            .assembleInformational(
              PROCESSDEFINITIONTOOL.ID_SUBFLOW_PROCESS_CANNOT_BE_FOUND,
              processDefinition.getDisplayNameForCurrentUserLocale());

        activityDetails.dtls.dtls.add(infoMessg);

      } else {
        long subflowProcessID =
            workflowModelLoader.readProcessDefinitionId(subflowProcessName);

        // check to see if the target subflow process definition was corrupt
        if (workflowModelLoader
            .readProcessDefinitionHandleUnmarshallErrors(subflowProcessID)
            == null) {
          
          InformationalMessage infoMessg =
            AdminUtil
              .assembleInformational(
                PROCESSDEFINITIONTOOL.ID_SUBFLOW_PROCESS_CORRUPT,
                processDefinition.getDisplayNameForCurrentUserLocale());
  
          activityDetails.dtls.dtls.add(infoMessg);
        }        
      }
    }

    activityDetails.synchronousExecution = getIsSubflowSynchronous(activity);

    // populate the 'to' and 'from' transitions
    ActivityTransitionOnlyDetails transitionOnlyDetails =
      ActivityAdminCommon.getActivityTransitions(
        processDefinition, activity);

    // assign transitions
    activityDetails.fromTransition.assign(transitionOnlyDetails.from);
    activityDetails.toTransition.assign(transitionOnlyDetails.to);

    return activityDetails;
  }

  /**
   * Method to read the details for modifying the definition of a subflow activity
   *
   * @param activityKey the activityKey of Subflow Activity
   *
   * @return the subflow activity details for modification
   *
   * @throws AppException
   * @throws InformationalException
   */
  public static SubflowActivityReadForModify
    readSubflowDetailsForModify(ActivityKey activityKey)
      throws AppException, InformationalException {

    SubflowActivityReadForModify activityDetails =
      new SubflowActivityReadForModify();

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // get the process definition
    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);

    // raise exception if process is released
    if (processDefinition.getReleased()) {
      AppException appEx =
        new AppException(
          WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    // get the subflow activity
    SubflowActivity activity =
      (SubflowActivity) processDefinition.getActivity
      (activityKey.activityID);

    activityDetails.versionNo = processDefinition.getVersionNo();
    activityDetails.activityName = activity.getNameForUserLocale();

    if (activity.getSubflow() != null) {

      // readProcessDefinitionId is called only to test that the target exists; its result is not
      // used. If it throws AppRuntimeException, the names are left unset and a not-found message
      // is added instead.
      try {
        // test if the sub-process exists else error
        workflowModelLoader.
        readProcessDefinitionId(getSubflowProcessName(activity));

        activityDetails.subflowProcessName = getSubflowProcessName(activity);

        activityDetails.subflowProcessDisplayName =
          getSubflowProcessDisplayName(activity);

      } catch (AppRuntimeException appRuntimeEx) {

        InformationalMessage infoMessg =
          AdminUtil
            .assembleInformational(
              PROCESSDEFINITIONTOOL.ID_SUBFLOW_PROCESS_CANNOT_BE_FOUND,
              processDefinition.getDisplayNameForCurrentUserLocale());

        activityDetails.dtls.dtls.add(infoMessg);

      }
    }

    activityDetails.synchronousExecution = getIsSubflowSynchronous(activity);

    return activityDetails;
  }

  /**
   * Modifies part of an existing subflow activity. It does not modify the
   * the stored subflow activity variables.
   *
   * @param subflowActivityModifyDetails The new subflow activity.
   * @throws AppException If the subflow is invalid in some way that requires
   *         an exception to be thrown to the user.
   */
  public static void modifySubflowDetails(
    SubflowActivityModifyDetails subflowActivityModifyDetails)
    throws AppException {

    // Null and empty names are rejected before any loading, so the lookups below always get a
    // non-empty name.
    if (StringUtil
        .isNullOrEmpty(subflowActivityModifyDetails.subflowProcessName)) {

      throw new AppException(PROCESSDEFINITIONTOOL.ID_CANNOT_MODIFY_SUBFLOW_NO_SUBFLOW_PROCESS_SUPPLIED);
    }

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // get the process definition
    ProcessDefinition processDefinition =
      workflowModelLoader.
      readProcessDefinition(subflowActivityModifyDetails.processID,
        subflowActivityModifyDetails.processVersionNo, false);

    ProcessDefinition subflowProcessDef = null;
    // Both a corrupt and an unreleased target stop the save before the model is touched, so a
    // failed call leaves the stored definition unchanged.
    try {

      // test if the sub-process exists else error
      long processID =
        workflowModelLoader.readProcessDefinitionId(
          subflowActivityModifyDetails.subflowProcessName);

      subflowProcessDef =
        workflowModelLoader.readProcessDefinitionHandleUnmarshallErrors
          (processID);

        // disallow saving if the subflow process definition was corrupt
        if (subflowProcessDef == null) {

          throw new AppException(PROCESSDEFINITIONTOOL.ID_CANNOT_MODIFY_SUBFLOW_PROCESS_CORRUPT);

        // disallow saving if process definition is not released
        } else if (!subflowProcessDef.getReleased()) {

          throw new AppException(PROCESSDEFINITIONTOOL.ID_CANNOT_MODIFY_SUBFLOW_PROCESS_NOT_RELEASED);
        }        

    } catch (AppRuntimeException appRuntimeEx) {

      // An AppRuntimeException from the lookups, such as an unknown process name, is reported with
      // the same not-released message as an unreleased target.
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_MODIFY_SUBFLOW_PROCESS_NOT_RELEASED,
          appRuntimeEx);
    }

    // get the subflow activity
    SubflowActivity subflowActivity =
      (SubflowActivity) processDefinition.getActivity
      (subflowActivityModifyDetails.activityID);

    // get the subflow model
    Subflow subflow = subflowActivity.getSubflow();

    // A subflow activity may have no Subflow model yet; one is created and attached here so the
    // reference and synchronous flag below have somewhere to be stored.
    if (subflow == null) {
      // haven't saved subflow model yet, create one

      subflow = new Subflow();

      // must create the subflow in the model
      subflowActivity.setSubflow(subflow);
    }

    // has the subflow process definition changed, if so remove existing initInput Mappings
    if ((subflow.getProcessDefinitionReference() == null)
        ||
        (!subflow.getProcessDefinitionReference()
            .equals(subflowActivityModifyDetails.subflowProcessName))) {

      // The input mappings are rebuilt only when the target process changes or was never set.
      // Existing mappings name attributes of the old target, so they are replaced by a template
      // for the new one and the output mappings are cleared. Re-saving with the same process name
      // keeps the mappings as they are.
      setInitialSubflowMappings(subflowActivity, subflowProcessDef);

      subflowActivity.setSubflowOutputMappings(null);
    }

    subflow.setIsSubflowSynchronous(
      subflowActivityModifyDetails.
      synchronousExecution);

    // This is set after the change check above; setting it first would make the comparison always
    // equal and the mappings would never be reset.
    subflow.setProcessDefinitionReference(
      subflowActivityModifyDetails.subflowProcessName);

    // update the version number
    processDefinition
      .setVersionNo(subflowActivityModifyDetails.versionNo);

    // finally write the process definition
    workflowModelLoader.updateProcessDefinition(
      processDefinition, false);
  }

  /**
   * Populate template subflow input mappings when target subflow process
   * definition changes.
   *
   * @param subflowActivity - the current subflow activity
   * @param subflowProcessDefinition - the subflow process definiton
   * @throws AppException
   */
  private static void setInitialSubflowMappings(
    SubflowActivity subflowActivity,
    ProcessDefinition subflowProcessDefinition)
    throws AppException {

    // populate wfdo template
    List<Mapping> subflowWDOMappings = new ArrayList<>();

    // attributes for which is mandatory to add default mapping
    List<TargetAttribute> subflowWDOAttributesRequiredForEnactment =
      SubflowActivityMappingsAdmin
        .getSubflowWDOAttributesRequiredForEnactment(
          subflowProcessDefinition.getIdentifier());

    // One mapping is added for each attribute the target needs for enactment. Each mapping sets
    // only the target attribute, with no source, so an empty list gives an empty but non-null set
    // of mappings.
    int numberOfAttributes =
      subflowWDOAttributesRequiredForEnactment.size();

    for (int i = 0; i < numberOfAttributes; i++) {

      TargetAttribute attribute =
        subflowWDOAttributesRequiredForEnactment.get(i);

      Mapping mapping = new Mapping();
      mapping.setTargetAttribute(attribute);

      subflowWDOMappings.add(mapping);

    }

    SubflowInputMappings subflowInputMappings =
      new SubflowInputMappings();

    subflowInputMappings.setWDOMappings(subflowWDOMappings);

    // set the default mappings
    subflowActivity.setSubflowInputMappings(subflowInputMappings);
  }

  /**
   * Returns the name of the subflow process associated
   * with the subflow activity.
   * @param activity the subflow activity.
   * @return String the name of the process
   */
  private static String getSubflowProcessName(SubflowActivity activity) {

    // The empty default applies only when the activity has no Subflow. A Subflow with no reference
    // returns null.
    String subflowProcessName = ""; //$NON-NLS-1$

    Subflow subflow = activity.getSubflow();
    if (subflow != null) {
      subflowProcessName = subflow.getProcessDefinitionReference();
    }

    return subflowProcessName;

  }
  
  /**
   * Returns the display name of the subflow process associated
   * with the subflow activity.
   * @param activity the subflow activity.
   * @return String the display name of the process
   */
  private static String getSubflowProcessDisplayName(
    SubflowActivity activity) throws AppException, InformationalException {

    // Stays empty when there is no Subflow or no definition with that name exists. Any other
    // failure from the read is passed to the caller.
    String subflowProcessName = ""; //$NON-NLS-1$

    Subflow subflow = activity.getSubflow();
    if (subflow != null) {
      norvora.util.internal.workflow.intf.ProcessDefinition procDefObj
        = ProcessDefinitionFactory.newInstance();

      ProcessDefinitionNameKey key = new ProcessDefinitionNameKey();
      key.processName = subflow.getProcessDefinitionReference();

      try {
        ProcessDefinitionSummaryDetails procDefSummary  =
          procDefObj.readDefinitionByName(key);

        // The summary is looked up by process name, not by ID, so the display name comes from
        // whichever definition readDefinitionByName returns for that name.
        subflowProcessName = procDefSummary.processDisplayName;
      } catch (RecordNotFoundException e) {
        //If process definition name cannot be found, 
        //subflowProcessDisplayName will remain empty
      }
    }

    return subflowProcessName;
  }
  
  /**
   * Returns the whether the subflow is synchronous.
   * 
   * @param activity the subflow activity.
   * @return boolean whether the subflow is synchronous
   */
  private static boolean getIsSubflowSynchronous(SubflowActivity activity) {

    Subflow subflow = activity.getSubflow();
    if (subflow != null) {
      return subflow.getIsSubflowSynchronous();
    }
    
    // An activity with no Subflow model is reported as asynchronous.
    return false;
  }
}
