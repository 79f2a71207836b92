package norvora.util.ctm.bom.annotation;

import norvora.util.ctm.bom.businessobjectinformation.DeletionMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Traits of the business object type an informational module describes.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BOTraits {

  /**
   * How business objects of the type are deleted.
   *
   * @return The deletion mode.
   */
  DeletionMode deletionMode();
}
