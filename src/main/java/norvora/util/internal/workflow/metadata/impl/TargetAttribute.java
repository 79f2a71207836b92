/*
 * Names one attribute of a workflow data object by WDO name and attribute name, bound as the XML
 * attributes "wdo-name" and "name". Equality and hashing use both names, so both must be set
 * before either is used, or a NullPointerException follows.
 */
package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder={"WDOName", "name"})
public class TargetAttribute
{

  @Override
  public boolean equals(Object object)
  {
    if (this == object)
    {
      return true;
    }
    TargetAttribute that = null;
    if (object instanceof TargetAttribute)
    {
      that = (TargetAttribute) object;
      // Strings are compared with equals, so two separately parsed instances naming the same WDO
      // attribute are equal.
      if (this.objectName.equals(that.objectName)
          && this.name.equals(that.name))
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    else
    {
      return false;
    }
  }
  
  @Override
  public int hashCode()
  {
    // Adding the two hashes means that swapped pairs such as ("a","b") and ("b","a") collide,
    // though they still compare unequal.
    return this.objectName.hashCode() + this.name.hashCode(); 
  }
  @XmlAttribute
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @XmlAttribute(name = "wdo-name")
  public String getWDOName() {
    return objectName;
  }

  public void setWDOName(String wdoName) {
    this.objectName = wdoName;
  }
  
  private String objectName;
  private String name;
}
