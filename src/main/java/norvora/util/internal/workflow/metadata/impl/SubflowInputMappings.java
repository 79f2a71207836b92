/*
 * Holds the input mappings of a subflow activity, each copying a parent-side source attribute into
 * a subflow-side target attribute. The two helper methods project the mapping list onto its source
 * attributes or its target attributes, keeping the mappings' order. A null mapping list gives an
 * empty result rather than null.
 */
package norvora.util.internal.workflow.metadata.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class SubflowInputMappings {

  @XmlElement(name = "mapping")
  public List<Mapping> getWDOMappings() {
    return wdoMappings;
  }
  
  public void setWDOMappings(List<Mapping> wdoMappings) {
    this.wdoMappings = wdoMappings;
  }
  
  public List<SourceAttribute> getParentWDONames()
  {
    List<SourceAttribute> parentWDOList = new ArrayList<SourceAttribute>();
    int wdoMappingsSize = 0;
    if (wdoMappings != null)
    {
      wdoMappingsSize = wdoMappings.size();
    }
    
    // The size stays zero when no mapping list is set, so the loop is skipped and an empty list is
    // returned; the same guard is repeated in getSubflowWDONames.
    for (int i = 0; i < wdoMappingsSize; i++)
    {
      Mapping wdoMapping = wdoMappings.get(i);
      parentWDOList.add(wdoMapping.getSourceAttribute());
    }
    
    return parentWDOList;
    
  }
  
  public List<TargetAttribute> getSubflowWDONames()
  {
    List<TargetAttribute> subflowWDOList = new ArrayList<TargetAttribute>();
    int wdoMappingsSize = 0;
    if (wdoMappings != null)
    {
      wdoMappingsSize = wdoMappings.size();
    }
    
    for (int i = 0; i < wdoMappingsSize; i++)
    {
      Mapping wdoMapping = wdoMappings.get(i);
      subflowWDOList.add(wdoMapping.getTargetAttribute());
    }
    
    return subflowWDOList;
    
  }
  
  private List<Mapping> wdoMappings;
}
