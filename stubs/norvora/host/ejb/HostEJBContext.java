/*
 * Stand-in for the application server's EJBContext (javax.ejb.EJBContext): outside a server it
 * carries only the identity of the caller, which TransactionInfo reports as the program user.
 */
package norvora.host.ejb;

import java.security.Identity;
import java.security.Principal;
import java.util.Map;
import java.util.Properties;

import javax.ejb.EJBContext;
import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.TimerService;
import javax.transaction.UserTransaction;

/**
 * An EJB context whose caller principal is a given user name. Hosts and tests pass it to
 * {@code TransactionInfo.setTransactionInfo(...)} to run work as that user. The container
 * services of a real context are not available here and throw {@link IllegalStateException}.
 */
@SuppressWarnings("deprecation")
public class HostEJBContext implements EJBContext {

  private final Principal callerPrincipal;

  /**
   * @param userName the user the work runs as.
   */
  public HostEJBContext(final String userName) {
    this.callerPrincipal = new Principal() {
      @Override
      public String getName() {
        return userName;
      }

      @Override
      public String toString() {
        return userName;
      }
    };
  }

  /**
   * @return the principal named by the user name given at construction.
   */
  @Override
  public Principal getCallerPrincipal() {
    return callerPrincipal;
  }

  /** Not available outside a server. */
  @Override
  public EJBHome getEJBHome() {
    throw notInServer();
  }

  /** Not available outside a server. */
  @Override
  public EJBLocalHome getEJBLocalHome() {
    throw notInServer();
  }

  /** Not available outside a server. */
  @Override
  public Properties getEnvironment() {
    throw notInServer();
  }

  /** Not available outside a server. */
  @Override
  public Identity getCallerIdentity() {
    throw notInServer();
  }

  /** Not available outside a server. */
  @Override
  public boolean isCallerInRole(final Identity role) {
    throw notInServer();
  }

  /** Not available outside a server. */
  @Override
  public boolean isCallerInRole(final String roleName) {
    throw notInServer();
  }

  /** Not available outside a server. */
  @Override
  public UserTransaction getUserTransaction() {
    throw notInServer();
  }

  /** Not available outside a server. */
  @Override
  public void setRollbackOnly() {
    throw notInServer();
  }

  /** Not available outside a server. */
  @Override
  public boolean getRollbackOnly() {
    throw notInServer();
  }

  /** Not available outside a server. */
  @Override
  public TimerService getTimerService() {
    throw notInServer();
  }

  /** Not available outside a server. */
  @Override
  public Object lookup(final String name) {
    throw notInServer();
  }

  /** Not available outside a server. */
  @Override
  public Map<String, Object> getContextData() {
    throw notInServer();
  }

  private static IllegalStateException notInServer() {
    return new IllegalStateException("not available outside an application server");
  }
}
