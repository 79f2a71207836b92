package norvora.util.type;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a business interface and its kind.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BizInterface {

  /**
   * The kind of interface.
   *
   * @return the kind
   */
  BizInterfaceType value();
}
