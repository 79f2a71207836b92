package norvora.util.common.util.deprecation;

/**
 * Looks up whether classes, attributes, methods and UI pages are deprecated.
 * This program marks none of them deprecated and has no UI pages of its own,
 * so every lookup answers "not deprecated".
 */
public class DeprecationUtils {

  /**
   * The class holds only static members.
   */
  protected DeprecationUtils() {
  }

  /**
   * The deprecation status of a class.
   *
   * @param className the class's fully qualified name
   * @return not deprecated
   * @throws DeprecationException never in this program
   */
  public static DeprecationDetails getClassDeprecationDetails(
    final String className) throws DeprecationException {
    // A new details object on every call. Its type is null, so callers cannot tell from it which
    // kind of object was asked about.
    return notDeprecated();
  }

  /**
   * The deprecation status of an attribute of a class.
   *
   * @param className the class's fully qualified name
   * @param attributeName the attribute's name
   * @return not deprecated
   * @throws DeprecationException never in this program
   */
  public static DeprecationDetails getAttributeDeprecationDetails(
    final String className, final String attributeName)
    throws DeprecationException {
    return notDeprecated();
  }

  /**
   * The deprecation status of a method.
   *
   * @param className the class's fully qualified name
   * @param methodName the method's name
   * @param parameterTypes the parameter types' fully qualified names
   * @return not deprecated
   * @throws DeprecationException never in this program
   */
  public static DeprecationDetails getMethodDeprecationDetails(
    final String className, final String methodName,
    final String[] parameterTypes) throws DeprecationException {
    return notDeprecated();
  }

  /**
   * The deprecation status of a UI page.
   *
   * @param pageID the page's ID
   * @return not deprecated
   * @throws DeprecationException never in this program
   */
  public static DeprecationDetails getUIMDeprecationDetails(
    final String pageID) throws DeprecationException {
    // Unlike the other lookups, this sets the kind to kUIM, so getType reports a page.
    // getDeprecationMessage still returns null.
    return new DeprecationDetails(false, DeprecationDetails.Type.kUIM, pageID,
      null, null, null, null, null);
  }

  /**
   * Details of an object that is not deprecated.
   *
   * @return the details
   */
  private static DeprecationDetails notDeprecated() {
    // Every argument but deprecated is null, so getType and getDeprecationMessage both return
    // null.
    return new DeprecationDetails(false, null, null, null, null, null, null,
      null);
  }
}
