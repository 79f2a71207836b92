package norvora.util.workflow.validation.impl;

import norvora.util.internal.workflow.metadata.impl.BaseTypeParameter;

/**
 * Provides functionality to validate the formal parameter base types - e.g.
 * STRING etc.
 */
public class BaseTypeParameterValidator {

  /**
   * Validates the supplied base type parameters by comparing the type of
   * <code>currentMetadataMappingBaseTypeParameter</code> to the type
   * supplied by <code>classpathDefinitionBaseTypeParameter</code>. If the two
   * do not match a count is made in
   * <code>formalParameterValidationDetails</code> and
   * <code>formalParameterValidationDetails</code> returned.
   * 
   * 
   * @param currentMetadataMappingBaseTypeParameter
   *          the base type parameter to be tested
   * @param classpathDefinitionBaseTypeParameter
   *          the base type parameter whose type is required
   * @param formalParameterValidationDetails
   *          stores information about validation errors
   * @return the formalParameterValidationDetails
   */
  public FormalParametersValidationDetails validate(
    BaseTypeParameter currentMetadataMappingBaseTypeParameter,
    BaseTypeParameter classpathDefinitionBaseTypeParameter,
    FormalParametersValidationDetails formalParameterValidationDetails) {

    // if we have a type, we must have a valid one.
    String metadataMappingType = "";
    // Null types are treated as empty strings, so two null types match and a null type never
    // matches a non-empty one.
    String classpathDefinitionType = "";

    if ((currentMetadataMappingBaseTypeParameter.getType() != null)) {

      metadataMappingType = currentMetadataMappingBaseTypeParameter.getType();

    }

    if ((classpathDefinitionBaseTypeParameter.getType() != null)) {

      classpathDefinitionType = classpathDefinitionBaseTypeParameter.getType();

    }

    // A mismatch only increments the incompatible count in the shared details object; that same
    // object is returned whether or not the types match.
    if (!metadataMappingType.equals(classpathDefinitionType)) {

      // Count the incompatible parameter type
      int parameterTypeCount =
        formalParameterValidationDetails.getParameterTypesIncompatibleCount();
      parameterTypeCount++;
      formalParameterValidationDetails.setParameterTypesIncompatibleCount(parameterTypeCount);

      return formalParameterValidationDetails;
    }
    return formalParameterValidationDetails;
  }

}
