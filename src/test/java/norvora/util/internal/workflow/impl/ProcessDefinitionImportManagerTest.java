package norvora.util.internal.workflow.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.internal.BizTransaction;
import norvora.util.internal.workflow.fact.ProcessDefinitionFactory;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameKey;
import norvora.util.transaction.TransactionInfo;

import org.apache.tools.ant.BuildException;
import org.junit.jupiter.api.Test;

class ProcessDefinitionImportManagerTest {

  /**
   * A folder holding a misnamed file imports nothing, not even its good file;
   * a folder of two good definitions lands both in the database.
   */
  @Test
  void importsAFolderAllOrNothing() throws Exception {

    System.setProperty("norvora.db.url", "jdbc:h2:mem:importmanager;DB_CLOSE_DELAY=-1");

    BuildException refused = assertThrows(BuildException.class,
      () -> ProcessDefinitionImportManager.main(
        new String[] {"samples/import-bad", "-disable.database.callback"}));
    assertTrue(refused.getMessage().contains("Misnamed_v1.xml"), refused.getMessage());
    assertEquals(0, countDefinitions("ClaimReview"));

    ProcessDefinitionImportManager.main(
      new String[] {"samples/processes", "-disable.database.callback"});
    assertEquals(1, countDefinitions("ClaimReview"));
    assertEquals(1, countDefinitions("OrderIntake"));
  }

  private static long countDefinitions(String processName) throws Exception {

    TransactionInfo.setTransactionInfo(TransactionInfo.TransactionType.kOther,
      new BizTransaction() {
        public String getName() {
          return "importManagerTest";
        }

        public boolean transactional() {
          return true;
        }
      }, null, null);
    TransactionInfo.getInfo().begin();
    try {
      ProcessDefinitionNameKey key = new ProcessDefinitionNameKey();
      key.processName = processName;
      return ProcessDefinitionFactory.newInstance().countDefinitionsByName(key).numberOfRecords;
    } finally {
      TransactionInfo.getInfo().commit();
      TransactionInfo.getInfo().closeConnection();
    }
  }
}
