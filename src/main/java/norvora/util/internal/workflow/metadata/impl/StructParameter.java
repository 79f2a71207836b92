package norvora.util.internal.workflow.metadata.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.message.WORKFLOW;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * This element denotes struct parameter that is associated with the struct
 * definition.
 *
 */
public class StructParameter {

  /** list of field elements defined within the struct parameter */
  private List<Field> fields = new ArrayList<Field>();

  /** The struct name */
  private String type;

  /**
   * Constructor
   */
  public StructParameter() {
    // do nothing
  }

  /**
   * Add a new field to the list of struct fields.
   *
   * @param field A struct field.
   */
  public void addField(Field field) {

    // Duplicate detection relies on Field.equals. The checked AppException is wrapped so this
    // method can stay free of throws clauses.
    if (fields.contains(field)) {

      AppException ae = new AppException(
          WORKFLOW.RUN_ID_FORMAL_PARAMETER_FIELD_ALREADY_EXISTS);
      ae.arg(field.getName());
      throw new AppRuntimeException(ae);
    }

    fields.add(field);
  }

  /**
   * Removes an existing field from the list of struct fields.
   *
   * @param field A struct field.
   */
  public void removeField(Field field) {
    // Removing an absent field is an error, not a silent no-op.
    if (!fields.contains(field)) {
      AppException ae = new AppException(
          WORKFLOW.RUN_ID_FORMAL_PARAMETER_FIELD_DOES_NOT_EXIST);
      ae.arg(field.getName());
      throw new AppRuntimeException(ae);
    }

    fields.remove(field);
  }

  /**
   * Get the name of the struct
   *
   * @return The name of the struct
   */
  @XmlAttribute
  public String getType() {
    return type;
  }

  /**
   * Get the list of fields
   *
   * @return A list of fields
   */
  @XmlElement(name = "field")
  public List<Field> getFields() {
    return fields;
  }

  /**
   * Set the list of fields
   *
   * @param fields A list of fields
   */
  public void setFields(List<Field> fields) {
    this.fields = fields;
  }

  /**
   * Set the name of the struct
   *
   * @param type The name of the struct
   */
  public void setType(String type) {
    this.type = type;
  }

  // Hash Code based on hash code of underlying fields
  @Override
  public int hashCode() {
    // This hash ignores list order, as equals does.
    return new HashSet<Field>(fields).hashCode();
  }

  @Override
  public boolean equals(Object object) {

    StructParameter that = null;

    if (object instanceof StructParameter) {
      that = (StructParameter) object;

      //NULL TYPE == ""
      String thisType = "";
      // A null type compares as equal to an empty type.
      String thatType = "";

      if (this.type != null) {
        thisType = this.type;
      }

      if (that.type != null) {
        thatType = that.type;
      }

      if (!thisType.equals(thatType)) {
        return false;
      }

      int thisFieldsSize = this.fields.size();
      int thatFieldsSize = that.fields.size();

      // Equal sizes combined with containsAll ignore order, but duplicate fields can make lists
      // with different contents compare equal.
      if (thisFieldsSize == thatFieldsSize) {
        if (this.fields.containsAll(that.fields)) {
          return true;
        }
      }

      return false;
    }

    return false;
  }

}
