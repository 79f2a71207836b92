package norvora.util.ctm.bom.businessobjectinformation;

/**
 * A home page parameter with a name and a value. Parameters are equal when
 * both are.
 */
public class HomePageParameterImpl implements HomePageParameter {

  /**
   * The parameter's name.
   */
  private final String name;

  /**
   * The parameter's value.
   */
  private final String value;

  /**
   * Creates a home page parameter.
   *
   * @param name The parameter's name.
   * @param value The parameter's value.
   */
  public HomePageParameterImpl(final String name, final String value) {

    this.name = name;
    this.value = value;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getName() {

    return name;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getValue() {

    return value;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(final Object obj) {

    if (!(obj instanceof HomePageParameter)) {
      return false;
    }
    final HomePageParameter other = (HomePageParameter) obj;

    // String.valueOf turns null into "null", so a null name or value never throws here and equals
    // the text "null". Any HomePageParameter can be equal to this one.
    return String.valueOf(name).equals(String.valueOf(other.getName()))
      && String.valueOf(value).equals(String.valueOf(other.getValue()));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {

    // Uses the same null mapping as equals, so equal parameters hash alike.
    return 31 * String.valueOf(name).hashCode()
      + String.valueOf(value).hashCode();
  }

  /**
   * Returns the parameter as "name=value".
   *
   * @return The parameter text.
   */
  @Override
  public String toString() {

    // A null name or value prints as "null".
    return name + "=" + value;
  }
}
