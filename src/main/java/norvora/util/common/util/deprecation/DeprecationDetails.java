// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.common.util.deprecation;

public class DeprecationDetails {
  public DeprecationDetails(boolean arg0, java.lang.Object arg1, java.lang.Object arg2, java.lang.Object arg3, java.lang.Object arg4, java.lang.Object arg5, java.lang.Object arg6, java.lang.Object arg7) {}
  public java.lang.String getDeprecationMessage() { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.common.util.deprecation.DeprecationDetails.Type getType() { throw new UnsupportedOperationException("SKELETON"); }
  public boolean isDeprecated() { throw new UnsupportedOperationException("SKELETON"); }
  protected DeprecationDetails() {}
  public static enum Type {
    kUIM;
  }
}
