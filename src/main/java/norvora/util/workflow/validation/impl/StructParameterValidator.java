package norvora.util.workflow.validation.impl;

import norvora.util.internal.workflow.metadata.impl.Field;
import norvora.util.internal.workflow.metadata.impl.StructParameter;

/**
 * Validator for individual StructParameter objects instance. This validates the
 * following: <br>
 * 1. Whether the metadata definition of the parameter's type matches the
 * classpath definition's parameter's type or not. <br>
 * 2. Whether the metadata definition of the parameter's fields size matches the
 * classpath definition's parameters fields size or not.
 * 
 */
public class StructParameterValidator {

  /**
   * Validate an individual parameter object. Validates the metadata definition
   * of a parameter is consistent with the classpath definition of that
   * parameter. The check for consistency is done on the following: <br>
   * 1. The parameter objects type 2a. Size of the parameter's list of fields. 2b.
   * Size of the fields in each of the list of parameters. 3. Finally loop over
   * all the parameters fields and call FieldValidator. <br>
   * Accumulate any problems in the FormalParametersValidationDetails object
   * 
   * @param currentMetadataMappingStructTypeParameter
   *          - The parameter to be checked.
   * @param classpathDefinitionStructTypeParameter
   *          - The classpath definition of the parameter to compare against.
   * @param formalParameterValidationDetails
   *          - Accumulates validation details about formal parameters.
   * @return formalParameterValidationDetails
   */
  public FormalParametersValidationDetails validate(
    final StructParameter currentMetadataMappingStructTypeParameter,
    final StructParameter classpathDefinitionStructTypeParameter,
    final FormalParametersValidationDetails formalParameterValidationDetails) {

    // Null types are replaced by empty strings, so two parameters with null types count as
    // matching, and a null type never matches a non-null one.
    String metadataMappingType = "";
    String classpathDefinitionType = "";

    if (currentMetadataMappingStructTypeParameter.getType() != null) {

      metadataMappingType = currentMetadataMappingStructTypeParameter.getType();

    }
    if (classpathDefinitionStructTypeParameter.getType() != null) {

      classpathDefinitionType = classpathDefinitionStructTypeParameter
        .getType();

    }

    // Step 1. Whether the two objects being validated are of the same type.
    if (!metadataMappingType.equals(classpathDefinitionType)) {

      int parameterTypeCount = formalParameterValidationDetails
        .getParameterTypesIncompatibleCount();
      parameterTypeCount++;

      formalParameterValidationDetails
        .setParameterTypesIncompatibleCount(parameterTypeCount);
      // A type mismatch counts once and returns early, so neither the field counts nor the
      // individual fields are checked for that parameter.
      return formalParameterValidationDetails;
    }

    // Step 2. Check the size of the list attributes for metadata field vs
    // classpath field types

    // a. size of the parameter's list of fields.
    int metadataFieldsSize = currentMetadataMappingStructTypeParameter
      .getFields().size();

    int classpathFieldsSize = classpathDefinitionStructTypeParameter.getFields()
      .size();

    // b. Size of the fields in each of the list of parameters

    if (metadataFieldsSize < classpathFieldsSize) {

      int classpathFieldCount = formalParameterValidationDetails
        .getNumClasspathFieldsGreaterThanNumMetadatFieldsCount();

      classpathFieldCount++;
      formalParameterValidationDetails
        .setNumClasspathFieldsGreaterThanNumMetadatFieldsCount(
          classpathFieldCount);
    } else if (metadataFieldsSize > classpathFieldsSize) {
      int metadataFieldsCount = formalParameterValidationDetails
        .getNumMetadataFieldsGreaterThanNumClassPathFieldsCount();

      metadataFieldsCount++;
      formalParameterValidationDetails
        .setNumMetadataFieldsGreaterThanNumClassPathFieldsCount(
          metadataFieldsCount);
    }

    // Step 3. Finally loop over all the parameters fields and call
    // FieldValidator

    for (int i = 0; i < metadataFieldsSize; i++) {

      Field currentMetadataField = currentMetadataMappingStructTypeParameter
        .getFields().get(i);
      FieldValidator fieldValidator = new FieldValidator();

      fieldValidator.validate(currentMetadataField,
        classpathDefinitionStructTypeParameter.getFields(),
        formalParameterValidationDetails);

    } // end of parameters fields size loop

    return formalParameterValidationDetails;
  }
}
