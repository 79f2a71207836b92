// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.rules;

public class ItemSVR_DATE {
  protected ItemSVR_DATE() {}
}
