package norvora.util.internal.workflow.impl;

/**
 * A mappable attribute of a CER rule class: its name, its ID ("Class.attribute") and its CER
 * attribute type code.
 */
public class CERClassAttribute {

  /** The attribute name. */
  private String name;

  /** The qualified attribute name, "Class.attribute". */
  private String id;

  /** The CER attribute type code. */
  private String type;

  /**
   * Creates an empty attribute entry.
   */
  public CERClassAttribute() {
  }

  /**
   * @return The qualified attribute name, "Class.attribute".
   */
  public String getID() {
    // The ID is stored as given and is not derived from the name. Nothing here keeps it equal to
    // the class name, a dot, then getName().
    return id;
  }

  /**
   * @return The attribute name.
   */
  public String getName() {
    return name;
  }

  /**
   * @return The CER attribute type code.
   */
  public String getType() {
    // The type stays null until setType is called.
    return type;
  }

  /**
   * @param id The qualified attribute name, "Class.attribute".
   */
  public void setID(String id) {
    this.id = id;
  }

  /**
   * @param name The attribute name.
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * @param type The CER attribute type code.
   */
  public void setType(String type) {
    this.type = type;
  }
}
