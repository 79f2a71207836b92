// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.events.intf;

public interface EventClass {
  norvora.util.internal.events.struct.EventClassDtlsList readAllEventClasses() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException;
}
