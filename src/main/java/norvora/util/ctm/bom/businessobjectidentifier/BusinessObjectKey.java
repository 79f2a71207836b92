package norvora.util.ctm.bom.businessobjectidentifier;

/**
 * The key of a business object within its type, for example "MyProcess,3"
 * for a process definition. Its string form is the key itself.
 */
public final class BusinessObjectKey {

  /**
   * The key text.
   */
  private final String key;

  /**
   * Creates a business object key.
   *
   * @param key The key text.
   */
  BusinessObjectKey(final String key) {

    // Package-private: only code in this package can make keys.
    this.key = key;
  }

  /**
   * Gets the key text.
   *
   * @return The key text.
   */
  public String get() {

    return key;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(final Object obj) {

    // The key text must not be null, since equals and hashCode call it directly.
    return obj instanceof BusinessObjectKey
      && key.equals(((BusinessObjectKey) obj).key);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {

    return key.hashCode();
  }

  /**
   * Returns the key text.
   *
   * @return The key text.
   */
  @Override
  public String toString() {

    return key;
  }
}
