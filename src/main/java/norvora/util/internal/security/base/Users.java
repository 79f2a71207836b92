/*
 * Adds and reads users through two DataAccess objects that are created once at class load and
 * shared by all instances of UsersFactory, its concrete subclass.
 */
package norvora.util.internal.security.base;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.security.struct.UsersDtls;
import norvora.util.internal.security.struct.UsersKey;

/**
 * Base data-access layer for Users records.
 */
public abstract class Users implements norvora.util.internal.security.intf.Users {

  private static final DataAccess insertDataAccess =
    DataAccessFactory.newInstance(new DatabaseMetaData(DataAccess.kNoResultClass,
      UsersDtls.class, DataAccess.kNoArg2Class, "insert", "Users", "insert", false,
      null, false, true));

  private static final DataAccess readDataAccess =
    DataAccessFactory.newInstance(new DatabaseMetaData(UsersDtls.class,
      UsersKey.class, DataAccess.kNoArg2Class, "read", "Users", "read", false, null,
      false));

  @Override
  public void insert(final UsersDtls details)
    throws AppException, InformationalException {
    insertDataAccess.execute(null, details);
  }

  @Override
  public UsersDtls read(final UsersKey key)
    throws AppException, InformationalException {
    // No NotFoundIndicator is passed, so a missing user is not marked on one. The interface
    // documents a RecordNotFoundException for that case instead, and callers that expect a user
    // may be absent must catch it.
    return (UsersDtls) readDataAccess.execute(null, key, false);
  }
}
