package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Holds only the loop type name; the code form is derived from it each time and is not stored.
 */
public class LoopType {

  /*
   * Loop-Type is parameterised by name only; it can be translated
   * to a Code, and from a Code back to a Name.
   * 
   * Mapping is: LT1 = while, LT2 = do-while
   */
  
  private String name;

  @XmlAttribute
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  // Any code other than LT2 maps to "while"
  @XmlTransient
  public void setCode(String operator) {
    // Throws NullPointerException for a null code.
    if (operator.equals("LT2")) {
      name = "do-while";
    } else {
      name = "while";
    }
  }

  /**
   * Any name other than "do-while" yields "LT1", so an unknown name is read back as a while loop.
   */
  public String getCode() {
    if (name == null) {
      return null;
    }
    if (name.equals("do-while")) {
      return "LT2";
    }
    return "LT1";
  }
  

}
