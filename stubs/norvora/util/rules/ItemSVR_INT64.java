// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.rules;

public class ItemSVR_INT64 {
  protected ItemSVR_INT64() {}
}
