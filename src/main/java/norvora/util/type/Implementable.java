// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.type;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Implementable {
}
