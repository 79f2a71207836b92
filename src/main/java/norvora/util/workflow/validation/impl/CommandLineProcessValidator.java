package norvora.util.workflow.validation.impl;

import norvora.util.exception.AppException;
import norvora.util.internal.BizTransaction;
import norvora.util.internal.workflow.impl.WorkflowConstantsPDT;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.resources.Trace;
import norvora.util.tools.util.FileUtils;
import norvora.util.transaction.TransactionInfo;
import norvora.util.workflow.struct.ProcessValidationDetails;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.tools.ant.BuildException;

/**
 * This is a command line tool. It exits with status 1 only when validation finds an error with
 * status 1; warnings alone leave the exit status unchanged.
 */
public final class CommandLineProcessValidator {

  private static final String kWorkflowComponentType = "Workflow"; //$NON-NLS-1$

  private static final String kWorkflowProcessDefinitionArgument = "-workflow.file"; //$NON-NLS-1$

  private static final String kWorkflowValidationTransactionName = "WorkflowValidatorTransaction"; //$NON-NLS-1$

  private static final String kWorkflowFailedValidationPrefix = "The validation of workflow file: "; //$NON-NLS-1$

  private static final String kWorkflowFailedValidationSuffix = " failed."; //$NON-NLS-1$

  private static final String kWorkflowPassedWithWarningsValidationSuffix = " passed, but contained the following warning(s)."; //$NON-NLS-1$

  private static final String kValidationError = "Error";

  private static final String kValidationWarning = "warning";

  private ProcessDefinition processDefinition;

  /**
   * Default entry point for process validation tool.
   * 
   * @param arguments Array of command line arguments.
   */
  public static void main(String[] arguments) {

    String processDefinitionFileName =
      getProcessDefinitionFileName(arguments);

    CommandLineProcessValidator validator = new CommandLineProcessValidator();

    List<ProcessValidationDetails> validationResults = validator.execute(
      processDefinitionFileName);

    boolean hasError = false;

    if (!validationResults.isEmpty()) {

      hasError = hasErrors(validationResults);

    }

    if (!validationResults.isEmpty()) {

      if (hasError) {

        Trace.kWorkflowLogger.error(
          kWorkflowFailedValidationPrefix + processDefinitionFileName
            + kWorkflowFailedValidationSuffix);

      } else {

        // The warnings-only case is still logged at error level, using the "passed, but contained
        // warnings" suffix.
        Trace.kWorkflowLogger.error(
          kWorkflowFailedValidationPrefix + processDefinitionFileName
            + kWorkflowPassedWithWarningsValidationSuffix);
      }

      outputValidationResultsToConsole(validator.processDefinition,
        validationResults, processDefinitionFileName);
    }

    // Fail the command line tool if there are any errors
    if (hasError) {

      System.exit(1);
    }

  }

  /**
   * Perform the actual process definition validation and return the validation
   * results.
   * 
   * @param processDefinitionFileName The process definition file.
   * 
   * @return Collection of ProcessValidationDetails objects that represent the
   * validation errors.
   */
  public List<ProcessValidationDetails> execute(
    String processDefinitionFileName) {

    List<ProcessValidationDetails> validationResults =
      new ArrayList<ProcessValidationDetails>();

    String xmlString =
      FileUtils.loadFile(new File(processDefinitionFileName));

    // A parse failure is recorded as an error instead of ending the run, so schema validation
    // below can still report detail.
    try {

      // Unmarshal the process definition XML data in to a process definition
      // object
      processDefinition = getProcessDefinition(xmlString);

    } catch (BuildException buildEx) {
      // Process validation fails if unable to build ProcessDefinition object.
      ProcessValidationDetails processValidationDetails =
        new ProcessValidationDetails();

      processValidationDetails.componentType = kWorkflowComponentType;
      processValidationDetails.errorDescription = buildEx.getMessage();
      processValidationDetails.status = WorkflowConstantsPDT.kValidationError;

      validationResults.add(processValidationDetails);

    }

    ValidatorFactory validatorFactory = new DefaultValidatorFactory();

    // validate against XML schema.
    try {

      // Without a parsed definition, the raw XML is checked against the schema; otherwise the
      // identifier and version select the schema.
      if (processDefinition == null) {

        ProcessValidator processValidator = new ProcessValidator();

        processValidator.validateAgainstSchema(xmlString);

      } else {

        ProcessValidator processValidator =
          (ProcessValidator) validatorFactory.getValidator(processDefinition);

        processValidator.validateAgainstSchema(
          processDefinition.getIdentifier(), processDefinition.getVersion(),
          xmlString);

      }

    } catch (AppException appEx) {

      ProcessValidationDetails processValidationDetails =
        new ProcessValidationDetails();

      if (processDefinition != null) {

        processValidationDetails.componentID =
          processDefinition.getIdentifier();
        processValidationDetails.componentName = processDefinition.getName();
      }

      processValidationDetails.componentType = kWorkflowComponentType;
      processValidationDetails.errorDescription = appEx.getMessage();
      processValidationDetails.status = WorkflowConstantsPDT.kValidationError;

      validationResults.add(processValidationDetails);

    }

    // Semantic validation needs an active transaction. The finally block commits and closes it
    // even when validation throws.
    if (processDefinition != null) {

      // Create a transaction for validation
      TransactionInfo.setTransactionInfo(
        TransactionInfo.TransactionType.kOther, new TestTransaction(), null,
        null);
      TransactionInfo.getInfo().begin();
      try {
        validationResults.addAll(
          processDefinition.getValidationDetails(validatorFactory));
      } finally {
        TransactionInfo.getInfo().commit();
        TransactionInfo.getInfo().closeConnection();
      }
    }

    return sort(validationResults);
  }

  /*
   * Sorts list of errors and warnings, such that errors will be first in list
   */
  private static List<ProcessValidationDetails> sort(
    List<ProcessValidationDetails> validationMessages) {

    Collections.sort(validationMessages,
      new Comparator<ProcessValidationDetails>() {

        public int compare(ProcessValidationDetails first,
          ProcessValidationDetails second) {

          // Status values sort ascending. Errors use status 1, so they come first, ahead of
          // warnings and deprecations with status 4.
          return Short.valueOf(first.status).compareTo(second.status);

        }

      });

    return validationMessages;

  }

  /**
   * Extract the process definition file name from the command line arguments.
   * 
   * @param arguments Command line arguments.
   * 
   * @return The process definition file name.
   */
  private static String getProcessDefinitionFileName(String[] arguments) {

    String fileName = null;

    for (int i = 0; i < arguments.length; i++) {

      // The value is taken from the argument after the flag. If the flag is last, this indexes
      // past the end of the array. If the flag is absent, the method returns null.
      if (arguments[i].equalsIgnoreCase(kWorkflowProcessDefinitionArgument)) {

        i = i + 1;
        fileName = arguments[i];
        break;
      }
    }
    return fileName;
  }

  /**
   * Build a <code>ProcessDefinition</code> object given the contents of a
   * process definition file.
   * 
   * @param xmlString The process definition XML data.
   * 
   * @return The process definition.
   */
  private static ProcessDefinition getProcessDefinition(String xmlString) {

    ProcessDefinition processDefinition = new ProcessDefinition();

    try {
      processDefinition =
        WorkflowModelLoader.getInstance().unmarshalProcessDefinition(
          xmlString);
      return processDefinition;

    } catch (AppException appException) {

      throw new BuildException(appException);

    }

  }

  /**
   * Display the results of the validation to the console.
   * 
   * @param processDefinition The validated process definition.
   * 
   * @param results Validation result details to be displayed to the console.
   * 
   * @param processDefinitionFileName The validated process definition file.
   */
  private static void outputValidationResultsToConsole(
    ProcessDefinition processDefinition,
    List<ProcessValidationDetails> results, String processDefinitionFileName) {

    Trace.kWorkflowLogger.info(
      "************* Workflow Validation Result Begin *************");

    if (processDefinition != null) {

      Trace.kWorkflowLogger.info("Process Name: "
        + processDefinition.getName());

      Trace.kWorkflowLogger.info(
        "Process Version: " + processDefinition.getVersion());

    }

    Trace.kWorkflowLogger.info(
      "------------------------------------------------------------");

    Iterator<ProcessValidationDetails> resultIterator = results.iterator();

    while (resultIterator.hasNext()) {

      ProcessValidationDetails processValidationDetails =
        resultIterator.next();

      String validationStatus =
        getValidationStatus(processValidationDetails);

      Trace.kWorkflowLogger.info("["
        + processValidationDetails.componentType + "] "
        + processValidationDetails.componentName);

      // Reference comparison is enough here, because getValidationStatus returns this same string
      // literal, and Java interns string literals.
      if (validationStatus == "[deprecation]") {
        Trace.kWorkflowLogger.info(
          processDefinitionFileName + " " + kValidationWarning + ":" + " "
            + validationStatus + " "
            + processValidationDetails.errorDescription);
      } else {
        Trace.kWorkflowLogger.info("[" + validationStatus + "] "
          + processValidationDetails.errorDescription);
      }

      Trace.kWorkflowLogger.info(
        "------------------------------------------------------------");

    }

    Trace.kWorkflowLogger.info(
      "************* Workflow Validation Result End *************");

  }

  /*
   * Maps the validation status to its display label
   */
  private static String getValidationStatus(
    ProcessValidationDetails processValidationDetails) {

    // Any status other than 1 or 4 is shown as a warning.
    String validationStatus = kValidationWarning;

    if (WorkflowConstantsPDT.kValidationError == processValidationDetails.status) {

      validationStatus = kValidationError;

    }
    else if (WorkflowConstantsPDT.kValidationDeprecation == processValidationDetails.status) {
      validationStatus = "[deprecation]";
    }
    return validationStatus;

  }

  /**
   * Determine if there are any validation errors.
   * 
   * @param results Validation result details to be checked.
   * 
   * @return True if validation errors, false otherwise.
   */
  private static boolean hasErrors(
    List<ProcessValidationDetails> results) {

    Iterator<ProcessValidationDetails> resultIterator = results.iterator();

    while (resultIterator.hasNext()) {

      ProcessValidationDetails processValidationDetails =
        resultIterator.next();

      if (WorkflowConstantsPDT.kValidationError == processValidationDetails.status) {

        return true;

      }

    }

    return false;

  }

  private static class TestTransaction implements BizTransaction {

    public TestTransaction() {

    }

    public String getName() {

      return kWorkflowValidationTransactionName;
    }

    public boolean transactional() {

      return true;
    }

  }
}
