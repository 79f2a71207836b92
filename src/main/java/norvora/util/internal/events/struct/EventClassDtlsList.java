// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.events.struct;

public class EventClassDtlsList {
  public norvora.util.type.ValueList<norvora.util.internal.events.struct.EventClassDtls> dtls;
  protected EventClassDtlsList() {}
}
