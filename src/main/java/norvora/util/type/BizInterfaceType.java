// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.type;

public enum BizInterfaceType {
  ENTITY, FACADE, PROCESS;
}
