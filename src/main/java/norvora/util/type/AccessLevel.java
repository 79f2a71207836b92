package norvora.util.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks who may use a package, type or method.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface AccessLevel {

  /**
   * The access level.
   *
   * @return the level
   */
  AccessLevelType value();
}
