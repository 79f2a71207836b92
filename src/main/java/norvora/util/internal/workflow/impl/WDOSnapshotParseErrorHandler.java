package norvora.util.internal.workflow.impl;

import norvora.util.exception.LocalisableString;
import norvora.util.message.WORKFLOW;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * Used to handle parsing errors during processing of an XML document into a
 * DOM document. This implementation encapsulates warnings and errors in String
 * objects. The warning and error can be retrieved from this object by
 * calling either {@link WDOSnapshotParseErrorHandler#getWarning} or
 * {@link WDOSnapshotParseErrorHandler#getError}.
 */
public class WDOSnapshotParseErrorHandler implements ErrorHandler {

  /**
   * Parsing warning
   */
  private String parseWarning;

  /**
   * Parsing error
   */
  private String parseError;

  /**
   * Records the error as a message built from a LocalisableString using
   * a resource ID and arguments which includes the line number of the error
   * in the XML document
   * @param parseException
   */
  public void error(SAXParseException parseException) {

    // Only the most recent error is kept; a later error or fatal error overwrites an earlier one.
    LocalisableString errorMessage =
      new LocalisableString(WORKFLOW.ID_PARSE_ERROR_HANDLER_MESSAGE);
    errorMessage.arg(parseException.getLineNumber());

    // The parser's own text is followed by the localized line-number message, with no separator
    // added between them.
    parseError =  parseException.getLocalizedMessage()
                 + errorMessage.getMessage(LocalizedTextUtil.getUserLocale());
  }

  /**
   * Records the fatal error as a message built from a LocalisableString using
   * a resource ID and arguments which includes the line number of the fatal
   * error in the XML document
   * @param parseException
   */
  public void fatalError(SAXParseException parseException) {

    // Fatal errors are stored in the same field as ordinary errors, so getError cannot tell the
    // two apart.
    LocalisableString errorMessage =
      new LocalisableString(WORKFLOW.ID_PARSE_ERROR_HANDLER_MESSAGE);
    errorMessage.arg(parseException.getLineNumber());

    parseError =  parseException.getLocalizedMessage()
                   + errorMessage.getMessage(LocalizedTextUtil.getUserLocale());
  }

  /**
   * Records the warning as a message built from a LocalisableString using
   * a resource ID and arguments which includes the line number of the
   * warning in the XML document
   * @param parseException
   */
  public void warning(SAXParseException parseException) {

    LocalisableString errorMessage =
      new LocalisableString(WORKFLOW.ID_PARSE_ERROR_HANDLER_MESSAGE);
    errorMessage.arg(parseException.getLineNumber());
    // Only the last warning is kept.
    parseWarning =  parseException.getLocalizedMessage()
                    + errorMessage.getMessage(LocalizedTextUtil.getUserLocale());
  }

  /**
   * Returns null if no warning was reported.
   */
  public String getWarning() {

    return parseWarning;
  }
  /**
   * Returns null if no error or fatal error was reported.
   */
  public String getError() {

    return parseError;
  }

}
