// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.jms;

public class NorvoraDestination {
  public NorvoraDestination(java.lang.String arg0, java.lang.String arg1) {}
  public void closeConnection() { throw new UnsupportedOperationException("SKELETON"); }
  public void openConnection() { throw new UnsupportedOperationException("SKELETON"); }
  public void sendParameterizedMessage(java.lang.String arg0, java.util.Properties arg1) { throw new UnsupportedOperationException("SKELETON"); }
  protected NorvoraDestination() {}
}
