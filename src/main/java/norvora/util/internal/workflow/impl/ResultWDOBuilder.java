package norvora.util.internal.workflow.impl;

import norvora.util.internal.workflow.metadata.impl.AutomaticActivity;
import norvora.util.internal.workflow.metadata.impl.BPOMapping;
import norvora.util.internal.workflow.metadata.impl.Field;
import norvora.util.internal.workflow.metadata.impl.StructParameter;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.struct.BPOMethodMappingDetails;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Generates result from a struct returned by BPO.
 *
 *
 */

public final class ResultWDOBuilder {

  private ResultWDOBuilder() {
    super();
  }

  /**
   * Generates a result WDODefinition from a struct returned by BPO.
   *
   * @param activity
   * The automatic activity
   *
   * @return The WDO representing the result.
   */
  public static WDODefinition getResultWDO(final AutomaticActivity activity) {
    return getResultWDO(activity, false);
  }

  /**
   * Generates a result WDODefinition from a struct returned by BPO.
   *
   * @param activity
   * The automatic activity
   * @param ignoreLists
   * passed on when building the struct parameter of the BPO method
   * return type
   *
   * @return The WDO representing the result.
   */
  public static WDODefinition getResultWDO(final AutomaticActivity activity,
    final boolean ignoreLists) {

    WDODefinition resultWDO = null;
    final List<WDOAttributeDefinition> attributes =
        new ArrayList<WDOAttributeDefinition>();

    // Every early exit returns null rather than an empty WDO, so callers must handle null for a
    // missing activity, mapping, method or return type.
    if (activity == null) {
      return resultWDO;
    }

    // Retrieve the BPO method we need then the result LDM type
    // get the mapping info for this activity
    final BPOMapping mapping = activity.getMapping();
    if (mapping == null) {
      return resultWDO;
    }

    final Method bpoMethod = BPOMethodUtil.getBPOMethod(mapping);
    if (bpoMethod == null) {
      return resultWDO;
    }

    final Class<?> returnTypeClass = bpoMethod.getReturnType();

    // For a void method getReturnType gives void.class, not null; such a type falls to the
    // primitive check or the struct branch.
    if (returnTypeClass == null) {
      return resultWDO;
    } else if (BPOMethodMappingUtil.isPrimitiveTypeClass(returnTypeClass)) {
      // If the return type class is not a struct then the DomainType mapped
      // to the primitive class will be set as the type of the 'value'
      // WDOAttributeDefinition.
      final WDOAttributeDefinition attribute = new WDOAttributeDefinition();
      // A primitive return yields a single attribute named "value", typed by the domain type
      // mapped to that primitive class.
      attribute.setName("value");
      attribute.setDisplayNameForUserLocale("value");
      attribute.setType(
        TypeMapper.getDomainTypeForPrimitiveType(returnTypeClass));
      attribute.setRequiredAtEnactment(false);
      attributes.add(attribute);
    } else {

      // Get the struct class for the BPO method return type
      final StructParameter structReturnType =
          BPOMethodMappingUtil.getStructParameter(returnTypeClass, ignoreLists);

      final List<BPOMethodMappingDetails> returnTypeFields =
          getBPOMethodStructMappingDetails(structReturnType, "");

      // Generate the WDO attributes using the BPO method return type
      final int numberOfReturnTypeFields = returnTypeFields.size();
      for (int i = 0; i < numberOfReturnTypeFields; i++) {

        final BPOMethodMappingDetails bpoMethodMappingDetails =
            returnTypeFields.get(i);
        final WDOAttributeDefinition attribute = new WDOAttributeDefinition();

        attribute.setName(bpoMethodMappingDetails.fieldName);
        attribute.setDisplayNameForUserLocale(bpoMethodMappingDetails.fieldName);
        attribute.setType(bpoMethodMappingDetails.fieldType);
        attribute.setRequiredAtEnactment(false);

        attributes.add(attribute);
      }
    }

    // Create the WDO
    resultWDO = new WDODefinition();
    // Every result WDO shares the name "Context_Result"; only the attribute set differs per
    // activity.
    resultWDO.setName("Context_Result");
    resultWDO.setAttributes(attributes);

    return resultWDO;
  }

  /**
   * Creates a list of BPOMethodMappingDetails from a struct.
   */
  private static List<BPOMethodMappingDetails> getBPOMethodStructMappingDetails(
      final StructParameter bpoMethodStructParameter, final String fieldName) {

    final List<BPOMethodMappingDetails> bpoMappingDetailsList =
        new ArrayList<BPOMethodMappingDetails>();
    final List<Field> fields = bpoMethodStructParameter.getFields();
    final int numberOfFields = fields.size();

    for (int j = 0; j < numberOfFields; j++) {
      final Field currentField = fields.get(j);
      // If currentField is a base type
      if (currentField.getBaseTypeParameter() != null) {
        final BPOMethodMappingDetails bpoMethodMappingDetails =
            new BPOMethodMappingDetails();
        if (StringUtil.isNullOrEmpty(fieldName)) {
          bpoMethodMappingDetails.fieldName = currentField.getName();
        } else {
          final int length = fieldName.length();
          // A prefix from a nested struct already ends in ":", so no second colon is added. A
          // caller-given prefix without one gets it here; for example, "a" and "b" give "a:b".
          if (fieldName.charAt(length - 1) == ':') {
            bpoMethodMappingDetails.fieldName = fieldName + currentField.getName();
          } else {
            bpoMethodMappingDetails.fieldName =
              fieldName + ":" + currentField.getName();
          }
        }

        bpoMethodMappingDetails.fieldType = BPOMethodMappingUtil
            .getFieldType(bpoMethodStructParameter, currentField);

        bpoMappingDetailsList.add(bpoMethodMappingDetails);
      // else (is a struct which should be expanded)
      } else {
        // Nested structs are flattened depth-first, so their fields appear in the list at the
        // position of the struct field. A struct that contains itself would never stop recursing.
        final StructParameter currentStructParameter =
          currentField.getStructParameter();

        final StringBuffer currentFieldName = new StringBuffer();
        // if this currentField is nested inside a struct then append the
        // field name of the parent struct
        if (StringUtil.isNullOrEmpty(fieldName)) {
          currentFieldName.append(currentField.getName());
        } else {
          // The parent prefix always ends in ":" because it is built by the recursion below.
          // Example: struct "addr" inside "person" gives the prefix "person:addr:", and a field
          // under it becomes "person:addr:street".
          currentFieldName.append(fieldName);
          currentFieldName.append(currentField.getName());
        }
        currentFieldName.append(":");

        // expand the fields of the nested struct
        final List<BPOMethodMappingDetails> nestedMappingDetailsList =
            getBPOMethodStructMappingDetails(currentStructParameter,
              currentFieldName.toString());

        bpoMappingDetailsList.addAll(nestedMappingDetailsList);
      }
    }

    return bpoMappingDetailsList;
  }
}
