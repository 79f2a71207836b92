// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.security.struct;

public class UsersKey {
  public java.lang.String userName;
  public UsersKey() {}
}
