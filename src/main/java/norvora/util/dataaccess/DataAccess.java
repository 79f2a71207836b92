// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.dataaccess;

public class DataAccess {
  public static java.lang.Class<?> kNoArg1Class;
  public static java.lang.Class<?> kNoArg2Class;
  public static java.lang.String kNoOrderClause;
  public static java.lang.Class<?> kNoResultClass;
  public static java.lang.String kNoWhereClause;
  public java.lang.Object execute(norvora.util.type.NotFoundIndicator arg0, java.lang.Object arg1) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.Object execute(norvora.util.type.NotFoundIndicator arg0, java.lang.Object arg1, java.lang.Object arg2) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void execute(norvora.util.type.NotFoundIndicator arg0, java.lang.Object arg1, norvora.util.dataaccess.ReadmultiOperation<?> arg2, boolean arg3) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.Object execute(norvora.util.type.NotFoundIndicator arg0, java.lang.Object arg1, boolean arg2) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.Object execute(norvora.util.type.NotFoundIndicator arg0, boolean arg1) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected DataAccess() {}
}
