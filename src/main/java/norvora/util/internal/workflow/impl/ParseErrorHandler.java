/*
 * Gathers the problems a SAX parser reports while reading process definition XML into two text
 * buffers, one for warnings and one for errors. Each report adds the parser's message, its line
 * number and, when known, the process definition ID and version. Callers register this handler
 * with the parser, then read the results through getWarning and getError.
 */
package norvora.util.internal.workflow.impl;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * This class warns user about any issues with
 * the path.xml file.<pre> Some of the issues are:
 * 1. Syntax wrong in path.xml
 * </pre>
 */
public class ParseErrorHandler implements ErrorHandler {

  private final static String kAtLine = " at line ";

  private final static String kMessageConstant =
    " in the process definition xml file";

  private final static String kProcessDefinitionID =
    " for process definition ID: ";

  private final static String kProcessDefinitionVersion =
    " process definition version: ";

  private final StringBuffer parseWarning;

  /**
   * Not final because fatalError replaces this buffer instead of appending to it.
   */
  private StringBuffer parseError;

  // variable to hold the process definition id.
  private final Long processDefinitionID;

  // variable to hold the process definition version.
  private final Integer processDefinitionVersion;

  /**
   * Default constructor
   */
  public ParseErrorHandler() {
    super();

    // Left null so that error and fatalError leave out the ID and version suffixes; warning still
    // prints them as the text "null".
    this.processDefinitionID = null;
    this.processDefinitionVersion = null;
    parseWarning = new StringBuffer();
    parseError = new StringBuffer();

  }

  /**
   * @param processID
   *          Process ID
   * @param processVersion
   *          Process Version
   */
  public ParseErrorHandler(final long processID, final int processVersion) {
    super();
    this.processDefinitionID = processID;
    this.processDefinitionVersion = processVersion;
    parseWarning = new StringBuffer();
    parseError = new StringBuffer();

  }

  /*
   * (non-Javadoc)
   *
   * @see org.xml.sax.ErrorHandler#error(org.xml.sax.SAXParseException)
   */
  public void error(final SAXParseException parseException) {

    parseError.append(parseException.getLocalizedMessage() + kAtLine
      + parseException.getLineNumber() + kMessageConstant);

    if (processDefinitionID != null) {
      parseError.append(kProcessDefinitionID + processDefinitionID.longValue());
    }

    if (processDefinitionVersion != null) {
      parseError.append(kProcessDefinitionVersion
        + processDefinitionVersion.intValue());
    }

    parseError.append(".");
    parseError.append("\n");
  }

  /*
   * (non-Javadoc)
   *
   * @see org.xml.sax.ErrorHandler#fatalError(org.xml.sax.SAXParseException)
   */
  public void fatalError(final SAXParseException parseException) {

    // Discards any errors gathered so far, so after a fatal error the buffer starts again from the
    // fatal message alone.
    parseError = new StringBuffer(parseException.getLocalizedMessage()
      + kAtLine + parseException.getLineNumber() + kMessageConstant);

    if (processDefinitionID != null) {
      parseError.append(kProcessDefinitionID + processDefinitionID.longValue());
    }

    if (processDefinitionVersion != null) {
      parseError.append(kProcessDefinitionVersion
        + processDefinitionVersion.intValue());
    }

    parseError.append(".");
    parseError.append("\n");
  }

  /*
   * (non-Javadoc)
   *
   * @see org.xml.sax.ErrorHandler#warning(org.xml.sax.SAXParseException)
   */
  public void warning(final SAXParseException parseException) {

    // Unlike the error handlers, this always adds the ID and version labels and ends with no
    // period.
    parseWarning.append(
      parseException.getLocalizedMessage() + kAtLine + parseException.getLineNumber() + kMessageConstant
      + " process definition ID: " + processDefinitionID + kProcessDefinitionVersion + processDefinitionVersion);

    parseWarning.append("\n");
  }

  /**
   * @return parseWarning
   */
  public String getWarning() {

    // Returns null rather than an empty string, so callers can test for null to see whether any
    // warning was recorded.
    if (parseWarning.length() > 0) {
      return parseWarning.toString();
    }

    return null;
  }

  /**
   * @return parseError
   */
  public String getError() {

    if (parseError.length() > 0) {
      return parseError.toString();
    }

    return null;
  }

}
