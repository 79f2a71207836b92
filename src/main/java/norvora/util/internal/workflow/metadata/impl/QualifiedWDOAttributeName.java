package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/** 
 * Data container class that represents a qualified (Workflow Data Object) WDO attribute name. 
 */
@XmlType(propOrder={"WDOName", "name"})
public class QualifiedWDOAttributeName implements Comparable<QualifiedWDOAttributeName>{

  /** The name of the WDO. */
  private String wdoName;
  
  /** The name of the WDO attribute. */
  private String name;

  // ___________________________________________________________________________
  /** 
   * Constructs an empty QualifiedWDOAttributeName 
   */
  public QualifiedWDOAttributeName(){
    
    //no implementation necessary
  }   
  
  // ___________________________________________________________________________
  /** 
   * Creates and populates a QualifiedWDOAttributeName from a string of "WDOName.wdoAttributeName"
   */
  public QualifiedWDOAttributeName(String fullyQualifedName){
    
    // assumes fullyQualifedName contains a '.' separator
    setWDOName(fullyQualifedName.substring(0, fullyQualifedName.lastIndexOf(".")));
    // This splits at the last dot, so "A.B.c" gives WDO "A.B" and attribute "c". A name with no
    // dot gives an empty WDO name only by chance, so callers must supply one.
    setName(fullyQualifedName.substring(fullyQualifedName.lastIndexOf(".")+1));
  }
  
  //___________________________________________________________________________
  /**
   * Override method. 
   * See {@link #hashCode()}
   */
  @Override
  public int hashCode(){
    
    // Both names must be non-null here, or NullPointerException is thrown, although equals accepts
    // nulls.
    return wdoName.hashCode() + name.hashCode();
  }
  
  /**
   * Override equals method
   * See {@link #equals(Object)}
   */
  @Override
  public boolean equals(Object object){
    
    if (object == this){
      return true;
    }
    
    if (object == null || object instanceof QualifiedWDOAttributeName == false){
      return false;
    }

    QualifiedWDOAttributeName that = (QualifiedWDOAttributeName) object;

    // Fields are compared null-safely: two nulls count as equal.
    if(this.wdoName != null && wdoName.equals(that.wdoName) == false){ 
      return false;
    }

    if(this.wdoName == null && that.wdoName != null){
      return false;
    }
    
    if (this.name != null && name.equals(that.name) == false){
      return false;
    }
    
    if(this.name == null && that.name != null){
      return false;
    }
    
    return true;
  }

  /**
   * Override comparable method. 
   * See {@link #compareTo(Object)}
   */
  @Override
  public int compareTo(QualifiedWDOAttributeName v)
  throws ClassCastException {

    // The ordering is by WDO name, then by attribute name; null fields throw NullPointerException,
    // which matters for the SortedSet results.
    int returnValue = wdoName.compareTo(v.wdoName);
    
    if (returnValue == 0){
      return name.compareTo(v.name);
    }
    
    return returnValue;
  }
    
  //___________________________________________________________________________
  /**
   * Override toString method. 
   * See {@link #toString()}
   */
  @Override
  public String toString(){
    
    return wdoName + "." + name;
  }
  
  //___________________________________________________________________________
  /**
   * Returns the name of the Workflow Data Object
   * @return The name of the WDO
   */
  @XmlAttribute(name="wdo-name")
  public String getWDOName(){
    
    return wdoName;
  }

  //___________________________________________________________________________
  /**
   * Returns the name of an attribute in the Workflow Data Object
   * @return The name of the attribute
   */
  @XmlAttribute
  public String getName(){
    
    return name;
  }

  //___________________________________________________________________________
  /**
   * Sets the name of the Workflow Data Object
   * @param name The name of the WDO
   */
  public void setWDOName(String name){
    
    wdoName = name;
  }

  //___________________________________________________________________________
  /**
   * Set the name of an attribute within the Workflow Data Object
   * @param attributeName The name of the attribute
   */
  public void setName(String attributeName){
    
    name = attributeName;
  }
}
