// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.ctm.bom.businessobjectidentifier;

public class BusinessObjectKey {
  public java.lang.String get() { throw new UnsupportedOperationException("SKELETON"); }
  protected BusinessObjectKey() {}
}
