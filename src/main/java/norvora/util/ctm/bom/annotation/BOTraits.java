// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.ctm.bom.annotation;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface BOTraits {
  norvora.util.ctm.bom.businessobjectinformation.DeletionMode deletionMode();
}
