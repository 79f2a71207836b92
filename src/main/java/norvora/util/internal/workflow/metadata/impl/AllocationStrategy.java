/*
 * Describes how work is allocated: an identifier, one of four allocation types, and optional
 * ruleset, CER-set and function mappings. The type is held as an AllocationType object but bound
 * to XML as a string attribute. getAllocationTypeAsString converts it to text, setType(String)
 * converts it back, and the object getter is excluded from binding.
 */
package norvora.util.internal.workflow.metadata.impl;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * CERSetMappings keeps its capitals because bean naming leaves a name unchanged when its first two
 * letters are uppercase.
 */
@XmlType(propOrder = {"allocationTypeAsString", "identifier", "rulesetMappings", "CERSetMappings", "functionMappings"}) 
public class AllocationStrategy {

  // These four instances are the only values the string conversions recognise. AllocationType does
  // not override equals, so the checks below compare identity, and a fresh new AllocationType(2)
  // does not match kTarget.
  public static final AllocationType kFunction = new AllocationType(0);
  public static final AllocationType kRule = new AllocationType(1);
  public static final AllocationType kTarget = new AllocationType(2);
  public static final AllocationType kCERRule = new AllocationType(3);

  public static final class AllocationType{
    private final int type;
    public AllocationType(int allocationType){
     this.type = allocationType;   
    }
    public int getType(){
      return this.type;
    }
  }
  
  private String identifier;
  private AllocationType type;  
  private FunctionMappings functionMappings;
  private List<RDOMapping> rulesetMappings;
  private CERSetMappings cerSetMappings;
  
  @XmlAttribute
  public String getIdentifier() {
    return identifier;
  }
  
  @XmlTransient
  public AllocationType getType() {
    return type;
  }
  
  // A null type, or an AllocationType other than the four constants, yields the empty string; for
  // example, kCERRule yields norvora express rule.
  @XmlAttribute(name="type")
  public String getAllocationTypeAsString(){
    String returnString = "";
    
    if(type == null){
      return returnString;
    } else if (type.equals(kTarget)){
      returnString = "target";
    } else if (type.equals(kFunction)){
      returnString = "function";
    } else if (type.equals(kRule)){
      returnString = "rule";
    } else if (type.equals(kCERRule)){
      returnString = "norvora express rule";
    }
    
    return returnString;
  }
  
  @XmlElementWrapper(name="ruleset-mappings")
  @XmlElement(name="rdo-mapping")
  public List<RDOMapping> getRulesetMappings() {
    return rulesetMappings;
  }
  
  @XmlElement(name="function-mappings")
  public FunctionMappings getFunctionMappings() {
    return functionMappings;
  } 
  
  @XmlElement(name="cer-set-mappings")
  public CERSetMappings getCERSetMappings(){
    return cerSetMappings;
  }  
  
  public void setIdentifier(String strategyIdentifier) {
    identifier = strategyIdentifier;
  }
  
  public void setType(AllocationType allocationType) {
    type = allocationType;
  }  
  
  // Text matching none of the four names leaves the current type unchanged, and a null argument
  // throws NullPointerException at the first comparison.
  public void setType(String allocationType){
    
    if(allocationType.equals("target")){
      type = kTarget;
    } else if(allocationType.equals("function")){
      type = kFunction;
    } else if(allocationType.equals("rule")){
      type = kRule;
    } else if(allocationType.equals("norvora express rule")){
      type = kCERRule;
    }
  }
  
  public void setAllocationTypeAsString(String allocationType){
    setType(allocationType);
  }
  
  public void setRulesetMappings(List<RDOMapping> mappings) {
    rulesetMappings = mappings;
  }  
  public void setFunctionMappings(FunctionMappings mappings) {
    functionMappings = mappings;
  }
  
  public void setCERSetMappings(CERSetMappings mappings) {
    cerSetMappings = mappings;
  }
}
