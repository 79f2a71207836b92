/*
 * Checks AppException and AppRuntimeException outside any transaction: catalog text merged with
 * arguments, equality, the getNext cause chain, wrapping of foreign causes, and how
 * InformationalManager queues warnings and errors before failOperation.
 */
package norvora.util.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

import norvora.util.message.INFRASTRUCTURE;
import norvora.util.message.WORKFLOW;

/**
 * The rules of the exceptions that callers rely on: messages merged with
 * their arguments outside a transaction, equality, the cause chain, and the
 * informational manager's error handling.
 */
class AppExceptionTest {

  @Test
  void messageIsCatalogTextMergedWithArgumentsOutsideATransaction() {
    // arg(4711L) fills the entry's placeholder, giving the text asserted next.
    final AppException e = new AppException(WORKFLOW.ID_TASK_NOT_FOUND).arg(4711L);
    assertEquals("Task 4711 was not found.", e.getMessage());
    assertEquals(e.getMessage(), e.getLocalizedMessage());
    // Wrapping in AppRuntimeException keeps the same message.
    assertEquals(e.getMessage(),
      new AppRuntimeException(e).getMessage());
  }

  @Test
  void equalityIsByCatalogEntryAndArguments() {
    // Equal even though only one has an IOException cause, so the cause takes no part in equality.
    assertEquals(new AppException(WORKFLOW.ID_CANNOT_UNMARSHAL_XML),
      new AppException(WORKFLOW.ID_CANNOT_UNMARSHAL_XML, new IOException()));
    // The same entry with different arguments is unequal.
    assertNotEquals(new AppException(WORKFLOW.ID_TASK_NOT_FOUND).arg(1),
      new AppException(WORKFLOW.ID_TASK_NOT_FOUND).arg(2));
  }

  @Test
  void nextWalksAppExceptionsThroughRuntimeWrappersAndStopsAtOtherCauses() {
    final AppException innermost =
      new AppException(WORKFLOW.ID_CANNOT_UNMARSHAL_XML, new IOException("bad"));
    final AppException outer = new AppException(
      WORKFLOW.RUN_ID_PROCESS_DEFINITION_NOT_FOUND,
      new AppRuntimeException(innermost));
    final AppRuntimeException thrown = new AppRuntimeException(outer);

    // getAppException returns the wrapped AppException itself, not a copy.
    assertSame(outer, thrown.getAppException());
    // getNext passes through the AppRuntimeException wrapper to the AppException inside it.
    assertSame(innermost, outer.getNext());
    // The innermost cause is an IOException, not an AppException, so the chain ends here with
    // null.
    assertNull(innermost.getNext());
  }

  @Test
  void runtimeExceptionAroundAnotherCauseStillHasAnAppException() {
    // A cause that is not an AppException is wrapped in one using the unhandled-exception entry,
    // with the cause's text in the message.
    final AppException e =
      new AppRuntimeException(new IOException("disk full")).getAppException();
    assertEquals(INFRASTRUCTURE.ID_UNHANDLED_EXCEPTION, e.getCatEntry());
    assertTrue(e.getMessage().contains("disk full"), e.getMessage());
  }

  @Test
  void failOperationThrowsOnlyWhenAnErrorIsQueuedAndCarriesEveryMessage()
    throws InformationalException {
    final InformationalManager manager = new InformationalManager();
    manager.addInformationalMsg(new AppException(WORKFLOW.ID_TASK_NOT_FOUND)
      .arg(1L), "", InformationalElement.InformationalType.kWarning);
    // Only a warning is queued, so failOperation returns normally.
    manager.failOperation();

    manager.addInformationalMsg(
      new LocalisableString(WORKFLOW.ID_TASK_NOT_FOUND).arg(2), "task",
      InformationalElement.InformationalType.kError);
    // The warning and the error both count as contained exceptions.
    assertEquals(2,
      manager.obtainInformationalAsException().getNumberOfContainedExceptions());
    final InformationalException e =
      assertThrows(InformationalException.class, manager::failOperation);
    // Details keep the order of queuing: the warning first, the LocalisableString error second.
    assertEquals("Task 1 was not found.", e.getExceptionDetails()[0]);
    assertEquals("Task 2 was not found.", e.getExceptionDetails()[1]);
    assertFalse(e.getMessage().isEmpty());
  }
}
