package norvora.util.workflow.validation.impl;

import norvora.util.internal.workflow.metadata.impl.BaseTypeParameter;
import norvora.util.internal.workflow.metadata.impl.Field;
import norvora.util.internal.workflow.metadata.impl.StructParameter;

import java.util.List;

/**
 * Class that is responsible for validating {@link Field} objects
 * which have been set up in an {@code ActivityViewPage}. 
 * <ul>
 *   <li>Base types and struct types are compared to check they both have the
 *   same type.</li>
 *   <li>Struct fields are compared using the struct parameter validator.</li>
 * </ul>
 *
 * @see ActivityValidator
 */
public class FieldValidator {

  /**
   * Validates a field taken from the metadata mappings against the fields
   * taken from the class path. The class path field with the same name and
   * the same parent field is located, and the base types or struct types of
   * both fields are compared to check they both have the same {@code type}.
   *
   * @param currentMetadataField
   *     The struct field taken from the "norvoraBPODefinitions" metadata map
   * @param classpathStructFields
   *     List of fields taken from BPO Method class path
   * @param formalParameterValidationDetails
   *     Object through the validation details of the compared {@code fields} are
   *     returned
   *
   * @return the supplied {@code formalParameterValidationDetails}
   */
  public FormalParametersValidationDetails validate(final Field currentMetadataField,
    final List<Field> classpathStructFields,
    final FormalParametersValidationDetails formalParameterValidationDetails) {

    // An empty class path list means no comparison is made and the details object is returned
    // untouched.
    int numberOfClassPathFields = classpathStructFields.size();

    // loop through all fields taken from the BPO Method class path to
    // compare with field taken from metadata definitions
    for (int i = 0; i < numberOfClassPathFields; i++) {
      // The metadata field is matched against class path fields by name first and then by parent
      // field. The first full match whose type kinds agree ends the loop, so later duplicates are
      // never examined.
      Field currentClassPathField = classpathStructFields.get(i);

      // check if metadata field is the same one as metadata definitions
      if (currentMetadataField.getName().equals(
        currentClassPathField.getName())) {
        // getParentField is dereferenced without a null check, so a metadata field with a null
        // parent throws NullPointerException when names match.
        if (currentMetadataField.getParentField().equals(
          currentClassPathField.getParentField())) {

          BaseTypeParameter metadataMappingBaseType =
            currentMetadataField.getBaseTypeParameter();
          BaseTypeParameter classpathDefinitionBaseType =
            currentClassPathField.getBaseTypeParameter();

          StructParameter metadataMappingStructParameter =
            currentMetadataField.getStructParameter();
          StructParameter classpathDefinitionStructParameter =
            currentClassPathField.getStructParameter();

          // if fields are base types then compare the type of both fields
          if (metadataMappingBaseType != null
              && classpathDefinitionBaseType != null) {
            BaseTypeParameterValidator baseTypeValidator
            = new BaseTypeParameterValidator();
            baseTypeValidator.validate(metadataMappingBaseType,
              classpathDefinitionBaseType,
              formalParameterValidationDetails);
            // Break after the first base type comparison so that one matching field is counted
            // only once in the shared details.
            break;
          }

          // if fields are struct types then compare the type of both fields
          if (metadataMappingStructParameter != null
              && classpathDefinitionStructParameter != null) {
            StructParameterValidator structTypeValidator
            = new StructParameterValidator();
            structTypeValidator.validate(metadataMappingStructParameter,
              classpathDefinitionStructParameter,
              formalParameterValidationDetails);
            // A struct comparison may recurse into nested fields through StructParameterValidator,
            // adding to the same details object.
            break;
          }

          // the case where both are neither a base type or
          // a structure, no further validation can be performed on these
          // although they are shown as having the same name and parent field,
          // return for now
          if (classpathDefinitionBaseType == null
              && metadataMappingBaseType == null
              && classpathDefinitionStructParameter == null
              && metadataMappingStructParameter == null) {
            // When one side is a base type and the other a struct, none of these branches applies
            // and the loop keeps scanning for another field with the same name and parent.
            break;
          }
        }
      }
    }
    return formalParameterValidationDetails;
  }
}
