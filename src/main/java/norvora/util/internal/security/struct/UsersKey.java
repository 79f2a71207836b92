package norvora.util.internal.security.struct;

import norvora.util.type.struct.Struct;

/**
 * Identifies a user.
 */
public final class UsersKey extends Struct<UsersKey> {

  /**
   * Changing this value makes instances serialized under the old value fail to deserialize.
   */
  private static final long serialVersionUID = 1L;

  /** The user's name. */
  public String userName = "";
}
