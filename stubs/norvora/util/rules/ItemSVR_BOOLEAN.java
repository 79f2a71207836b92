// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.rules;

public class ItemSVR_BOOLEAN {
  protected ItemSVR_BOOLEAN() {}
}
