package norvora.util.workflow.validation.impl;

import norvora.util.exception.AppException;
import norvora.util.internal.workflow.impl.BPOMethodMappingUtil;
import norvora.util.internal.workflow.impl.WorkflowConstantsPDT;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.FormalParameter;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.workflow.admin.impl.ValidationAdminUtil;
import norvora.util.workflow.struct.ProcessValidationDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that is responsible for validating {@link FormalParameter} objects which
 * have been set up in an {@code ActivityViewPage}.
 * {@code FormalParameter} objects define what information a PDC will send to
 * and from the BPO Method.
 *
 * @see BPOMethodMappingUtil
 */
public class FormalParametersValidator {

  /**
   * Validates formal parameters defined in the process metadata against those
   * defined on a businessProcessOperation method in the class path.
   *
   * @param activity
   *          The activity to validate.
   * @param fullyQualifiedBPOMethodName
   *          Fully qualified name of the businessProcessOperation method whose
   *          formal parameters are being validated.
   * @param componentType
   *          The type of component within the activity that is being
   *          validated.
   * @param formalParameterMetadataMappings
   *          The metadata mappings of the formal parameters.
   * @param bpoMethodDefinitionFormalParameterMappings
   *          The classpath mappings of the formal parameters.
   *
   * @return List of ProcessValidationDetails objects containing details of the
   *     validation, or an empty list if the formal parameters are valid.
   */
  public List<ProcessValidationDetails> validate(final Activity activity,
    final String fullyQualifiedBPOMethodName, final String componentType,
    final List<FormalParameter> formalParameterMetadataMappings,
    final List<FormalParameter> bpoMethodDefinitionFormalParameterMappings) {

    // Each check below adds at most one entry, so the list holds zero to three entries, or just
    // one when the counts differ.
    List<ProcessValidationDetails> validationResult = new ArrayList<>();

    // Number of metadata mappings for formal parameters set up in
    // the ActivityViewPage.
    int numberOfMetadataFormalParameters =
      formalParameterMetadataMappings.size();

    // Number of formal parameters from the actual PDC class whose business
    // process operation (BPOMethod) is being mapped to.
    int numberOfClasspathFormalParameters =
      bpoMethodDefinitionFormalParameterMappings.size();

    List<String> argList = new ArrayList<>();

    // Argument order matters for the message: method name first, then activity name.
    argList.add(fullyQualifiedBPOMethodName);

    String activityName = "";
    try {
      // A failed locale lookup is not reported; the message then carries an empty activity name.
      activityName = activity.getNameForUserLocale();
    } catch (AppException ae) {
      // ignore if unable to retrieve user locale the name will be an
      // empty string
      activityName = "";
    }
    argList.add(activityName);

    // If the number of metadata mappings set up for a process definition is
    // not equal to the number of formal parameters on the BPO method an
    // error correction link should be provided because all formal parameters
    // must be present in the class path and in the metadata mappings set up
    if (numberOfMetadataFormalParameters
      != numberOfClasspathFormalParameters) {
      // When the counts differ, pairing by position would be meaningless and could go past the end
      // of the shorter list, so return at once.
      validationResult.add(ValidationAdminUtil
        .workflowValidationDetails(
          activity,
          componentType,
          null,
          PROCESSDEFINITIONTOOL.ID_METADATA_MAPPINGS_AND_CLASSPATH_BPO_METHOD_PARAMETER_NUMBER_NOT_EQUAL,
          argList,
          WorkflowConstantsPDT.kValidationError));
      // None of the field level checks run once the parameter counts differ.
      return validationResult;
    }

    // Names must be fully qualified on both lists before comparing, because FieldValidator matches
    // fields by name and parent field.
    BPOMethodMappingUtil
      .resolveFullyQualifiedFieldNames(formalParameterMetadataMappings);
    BPOMethodMappingUtil
      .resolveFullyQualifiedFieldNames(bpoMethodDefinitionFormalParameterMappings);

    // One details object is shared by all parameter pairs, so the counts are totals across the
    // whole method.
    FormalParametersValidationDetails formalParameterValidationDetails
    = new FormalParametersValidationDetails();

    /*
     * This section of code iterates through formal parameters defined in the
     * ActivityViewPage and the formal parameter taken from the class path.
     * Each pair of formal parameters at the same position is compared by the
     * FormalParameterValidator.
     */
    for (int i = 0; i < numberOfMetadataFormalParameters; i++) {
      // Pairs are matched by list position; FormalParameterValidator then compares only pairs
      // whose indexes are equal.
      FormalParameter currentMetadataMappingFormalParameter =
        formalParameterMetadataMappings.get(i);
      FormalParameter classpathDefinitionFormalParameter =
        bpoMethodDefinitionFormalParameterMappings.get(i);

      FormalParameterValidator formalParameterValidator
      = new FormalParameterValidator();

      formalParameterValidator
        .validate(currentMetadataMappingFormalParameter,
          classpathDefinitionFormalParameter, formalParameterValidationDetails);
    }

    // check the field counts of fields set up in metadata definition and the
    // fields taken from the class path to determine if metadata mappings/class
    // path are valid, exception code provided for all invalid scenarios
    if (formalParameterValidationDetails
      .getNumMetadataFieldsGreaterThanNumClassPathFieldsCount() > 0) {
      // The metadata-has-more-fields case uses severity 1.
      validationResult.add(ValidationAdminUtil
        .workflowValidationDetails(
          activity,
          componentType,
          null,
          PROCESSDEFINITIONTOOL.ID_METADATA_MAPPINGS_BPO_METHOD_STRUCT_FIELD_NUM_GREATER_THAN_CLASSPATH,
          argList,
          WorkflowConstantsPDT.kValidationError));
    }

    if (formalParameterValidationDetails
      .getNumClasspathFieldsGreaterThanNumMetadatFieldsCount() > 0) {
      // The class-path-has-more-fields case uses severity 2, unlike the other two checks.
      validationResult.add(ValidationAdminUtil
        .workflowValidationDetails(
          activity,
          componentType,
          null,
          PROCESSDEFINITIONTOOL.ID_CLASSPATH_BPO_METHOD_STRUCT_FIELD_NUM_GREATER_THAN_METADATA_MAPPINGS,
          argList,
          WorkflowConstantsPDT.kValidationWarning));
    }

    // All three count checks run independently, so several entries may be reported together.
    if (formalParameterValidationDetails
      .getParameterTypesIncompatibleCount() > 0) {
      validationResult.add(ValidationAdminUtil
        .workflowValidationDetails(
          activity,
          componentType,
          null,
          PROCESSDEFINITIONTOOL.ID_BPO_METHOD_METADATA_MAPPINGS_AND_CLASSPATH_FIELD_TYPE_MISMATCH,
          argList,
          WorkflowConstantsPDT.kValidationError));
    }

    return validationResult;
  }
}
