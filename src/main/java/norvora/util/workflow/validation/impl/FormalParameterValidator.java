package norvora.util.workflow.validation.impl;

import norvora.util.internal.workflow.metadata.impl.BaseTypeParameter;
import norvora.util.internal.workflow.metadata.impl.FormalParameter;
import norvora.util.internal.workflow.metadata.impl.StructParameter;

/**
 * Class that is responsible for validating {@link FormalParameter} objects which
 * have been set up in an {@code ActivityViewPage}. It uses the appropriate
 * validators depending on the type of the {@code FormalParameter}.
 * <ul>
 *   <li>If both {@code FormalParameter} objects are base types the
 *   {@link BaseTypeParameterValidator} is called to validate them.</li>
 *   <li>If both {@code FormalParameter} objects are structs the
 *   {@link StructParameterValidator} is called to validate them.</li>
 * </ul>
 * 
 */
public class FormalParameterValidator {

  /**
   * This method performs case validation on {@link FormalParameter} objects. It
   * determines what type of field a particular {@code FormalParameter} is and
   * then passes the {@code FormalParameters} object to the corresponding
   * validator for that particular {@code FormalParameter} type. For example, if
   * the class path {@code FormalParameter} is a base type and the metadata
   * mapping {@code FormalParameter} is also a base type the
   * {@code FormalParameters} object are passed on to be validated in the
   * corresponding method.
   *
   * @param currentMetadataMappingFormalParameter
   *     The current FormalParameters object taken from the "norvoraBPODefinitions"
   *     metadata map
   * @param classpathDefinitionFormalParameter
   *     The current FormalParameters object taken from the class path
   * @param formalParametersValidationDetails
   *     Object through the validation details of the compared
   *     {@code FormalParameter} are returned
   *
   * @return the supplied {@code formalParametersValidationDetails}
   */
  public FormalParametersValidationDetails validate(final FormalParameter currentMetadataMappingFormalParameter,
    final FormalParameter classpathDefinitionFormalParameter,
    FormalParametersValidationDetails formalParametersValidationDetails) {

    // if the formal parameter index of both formal parameters is 0, or the
    // indexes are equal, compare to see if they are both the same type and
    // compatible
    if ((currentMetadataMappingFormalParameter.getIndex() == 0
        && classpathDefinitionFormalParameter.getIndex() == 0)
        || (currentMetadataMappingFormalParameter.getIndex()
          == classpathDefinitionFormalParameter.getIndex())) {
      // Either index being 0 on its own is not enough; the first clause is already covered by the
      // equality test, so in effect only equal indexes are compared.
      BaseTypeParameter metadataMappingsBaseType =
        currentMetadataMappingFormalParameter.getBaseTypeParameter();
      BaseTypeParameter classpathDefinitionBaseType =
        classpathDefinitionFormalParameter.getBaseTypeParameter();

      StructParameter metadataMappingsStructParameter =
        currentMetadataMappingFormalParameter.getStructParameter();
      StructParameter classpathDefinitionStructParameter =
        classpathDefinitionFormalParameter.getStructParameter();

      // Condition case 1: if the FormalParameters objects are both
      // BaseTypeParameter
      // type the objects are passed to the
      // BaseTypeParameterValidator to be validated

      if (metadataMappingsBaseType != null
          && classpathDefinitionBaseType != null) {

        // Base type comparison goes first. If both sides are base types, struct parameters are
        // never looked at, even when also present.
        BaseTypeParameterValidator baseTypeValidator
        = new BaseTypeParameterValidator();

        baseTypeValidator.
          validate(metadataMappingsBaseType, classpathDefinitionBaseType,
            formalParametersValidationDetails);
        // Results accumulate in the caller's details object; the return value is that same object,
        // not a new one.
        return formalParametersValidationDetails;
      }

      // Condition case 2: if the FormalParameters objects are both
      // StructParameter
      // type the objects are passed to the
      // StructParameterValidator to be validated

      if (metadataMappingsStructParameter != null
          && classpathDefinitionStructParameter != null) {

        // Reached only when at least one side lacks a base type, so a base type on one side with a
        // struct on the other skips both validators.
        StructParameterValidator structTypeValidator =
          new StructParameterValidator();

        structTypeValidator
          .validate(metadataMappingsStructParameter,
            classpathDefinitionStructParameter,
            formalParametersValidationDetails);
        return formalParametersValidationDetails;
      }

      // Condition case 3: the case where both are neither a base type or
      // a structure, no further validation can be performed on these
      // although they are shown as having the same index, return for now
      if (classpathDefinitionBaseType == null
          && metadataMappingsBaseType == null
          && classpathDefinitionStructParameter == null
          && metadataMappingsStructParameter == null) {
        // Mixed kinds, such as a base type paired with a struct, also end here without any count
        // being incremented.
        return formalParametersValidationDetails;
      }
    }
    // Parameters with different indexes are not compared and leave the details unchanged.
    return formalParametersValidationDetails;
  }

}
