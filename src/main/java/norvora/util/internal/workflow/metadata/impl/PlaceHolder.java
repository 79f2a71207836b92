// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.workflow.metadata.impl;

public class PlaceHolder {
  public PlaceHolder() {}
  public int getIndex() { throw new UnsupportedOperationException("SKELETON"); }
  public char getType() { throw new UnsupportedOperationException("SKELETON"); }
  public void setIndex(int arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public void setType(char arg0) { throw new UnsupportedOperationException("SKELETON"); }
}
