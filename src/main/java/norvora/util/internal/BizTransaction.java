// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal;

public interface BizTransaction {
  java.lang.String getName();
  boolean transactional();
}
