// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.transaction;

public class TransactionInfo {
  public static void backUpTransactionInfo() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void begin() { throw new UnsupportedOperationException("SKELETON"); }
  public void closeConnection() { throw new UnsupportedOperationException("SKELETON"); }
  public void commit() { throw new UnsupportedOperationException("SKELETON"); }
  public static javax.ejb.EJBContext getEJBContext() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public static norvora.util.transaction.TransactionInfo getInfo() { throw new UnsupportedOperationException("SKELETON"); }
  public static java.lang.String getProgramLocale() { throw new UnsupportedOperationException("SKELETON"); }
  public static java.lang.String getProgramUser() throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
  public static norvora.util.type.DateTime getSystemDateTime() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public static norvora.util.transaction.TransactionInfo.TransactionType getTransactionType() { throw new UnsupportedOperationException("SKELETON"); }
  public static void restoreTransactionInfo() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public static void resumeTransaction(boolean arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void rollback() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public static void setFacadeScopeObject(java.lang.String arg0, long arg1) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public static norvora.util.transaction.TransactionInfo setTransactionInfo(norvora.util.transaction.TransactionInfo.TransactionType arg0, norvora.util.internal.BizTransaction arg1, javax.ejb.EJBContext arg2, java.lang.String arg3) { throw new UnsupportedOperationException("SKELETON"); }
  public static void suspendTransaction() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected TransactionInfo() {}
  public static enum TransactionType {
    kBatch, kOnline, kOther;
  }
}
