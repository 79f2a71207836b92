// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.ctm.bom;

public class BusinessObjectModuleImpl {
  public BusinessObjectModuleImpl(norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectType arg0, int arg1) {}
  protected BusinessObjectModuleImpl() {}
}
