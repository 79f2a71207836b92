/*
 * Exercises TransactionInfo as the current transaction: setTransactionInfo installs one, begin
 * opens it, and commit or rollback ends it before closeConnection. The first test shows that a
 * failed-message record written in a transaction that is then rolled back can still be read by a
 * later transaction. It also shows that a transaction with no host context runs as the system
 * user. The second test shows that work given to runAfterCommit is dropped on rollback, run on
 * commit, and run at once once the connection is closed.
 */
package norvora.util.transaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import norvora.host.ejb.HostEJBContext;
import norvora.util.internal.workflow.fact.FailedMessageExceptionFactory;
import norvora.util.internal.workflow.struct.FailedMessageExceptionDtls;
import norvora.util.internal.workflow.struct.FailedMessageExceptionKey;
import norvora.util.type.NotFoundIndicator;
import norvora.util.type.UniqueID;

/**
 * Transactions as hosts and the engine use them.
 */
class TransactionInfoTest {

  @Test
  void failedMessageExceptionSurvivesTheRollbackOfTheFailedTransaction() throws Exception {
    final FailedMessageExceptionDtls dtls = new FailedMessageExceptionDtls();
    dtls.failedMessageID = UniqueID.nextUniqueID("WORKFLOW");
    dtls.exceptionMessage = "boom";
    final FailedMessageExceptionKey key = new FailedMessageExceptionKey();
    key.failedMessageID = dtls.failedMessageID;

    // The host context supplies the program user alice.
    final TransactionInfo failed = TransactionInfo.setTransactionInfo(
      TransactionInfo.TransactionType.kOnline, null, new HostEJBContext("alice"), "en");
    failed.begin();
    FailedMessageExceptionFactory.newInstance().writeFailedMessageException(dtls);
    assertSame(failed, TransactionInfo.getInfo());
    assertEquals("alice", TransactionInfo.getProgramUser());
    // The later read expects this record to outlive the rollback of the transaction that wrote it.
    failed.rollback();
    failed.closeConnection();
    // Once the connection is closed, the program locale reads as null.
    assertNull(TransactionInfo.getProgramLocale());

    final TransactionInfo later = TransactionInfo.setTransactionInfo(
      TransactionInfo.TransactionType.kOnline, null, null, null);
    later.begin();
    try {
      assertEquals("boom",
        FailedMessageExceptionFactory.newInstance().read(new NotFoundIndicator(), key)
          .exceptionMessage);
      // With a null host context, the program user is the system user constant.
      assertEquals(TransactionInfo.kSystemUser, TransactionInfo.getProgramUser());
    } finally {
      later.rollback();
      later.closeConnection();
    }
  }

  @Test
  void workHandedOnRunsOnlyAfterCommit() throws Exception {
    final List<String> done = new ArrayList<String>();

    final TransactionInfo rolledBack = TransactionInfo.setTransactionInfo(
      TransactionInfo.TransactionType.kOnline, null, null, null);
    rolledBack.begin();
    // Registered inside a transaction that is rolled back, this work never runs, so done never
    // receives dropped.
    TransactionInfo.runAfterCommit(() -> done.add("dropped"));
    rolledBack.rollback();
    rolledBack.closeConnection();

    final TransactionInfo committed = TransactionInfo.setTransactionInfo(
      TransactionInfo.TransactionType.kOnline, null, null, null);
    committed.begin();
    TransactionInfo.runAfterCommit(() -> {
      // The handed-on work runs its own transaction, as a message consumer does.
      final TransactionInfo own = TransactionInfo.setTransactionInfo(
        TransactionInfo.TransactionType.kOnline, null, null, null);
      own.begin();
      own.commit();
      own.closeConnection();
      done.add("sent");
    });
    // Nothing has run at registration; the work waits for the commit.
    assertTrue(done.isEmpty());
    committed.commit();
    assertEquals(List.of("sent"), done);
    // The handed-on work set up and closed its own transaction, yet getInfo still returns the
    // committing one.
    assertSame(committed, TransactionInfo.getInfo());
    committed.closeConnection();

    // Registered after closeConnection, the work runs immediately instead of waiting.
    TransactionInfo.runAfterCommit(() -> done.add("at once"));
    assertEquals(List.of("sent", "at once"), done);
  }
}
