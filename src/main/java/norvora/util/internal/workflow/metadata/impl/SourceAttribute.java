package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The source attribute is the data attribute providing data to an input
 * parameter of the referenced activity.
 *
 */
@XmlType(propOrder = {
    "structName", "WDOName", "name"
})
public class SourceAttribute {

  /** The struct or WDO name */
  private String objectName;

  /** The name of the attribute */
  private String name;

  /** Flag indicating this is a WDO or a struct */
  private boolean isWDO;

  /**
   * Constructor
   */
  public SourceAttribute() {
    // do nothing
  }

  @Override
  public boolean equals(Object object) {

    if (this == object) {
      return true;
    }

    SourceAttribute that = null;

    if (object instanceof SourceAttribute) {
      that = (SourceAttribute) object;

      // Both objectName and name must be non-null, or this throws NullPointerException. The
      // WDO/struct flag is ignored, so a struct and a WDO with the same names are equal.
      if (this.objectName.equals(that.objectName)
          && this.name.equals(that.name)) {
        return true;
      } else {
        return false;
      }
    }

    return false;
  }

  @Override
  public int hashCode() {
    // The hash is the sum of the two name hashes. It matches equals, which also ignores isWDO.
    return this.objectName.hashCode() + this.name.hashCode();
  }

  /**
   *
   * @return The name of the attribute
   */
  @XmlAttribute
  public String getName() {
    return name;
  }

  /**
   * Set the name of the attribute
   *
   * @param name The name of the attribute
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * @return The name of the struct associated with this data attribute.
   *         Null if this is not a struct
   */
  @XmlAttribute(name = "struct-name")
  public String getStructName() {
    // A single field holds either kind of name, and isWDO decides which getter exposes it, so
    // exactly one of struct-name or wdo-name is written.
    if (!isWDO) {
      return objectName;
    } else {
      return null;
    }
  }

  /**
   * Set the name of the struct
   *
   * @param structName The name of the struct
   */
  public void setStructName(String structName) {
    // isWDO is not reset here, so calling setStructName after setWDOName still reports a WDO.
    objectName = structName;
  }

  /**
   * @return The name of the WDO associated with this data attribute. Null if
   *         this is not a WDO
   */
  @XmlAttribute(name = "wdo-name")
  public String getWDOName() {
    if (isWDO) {
      return objectName;
    } else {
      return null;
    }
  }

  /**
   * Set the name of the WDO
   *
   * @param wdoName The name of the WDO
   */
  public void setWDOName(String wdoName) {
    // The flag is set only here, so unmarshalling a wdo-name attribute is what marks the object as
    // a WDO.
    objectName = wdoName;
    isWDO = true;
  }
}
