package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.InformationalManager;
import norvora.util.internal.workflow.metadata.impl.Action;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.ActivityTask;
import norvora.util.internal.workflow.metadata.impl.Answer;
import norvora.util.internal.workflow.metadata.impl.Body;
import norvora.util.internal.workflow.metadata.impl.DecisionAction;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitData;
import norvora.util.internal.workflow.metadata.impl.LocaleText;
import norvora.util.internal.workflow.metadata.impl.LocalizedText;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.Message;
import norvora.util.internal.workflow.metadata.impl.MultipleChoiceAnswer;
import norvora.util.internal.workflow.metadata.impl.Notification;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.Question;
import norvora.util.internal.workflow.metadata.impl.Reminder;
import norvora.util.internal.workflow.metadata.impl.SecondaryAction;
import norvora.util.internal.workflow.metadata.impl.Subject;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.internal.workflow.snapshot.impl.WDOAttributeSnapshot;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshotList;
import norvora.util.message.CatEntry;
import norvora.util.message.MessageUtil;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.resources.ProgramLocale;
import norvora.util.resources.StringUtil;
import norvora.util.transaction.TransactionInfo;
import norvora.util.workflow.admin.impl.AdminUtil;
import norvora.util.workflow.admin.impl.ValidationAdminUtil;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.InformationalMessageList;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.codec.net.URLCodec;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Utility class that provides a number of helper functions for dealing with
 * localized text in processes and WDOSnapshots.
 */
public final class LocalizedTextUtil {

  /** Static encoding used for the URLs */
  private static final String kUTF18Encoding = "UTF-8";

  // ___________________________________________________________________________
  // Constructors

  /**
   * Private constructor so that the class cannot be instantiated.
   */
  private LocalizedTextUtil() {
  }

  // _________________________________________________________________________
  // Public methods

  /**
   * This method takes a message object, resolves the text and parameters for
   * a locale, and creates the text by replacing the place holders in the
   * text with the values of the parameters.
   * 
   * @param message
   * The message object to be localized.
   * @param wdoSnapshot
   * The WDOSnapshot parameters values are needed to be fetched
   * from. The WDOSnapshot stores the values of parameters for running
   * activity or process.
   * @return Returns the updated, localized resolved string for a message.
   *
   * @throws AppException
   */
  public static String resolveLocalizableStringForMessage(
      final Message message, final WDOSnapshotList wdoSnapshot)
      throws AppException {

    // Get the message text for the current user locale
    String localizedString = message.getMessageText().getTextForCurrentUserLocale();

    return resolveLocalizableString(localizedString, message.getParameters(),
      wdoSnapshot);
  }

  /**
   * Takes a localizedString from a LocalizedText object, and the associated parameters, 
   * and replaces the placeholders with parameter values from a WDOSnapshot.
   * 
   * @param localizedString
   * The message text to be localized.
   * @param messageParameters
   * The list of parameters which are needed to be fetched
   * from the WDOSnapshot.
   * @param wdoSnapshot
   * The WDOSnapshot parameters values are needed to be fetched
   * from. The WDOSnapshot stores the values of parameters for running
   * activity or process.
   * @return Returns the updated, localized string for a message.
   */
  public static String resolveLocalizableString(final String localizedString,
      final List<QualifiedWDOAttributeName> messageParameters,
      final WDOSnapshotList wdoSnapshot) {

    /*
     * Returns the localized string if the parameters are not provided by the
     * user
     */
    if (messageParameters != null && messageParameters.size() != 0) {

      // Arguments are added in the same order as messageParameters, so the first parameter fills
      // the first placeholder of the text, the second the next, and so on.
      final List<Object> arguments = new ArrayList<Object>();
      final Iterator<QualifiedWDOAttributeName> messageParametersIterator =
        messageParameters.iterator();

      // Fetches the WDO Parameters from the snapshot
      while (messageParametersIterator.hasNext()) {

        // Each parameter is looked up by scanning every WDO and attribute in the snapshot. The
        // cost grows with parameters times attributes.
        final QualifiedWDOAttributeName wdoAttribute =
          messageParametersIterator.next();

        final Object argumentValue =
          getWDOValueForParameterFromSnapshot(wdoAttribute, wdoSnapshot);

        // Add to the arguments list
        arguments.add(argumentValue);
      }
      /*
       * Creates a Message using the arguments and the localizedString for that
       * particular locale
       */
      return MessageUtil.mergeTextAndArguments(localizedString, arguments,
        getUserLocale());
    }

    // With null or empty parameters the text is returned unmerged, so any placeholders in it stay
    // as written.
    return localizedString;
  }

  /**
   * Validates the WDOSnapshot XML against WDOSnapshot Schema
   * 
   * @param wdoSnapshotXML
   * The WDO Snapshot XML string
   *
   * @throws Exception
   */
  public static void validateWDOSnapshot(final String wdoSnapshotXML)
      throws Exception {
    final WDOSnapshotParseErrorHandler wdoSnapshotParseErrorHandler =
      new WDOSnapshotParseErrorHandler();
    XMLReader reader = null;

    // Obtains the XMLReader
    reader = WorkflowClasspathResources.getWDOSnapshotReader();

    reader.setErrorHandler(wdoSnapshotParseErrorHandler);
    final StringReader sr = new StringReader(wdoSnapshotXML);
    final InputSource in = new InputSource(sr);
    // The parse result is ignored on purpose. A SAXException raised after a fatal error is
    // swallowed, and the outcome depends only on whether the error handler recorded an error,
    // checked below.
    try {
      reader.parse(in);
    } catch (final SAXException e) {

      // if the error handler was called with fatalError then we need to just
      // swallow this exception since we are only interested in the Exception
      // thrown from the error handler
      // Anything else we are not really interested in
    }
    // Any error recorded by the handler is re-thrown as a plain Exception carrying the handler's
    // error. When the handler recorded nothing, the method returns normally.
    if (wdoSnapshotParseErrorHandler.getError() != null) {
      throw new Exception(wdoSnapshotParseErrorHandler.getError());
    }
  }

  /**
   * Picks out and returns the Java locale representation of the user's current
   * locale. If none can be determined then it will return the fallback locale.
   *
   * @return the Java Locale object associated with the user locale.
   */
  public static Locale getUserLocale() {
    return getUserLocale(true);
  }

  /**
   * Picks out and returns the Java locale representation of the user's current
   * locale as a String
   *
   * @return the Locale object as a String representation associated
   * with the user locale.
   */
  public static String getUserLocaleAsString() {

    // With fallback on, the result can still be a Locale with empty language, for example when no
    // fallback is configured. In that case this returns "".
    return getUserLocale().toString();
  }

  /**
   * Picks out and returns the Java locale representation of the user's current
   * locale. If none can be determined then it will return the fallback locale
   * if fallbackOn is set. Otherwise it will return null.
   *
   * @param fallbackOn
   * indicates if we should try to get the fallback locale.
   *
   * @return the Java Locale object associated with the user locale or null
   * if none can be determined and fallbackOn is set to false.
   */
  public static Locale getUserLocale(final boolean fallbackOn) {
    Locale locale = null;
    String userLocaleString = null;

    // Attempt to pick up the current locale in transaction info
    try {
      // Any failure here, not just a missing locale, is treated as "no user locale".
      userLocaleString = TransactionInfo.getProgramLocale();
    } catch (final Exception e) {
      // just means it could not be determined which means we will return the
      // system fall-back (assuming fall back is on) - do nothing here.
    }

    // getLocaleForLocaleString never returns null. The fallback below is reached only when the
    // program locale is null, empty, or could not be read.
    if (userLocaleString != null && userLocaleString.length() != 0) {
      locale = getLocaleForLocaleString(userLocaleString);
    }

    // use the fallback locale if the user locale could not be determined
    // and the fallback was asked for.
    if (locale == null && fallbackOn) {
      // When fallbackOn is false and no user locale is set, null is returned.
      locale = getFallbackLocale();
    }

    return locale;
  }

  /**
   * Gets the default server locale as a java.util.Locale object.
   *
   * @return the java.util.Locale object representing the default locale.
   */
  public static Locale getDefaultLocale() {

    // get the default server locale string
    final String defaultLocaleString = ProgramLocale.getDefaultServerLocale();

    // get and return the corresponding java.util.Locale
    final Locale defaultLocale = getLocaleForLocaleString(defaultLocaleString);

    // A null or malformed default server locale string yields a Locale with empty language and
    // country, never null.
    return defaultLocale;
  }

  /**
   * Returns the String representation of the fallback locale.
   *
   * @return fallback locale ("" if none set)
   */
  public static String getFallbackLocaleAsString() {

    // Starts as "" so a null or empty fallback setting comes back as "". getFallbackLocale then
    // turns that into a Locale with empty language and country.
    String answer = "";

    final String fallbackLocale = norvora.util.resources.Locale.getFallbackLocale();

    // if something returned, then set the answer to this
    if (fallbackLocale != null && fallbackLocale.length() != 0) {
      answer = fallbackLocale;
    }

    return answer;

  }

  /**
   * Returns the java.util.Locale representation of the fall back locale.
   *
   * @return the java.util.Locale object for the fall back locale.
   */
  public static Locale getFallbackLocale() {

    return getLocaleForLocaleString(getFallbackLocaleAsString());
  }

  /**
   * Returns the java.util.Locale representation of the String representation
   * of a locale. Assumes the following format <localeID>_<country code>
   *
   * @param localeString - The locale string to convert to a Java Locale.
   * If the string is a length of two, then it is assumed to be only a language,
   * with no country code. If an empty string, null, or invalid string is passed in,
   * then the Locale constructed will have an empty language and country.
   *
   * @return The Java Locale object which is equivalent of the user passed in
   * locale string
   */
  public static Locale getLocaleForLocaleString(final String localeString) {

    String localeLanguageString = "";
    String localeCountryString = "";

    // Null or empty input keeps both parts "", giving new Locale("", "").
    if (!StringUtil.isNullOrEmpty(localeString)) {

      // The format of the locale string should be
      // <localeID>_<country code> i.e. uk_UK

      // Only take language and country if the string is 5 in length so we know that
      // the format is <language><underscore><country> i.e. en_GB
      if (localeString.indexOf("_") != -1 && localeString.length() == 5) {

        // Split out and create Locale object for the locale
        // we know the structure of the locale: <language><underscore><country>
        // so pick out the two characters up to the first underscore and
        // the two after the first underscore, assumes there will ever only
        // be one underscore.
        localeLanguageString = localeString.substring(0, 2);
        // Only length and the presence of an underscore are checked. Characters 0–1 become the
        // language and characters 3–4 the country, for example "en_GB" gives "en" and "GB". Any
        // other string with an underscore, for example "en_GBR", falls to the defaults.
        localeCountryString =
          localeString.substring(localeString.length() - 2, localeString
            .length());

      } else if (localeString.length() == 2) { // just use locale

        // A two-character string is taken as a language with no country, for example "fr" gives
        // Locale("fr", "").
        localeLanguageString = localeString;
      }

      // otherwise - use defaults

    }

    // create and return object
    return new Locale(localeLanguageString, localeCountryString);
  }

  /**
   * Returns a WDO value stored in the WDO snapshot.
   *
   * @param wdoAttribute The Qualified name of attribute for which we need to fetch the attribute
   * @param wdoSnapshot The WDOSnapshot parameter is needed to be fetched
   * from. The WDOSnapshot stores the values of parameters for running
   * activity or process.
   *
   * @return Returns the WDO value from the WDO Snapshot.
   */
  public static Object getWDOValueForParameterFromSnapshot(
      final QualifiedWDOAttributeName wdoAttribute,
      final WDOSnapshotList wdoSnapshot) {

    // Defaults to "" so a parameter with no matching attribute merges as empty text rather than
    // null. The inner loop stops at the first match within one WDO, but the outer loop keeps
    // going. A match in a later WDO therefore replaces a value found in an earlier one.
    Object wdoAttributeValue = "";
    final Iterator<Object> wdosIterator = wdoSnapshot.getWDOs().iterator();

    // Iterates through all the WDOs in the Workflow WDO list
    while (wdosIterator.hasNext()) {

      final WDOSnapshot wdo = (WDOSnapshot) wdosIterator.next();
      final Iterator<WDOAttributeSnapshot> wdoAttributesIterator =
        wdo.getWDOSnapshotAttributes().iterator();
      boolean attributeValueFound = false;

      // Iterates through all the WDO Attributes in the Workflow WDO
      while (wdoAttributesIterator.hasNext() && !attributeValueFound) {

        final WDOAttributeSnapshot wdoSnapshotAttribute =
          wdoAttributesIterator.next();

        // A fresh name is built from the WDO name plus the attribute name, so equals() compares
        // both parts. Attributes with the same name in different WDOs do not match each other.
        final QualifiedWDOAttributeName currentWDOAttribute =
          new QualifiedWDOAttributeName();
        currentWDOAttribute.setWDOName(wdo.getName());
        currentWDOAttribute.setName(wdoSnapshotAttribute.getName());

        // Compares the passed in attribute with every WDO Attribute from
        // all the Workflow WDOs
        if (wdoAttribute.equals(currentWDOAttribute)) {

          wdoAttributeValue = wdoSnapshotAttribute.getValueAsObject();
          attributeValueFound = true;
        }
      }
    }
    /*
     * returns the WDO value or empty string if no matching attribute was found.
     */
    return wdoAttributeValue;
  }

  // _________________________________________________________________________
  // Helper methods for processing the metadata

  /**
   * Returns the number of values in a LocalizedText element.
   *
   * @param localizedText - The LocalizedText element that we are
   * counting the values for. Can be NULL in which case we return 0.
   *
   * @return The number of entries in the localized text element or 0 if it is
   * null
   */
  public static int getNumberOfLocalizedTextStringsInList(
      final LocalizedText localizedText) {

    // Null text or a null inner list both count as 0.
    int numberOfLocalizedTextStrings = 0;

    if (localizedText != null) {
      final List<LocaleText> listOfLocales = localizedText.getLocalizedText();

      if (listOfLocales != null) {
        numberOfLocalizedTextStrings = listOfLocales.size();
      }
    }

    return numberOfLocalizedTextStrings;
  }

  // ___________________________________________________________________________
  // Other Helper methods
  /**
   * Returns whether the element being processed is an optional
   * localized text field.
   *
   * @param localizedTextElementType
   * an elements type
   *
   * @return <code>true</code> if the element is an optional localized text,
   * <code>false</code> otherwise
   */
  public static boolean isOptionalLocalizedTextElement(
      final int localizedTextElementType) {

    return localizedTextElementType == 1
      || localizedTextElementType == 3
      || localizedTextElementType == 7
      || localizedTextElementType == 20;
  }

  /**
   * Validates the localizable text elements of the process against localisation
   * The elements for which the locale entry doesn't exist and which are not
   * optional are listed. An exception is thrown with all these listed elements.
   *
   * @param processDefinition
   * Processdefinition for which the validation needs to be done
   *
   * @param throwException
   * Indicates if exception need to be thrown
   * The flag is checked to bypass the exception when the validation has to be done without
   * an exception being thrown.
   *
   * @return list of validation exception
   *
   *  throws InformationalException
   */
  public static List<Object> validateDefaultLocalizableText(
      final norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition,
      final boolean throwException)
      throws InformationalException {

    // Get underlying activities from process definition
    final List<Activity> activities = processDefinition.getActivities();
    // Get size of activities array
    final int activitiesSize = activities.size();
    // Parameter passed for exceptions
    List<String> argList = new ArrayList<String>();
    // In throwing mode, messages for the description and each activity are gathered here. All of
    // them share one InformationalManager, and failOperation raises them together at the end.
    final InformationalMessageList informationalMessageList =
      new InformationalMessageList();

    final InformationalManager informationalManager =
      new InformationalManager();

    // Validating the whole process definition to verify if the Process
    // description has LocalizedText but does not have an entry for DefaultLocale
    final LocalizedText description = processDefinition.getDescription();
    // Filled only when throwException is false. In throwing mode every finding goes to the
    // informational manager, so the returned list stays empty.
    final List<Object> validationErrors = new ArrayList<Object>();
    // The description is checked only when it has localized entries. A missing fallback entry
    // makes getTextForFallbackLocale throw AppException, which is what marks the error.
    if (description != null && description.getLocalizedText() != null) {
      try {
        // Call the getTextForFallbackLocale method on the description
        processDefinition.getDescription().getTextForFallbackLocale();
      } catch (final AppException ae) {
        // An AppException was encountered so mark the problem and carry on
        // The passed will be added to list of all exceptions to be thrown
        argList
          .add(processDefinition.getDisplayNameForCurrentUserLocale());
        // The two modes report different things. Throwing mode records an InformationalMessage
        // with the manager, while the other mode returns validation detail objects that point at a
        // page.
        if (throwException) {
          final InformationalMessage message =
            AdminUtil
              .assembleException(
                PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_PROCESS_DESCRIPTION,
                "", argList, informationalManager);
          informationalMessageList.dtls.add(message);
        } else {
          validationErrors
            .add(ValidationAdminUtil
              .workflowValidationDetails(
                processDefinition,
                "ViewProcessPage",
                null,
                PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_PROCESS_DESCRIPTION,
                argList, WorkflowConstantsPDT.kValidationError));
        }
      }
    }

    // Validating the whole process definition to verify if the WDO display name
    // or description of any of its entity is localizable but
    // it does not contain the text for DefaultLocale
    // Get the Workflow DataObjects
    final List<WDODefinition> wdoList = processDefinition.getWDOs();
    if (wdoList != null) {
      if (throwException) {
        // Helpers return InformationalMessage objects only in throwing mode, which is what lets
        // moveToInformationalList cast them.
        informationalMessageList.dtls.addAll(moveToInformationalList(
          validateWorkflowDataObjectForLocalizableText(wdoList,
            informationalManager, throwException)));
      } else {
        validationErrors
          .addAll(validateWorkflowDataObjectForLocalizableText(wdoList,
            informationalManager, throwException));
      }
    }

    /*
     * Validating activity level by verifying if the names, description, message
     * of Notification, View and Action, task message, Reminder(s), of that
     * activity is localizable but does not contain the text for DefaultLocale
     */
    // Validate the locale for each activity
    for (int i = 0; i < activitiesSize; i++) {
      // Set the current activity
      final Activity activity = activities.get(i);
      // Create a List witholding the details to apply for the particular
      // exceptions
      argList = new ArrayList<String>();
      // argList is replaced for each activity so identifiers from an earlier activity or check
      // never leak into this one's message.
      try {
        // Call the getNameForFallbackLocale method on the activity
        activity.getNameForFallbackLocale();

      } catch (final AppException ae) {
        // An AppException was encountered so mark the problem and carry on
        argList = new ArrayList<String>();
        argList.add(String.valueOf(activity.getIdentifier()));
        if (throwException) {
          final InformationalMessage message =
            AdminUtil
              .assembleException(
                PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_ACTIVITY_NAME,
                "", argList, informationalManager);
          informationalMessageList.dtls.add(message);
        } else {
          validationErrors
            .add(ValidationAdminUtil
              .workflowValidationDetails(
                activity,
                "ActivityViewPage",
                null,
                PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_ACTIVITY_NAME,
                argList, WorkflowConstantsPDT.kValidationError));

        }
      }
      final LocalizedText activityDescription = activity.getDescription();
      if (activityDescription != null
        && activityDescription.getLocalizedText() != null) {
        try {
          // Call the getTextForFallbackLocale method on the activity description
          activityDescription.getTextForFallbackLocale();
        } catch (final AppException ae) {
          // An AppException was encountered so mark the problem and carry on
          argList = new ArrayList<String>();
          argList.add(String.valueOf(activity.getIdentifier()));
          if (throwException) {
            final InformationalMessage message =
              AdminUtil
                .assembleException(
                  PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_ACTIVITY_DESCRIPTION,
                  "", argList, informationalManager);
            informationalMessageList.dtls.add(message);
          } else {
            validationErrors
              .add(ValidationAdminUtil
                .workflowValidationDetails(
                  activity,
                  "ActivityViewPage",
                  null,
                  PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_ACTIVITY_DESCRIPTION,
                  argList,
                  WorkflowConstantsPDT.kValidationError));

          }
        }
      }
      // Set the Notification of a particular activity
      final Notification notification = activity.getNotification();
      // Validate the notification details in the workflow definition against
      // localization
      if (notification != null) {
        if (throwException) {
          informationalMessageList.dtls.addAll(moveToInformationalList(validateNotificationForLocalizableText(
            activity, null, notification, informationalManager,
            throwException)));
        } else {
          validationErrors.addAll(validateNotificationForLocalizableText(
            activity, null, notification, informationalManager,
            throwException));
        }
      }

      // check if activity is Parallel Activity
      if (activity instanceof ParallelActivity) {

        // Get the wrapped manual activity within the parallel activity
        final Activity wrappedActivity =
          ((ParallelActivity) activity).getWrappedActivity();

        if (wrappedActivity instanceof ManualActivity) {

          // Get the manual activity within the parallel activity
          final ManualActivity manualActivity =
            (ManualActivity) wrappedActivity;

          // Validate manual activity for localized text
          if (throwException) {
            informationalMessageList.dtls
              .addAll(moveToInformationalList(validateManualActivityForLocalizableText(
                manualActivity, informationalManager, true, throwException)));
          } else {
            validationErrors.addAll(validateManualActivityForLocalizableText(
              manualActivity, informationalManager, true, throwException));
          }
        } else if (wrappedActivity instanceof DecisionActivity) {

          // Get the decision activity within the parallel activity
          final DecisionActivity decisionActivity =
            (DecisionActivity) wrappedActivity;

          // Validate decision activity for localized text
          if (throwException) {
            informationalMessageList.dtls.addAll(moveToInformationalList(validateDecisionActivityForLocalizableText(
              decisionActivity, informationalManager, true, throwException)));
          } else {
            validationErrors.addAll(validateDecisionActivityForLocalizableText(
              decisionActivity, informationalManager, true, throwException));
          }
        }

      }

      // A parallel activity is not itself a ManualActivity or DecisionActivity, so these checks
      // apply only to top-level activities.
      if (activity instanceof ManualActivity) {
        // check if activity is Manual Activity
        final ManualActivity manualActivity = (ManualActivity) activity;
        // Validate manual activity for localized text
        if (throwException) {
          informationalMessageList.dtls
            .addAll(moveToInformationalList(validateManualActivityForLocalizableText(
              manualActivity, informationalManager, false, throwException)));
        } else {
          validationErrors.addAll(validateManualActivityForLocalizableText(
            manualActivity, informationalManager, false, throwException));
        }
      }

      if (activity instanceof DecisionActivity) {
        // Decision Activity validation
        // Typecast the activity to decisionActivity
        final DecisionActivity decisionActivity =
          (DecisionActivity) activity;
        // Validate decision activity for localized text
        if (throwException) {
          informationalMessageList.dtls.addAll(moveToInformationalList(validateDecisionActivityForLocalizableText(
            decisionActivity, informationalManager, false, throwException)));
        } else {
          validationErrors.addAll(validateDecisionActivityForLocalizableText(
            decisionActivity, informationalManager, false, throwException));
        }
      }

      // An event-wait activity has only reminders to check. Its own notification was already
      // checked above.
      if (activity instanceof EventWaitActivity) {
        // Event Wait validation
        if (throwException) {
          informationalMessageList.dtls
            .addAll(moveToInformationalList(validateRemindersForLocalizableText(
              activity, informationalManager, throwException)));
        } else {
          validationErrors.addAll(validateRemindersForLocalizableText(
            activity, informationalManager, throwException));
        }

      }
    }
    // Raises all messages collected across the whole process in one operation, rather than
    // stopping at the first missing entry.
    if (throwException) {
      informationalManager.failOperation();
    }
    return validationErrors;
  }

  /**
   * Encode a URL.
   *
   * @param url
   *          URL to be encoded.
   * @return The encoded URL or "" if a blank url was passed in.
   */
  public static String encodeURL(final String url) {
    // return empty string if one is passed in
    if (url == null || url.equals("")) {
      // Null and "" both give "", so callers never receive null.
      return "";
    } else {
      // else encode the url
      try {
        // URLCodec uses form encoding, so a space becomes '+' and reserved characters are
        // percent-encoded. For example "a b/c" becomes "a+b%2Fc".
        return new URLCodec().encode(url, kUTF18Encoding);
        // UTF-8 is always supported, so this is not expected to occur.
        // Wrap it in runtime exception.
      } catch (final UnsupportedEncodingException e) {
        throw new RuntimeException(e);
      }
    }
  }

  // ___________________________________________________________________________
  // Private methods
  /**
   * Move an object list that only contain InformationalMessage to a list of
   * informationalMessage type.
   *
   * @param objectList
   * List containing InformationalMessage instances
   *
   * @return Collection<InformationalMessage> list of InformationalMessage
   * extracted from the Object list
   */
  private static Collection<InformationalMessage> moveToInformationalList(
      final List<Object> objectList) {
    final List<InformationalMessage> result =
      new ArrayList<InformationalMessage>();

    // Every element is cast to InformationalMessage. The list must come from a helper run with
    // throwException true, otherwise the cast throws ClassCastException.
    for (final Object obj : objectList) {
      final InformationalMessage message = (InformationalMessage) obj;

      result.add(message);
    }
    return result;
  }

  /**
   * Method Used to check the localised elements for Manual activity against
   * Localisation of the Locale : eg. mark on attribute only if the ManualActivity
   * name is localised but localisation for DefaultLocale is not available.
   *
   * @param manualActivity
   * Manual Activity for which the check has to be done
   *
   * @param informationalManager
   * InformationalManager to add the details of exceptions
   *
   * @param isParallelActivity
   * Boolean flag indicating if the manual activity is a parallel activity
   *
   * @param throwException
   * Indicates if exception need to be thrown
   *
   * @return List of validation exception
   *
   *  throws InformationalException
   */
  private static List<Object> validateManualActivityForLocalizableText(
      final ManualActivity manualActivity,
      final InformationalManager informationalManager,
      final boolean isParallelActivity, final boolean throwException)
      throws InformationalException {
    // Get the ActivityTask of the manual activity.
    final ActivityTask taskDetails = manualActivity.getActivityTask();
    InformationalMessage informationalMessage =
      new InformationalMessage();
    final List<Object> validationErrors = new ArrayList<Object>();

    Message message = null;
    List<Action> actions = null;
    // A manual activity without a task skips the subject and action checks, but its reminders are
    // still checked at the end.
    if (taskDetails != null) {
      message = taskDetails.getMessage();
      actions = taskDetails.getActions();
    }

    // Validating the Manual activity subject
    if (message != null) {
      try {
        message.getTextForFallbackLocale();
      } catch (final AppException ae) {
        final List<String> argList = new ArrayList<String>();
        argList.add(String.valueOf(manualActivity.getIdentifier()));
        final CatEntry catEntry;
        // If the activity is a parallel activity,
        // then a different message is displayed
        if (isParallelActivity) {
          catEntry =
            PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_PARALLEL_MANUAL_ACTIVITY_SUBJECT;
        } else {
          catEntry =
            PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_MANUAL_ACTIVITY_SUBJECT;
        }
        // In throwing mode the message is returned in the list as well as registered with the
        // manager. The caller copies it into its own list.
        if (throwException) {
          informationalMessage =
            AdminUtil.assembleException(catEntry, "",
              argList, informationalManager);
          validationErrors.add(informationalMessage);
        } else {
          validationErrors.add(ValidationAdminUtil
            .workflowValidationDetails(
              manualActivity,
              "ActivityViewPage",
              null,
              catEntry, argList,
              WorkflowConstantsPDT.kValidationError));

        }
      }
    }

    // Validating the Manual activity actions
    if (actions != null) {
      final int actionSize = actions.size();
      for (int j = 0; j < actionSize; j++) {
        final Action action = actions.get(j);
        // The action's position in the list is its identifier for the redirect page, so reordering
        // actions changes which row an error points to.
        final String stringActionID = Integer.toString(j);

        final Message actionMessage = action.getMessage();

        if (actionMessage != null) {
          try {
            actionMessage.getTextForFallbackLocale();
          } catch (final AppException ae) {

            final List<String> argList = new ArrayList<String>();
            // Message arguments are ordered page id first, then activity identifier. The catalog
            // text depends on this order.
            argList.add(action.getPageId());
            argList.add(String
              .valueOf(String.valueOf(manualActivity.getIdentifier())));
            final CatEntry catEntry;
            // If the activity is a parallel activity,
            // then a different message is displayed
            if (isParallelActivity) {
              catEntry =
                PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_PARALLEL_MANUAL_ACTIVITY_ACTION_TEXT;
            } else {
              catEntry =
                PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_MANUAL_ACTIVITY_ACTION_TEXT;
            }
            if (throwException) {
              informationalMessage =
                AdminUtil
                  .assembleException(catEntry, "",
                    argList, informationalManager);
              validationErrors.add(informationalMessage);
            } else {
              validationErrors.add(ValidationAdminUtil
                .workflowValidationDetails(
                  manualActivity,
                  "ActivityActionsRedirectToPage",
                  stringActionID,
                  catEntry, argList,
                  WorkflowConstantsPDT.kValidationError));
            }
          }
        }
      }
    }
    // Reminders are checked whether or not the activity is parallel, using the plain reminder
    // catalog entries.
    validationErrors.addAll(validateRemindersForLocalizableText(
      manualActivity, informationalManager, throwException));
    return validationErrors;
  }

  /**
   * Method Used for Decision activities to check the localised elements: eg.
   * mark an attribute only if the text is localised but localisation for DefaultLocale
   * is not available.
   *
   * @param decisionActivity
   * Decision Activity for which the check has to be done
   *
   * @param informationalManager
   * InformationalManager to add the details of exceptions
   *
   * @param isParallelActivity
   * Boolean flag indicating if the decision activity is a parallel activity
   *
   * @param throwException
   * Indicates if exception need to be thrown
   *
   * @return List of validation exception
   *
   *  throws InformationalException
   */
  private static List<Object> validateDecisionActivityForLocalizableText(
      final DecisionActivity decisionActivity,
      final InformationalManager informationalManager,
      final boolean isParallelActivity, final boolean throwException)
      throws InformationalException {
    // Get the Decision Action from the DecisionActivity object.
    DecisionAction decisionAction = null;
    // Get the Message from the DecisionActivity object
    Message subjectMessage = null;
    // Get the MultipleChoiceAnswer from the DecisionActivity object
    MultipleChoiceAnswer multipleChoiceAnswer = null;
    // Get the Question from the DecisionActivity object
    Question question = null;

    // Fetch the details from DecisionActivity and assign to respective objects
    decisionAction = decisionActivity.getDecisionAction();
    question = decisionActivity.getQuestion();
    subjectMessage = decisionActivity.getMessage();

    InformationalMessage informationalMessage =
      new InformationalMessage();
    final List<Object> validationErrors = new ArrayList<Object>();

    if (subjectMessage != null) {
      // Validating the Decision activity subject
      try {
        subjectMessage.getTextForFallbackLocale();
      } catch (final AppException ae) {
        final List<String> argList = new ArrayList<String>();
        argList.add(String.valueOf(decisionActivity.getIdentifier()));
        final CatEntry catEntry;
        // If the activity is a parallel activity,
        // then a different message is displayed
        if (isParallelActivity) {
          catEntry =
            PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_PARALLEL_DECISION_ACTIVITY_SUBJECT;
        } else {
          catEntry =
            PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_DECISION_ACTIVITY_SUBJECT;
        }
        if (throwException) {
          informationalMessage =
            AdminUtil.assembleException(catEntry, "",
              argList, informationalManager);
          validationErrors.add(informationalMessage);
        } else {
          validationErrors.add(ValidationAdminUtil
            .workflowValidationDetails(
              decisionActivity,
              "ActivityViewPage",
              null,
              catEntry, argList,
              WorkflowConstantsPDT.kValidationError));

        }
      }
    }

    // Validating the Decision Action message
    if (decisionAction != null) {
      Message actionMessage = null;
      actionMessage = decisionAction.getMessage();
      if (actionMessage != null) {
        try {
          actionMessage.getTextForFallbackLocale();
        } catch (final AppException ae) {
          final List<String> argList = new ArrayList<String>();
          argList.add(String.valueOf(decisionActivity.getIdentifier()));
          final CatEntry catEntry;
          // If the activity is a parallel activity,
          // then a different message is displayed
          if (isParallelActivity) {
            catEntry =
              PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_PARALLEL_DECISION_ACTIVITY_ACTION;
          } else {
            catEntry =
              PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_DECISION_ACTIVITY_ACTION;
          }
          if (throwException) {
            informationalMessage =
              AdminUtil
                .assembleException(catEntry, "",
                  argList, informationalManager);
            validationErrors.add(informationalMessage);
          } else {
            validationErrors.add(ValidationAdminUtil
              .workflowValidationDetails(
                decisionActivity,
                "ActivityViewPage",
                null,
                catEntry, argList,
                WorkflowConstantsPDT.kValidationError));

          }
        }
      }
    }

    // Validate secondary actions
    validationErrors.addAll(
      validateSecondaryActionsForLocalizableText(
        decisionActivity, isParallelActivity, informationalManager, throwException));

    if (question != null) {
      // Validating the decision activity question message
      Message questionMessage = null;
      questionMessage = question.getMessage();
      // The answers are read only when a question exists. Without a question, the multiple-choice
      // check below is skipped.
      multipleChoiceAnswer = question.getMultipleChoiceAnswer();

      if (questionMessage != null) {
        try {
          questionMessage.getTextForFallbackLocale();
        } catch (final AppException ae) {
          final List<String> argList = new ArrayList<String>();
          argList.add(String.valueOf(decisionActivity.getIdentifier()));
          final CatEntry catEntry;

          // If the activity is a parallel activity,
          // then a different message is displayed
          if (isParallelActivity) {
            catEntry =
              PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_PARALLEL_DECISION_ACTIVITY_QUESTION;
          } else {
            catEntry =
              PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_DECISION_ACTIVITY_QUESTION;
          }
          if (throwException) {
            informationalMessage =
              AdminUtil
                .assembleException(catEntry, "",
                  argList, informationalManager);
            validationErrors.add(informationalMessage);
          } else {
            validationErrors.add(ValidationAdminUtil
              .workflowValidationDetails(
                decisionActivity,
                "DecisionActivityQuestionRedirectPage",
                null,
                catEntry, argList,
                WorkflowConstantsPDT.kValidationError));

          }
        }
      }
    }

    // Validating the decision activity multiple answer
    if (multipleChoiceAnswer != null) {
      final List<Answer> answers = multipleChoiceAnswer.getAnswers();
      if (answers != null) {
        final int size = answers.size();
        for (int j = 0; j < size; j++) {
          final Answer currentAnswer = answers.get(j);
          try {
            currentAnswer.getTextForFallbackLocale();
          } catch (final AppException ae) {
            final List<String> argList = new ArrayList<String>();
            // Arguments are the answer name, then the activity identifier.
            argList.add(currentAnswer.getName());
            argList.add(String.valueOf(String.valueOf(decisionActivity
              .getIdentifier())));
            final CatEntry catEntry;
            // If the activity is a parallel activity,
            // then a different message is displayed
            if (isParallelActivity) {
              catEntry =
                PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_PARALLEL_DECISION_ACTIVITY_MULTIPLE_ANSWER;
            } else {
              catEntry =
                PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_DECISION_ACTIVITY_MULTIPLE_ANSWER;
            }
            if (throwException) {
              informationalMessage =
                AdminUtil
                  .assembleException(catEntry, "",
                    argList, informationalManager);
              validationErrors.add(informationalMessage);
            } else {
              validationErrors.add(ValidationAdminUtil
                .workflowValidationDetails(
                  decisionActivity,
                  "DecisionActivityQuestionRedirectPage",
                  null,
                  catEntry, argList,
                  WorkflowConstantsPDT.kValidationError));

            }
          }
        }
      }
    }

    // A decision activity's reminders come directly from the activity, not from event-wait data.
    validationErrors.addAll(
      validateRemindersForLocalizableText(decisionActivity,
        informationalManager, throwException));
    return validationErrors;
  }

  /**
   * Method Used to check the localised elements for Workflow Data Objects
   * against Localisation of the Locale :
   *
   * @param wdoList
   * Workflow Data Object list
   *
   * @param informationalManager
   * InformationalManager to add the details of exceptions
   *
   * @param throwException
   * Indicates if exception need to be thrown
   *
   * @return List of validation exception
   *
   *  throws InformationalException
   */
  private static List<Object> validateWorkflowDataObjectForLocalizableText(
      final List<WDODefinition> wdoList,
      final InformationalManager informationalManager,
      final boolean throwException) throws InformationalException {
    final Iterator<WDODefinition> wdoIterator = wdoList.iterator();
    final List<Object> validationErrors = new ArrayList<Object>();
    // Iterates through all the WDOs in the Workflow WDO list
    while (wdoIterator.hasNext()) {
      WDODefinition currentWDODefinition = new WDODefinition();
      currentWDODefinition = wdoIterator.next();
      // Display name and description are checked only when they carry localized entries. Text
      // without entries is not reported.
      if (currentWDODefinition.getDisplayName() != null
        && currentWDODefinition.getDisplayName().getLocalizedText() != null) {
        try {
          currentWDODefinition.getDisplayName().getTextForFallbackLocale();
        } catch (final AppException ae) {
          final List<String> argList = new ArrayList<String>();
          argList.add(currentWDODefinition.getName());
          if (throwException) {
            final InformationalMessage message =
              AdminUtil
                .assembleException(
                  PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_WDO_DISPLAY_NAME,
                  "", argList, informationalManager);
            validationErrors.add(message);
          } else {
            validationErrors
              .add(ValidationAdminUtil
                .workflowValidationDetails(
                  currentWDODefinition,
                  "ListAllWorkflowDataObjectsPage",
                  null,
                  PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_WDO_DISPLAY_NAME,
                  argList, WorkflowConstantsPDT.kValidationError));

          }
        }
      }
      final LocalizedText wdoDescription =
        currentWDODefinition.getDescription();
      if (wdoDescription != null
        && wdoDescription.getLocalizedText() != null) {

        try {
          currentWDODefinition.getDescription().getTextForFallbackLocale();
        } catch (final AppException ae) {
          final List<String> argList = new ArrayList<String>();
          argList.add(currentWDODefinition.getName());
          if (throwException) {
            final InformationalMessage message =
              AdminUtil
                .assembleException(
                  PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_WDO_DESCRIPTION,
                  "", argList, informationalManager);
            validationErrors.add(message);
          } else {
            validationErrors
              .add(ValidationAdminUtil
                .workflowValidationDetails(
                  currentWDODefinition,
                  "ListAllWorkflowDataObjectsPage",
                  null,
                  PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_WDO_DESCRIPTION,
                  argList, WorkflowConstantsPDT.kValidationError));

          }
        }
      }
      List<WDOAttributeDefinition> wdoAttributes = null;
      wdoAttributes = currentWDODefinition.getAttributes();
      if (wdoAttributes != null) {
        final int numberOfWDOAttributes = wdoAttributes.size();
        for (int i = 0; i < numberOfWDOAttributes; i++) {
          WDOAttributeDefinition wdoAttributeDefinition =
            new WDOAttributeDefinition();
          wdoAttributeDefinition = wdoAttributes.get(i);
          // Unlike the WDO display name, the attribute's display name object itself is used
          // without a null check.
          if (wdoAttributeDefinition.getDisplayName().getLocalizedText() != null) {
            try {
              wdoAttributeDefinition.getDisplayName().getTextForFallbackLocale();

            } catch (final AppException ae) {
              final List<String> argList = new ArrayList<String>();
              // Arguments are the attribute name, then the owning WDO name.
              argList.add(wdoAttributeDefinition.getName());
              argList.add(currentWDODefinition.getName());
              if (throwException) {
                final InformationalMessage message =
                  AdminUtil
                    .assembleException(
                      PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_WDO_ATTRIBUTE_DISPLAY_NAME,
                      "", argList, informationalManager);
                validationErrors.add(message);
              } else {
                validationErrors
                  .add(ValidationAdminUtil
                    .workflowValidationDetails(
                      currentWDODefinition,
                      "ListAllWorkflowDataObjectsPage",
                      null,
                      PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_WDO_ATTRIBUTE_DISPLAY_NAME,
                      argList, WorkflowConstantsPDT.kValidationError));

              }
            }
          }
        }
      }

    }

    return validationErrors;
  }

  /**
   * Method used to check the localised elements for Secondary Actions against
   * Localisation of the Locale : eg. mark on attribute only if the Secondary action name is localised
   * but localisation for DefaultLocale is not available.
   *
   * @param decisionActivity
   * Decision Activity in which the secondary actions belong to
   *
   * @param informationalManager
   * InformationalManager to add the details of exceptions
   *
   * @param throwException
   * Indicates if exception need to be thrown
   *
   * @param isParallelActivity
   * Boolean flag indicating if the decision activity is a parallel activity
   *
   * @return List of validation exception
   *
   *  throws InformationalException
   */
  private static List<Object> validateSecondaryActionsForLocalizableText(
      final DecisionActivity decisionActivity,
      final boolean isParallelActivity,
      final InformationalManager informationalManager,
      final boolean throwException) throws InformationalException {
    final List<Object> validationErrors = new ArrayList<Object>();
    // Get the list of SecondaryActions defined for a decision activity
    final List<SecondaryAction> secondaryActions =
      decisionActivity.getSecondaryActions();

    // If No secondary actions exist then get out
    if (secondaryActions == null) {
      // A null list returns an empty result. An empty list gives the same result through the loop.
      return validationErrors;
    }

    final int secondaryActionSize = secondaryActions.size();
    for (int i = 0; i < secondaryActionSize; i++) {
      final SecondaryAction secondaryAction = secondaryActions.get(i);
      // The index is the action identifier for the redirect page, as with task actions.
      final String stringActionID = Integer.toString(i);

      Message actionMessage = null;
      actionMessage = secondaryAction.getMessage();
      if (actionMessage != null) {
        try {
          actionMessage.getTextForFallbackLocale();
        } catch (final AppException ae) {
          final List<String> argList = new ArrayList<String>();
          argList.add(String.valueOf(String.valueOf(decisionActivity
            .getIdentifier())));
          final CatEntry catEntry;
          // If the activity is a parallel activity,
          // then a different message is displayed
          if (isParallelActivity) {
            catEntry =
              PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_PARALLEL_DECISION_ACTIVITY_SECONDARY_ACTION;
          } else {
            catEntry =
              PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_DECISION_ACTIVITY_SECONDARY_ACTION;
          }
          if (throwException) {
            final InformationalMessage message =
              AdminUtil
                .assembleException(catEntry, "",
                  argList, informationalManager);
            validationErrors.add(message);
          } else {
            validationErrors
              .add(ValidationAdminUtil
                .workflowValidationDetails(
                  decisionActivity,
                  "ActivityActionsRedirectToPage",
                  stringActionID,
                  catEntry, argList,
                  WorkflowConstantsPDT.kValidationError));

          }
        }
      }
    }

    return validationErrors;
  }

  /**
   * Method used to check the localised elements for Reminder against
   * Localisation of the Locale:
   *
   * @param activity
   * Activity to which the reminder belongs to
   *
   * @param informationalManager
   * InformationalManager to add the details of exceptions
   *
   * @param throwException
   * Indicates if exception need to be thrown
   *
   * @return List of validation exception
   *
   *  throws InformationalException
   */
  private static List<Object> validateRemindersForLocalizableText(
      final Activity activity,
      final InformationalManager informationalManager,
      final boolean throwException) throws InformationalException {

    List<Reminder> reminders = null;
    final List<Object> validationErrors = new ArrayList<Object>();

    // Only manual, event-wait and decision activities carry reminders. Any other activity type
    // gives an empty result.
    if (activity instanceof ManualActivity) {
      final EventWaitData eventWaitData =
        ((ManualActivity) activity).getEventWaitData();

      if (eventWaitData != null) {
        reminders = eventWaitData.getReminders();
      }
    } else if (activity instanceof EventWaitActivity) {
      final EventWaitData eventWaitData =
        ((EventWaitActivity) activity).getEventWaitData();
      if (eventWaitData != null) {
        reminders = eventWaitData.getReminders();
      }
    } else if (activity instanceof DecisionActivity) {
      reminders = ((DecisionActivity) activity).getReminders();
    }

    if (reminders != null) {
      for (int i = 0; i < reminders.size(); i++) {
        final Reminder reminder = reminders.get(i);
        // Passing the reminder switches the notification checks to reminder catalog entries and
        // adds the reminder identifier to the arguments.
        validationErrors.addAll(validateNotificationForLocalizableText(
          activity, reminder, reminder.getNotification(),
          informationalManager, throwException));
      }
    }

    return validationErrors;
  }

  /**
   * Method Used to check the localised elements for Notification against
   * Localisation of the Locale : eg. mark on attribute only if the Notification name is localised
   * but localisation for DefaultLocale is not available.
   *
   * @param activity
   * The activity to which the notification belongs to
   *
   * @param reminder
   * Reminder to which the notification belongs
   *
   * @param notification
   * Notification for which the check has to be done
   *
   * @param informationalManager
   * InformationalManager to add the details of exceptions
   *
   * @param throwException
   * Indicates if exception need to be thrown
   *
   * @return List of validation exception
   *
   *  throws InformationalException
   */
  private static List<Object> validateNotificationForLocalizableText(
      final Activity activity, final Reminder reminder,
      final Notification notification,
      final InformationalManager informationalManager,
      final boolean throwException) throws InformationalException {

    List<String> argList = null;
    InformationalMessage message = null;
    final List<Object> validationErrors = new ArrayList<Object>();

    if (notification == null) {
      return validationErrors;
    }

    // The shared arguments for body and subject are the reminder identifier (when present)
    // followed by the activity identifier. For a notification without a reminder, the activity
    // identifier is the only argument.
    argList = new ArrayList<String>();
    // Add reminder identifier if the reminder is not null
    if (reminder != null) {
      argList.add(String.valueOf(reminder.getIdentifier()));
    }
    // Add activity identifer
    argList.add(String.valueOf(activity.getIdentifier()));
    // Get the Body from the Notification object
    final Body body = notification.getBody();
    if (body != null) {
      // Get the Message from the Body object
      final Message bodyMessage = body.getMessage();
      // getMessageText() is dereferenced without a null check here, unlike the action check below.
      if (bodyMessage != null
        && bodyMessage.getMessageText().getLocalizedText() != null) {
        // Validating the Notification Body message
        try {
          body.getMessage().getTextForFallbackLocale();
          // An AppException was encountered so mark the problem and carry on
        } catch (final AppException ae) {
          final CatEntry catEntry;
          // A reminder notification is reported with the reminder messages
          if (reminder != null) {
            catEntry =
              PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_REMINDER_BODY;

          } else {
            catEntry =
              PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_NOTIFICATION_BODY;

          }
          if (throwException) {
            message =
              AdminUtil
                .assembleException(catEntry, "",
                  argList, informationalManager);
            validationErrors.add(message);
          } else {
            validationErrors
              .add(ValidationAdminUtil
                .workflowValidationDetails(
                  activity,
                  "NotificationBodyPage",
                  null,
                  catEntry, argList,
                  WorkflowConstantsPDT.kValidationError));

          }
        }
      }
    }

    final Subject subject = notification.getSubject();
    if (subject != null) {
      final Message subjectMessage = subject.getMessage();
      if (subjectMessage != null
        && subjectMessage.getMessageText().getLocalizedText() != null) {
        // Validating the notification Subject message
        try {
          subject.getMessage().getTextForFallbackLocale();
        } catch (final AppException ae) {
          final CatEntry catEntry;
          // A reminder notification is reported with the reminder messages
          if (reminder != null) {
            catEntry =
              PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_REMINDER_SUBJECT;
          } else {
            catEntry =
              PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_NOTIFICATION_SUBJECT;

          }
          if (throwException) {
            message =
              AdminUtil
                .assembleException(catEntry, "",
                  argList, informationalManager);
            validationErrors.add(message);
          } else {
            validationErrors
              .add(ValidationAdminUtil
                .workflowValidationDetails(
                  activity,
                  "NotificationSubjectPage",
                  null,
                  catEntry, argList,
                  WorkflowConstantsPDT.kValidationError));

          }
        }
      }
    }

    // Get the list of Actions from the Notification object
    final List<Action> actionsList = notification.getActions();
    // If No action exists then return the errors collected so far
    if (actionsList == null) {
      // A missing action list still returns the body and subject errors already collected.
      return validationErrors;
    }
    final int numberOfActions = actionsList.size();
    // Iterates through all the Actions in the Notification
    for (int j = 0; j < numberOfActions; j++) {
      final Action currentAction = actionsList.get(j);
      // Get the Message from the Action object
      final Message actionMessage = currentAction.getMessage();
      // The action's index identifies it on the notification actions page.
      final String stringActionID = Integer.toString(j);

      if (actionMessage != null && actionMessage.getMessageText() != null
        && currentAction.getMessage().getMessageText().getLocalizedText() != null) {
        // Validating the Notification Action message
        try {
          currentAction.getMessage().getTextForFallbackLocale();
        } catch (final AppException ae) {
          // An AppException was encountered so mark the problem and carry on
          argList = new ArrayList<String>();
          argList.add(String.valueOf(currentAction.getPageId()));
          final CatEntry catEntry;
          // A reminder action also reports the reminder identifier
          if (reminder != null) {
            argList.add(String.valueOf(reminder.getIdentifier()));
            catEntry =
              PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_REMINDER_ACTION_TEXT;
          } else {
            catEntry =
              PROCESSDEFINITIONTOOL.ID_NO_DEFAULT_LOCALE_ENTRY_FOR_NOTIFICATION_ACTION_TEXT;
          }
          argList.add(String.valueOf(activity.getIdentifier()));
          if (throwException) {
            message =
              AdminUtil
                .assembleException(catEntry, "",
                  argList, informationalManager);
            validationErrors.add(message);
          } else {
            validationErrors
              .add(ValidationAdminUtil
                .workflowValidationDetails(
                  activity,
                  "NotificationActionsPage",
                  stringActionID,
                  catEntry, argList,
                  WorkflowConstantsPDT.kValidationError));

          }
        }
      }
    }
    return validationErrors;
  }
}
