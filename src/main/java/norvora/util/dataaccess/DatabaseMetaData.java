// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.dataaccess;

public class DatabaseMetaData {
  public DatabaseMetaData(java.lang.Class<?> arg0, java.lang.Class arg1, java.lang.Class<?> arg2, java.lang.String arg3, java.lang.String arg4, java.lang.String arg5, boolean arg6, java.lang.String arg7) {}
  public DatabaseMetaData(java.lang.Class<?> arg0, java.lang.Class<?> arg1, java.lang.Class<?> arg2, java.lang.String arg3, java.lang.String arg4, java.lang.String arg5, boolean arg6, java.lang.Object arg7, boolean arg8) {}
  public DatabaseMetaData(java.lang.Class<?> arg0, java.lang.Class<?> arg1, java.lang.Class<?> arg2, java.lang.String arg3, java.lang.String arg4, java.lang.String arg5, boolean arg6, java.lang.Object arg7, boolean arg8, boolean arg9) {}
  public DatabaseMetaData(java.lang.Class<?> arg0, java.lang.Class<?> arg1, java.lang.Class<?> arg2, java.lang.String arg3, java.lang.String arg4, java.lang.String arg5, boolean arg6, java.lang.String arg7, java.lang.String arg8) {}
  protected DatabaseMetaData() {}
}
