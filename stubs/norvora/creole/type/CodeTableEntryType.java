// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.type;

public class CodeTableEntryType extends norvora.creole.type.Type {
  protected CodeTableEntryType() {}
}
