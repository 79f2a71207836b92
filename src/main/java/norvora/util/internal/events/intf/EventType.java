// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.events.intf;

public interface EventType {
  void read(norvora.util.type.NotFoundIndicator arg0, norvora.util.internal.events.struct.EventTypeKey arg1) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException;
  norvora.util.internal.events.struct.EventTypeSearchDetailsList searchByEventClass(norvora.util.internal.events.struct.EventClassKey arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException;
}
