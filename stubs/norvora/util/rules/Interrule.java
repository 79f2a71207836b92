// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.rules;

public class Interrule {
  public static norvora.util.rules.RulesResult executeDynamicRules(java.lang.String arg0, java.lang.Object arg1, java.lang.Object arg2, java.util.List<norvora.util.rules.ItemGroup> arg3) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public static norvora.util.rules.RulesResult executeDynamicRules(java.lang.String arg0, java.lang.Object arg1, java.lang.Object arg2, java.util.List<java.lang.Object> arg3, java.lang.String arg4, norvora.util.rules.ExternalAccess arg5) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected Interrule() {}
}
