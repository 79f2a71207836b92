package norvora.util.workflow.validation.impl;

/**
 * Class that is used to store the result of a static phase validation for an 
 * entire BPOMethod.
 */
public class FormalParametersValidationDetails {

  // Variable to determine the number of fields in
  // the metadata mappings is greater in value
  // than the number of fields taken from the class path
  // i.e. there are too many fields mapped to in the metadata definition
  private int numMetadataFieldsGreaterThanNumClassPathFieldsCount;

  // Variable to determine the number of fields taken from
  // the class path
  //  is greater in value than the number of fields in
  // the metadata mappings
  // i.e. not all necessary fields are mapped to in the metadata definition
  private int numClasspathFieldsGreaterThanNumMetadatFieldsCount;

  // Variable that is incremented to ensure that fields which have been set up
  // through the metadataMappings are of the same type as those fields
  // taken from the classpath
  private int parameterTypesIncompatibleCount;

  /**
   *
   * Returns the count of cases where the fields taken from the metadata
   * mappings outnumber the fields taken from the class path.
   *
   * @return number of cases where the metadata mappings have more fields
   *     than the classpath
   */
  public int getNumMetadataFieldsGreaterThanNumClassPathFieldsCount() {
    // Only counts greater than zero are acted on by FormalParametersValidator; the exact value is
    // not reported.
    return numMetadataFieldsGreaterThanNumClassPathFieldsCount;
  }

  /**
   *
   * Returns the count of cases where the fields taken from the class path
   * outnumber the fields set up in the metadata mappings.
   *
   * @return number of cases where the classpath has more fields than the
   *     metadata mappings
   */
  public int getNumClasspathFieldsGreaterThanNumMetadatFieldsCount() {
    // A value above zero means some class path fields have no metadata mapping.
    return numClasspathFieldsGreaterThanNumMetadatFieldsCount;
  }

  /**
   *
   * Returns the parameter count for parameters which are deemed invalid
   * because they are not of the same type.
   *
   * @return number of parameters which are incompatible with each other
   */
  public int getParameterTypesIncompatibleCount() {
    // Any positive count produces a single type mismatch entry, however many parameters differ.
    return parameterTypesIncompatibleCount;
  }

  /**
   * This method sets the count of cases where the fields taken from the
   * metadata mappings outnumber the fields taken from the class path.
   *
   * @param numMetadataFieldsGreaterThanNumClassPathFieldsCount
   */
  public void setNumMetadataFieldsGreaterThanNumClassPathFieldsCount(
    final int numMetadataFieldsGreaterThanNumClassPathFieldsCount) {
    // Set by the parameter validators while they compare parameters; a new details object starts
    // at zero.
    this.numMetadataFieldsGreaterThanNumClassPathFieldsCount =
      numMetadataFieldsGreaterThanNumClassPathFieldsCount;
  }

  /**
   * This method sets the count of cases where the fields taken from the
   * class path outnumber the fields set up in the metadata mappings.
   *
   * @param numClasspathFieldsGreaterThanNumMetadatFieldsCount
   */
  public void setNumClasspathFieldsGreaterThanNumMetadatFieldsCount(
    final int numClasspathFieldsGreaterThanNumMetadatFieldsCount) {
    // Stored as given; no check is made for negative values.
    this.numClasspathFieldsGreaterThanNumMetadatFieldsCount =
      numClasspathFieldsGreaterThanNumMetadatFieldsCount;
  }

  /**
   * This method sets the parameter count for parameters which are deemed
   * invalid because they are not of the same type.
   *
   * @param parameterTypesIncompatibleCount
   */
  public void setParameterTypesIncompatibleCount(
    final int parameterTypesIncompatibleCount) {
    // The caller reads these counts only after all parameter pairs have been compared.
    this.parameterTypesIncompatibleCount = parameterTypesIncompatibleCount;
  }

}
