/*
 * A reference to a transition by ID, read from the XML attribute "idref" through the annotated
 * setter. Equality and hashing rely only on that ID, so references to the same transition are
 * interchangeable as set or map keys.
 */
package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlAttribute;

public class TransitionIdentifier 
{

  @XmlAttribute(name = "idref")
  public void setIdentifierRef (long identifierRef) {
    this.identifierRef = identifierRef;
  }

  public long getIdentifierRef() {
    return this.identifierRef;
  }

  @Override
  public int hashCode()
  {
    // Hashes the ID's decimal string, which keeps the hash consistent with equals since both use
    // only identifierRef.
    return String.valueOf(this.identifierRef).hashCode();
  }

  @Override
  public boolean equals(Object object)
  {
    if (object instanceof TransitionIdentifier)
    {
      TransitionIdentifier transIdentifier = (TransitionIdentifier) object;
      return (transIdentifier.identifierRef == this.identifierRef);
    }
    return false;
  }
  
  private long identifierRef;
}
