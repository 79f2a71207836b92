package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Container class for the return value formal parameter of a method
 * signature. This extends a FormalParameter but doesn't have an index/ordinal
 * in the list of the other return values and arguments.
 *
 */
@XmlRootElement
public class ReturnValue extends FormalParameter {

  /**
   * Always returns null. The method is not implemented for return values.
   */
  @Override
  public String getIndexForBinding() {
    return null;
  }

  /**
   * Sets the index of the current return value.
   * @param index The index to set
   */
  @Override
  public void setIndexForBinding(String index) {
    // A null or non-numeric index throws NumberFormatException, while the getter always returns
    // null.
    super.setIndex(Integer.valueOf(index));
  }
}
