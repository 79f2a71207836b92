package norvora.util.internal.workflow.impl;

import norvora.util.internal.BizTransaction;
import norvora.util.resources.Configuration;
import norvora.util.transaction.TransactionInfo;

import java.io.File;

import org.apache.tools.ant.BuildException;

/**
 * Used to import all process definitions in the given directory into the
 * Cúram database. Will only import .xml from a the given location. It will
 * not recursively search through directories.
 */
public class ProcessDefinitionImportManager {
  
 

  // The directory containing the workflow definitions to import
  private static File stWorkflowDefinitionsDir = null;
  
  private static final String kDisableDatabaBaseCallback = "-disable.database.callback"; //$NON-NLS-1$

  /**
   * Constructor
   */
  ProcessDefinitionImportManager() {

    super();    
  }

  /**
   * Main method to launch the manager.
   * 
   * @param arguments
   *          a String[] of arguments
   */
  public static void main(String[] arguments) {
    
    // Exactly two arguments are needed: the directory, then a second argument that is checked
    // against the callback switch.
    if (arguments.length != 2) {
      throw new BuildException("Invalid parameters");
    }
    
    stWorkflowDefinitionsDir = new File(arguments[0]);
    
    // The second argument is compared without regard to case; any other value leaves the callback
    // setting untouched.
    if (kDisableDatabaBaseCallback.equalsIgnoreCase(arguments[1])) {
    
      Configuration.setProperty("norvora.custom.disable.database.callback", "true");
    }
    
    ProcessDefinitionImportManager launcher = new ProcessDefinitionImportManager();
    
    launcher.execute();
  }

  /**
   * Execute the import from the workflow definitions directory.
   * 
   * @throws BuildException if the import fails
   */
  public void execute() throws BuildException {

    // A failure is held here so that the finally block can choose between commit and rollback.
    BuildException buildException = null;
    
    validateArguments();
   
    beginTx();
       
    try {
     
      loadProcessDefinitions();

    } catch (Throwable e) {

      // Every Throwable, errors included, is wrapped so that all the imports roll back together as
      // a single transaction.
      buildException = new BuildException(e.getMessage(), e);

    } finally {
      
      if (buildException == null) {
        
        commitTx();
      } else {
        
        rollbackTx();
        
        // Throwing from finally is safe here because the try block can only end normally or
        // through the catch above.
        throw buildException;
      }
    }
  }

  /**
   * Load and create process definitions found in the workflow definitions
   * directory into the database using the
   * <code>ProcessDefinitionImportExport</code> helper class.
   * 
   * @throws Exception
   */
  private void loadProcessDefinitions() throws Exception {

    ProcessDefinitionImporter helper = new ProcessDefinitionImportExport();

    File[] processDefinitions = new File[0];
    
    // listFiles returns null when the path is not a directory or cannot be read, and then nothing
    // is imported.
    processDefinitions = stWorkflowDefinitionsDir.listFiles();
    
    if (processDefinitions != null) {
      for (int i = 0, size = processDefinitions.length; i < size; i++) {
        
         File processDefinition = processDefinitions[i];
         
         // Only plain files ending in .xml are taken; subdirectories are skipped, not searched.
         // The order follows listFiles, which is not guaranteed.
         if (processDefinition.isFile() && 
           processDefinition.getName().endsWith(ProcessDefinitionImportExport.kXmlExtension)) {
  
           helper.importProcessDefinition(processDefinition);
  
           System.out.println("Import of "+processDefinition.getName()+" succeeded");
         }
       }
    }
  }

  /**
   * Utility method to validate command line parameters.
   */
  private void validateArguments() {

    if (stWorkflowDefinitionsDir == null) {
      throw new BuildException("Workflow Definitions directory parameter required");
    }
  }

  /**
   * Begin the transaction.
   * 
   */
  private void beginTx() {

    // The transaction info is set for the current thread and must be in place before begin.
    TransactionInfo.setTransactionInfo(TransactionInfo.TransactionType.kBatch,
      new WorkflowImportTransaction(), null, "en");

    TransactionInfo.getInfo().begin();
  }

  /**
   * Commit the transaction;
   */
  private void commitTx() {

    TransactionInfo.getInfo().commit();
    TransactionInfo.getInfo().closeConnection();
  }

  /**
   * Rollback the transaction.
   */
  private void rollbackTx() {

    try {

      TransactionInfo.getInfo().rollback();
      TransactionInfo.getInfo().closeConnection();

    } catch (Throwable e) {

      // The cause is not passed on, so only its message reaches the caller.
      throw new BuildException(e.getMessage());
    }
  }

  /**
   * Class implementing the BizTransaction interface.
   */
  static class WorkflowImportTransaction implements BizTransaction {

    public String getName() {

      return "workflowImportTransaction";
    }

    public boolean transactional() {

      return true;
    }
  }
}
