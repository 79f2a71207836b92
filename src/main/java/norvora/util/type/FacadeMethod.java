package norvora.util.type;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a facade method and how it is run.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface FacadeMethod {

  /**
   * Whether the method runs in a transaction.
   *
   * @return true to run in a transaction
   */
  boolean tx();

  /**
   * Whether calls are audited.
   *
   * @return true to audit calls
   */
  boolean audit();

  /**
   * The business date the method runs with.
   *
   * @return the business date setting
   */
  String bizDate();
}
