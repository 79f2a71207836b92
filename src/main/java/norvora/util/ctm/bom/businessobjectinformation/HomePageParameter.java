package norvora.util.ctm.bom.businessobjectinformation;

/**
 * A named parameter of the page that shows a business object.
 */
public interface HomePageParameter {

  /**
   * Gets the parameter's name.
   *
   * @return The name.
   */
  String getName();

  /**
   * Gets the parameter's value.
   *
   * @return The value.
   */
  String getValue();
}
