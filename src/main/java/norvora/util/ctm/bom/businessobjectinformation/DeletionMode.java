// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.ctm.bom.businessobjectinformation;

public enum DeletionMode {
  PHYSICAL;
}
