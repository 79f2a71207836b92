package norvora.util.internal.security.fact;

import norvora.util.internal.ProcessFactory;

/**
 * This class is used to create properly configured dynamic instances of
 * <code>norvora.util.internal.security.intf.Users</code>
 */
public final class UsersFactory extends norvora.util.internal.security.base.Users {

  /**
   * Private so the factory cannot be constructed directly.
   */
  private UsersFactory() {
  }

  /**
   * @return a registered instance for the interface, else a new one.
   */
  public static norvora.util.internal.security.intf.Users newInstance() {
    // A registered instance would win. ProcessFactory.getInstance always returns null, so every
    // call makes a new object.
    norvora.util.internal.security.intf.Users result =
      (norvora.util.internal.security.intf.Users) ProcessFactory
        .getInstance(norvora.util.internal.security.intf.Users.class);
    if (result == null) {
      // Goes through useInstance, which returns the same object, so each call hands out a distinct
      // instance.
      result = (norvora.util.internal.security.intf.Users) ProcessFactory
        .useInstance(new UsersFactory());
    }
    return result;
  }
}
