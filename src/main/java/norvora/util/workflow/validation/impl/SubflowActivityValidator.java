package norvora.util.workflow.validation.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ProcessDefinitionFactory;
import norvora.util.internal.workflow.impl.WorkflowConstantsPDT;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.Mapping;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.SourceAttribute;
import norvora.util.internal.workflow.metadata.impl.SubflowActivity;
import norvora.util.internal.workflow.metadata.impl.SubflowInputMappings;
import norvora.util.internal.workflow.metadata.impl.SubflowOutputMappings;
import norvora.util.internal.workflow.metadata.impl.TargetAttribute;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionSummaryDetails;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.admin.impl.SubflowActivityMappingsAdmin;
import norvora.util.workflow.admin.impl.ValidationAdminUtil;
import norvora.util.workflow.struct.ProcessValidationDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of Validator interface for SubflowActivity.
 */
class SubflowActivityValidator extends ActivityValidator {

  /**
   * Adds the subflow-specific checks for an activity; the caller must pass a SubflowActivity, or
   * the cast throws ClassCastException.
   */
  @Override
  List<ProcessValidationDetails> getActivitySpecificValidationDetails(
    final Activity object) {

    final List<ProcessValidationDetails> validationDetailsList = new ArrayList<ProcessValidationDetails>();

    final SubflowActivity activity = (SubflowActivity) object;

    // validate subflow activity
    validationDetailsList.addAll(validateOneSubflowActivity(activity));
    return validationDetailsList;

  }

  /**
   * Returns the validation for one Subflow activity.
   * 
   * Validation checks are: - Missing mappings - validation of mappings when a
   * change in the Parent or Subflow workflows has occurred.
   * 
   * @param subflowActivity activity being checked.
   * 
   * @return list of validation errors for the activity. If no
   *         errors, returns empty list.
   */

  private List<ProcessValidationDetails> validateOneSubflowActivity(
    final SubflowActivity subflowActivity) {

    final List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    // check if a Subflow process has been selected
    if (subflowActivity.getSubflow() == null) {
      // With no subflow reference the later checks would dereference null, so this is reported
      // alone and validation stops here.
      validationErrors
        .add(ValidationAdminUtil
          .workflowValidationDetails(subflowActivity, "ActivityViewPage", null,
            PROCESSDEFINITIONTOOL.ID_NO_SUBFLOW_PROCESS_REFERENCE_DEFINED_FOR_SUBFLOW_ACTIVITY,
            WorkflowConstantsPDT.kValidationError));
      return validationErrors;
    }

    // Artifact length validation
    if (!StringUtil.isNullOrEmpty(subflowActivity.getSubflow()
      .getProcessDefinitionReference())
      && subflowActivity.getSubflow().getProcessDefinitionReference()
        .length() > WorkflowConstantsPDT.kWorkflowProcessNameMaximumLength) {
      // Message arguments in order: the reference, its actual length and the limit, e.g. a 300
      // character name gives "300" and "254".
      final List<String> argList = new ArrayList<String>();
      argList.add(subflowActivity.getSubflow().getProcessDefinitionReference());
      argList.add(Integer.toString(subflowActivity.getSubflow()
        .getProcessDefinitionReference().length()));
      argList.add(Integer.toString(WorkflowConstantsPDT.kWorkflowProcessNameMaximumLength));
      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        subflowActivity,
        "ActivityViewPage",
        null,
        PROCESSDEFINITIONTOOL.ID_PROCESS_NAME_EXCEEDS_ALLOWED_LENGTH,
        argList,
        WorkflowConstantsPDT.kValidationError));
      return validationErrors;
    }

    // Existence is checked by name through the process definition entity before any id lookup, so
    // a dangling reference stops validation here.
    if (!checkIfSubflowActivityRefersToValidWorkflow(subflowActivity)) {
      validationErrors
        .add(ValidationAdminUtil
          .workflowValidationDetails(subflowActivity, "ActivityViewPage", null,
            PROCESSDEFINITIONTOOL.ID_SUBFLOW_DOES_NOT_REFER_TO_RELEASED_PROCESS,
            WorkflowConstantsPDT.kValidationError));
      return validationErrors;
    }

    final SubflowInputMappings inputMappings = subflowActivity
      .getSubflowInputMappings();
    final SubflowOutputMappings outputMappings = subflowActivity
      .getSubflowOutputMappings();

    // The subflow is looked up again by name to get its id; the loaded definition is what the
    // mapping checks compare against.
    long subflowProcessID = workflowModelLoader.readProcessDefinitionId(subflowActivity
      .getSubflow().getProcessDefinitionReference());

    // if the subflows cannot be loaded then we at least report something back
    // so the user can identify that there is a problem
    final ProcessDefinition subflowProcessDefinition = workflowModelLoader
      .readProcessDefinitionHandleUnmarshallErrors(subflowProcessID);

    // A null definition means the subflow could not be loaded or unmarshalled; mapping checks need
    // it, so only this error is reported.
    if (subflowProcessDefinition == null) {
      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        subflowActivity, "ActivityViewPage", null,
        PROCESSDEFINITIONTOOL.ID_SUBFLOW_PROCESS_CORRUPT, WorkflowConstantsPDT.kValidationError));
      return validationErrors;

    }

    // When the subflow's inputs have changed, the stored input mappings are stale, so the user is
    // sent to the input mappings page and the detailed mapping checks are skipped.
    boolean needRefresh = SubflowActivityMappingsAdmin
      .subflowMappingsNeedToBeRefreshed(subflowProcessDefinition, inputMappings);

    if (needRefresh) {
      validationErrors
        .add(ValidationAdminUtil
          .workflowValidationDetails(
            subflowActivity,
            "SubflowActivityInputMappingsPage",
            null,
            PROCESSDEFINITIONTOOL.INFO_ID_SUBFLOW_INPUT_MAPPING_NO_LONGER_EXISTS_FOR_ACTIVITY,
            WorkflowConstantsPDT.kValidationError));
      return validationErrors;
    }

    // Input and output mapping checks run only when their mapping lists exist; both may add errors
    // to the same result.
    if (inputMappings != null) {
      final List<Mapping> wdoMappings = inputMappings.getWDOMappings();
      if (wdoMappings != null) {
        validationErrors
          .addAll(validateSubflowInputMappings(subflowActivity));
      }
    }
    if (outputMappings != null) {
      final List<Mapping> wdoMappings = outputMappings.getWDOMappings();
      if (wdoMappings != null) {
        validationErrors
          .addAll(validateSubflowOutputMappings(subflowActivity));
      }
    }
    return validationErrors;
  }

  /**
   * Method to check that the subflow activity refers to a valid process
   * definition.
   * 
   * @param subflowActivity activity being checked.
   * 
   * @return true if it points to a valid subflow definition. false otherwise.
   */
  private boolean checkIfSubflowActivityRefersToValidWorkflow(
    final SubflowActivity subflowActivity) {

    // Any lookup failure, a null summary, a missing record or an application or informational
    // exception, counts as an invalid reference rather than propagating.
    boolean isValidSubflow = true;

    try {
      final String processName = subflowActivity.getSubflow()
        .getProcessDefinitionReference();
      final norvora.util.internal.workflow.intf.ProcessDefinition processDefinitionObj = ProcessDefinitionFactory
        .newInstance();
      final ProcessDefinitionNameKey processDefinitionNameKey = new ProcessDefinitionNameKey();
      processDefinitionNameKey.processName = processName;

      final ProcessDefinitionSummaryDetails processDefinitionSummary = processDefinitionObj
        .readDefinitionByName(processDefinitionNameKey);
      if (processDefinitionSummary == null) {
        isValidSubflow = false;
      }
    } catch (final RecordNotFoundException rnfe) {
      isValidSubflow = false;
    } catch (final AppException ae) {
      isValidSubflow = false;
    } catch (final InformationalException infe) {
      isValidSubflow = false;
    }

    return isValidSubflow;
  }

  /**
   * Returns Validation Errors for Subflow Input Mappings requiring mappings to
   * be rewired.
   * 
   * Note: the check for whether a mapping node is missing has been done earlier
   * in the validation, and it is assumed that it exists.
   * 
   * @param subflowActivity Activity being checked
   * 
   * @return list of validation errors for the mapping. If no
   *         errors, returns empty list.
   * 
   */
  private List<ProcessValidationDetails> validateSubflowInputMappings(
    final SubflowActivity subflowActivity) {

    // The subflow definition is loaded again here; the caller has already confirmed it loads, so
    // it is passed on to the validity check.
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    final ProcessDefinition processDefinition = subflowActivity.getProcess();
    long subflowProcessID = workflowModelLoader.readProcessDefinitionId(subflowActivity
      .getSubflow().getProcessDefinitionReference());

    final ProcessDefinition subflowProcessDefinition = workflowModelLoader
      .readProcessDefinitionHandleUnmarshallErrors(subflowProcessID);

    final List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();

    final SubflowInputMappings inputMappings = subflowActivity
      .getSubflowInputMappings();
    final List<Mapping> wdoMappings = inputMappings.getWDOMappings();
    // Each invalid mapping adds its own error, so one call can return several.
    final int numberOfMappings = wdoMappings.size();

    for (int i = 0; i < numberOfMappings; i++) {
      final Mapping wdoMapping = wdoMappings.get(i);
      final SourceAttribute parentAttribute = wdoMapping.getSourceAttribute();
      final TargetAttribute subflowAttribute = wdoMapping.getTargetAttribute();

      if (!SubflowActivityMappingsAdmin.isInputMappingValid(parentAttribute,
        subflowAttribute, subflowActivity, processDefinition,
        subflowProcessDefinition)) {
        // A null target attribute still yields an error, with an empty name in place of
        // "WDOName.attribute".
        String subflowWorkflowDataObjectName = "";
        if (subflowAttribute != null) {
          subflowWorkflowDataObjectName = subflowAttribute.getWDOName() + "."
            + subflowAttribute.getName();
        }

        final List<String> argList = new ArrayList<String>();
        argList.add(subflowWorkflowDataObjectName);
        validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
          subflowActivity, "SubflowActivityInputMappingsPage", null,
          PROCESSDEFINITIONTOOL.ID_INVALID_INPUT_SUBFLOW_MAPPING, argList,
          WorkflowConstantsPDT.kValidationError));
      }
    }
    return validationErrors;
  }

  /**
   * Returns Validation Errors for Subflow Output Mappings requiring mappings to
   * be refreshed.
   * 
   * Note: the check for whether a mapping node is missing has been done earlier
   * in the validation, and it is assumed that it exists.
   * 
   * @param subflowActivity Activity being checked
   * 
   * @return list of validation errors for the mapping. If no
   *         errors, returns empty list.
   */
  private List<ProcessValidationDetails> validateSubflowOutputMappings(
    final SubflowActivity subflowActivity) {

    final List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();

    // run validation on the outputmappings (if they exist)
    final SubflowOutputMappings outputMappings = subflowActivity
      .getSubflowOutputMappings();
    // Repeats the caller's null check so this method also holds when called on an activity with no
    // output mappings.
    if (outputMappings == null) {
      return validationErrors;
    }
    final List<Mapping> wdoMappings = outputMappings.getWDOMappings();
    final int numberOfMappings = wdoMappings.size();

    // An asynchronous subflow returns nothing to the parent, so any output mapping is one error
    // and the per-mapping checks are skipped.
    if (!subflowActivity.getSubflow().getIsSubflowSynchronous()
      && numberOfMappings > 0) {
      validationErrors
        .add(ValidationAdminUtil
          .workflowValidationDetails(
            subflowActivity,
            "SubflowActivityOutputMappingsPage",
            null,
            PROCESSDEFINITIONTOOL.ID_OUTPUT_MAPPINGS_CANNOT_BE_SPECIFIED_FOR_ASYNCHRONOUS_SUBFLOW,
            new ArrayList<String>(), WorkflowConstantsPDT.kValidationError));
      return validationErrors;
    }

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    long subflowProcessID = workflowModelLoader.readProcessDefinitionId(subflowActivity
      .getSubflow().getProcessDefinitionReference());

    final ProcessDefinition subflowProcessDefinition = workflowModelLoader
      .readProcessDefinitionHandleUnmarshallErrors(subflowProcessID);

    for (int i = 0; i < numberOfMappings; i++) {
      final Mapping wdoMapping = wdoMappings.get(i);
      final SourceAttribute subflowAttribute = wdoMapping
        .getSourceAttribute();
      final TargetAttribute parentAttribute = wdoMapping.getTargetAttribute();

      if (!SubflowActivityMappingsAdmin.isOutputMappingValid(subflowAttribute,
        parentAttribute, subflowActivity, subflowProcessDefinition)) {
        // The reported name is the parent target as "WDOName.attribute", or empty when the target
        // is null.
        String parentWorkflowDataObjectName = "";
        if (parentAttribute != null) {
          parentWorkflowDataObjectName = parentAttribute.getWDOName() + "."
            + parentAttribute.getName();
        }
        final List<String> argList = new ArrayList<String>();
        argList.add(parentWorkflowDataObjectName);
        validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
          subflowActivity, "SubflowActivityOutputMappingsPage", null,
          PROCESSDEFINITIONTOOL.ID_INVALID_OUTPUT_SUBFLOW_MAPPING, argList,
          WorkflowConstantsPDT.kValidationError));
      }
    }
    return validationErrors;
  }

}
