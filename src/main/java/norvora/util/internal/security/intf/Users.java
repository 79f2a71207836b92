package norvora.util.internal.security.intf;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.security.struct.UsersDtls;
import norvora.util.internal.security.struct.UsersKey;

/**
 * The users known to the program.
 */
public interface Users {

  /**
   * Adds a user.
   *
   * @param details the user.
   */
  void insert(UsersDtls details) throws AppException, InformationalException;

  /**
   * Reads a user.
   *
   * @param key the user's name.
   * @return the user.
   * @throws norvora.util.exception.RecordNotFoundException if there is no such user.
   */
  UsersDtls read(UsersKey key) throws AppException, InformationalException;
}
