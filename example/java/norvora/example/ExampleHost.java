package norvora.example;

import norvora.host.ejb.HostEJBContext;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.BizTransaction;
import norvora.util.internal.events.fact.EventClassFactory;
import norvora.util.internal.events.fact.EventTypeFactory;
import norvora.util.internal.events.struct.EventClassDtls;
import norvora.util.internal.events.struct.EventTypeDtls;
import norvora.util.internal.events.struct.EventTypeKey;
import norvora.util.internal.security.fact.UsersFactory;
import norvora.util.internal.security.struct.UsersDtls;
import norvora.util.internal.security.struct.UsersKey;
import norvora.util.internal.workflow.impl.WorkflowConstantsPDT;
import norvora.util.transaction.TransactionInfo;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.admin.impl.ProcessAdmin;
import norvora.util.workflow.admin.impl.ProcessValidation;
import norvora.util.workflow.struct.ImportProcessDetails;
import norvora.util.workflow.struct.ImportProcessResult;
import norvora.util.workflow.struct.ProcessDetailsForRelease;
import norvora.util.workflow.struct.ProcessValidationDetails;
import norvora.util.workflow.struct.ProcessValidationDetailsList;
import norvora.util.workflow.struct.ProcessVersionDetails;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * What the host application does around the workflow: its configuration (the plug-ins the
 * workflow loads by property), running work in a transaction as a user, and importing, validating
 * and releasing a process definition it ships.
 */
public final class ExampleHost {

  /**
   * Static methods only.
   */
  private ExampleHost() {}

  /**
   * Names the host's database (an in-memory one) and plug-ins: the work resolver and the
   * notification delivery. A setting given as a system property is kept.
   */
  public static void configure() {

    // DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive while no connection is open. This
    // matters because every inTransaction call closes its connection at the end, and without it
    // the data would vanish between steps.
    setDefault("norvora.db.url",
      "jdbc:h2:mem:norvora-example;DB_CLOSE_DELAY=-1;DEFAULT_NULL_ORDERING=HIGH");

    // Only defaults. A property already given on the command line wins (see setDefault).
    setDefault("norvora.custom.workflow.workresolver",
      ExampleWorkResolver.class.getName());
    setDefault("norvora.custom.notifications.notificationdelivery",
      ExampleNotificationDelivery.class.getName());
  }

  /**
   * Sets a system property unless it is set.
   *
   * @param name
   *          the property.
   * @param value
   *          its value.
   */
  private static void setDefault(final String name, final String value) {

    // Only a missing property is replaced. A property set to an empty string counts as set and is
    // kept.
    if (System.getProperty(name) == null) {
      System.setProperty(name, value);
    }
  }

  /**
   * Adds the host data the sample process needs: the reviewer as a user, and the event its
   * review task waits for (ORDER.REVIEWED).
   *
   * @throws AppException
   *           Generic application-level error.
   * @throws InformationalException
   *           Generic information-level error.
   */
  public static void addHostData() throws AppException,
    InformationalException {

    // Both helpers check for existing rows first, so calling this again on the same database adds
    // nothing.
    addUser(OrderApprovalExample.kReviewer);
    addEvent("ORDER", "REVIEWED");
  }

  /**
   * Adds a user unless the user exists.
   *
   * @param userName
   *          the user's name.
   * @throws AppException
   *           Generic application-level error.
   * @throws InformationalException
   *           Generic information-level error.
   */
  public static void addUser(final String userName) throws AppException,
    InformationalException {

    final UsersKey userKey = new UsersKey();

    userKey.userName = userName;
    // A missing user shows up as RecordNotFoundException, which leads to the insert. Any other
    // failure propagates unchanged.
    try {
      UsersFactory.newInstance().read(userKey);
    } catch (final RecordNotFoundException e) {
      final UsersDtls user = new UsersDtls();

      user.userName = userName;
      UsersFactory.newInstance().insert(user);
    }
  }

  /**
   * Adds an event type, and its event class, unless they exist.
   *
   * @param eventClass
   *          the event class.
   * @param eventType
   *          the event type.
   * @throws AppException
   *           Generic application-level error.
   * @throws InformationalException
   *           Generic information-level error.
   */
  public static void addEvent(final String eventClass, final String eventType)
    throws AppException, InformationalException {

    // The class is added before its type, whose key names the class.
    if (EventClassFactory.newInstance().readAllEventClasses().dtls.stream()
      .noneMatch(existing -> existing.eventClass.equals(eventClass))) {
      final EventClassDtls classDtls = new EventClassDtls();

      classDtls.eventClass = eventClass;
      EventClassFactory.newInstance().insert(classDtls);
    }

    final EventTypeKey eventTypeKey = new EventTypeKey();
    final NotFoundIndicator notFound = new NotFoundIndicator();

    eventTypeKey.eventClass = eventClass;
    eventTypeKey.eventType = eventType;
    // This read reports absence through the NotFoundIndicator rather than by throwing, unlike the
    // user read above.
    EventTypeFactory.newInstance().read(notFound, eventTypeKey);
    if (notFound.isNotFound()) {
      final EventTypeDtls typeDtls = new EventTypeDtls();

      typeDtls.eventClass = eventClass;
      typeDtls.eventType = eventType;
      EventTypeFactory.newInstance().insert(typeDtls);
    }
  }

  /**
   * Runs work in a transaction of its own, as a user: commits on success, rolls back on failure.
   *
   * @param <T>
   *          the result type.
   * @param userName
   *          the user, or null for the system user.
   * @param work
   *          the work.
   * @return the work's result.
   * @throws Exception
   *           the work's failure.
   */
  public static <T> T inTransaction(final String userName, final Callable<T> work)
    throws Exception {

    // A null user name passes no context, so the work runs as the system user.
    final TransactionInfo ti = TransactionInfo.setTransactionInfo(
      TransactionInfo.TransactionType.kOnline, new BizTransaction() {

        @Override
        public String getName() {

          return "ExampleHost";
        }

        @Override
        public boolean transactional() {

          return true;
        }
      }, userName == null ? null : new HostEJBContext(userName), null);

    // Commits only if the work returns normally. A thrown Exception is rolled back and rethrown as
    // it is, and the connection is closed however the work ends.
    ti.begin();
    try {
      final T result = work.call();

      ti.commit();
      return result;
    } catch (final Exception e) {
      ti.rollback();
      throw e;
    } finally {
      ti.closeConnection();
    }
  }

  /**
   * Imports a process definition from a classpath resource, validates it and releases it, each
   * step in its own transaction.
   *
   * @param resource
   *          the definition's resource path.
   * @return the imported process.
   * @throws Exception
   *           when a step fails or the definition has validation errors.
   */
  public static ImportProcessResult importAndRelease(final String resource)
    throws Exception {

    final ImportProcessDetails importDetails = new ImportProcessDetails();

    importDetails.workflowProcessDefinition = readResource(resource);

    // Each step commits on its own. A validation error therefore leaves the imported version
    // stored but unreleased.
    final ImportProcessResult imported = inTransaction(null,
      () -> ProcessAdmin.importWorkflowProcess(importDetails));
    final ProcessVersionDetails version = new ProcessVersionDetails();

    version.processID = imported.processID;
    version.processVersionNo = imported.processVersionNo;

    final ProcessValidationDetailsList validation = inTransaction(null,
      () -> ProcessValidation.validateWorkflow(version));

    // Only entries with status kValidationError stop the release; other statuses pass. The first
    // error found is the one thrown.
    for (final ProcessValidationDetails details : validation.dtls) {
      if (details.status == WorkflowConstantsPDT.kValidationError) {
        throw new IllegalStateException(imported.processName + ": "
          + details.componentName + ": " + details.errorDescription);
      }
    }
    release(imported);
    return imported;
  }

  /**
   * Releases an imported process definition, in a transaction of its own.
   *
   * @param imported
   *          the imported process.
   * @throws Exception
   *           when the release fails.
   */
  public static void release(final ImportProcessResult imported)
    throws Exception {

    inTransaction(null, () -> {
      final ProcessVersionDetails version = new ProcessVersionDetails();
      final ProcessDetailsForRelease release = new ProcessDetailsForRelease();

      version.processID = imported.processID;
      version.processVersionNo = imported.processVersionNo;
      release.processID = imported.processID;
      release.processVersionNo = imported.processVersionNo;
      // The definition's current versionNo is read in the same transaction as the release, which
      // passes it back.
      release.versionNo = ProcessAdmin.readProcess(version).versionNo;
      ProcessAdmin.releaseProcess(release);
      return null;
    });
  }

  /**
   * Reads a UTF-8 classpath resource.
   *
   * @param resource
   *          the resource path.
   * @return its text.
   * @throws IOException
   *           when it cannot be read.
   */
  private static String readResource(final String resource) throws IOException {

    // A leading slash makes the path absolute on the classpath; without one it is relative to this
    // class's package. A missing resource gives null, which becomes an IOException here.
    try (InputStream in = ExampleHost.class.getResourceAsStream(resource)) {
      if (in == null) {
        throw new IOException("No resource " + resource);
      }
      // Reads the whole resource into memory and decodes it as UTF-8.
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }
}
