// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.cdsl;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface DomainDefinitionAnnotation {
  java.lang.String base();
  java.lang.String main();
  boolean mandatory();
}
