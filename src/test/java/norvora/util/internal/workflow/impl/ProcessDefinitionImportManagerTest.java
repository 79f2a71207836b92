package norvora.util.internal.workflow.impl;

import static norvora.util.workflow.impl.EngineTestSupport.tx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.internal.workflow.fact.ProcessDefinitionFactory;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameKey;

import org.apache.tools.ant.BuildException;
import org.junit.jupiter.api.Test;

/**
 * The import program, run on folders of definitions as its command runs it.
 */
class ProcessDefinitionImportManagerTest {

  /**
   * A folder holding two unreleased versions of one process imports nothing:
   * the second file read is refused and the first one's import is rolled back.
   * A folder of two good definitions lands both in the database.
   */
  @Test
  void importsAFolderAllOrNothing() throws Exception {

    // A database of its own, so that only this test's imports are counted.
    String sharedDatabase = System.setProperty("norvora.db.url",
      "jdbc:h2:mem:importmanager;DB_CLOSE_DELAY=-1;DEFAULT_NULL_ORDERING=HIGH");
    // setProperty returned the previous URL; the finally block puts it back so later tests use the
    // shared database again.
    try {
      // The refusal surfaces as a BuildException whose message names the process "Claim review".
      BuildException refused = assertThrows(BuildException.class,
        () -> ProcessDefinitionImportManager.main(
          new String[] {"samples/import-bad", "-disable.database.callback"}));
      assertTrue(refused.getMessage().contains("Claim review"), refused.getMessage());
      // Zero shows that the first file's import was rolled back along with the refused second one.
      assertEquals(0, countDefinitions("ClaimReview"));

      ProcessDefinitionImportManager.main(
        new String[] {"samples/processes", "-disable.database.callback"});
      // One each: the good folder holds one definition per process.
      assertEquals(1, countDefinitions("ClaimReview"));
      assertEquals(1, countDefinitions("OrderIntake"));
    } finally {
      System.setProperty("norvora.db.url", sharedDatabase);
    }
  }

  /**
   * Counts the stored definitions of a process in a transaction of its own, through tx.
   */
  private static long countDefinitions(String processName) throws Exception {

    ProcessDefinitionNameKey key = new ProcessDefinitionNameKey();

    key.processName = processName;
    return tx(() -> ProcessDefinitionFactory.newInstance().countDefinitionsByName(key))
      .numberOfRecords;
  }
}
