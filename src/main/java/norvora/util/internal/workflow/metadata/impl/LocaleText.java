// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.workflow.metadata.impl;

public class LocaleText {
  public LocaleText() {}
  public java.lang.String getCountry() { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.String getLanguage() { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.String getText() { throw new UnsupportedOperationException("SKELETON"); }
  public void setCountry(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public void setLanguage(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public void setText(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
}
