/*
 * Holds the output mappings of a subflow activity, the mirror of the input mappings: here the
 * subflow-side WDO is the source and the parent-side WDO is the target. The helpers therefore swap
 * roles, with getParentWDONames returning target attributes and getSubflowWDONames returning
 * source attributes. A null mapping list gives empty lists.
 */
package norvora.util.internal.workflow.metadata.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class SubflowOutputMappings {

  @XmlElement(name = "mapping")
  public List<Mapping> getWDOMappings() {
    return wdoMappings;
  }
  
  public void setWDOMappings(List<Mapping> wdoMappings) {
    this.wdoMappings = wdoMappings;
  }
  
  public List<TargetAttribute> getParentWDONames()
  {
    List<TargetAttribute> parentWDOList = new ArrayList<TargetAttribute>();
    int wdoMappingsSize = 0;
    if (wdoMappings != null)
    {
      wdoMappingsSize = wdoMappings.size();
    }
    
    // Loops zero times when no mapping list is set, so an empty list is returned instead of
    // failing.
    for (int i = 0; i < wdoMappingsSize; i++)
    {
      Mapping wdoMapping = wdoMappings.get(i);
      parentWDOList.add(wdoMapping.getTargetAttribute());
    }
    
    return parentWDOList;
    
  }
  
  public List<SourceAttribute> getSubflowWDONames()
  {
    List<SourceAttribute> subflowWDOList = new ArrayList<SourceAttribute>();
    int wdoMappingsSize = 0;
    if (wdoMappings != null)
    {
      wdoMappingsSize = wdoMappings.size();
    }
    
    for (int i = 0; i < wdoMappingsSize; i++)
    {
      Mapping wdoMapping = wdoMappings.get(i);
      subflowWDOList.add(wdoMapping.getSourceAttribute());
    }
    
    return subflowWDOList;
    
  }
  
  private List<Mapping> wdoMappings;
}
