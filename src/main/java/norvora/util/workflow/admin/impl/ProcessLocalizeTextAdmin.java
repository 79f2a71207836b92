package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.ActivityUtil;
import norvora.util.internal.workflow.impl.LocalizedTextUtil;
import norvora.util.internal.workflow.impl.ProcessTranslations;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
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
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.Question;
import norvora.util.internal.workflow.metadata.impl.Reminder;
import norvora.util.internal.workflow.metadata.impl.SecondaryAction;
import norvora.util.internal.workflow.metadata.impl.Subject;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.struct.OptimisticLockingDetails;
import norvora.util.workflow.struct.ProcessLocalizeText;
import norvora.util.workflow.struct.ProcessLocalizeTextCreateDetails;
import norvora.util.workflow.struct.ProcessLocalizeTextDeleteKey;
import norvora.util.workflow.struct.ProcessLocalizeTextList;
import norvora.util.workflow.struct.ProcessLocalizeTextModifyDetails;
import norvora.util.workflow.struct.ProcessLocalizeTextReadDetails;
import norvora.util.workflow.struct.ProcessLocalizeTextReadForModifyDetails;
import norvora.util.workflow.struct.ProcessLocalizeTextReadForModifyKey;
import norvora.util.workflow.struct.ProcessLocalizeTextReadKey;
import norvora.util.workflow.struct.ProcessVersionDetails;
import norvora.workflow.message.DEFINITIONTOOL;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Provides methods to read workflow localizable information and to delete,
 * add and modify the localized text.
 */
public final class ProcessLocalizeTextAdmin {

  private ProcessLocalizeTextAdmin() {

  }

  /**
   * Returns a list of all the localizable text.
   *
   * @param processVersionDetails
   *          The process ID and version number.
   *
   * @return A list of all the localizable text.
   */
  public static ProcessLocalizeTextList readWorkflowProcessLocalizeTextList(
    final ProcessVersionDetails processVersionDetails) throws AppException {

    final ProcessLocalizeTextList processLocalizeTextList =
      new ProcessLocalizeTextList();

    // read the process definition
    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        processVersionDetails.processID, processVersionDetails.processVersionNo,
        false);

    processLocalizeTextList.processName = processDefinition.getName();
    processLocalizeTextList.versionNo = processDefinition.getVersionNo();
    // Every row is labelled with the user's locale string, because all texts listed are the
    // user-locale variants.
    final String defaultLocale = LocalizedTextUtil.getUserLocaleAsString();

    // process description
    if (!StringUtil
      .isNullOrEmpty(processDefinition.getDescriptionForUserLocale())) {
      // Type 1 is the process description. It is listed only if a user-locale value exists, since
      // an absent optional description has nothing to edit in place.
      processLocalizeTextList.dtls.add(getLocalizableString(
        LocalizedText.kProcessDefinitionDescriptionType, defaultLocale,
        processDefinition.getDescription().getTextForCurrentUserLocale(), 0, 0,
        0));
    }

    // display name
    if (!StringUtil
      .isNullOrEmpty(processDefinition.getDisplayNameForCurrentUserLocale())) {
      processLocalizeTextList.dtls.add(getLocalizableString(
        LocalizedText.kProcessDefinitionDisplayNameType, defaultLocale,
        processDefinition.getDisplayNameForCurrentUserLocale(), 0, 0, 0));
    }

    // workflow data objects
    final List<WDODefinition> wdoList = processDefinition.getWDOs();

    if (wdoList != null) {
      processLocalizeTextList.dtls
        .addAll(getLocalizableTextWorkflowDataObject(wdoList, defaultLocale));
    }

    // Activities
    final Iterator<Activity> activitiesIterator =
      processDefinition.getActivities().iterator();

    Activity currentActivity;

    // for each activity
    while (activitiesIterator.hasNext()) {

      currentActivity = activitiesIterator.next();

      // name
      processLocalizeTextList.dtls.add(getLocalizableString(
        LocalizedText.kActivityNameType, defaultLocale,
        currentActivity.getNameForUserLocale(), 0, 0,
        currentActivity.getIdentifier()));

      // description
      if (!StringUtil
        .isNullOrEmpty(currentActivity.getDescriptionForUserLocale())) {
        processLocalizeTextList.dtls.add(getLocalizableString(
          LocalizedText.kActivityDescriptionType, defaultLocale,
          currentActivity.getDescriptionForUserLocale(), 0, 0,
          currentActivity.getIdentifier()));
      }

      // notifications
      final Notification notification = currentActivity.getNotification();

      if (notification != null) {
        // Activity-level notifications use position 0 and the non-reminder type codes 9, 10 and
        // 11.
        processLocalizeTextList.dtls.addAll(getLocalizableTextForNotification(
          currentActivity, notification, defaultLocale, 0, false));
      }

      if (currentActivity instanceof ManualActivity) {
        processLocalizeTextList.dtls
          .addAll(getLocalizableTextManualActivityForLocalizableText(
            currentActivity, defaultLocale));
      }

      if (currentActivity instanceof DecisionActivity) {
        processLocalizeTextList.dtls
          .addAll(getLocalizableTextDecisionActivityForLocalizableText(
            currentActivity, defaultLocale));
      }

      if (currentActivity instanceof EventWaitActivity) {
        processLocalizeTextList.dtls
          .addAll(getLocalizableTextEventWaitActivityForLocalizableText(
            currentActivity, defaultLocale));
      }

      // For a parallel activity, text is read from the wrapped activity, but the rows carry the
      // wrapped activity's own identifier from within the helpers. Only manual and decision
      // wrapped activities are handled.
      if (currentActivity instanceof ParallelActivity) {
        final Activity wrappedActivity =
          ((ParallelActivity) currentActivity).getWrappedActivity();

        if (wrappedActivity instanceof ManualActivity) {
          processLocalizeTextList.dtls
            .addAll(getLocalizableTextManualActivityForLocalizableText(
              wrappedActivity, defaultLocale));
        } else if (wrappedActivity instanceof DecisionActivity) {
          processLocalizeTextList.dtls
            .addAll(getLocalizableTextDecisionActivityForLocalizableText(
              wrappedActivity, defaultLocale));
        }
      }
    }

    return processLocalizeTextList;
  }

  /**
   * Method to read LocalizedText for a process definition.
   *
   * @param processLocalizeTextReadKey
   *          The details required to generate the right {@link LocalizedText}
   *          object from the process definition.
   * @throws AppException
   *           Generic exception thrown if a runtime error occurred.
   * @return The LocalizedText details.
   */
  public static ProcessLocalizeTextReadDetails readWorkflowProcessLocalizeText(
    final ProcessLocalizeTextReadKey processLocalizeTextReadKey)
    throws AppException {

    final ProcessLocalizeTextReadDetails processLocalizeTextReadDetails =
      new ProcessLocalizeTextReadDetails();

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        processLocalizeTextReadKey.processID,
        processLocalizeTextReadKey.processVersionNo, false);

    LocalizedText localizedText = getListOfLocalizableStringsForTextType(
      processLocalizeTextReadKey.type, processLocalizeTextReadKey.activityID,
      processLocalizeTextReadKey.positionInList,
      processLocalizeTextReadKey.positionInSubList, processDefinition);

    processLocalizeTextReadDetails.versionNo =
      processDefinition.getVersionNo();

    if (localizedText != null) {
      processLocalizeTextReadDetails.defaultText =
        localizedText.getTextForCurrentUserLocale();

      Iterator<LocaleText> localizedTextIterator =
        localizedText.getLocalizedText().iterator();

      while (localizedTextIterator.hasNext()) {
        final LocaleText localeText = localizedTextIterator.next();
        final norvora.util.workflow.struct.LocaleText localeTextInf =
          new norvora.util.workflow.struct.LocaleText();

        // Entries with no country are keyed by language alone. Otherwise they are keyed as
        // language_country, for example "fr_CA".
        if (StringUtil.isNullOrEmpty(localeText.getCountry())) {
          localeTextInf.locale = localeText.getLanguage();
        } else {
          localeTextInf.locale =
            localeText.getLanguage() + '_' + localeText.getCountry();
        }

        localeTextInf.text = localeText.getText();

        processLocalizeTextReadDetails.dtls.add(localeTextInf);
      }
    }

    return processLocalizeTextReadDetails;
  }

  /**
   * Method to delete LocalizedText associated with a text element in a process
   * definition.
   *
   * @param processLocalizeTextDeleteKey
   *          The details required to generate the right {@link LocalizedText}
   *          object from the process definition and the locale of the
   *          localized text to delete.
   *
   * @throws AppException
   *           Generic exception thrown if a runtime error occurred.
   * @throws InformationalException
   *           Exception containing informational messages to be displayed to
   *           the user.
   */
  public static void deleteLocalizedText(
    final ProcessLocalizeTextDeleteKey processLocalizeTextDeleteKey)
    throws AppException, InformationalException {

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // read process definition
    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        processLocalizeTextDeleteKey.processID,
        processLocalizeTextDeleteKey.processVersionNo, false);

    // check if the definition is released
    if (processDefinition.getReleased()) {

      final AppException appException = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      appException.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appException.arg(processDefinition.getVersion());

      throw appException;
    }

    LocalizedText localizedText = getListOfLocalizableStringsForTextType(
      processLocalizeTextDeleteKey.type, processLocalizeTextDeleteKey.activityID,
      processLocalizeTextDeleteKey.positionInList,
      processLocalizeTextDeleteKey.positionInSubList, processDefinition);

    final Locale defaultLocale = LocalizedTextUtil.getFallbackLocale();
    final Locale deleteLocale =
      LocalizedTextUtil.getLocaleForLocaleString(processLocalizeTextDeleteKey.locale);

    // For an optional localized text element, deleting the default locale
    // text is handled separately; otherwise just delete the specified locale
    if (LocalizedTextUtil
      .isOptionalLocalizedTextElement(processLocalizeTextDeleteKey.type)) {

      // The comparison is against the fallback locale, not the user's locale. Deleting text in any
      // other locale goes through the ordinary per-locale delete.
      if (deleteLocale.equals(defaultLocale)) {

        deleteDefaultLocaleLocalizedTextForOptionalElement(processDefinition,
          processLocalizeTextDeleteKey, localizedText);
      }
      else {
        localizedText.deleteTextForSpecifiedLocale(
          processLocalizeTextDeleteKey.locale);
      }
    }
    else {
      localizedText.deleteTextForSpecifiedLocale(
        processLocalizeTextDeleteKey.locale);
    }

    // The caller's versionNo is set before the update so that the loader's optimistic lock check
    // compares against the version the caller read. A stale versionNo makes the update fail
    // instead of overwriting concurrent changes.
    processDefinition.setVersionNo(processLocalizeTextDeleteKey.versionNo);
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

    // Update the persisted display names from the process metadata
    ProcessTranslations.updateDisplayNamesFromMetaData(
      processDefinition.getIdentifier(), processDefinition.getVersion());
  }

  /**
   * Method to add LocalizedText to a workflow process definition.
   *
   * @param processLocalizeTextCreateDetails
   *          The details required to generate the right {@link LocalizedText}
   *          object from the process definition
   * @throws AppException
   *           Generic exception thrown if a runtime error occurred.
   * @throws InformationalException
   *           Exception containing informational messages to be displayed to
   *           the user.
   * @return The new version number.
   */
  public static OptimisticLockingDetails addLocalizedText(
    final ProcessLocalizeTextCreateDetails processLocalizeTextCreateDetails)
    throws AppException, InformationalException {

    // Locale and text are validated before the definition is loaded, so bad input fails without a
    // read.
    if (StringUtil.isNullOrEmpty(processLocalizeTextCreateDetails.locale)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_LOCALE_LANGUAGE_MUST_BE_SUPPLIED);
    }

    if (StringUtil.isNullOrEmpty(processLocalizeTextCreateDetails.text)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_LOCALE_TEXT_MUST_BE_SUPPLIED);
    }

    final OptimisticLockingDetails optimisticLockingDetails =
      new OptimisticLockingDetails();

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // read the process definition
    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        processLocalizeTextCreateDetails.processID,
        processLocalizeTextCreateDetails.processVersionNo, false);

    final Locale locale = LocalizedTextUtil
      .getLocaleForLocaleString(processLocalizeTextCreateDetails.locale);

    // throw exception if definition is already released
    if (processDefinition.getReleased()) {

      final AppException appException = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      appException.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appException.arg(processDefinition.getVersion());

      throw appException;
    }

    // activity name must be unique
    if (processLocalizeTextCreateDetails.type == LocalizedText.kActivityNameType
      && AdminUtil.doesActivityNameAlreadyExist(
        processLocalizeTextCreateDetails.text,
        processLocalizeTextCreateDetails.activityID, processDefinition,
        locale)) {

      final AppException ae =
        new AppException(PROCESSDEFINITIONTOOL.ID_ACTIVITY_ALREADY_EXISTS);

      ae.arg(processLocalizeTextCreateDetails.text);
      ae.arg(locale.toString());

      throw ae;
    }

    // display name validation
    if (processLocalizeTextCreateDetails.type == LocalizedText.kProcessDefinitionDisplayNameType) {

      ProcessTranslations.validateDisplayName(
        processDefinition.getName(), processLocalizeTextCreateDetails.text,
        processLocalizeTextCreateDetails.locale);
    }

    LocalizedText localizedText = null;

    localizedText = getListOfLocalizableStringsForTextType(
      processLocalizeTextCreateDetails.type,
      processLocalizeTextCreateDetails.activityID,
      processLocalizeTextCreateDetails.positionInList,
      processLocalizeTextCreateDetails.positionInSubList, processDefinition);

    // create the localized text if it doesn't exist
    if (localizedText == null) {

      localizedText = new LocalizedText();

      // process description
      if (processLocalizeTextCreateDetails.type == LocalizedText.kProcessDefinitionDescriptionType) {

        processDefinition.setDescription(localizedText);
      }
      // process display name
      else if (processLocalizeTextCreateDetails.type
        == LocalizedText.kProcessDefinitionDisplayNameType) {

        processDefinition.setDisplayName(localizedText);
      }
      // activity description
      else if (processLocalizeTextCreateDetails.type == LocalizedText.kActivityDescriptionType) {

        final Activity currentActivity =
          processDefinition.getActivity(processLocalizeTextCreateDetails.activityID);

        currentActivity.setDescription(localizedText);
      }
      // wdo description
      else if (processLocalizeTextCreateDetails.type == LocalizedText.kWDODescriptionType) {

        final List<WDODefinition> listOfWDOs = processDefinition.getWDOs();

        final WDODefinition currentWDODefinition = listOfWDOs
          .get(processLocalizeTextCreateDetails.positionInList);

        currentWDODefinition.setDescription(localizedText);
      }
    }

    final LocaleText localeText = new LocaleText();

    // The locale is split into language and country as stored. For example, the locale string
    // "en_US" is stored with language "en" and country "US".
    localeText.setLanguage(locale.getLanguage());
    localeText.setCountry(locale.getCountry());
    localeText.setText(processLocalizeTextCreateDetails.text);

    localizedText.addTextForSpecifiedLocale(localeText);

    processDefinition.setVersionNo(processLocalizeTextCreateDetails.versionNo);
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

    // Update the persisted display names from the process metadata
    ProcessTranslations.updateDisplayNamesFromMetaData(
      processDefinition.getIdentifier(), processDefinition.getVersion());

    // The definition is re-read after the update, so the caller gets the version number the save
    // produced for its next optimistic-lock check.
    optimisticLockingDetails.versionNo =
      workflowModelLoader
        .readProcessDefinition(
          processLocalizeTextCreateDetails.processID,
          processLocalizeTextCreateDetails.processVersionNo, false)
        .getVersionNo();

    return optimisticLockingDetails;
  }

  /**
   * Read LocalizedText for modify in a workflow definition.
   *
   * @param processLocalizeTextReadForModifyKey
   *          The details required to generate the right {@link LocalizedText}
   *          object from the process definition.
   *
   * @throws AppException
   *           Generic exception thrown if a runtime error occurred.
   *
   * @return The DTLs containing the LocalizedText to read.
   */
  public static ProcessLocalizeTextReadForModifyDetails readLocalizedTextForModify(
    final ProcessLocalizeTextReadForModifyKey processLocalizeTextReadForModifyKey)
    throws AppException {

    final ProcessLocalizeTextReadForModifyDetails processLocalizeTextReadForModifyDetails =
      new ProcessLocalizeTextReadForModifyDetails();

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // read the process definition
    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        processLocalizeTextReadForModifyKey.processID,
        processLocalizeTextReadForModifyKey.processVersionNo, false);

    // throw exception if definition is released
    if (processDefinition.getReleased()) {

      final AppException appException = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      appException.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appException.arg(processDefinition.getVersion());

      throw appException;
    }

    LocalizedText localizedText = getListOfLocalizableStringsForTextType(
      processLocalizeTextReadForModifyKey.type,
      processLocalizeTextReadForModifyKey.activityID,
      processLocalizeTextReadForModifyKey.positionInList,
      processLocalizeTextReadForModifyKey.positionInSubList, processDefinition);

    processLocalizeTextReadForModifyDetails.versionNo =
      processDefinition.getVersionNo();

    processLocalizeTextReadForModifyDetails.locale =
      processLocalizeTextReadForModifyKey.locale;

    final Locale locale = LocalizedTextUtil
      .getLocaleForLocaleString(processLocalizeTextReadForModifyKey.locale);

    // The text is looked up by both language and country of the requested locale.
    processLocalizeTextReadForModifyDetails.text =
      localizedText.getTextWithLanguageAndCountryCode(locale);

    return processLocalizeTextReadForModifyDetails;
  }

  /**
   * Method to modify LocalizedText in a workflow definition.
   *
   * @param processLocalizeTextModifyDetails
   *          The details required to generate the right {@link LocalizedText}
   *          object from the process definition
   * @throws AppException
   *           Generic exception thrown if a runtime error occurred.
   * @throws InformationalException
   *           Exception containing informational messages to be displayed to
   *           the user.
   */
  public static void modifyLocalizedText(
    final ProcessLocalizeTextModifyDetails processLocalizeTextModifyDetails)
    throws AppException, InformationalException {

    if (StringUtil.isNullOrEmpty(processLocalizeTextModifyDetails.locale)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_LOCALE_LANGUAGE_MUST_BE_SUPPLIED);
    }

    if (StringUtil.isNullOrEmpty(processLocalizeTextModifyDetails.text)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_LOCALE_TEXT_MUST_BE_SUPPLIED);
    }

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        processLocalizeTextModifyDetails.processID,
        processLocalizeTextModifyDetails.processVersionNo, false);

    // throw exception if definition is already released
    if (processDefinition.getReleased()) {

      final AppException appException = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      appException.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appException.arg(processDefinition.getVersion());

      throw appException;
    }

    // Unlike add, modify does not create missing text. A null lookup fails at the edit call below.
    final LocalizedText localizedText = getListOfLocalizableStringsForTextType(
      processLocalizeTextModifyDetails.type,
      processLocalizeTextModifyDetails.activityID,
      processLocalizeTextModifyDetails.positionInList,
      processLocalizeTextModifyDetails.positionInSubList, processDefinition);

    final Locale newLocale =
      LocalizedTextUtil.getLocaleForLocaleString(processLocalizeTextModifyDetails.locale);

    final Locale originalLocale =
      LocalizedTextUtil.getLocaleForLocaleString(processLocalizeTextModifyDetails.originalLocale);

    // activity name must be unique
    if (processLocalizeTextModifyDetails.type == LocalizedText.kActivityNameType
      && AdminUtil.doesActivityNameAlreadyExist(
        processLocalizeTextModifyDetails.text,
        processLocalizeTextModifyDetails.activityID, processDefinition,
        newLocale)) {

      final AppException ae =
        new AppException(PROCESSDEFINITIONTOOL.ID_ACTIVITY_ALREADY_EXISTS);

      ae.arg(processLocalizeTextModifyDetails.text);
      ae.arg(newLocale.toString());

      throw ae;
    }

    // display name validation
    if (processLocalizeTextModifyDetails.type == LocalizedText.kProcessDefinitionDisplayNameType) {

      ProcessTranslations.validateDisplayName(
        processDefinition.getName(), processLocalizeTextModifyDetails.text,
        processLocalizeTextModifyDetails.locale);
    }

    // edit the LocaleText
    localizedText.editTextForSpecifiedLocale(originalLocale, newLocale,
      processLocalizeTextModifyDetails.text);

    // update the process definition and write the changes back to the database
    processDefinition.setVersionNo(processLocalizeTextModifyDetails.versionNo);
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

    // Update the persisted display names from the process metadata
    ProcessTranslations.updateDisplayNamesFromMetaData(
      processDefinition.getIdentifier(), processDefinition.getVersion());
  }

  /**
   * Based on the text type, get the respective {@link LocalizedText} in the
   * process definition.
   *
   * @param type
   *          The type of localized text element.
   * @param activityID
   *          The ID of the activity owning the {@link LocalizedText} if it is
   *          an activity text element
   * @param positionInList
   *          The position of the {@link LocalizedText} in a list within a
   *          WDODefinition, ActivityTask or Action.
   * @param positionInSubList
   *          The position of the owning WDO or reminder in its list
   * @param processDefinition
   *          The process definition that contains the localized text of
   *          interest.
   *
   * @return The appropriate {@link LocalizedText} specified by the input
   *         arguments.
   * @throws AppException
   *           Generic exception thrown if a runtime error occurred.
   */
  private static LocalizedText getListOfLocalizableStringsForTextType(
    final int type, final long activityID, final int positionInList,
    final int positionInSubList, final ProcessDefinition processDefinition)
    throws AppException {

    // This is a detached, empty LocalizedText. Where a branch returns it, any edit made to it
    // never reaches the process definition, so adds and deletes through it are silently lost.
    final LocalizedText localizedText = new LocalizedText();

    // process description
    if (type == LocalizedText.kProcessDefinitionDescriptionType) {

      return processDefinition.getDescription();
    }
    // wdo display name
    else if (type == LocalizedText.kWDODisplayNameType) {
      final List<WDODefinition> wdoList = processDefinition.getWDOs();

      List<LocaleText> localizableList = null;

      if (wdoList != null) {

        final int numberOfWDOs = wdoList.size();

        for (int i = 0; i < numberOfWDOs; i++) {

          // find the exact WDO whose display name is being assessed
          if (positionInList == i) {

            final WDODefinition currentWDODefinition = wdoList.get(i);

            localizableList =
              currentWDODefinition.getDisplayName().getLocalizedText();

            // The display name's locale list is wrapped in a new LocalizedText rather than
            // returning the owning object. Edits therefore reach the definition only through the
            // shared list, if the getter returns the live list and not a copy.
            localizedText.setLocalizedText(localizableList);

            return localizedText;
          }
        }
      }

      return localizedText; // return empty structure
    }
    // wdo description
    else if (type == LocalizedText.kWDODescriptionType) {
      final List<WDODefinition> wdoList = processDefinition.getWDOs();

      List<LocaleText> localizableList = null;

      if (wdoList != null) {

        final int numberOfWDOs = wdoList.size();

        for (int i = 0; i < numberOfWDOs; i++) {

          // find the exact WDO whose description is being assessed
          if (positionInList == i) {

            final WDODefinition currentWDODefinition = wdoList.get(i);

            if (StringUtil
              .isNullOrEmpty(currentWDODefinition.getDescriptionForUserLocale())) {

              // A WDO with no description in the user locale yields null, not an empty structure.
              // addLocalizedText relies on this to create and attach a new description (type 7)
              // instead of adding to a detached copy.
              return null;

            }
            else {

              localizableList =
                currentWDODefinition.getDescription().getLocalizedText();
            }

            localizedText.setLocalizedText(localizableList);

            return localizedText;
          }
        }
      }

      return localizedText; // return empty structure
    }
    // wdo attribute display name
    else if (type == LocalizedText.kWDOAttributeDisplayNameType) {
      final List<WDODefinition> wdoList = processDefinition.getWDOs();

      List<LocaleText> localizableList = null;

      if (wdoList != null) {

        final int numberOfWDOs = wdoList.size();

        for (int i = 0; i < numberOfWDOs; i++) {

          final WDODefinition currentWDODefinition = wdoList.get(i);

          final List<WDOAttributeDefinition> wdoAttributes =
            currentWDODefinition.getAttributes();

          // find the exact WDO whose attributes are being assessed
          if (wdoAttributes != null && positionInSubList == i) {

            final int numberOfWDOAttributes = wdoAttributes.size();

            for (int j = 0; j < numberOfWDOAttributes; j++) {

              // find the exact WDO attribute whose display name is being
              // assessed
              if (positionInList == j) {

                final WDOAttributeDefinition currentWDOAttributeDefinition =
                  wdoAttributes.get(j);

                localizableList =
                  currentWDOAttributeDefinition.getDisplayName()
                    .getLocalizedText();

                localizedText.setLocalizedText(localizableList);

                return localizedText;
              }
            }
          }
        }
      }

      return localizedText; // return empty structure
    }
    // activity name
    else if (type == LocalizedText.kActivityNameType) {

      final Activity currentActivity =
        processDefinition.getActivity(activityID);

      return currentActivity.getName();
    }
    // activity description
    else if (type == LocalizedText.kActivityDescriptionType) {

      final Activity currentActivity =
        processDefinition.getActivity(activityID);

      return currentActivity.getDescription();
    }
    // manual activity message
    else if (type == LocalizedText.kActivitySubjectType) {

      final ManualActivity currentManualActivity =
        ActivityUtil.getManualActivity(processDefinition.getActivity(activityID));

      LocalizedText messageText = null;

      final ActivityTask taskDetails = currentManualActivity.getActivityTask();

      if (taskDetails != null) {

        final Message message = taskDetails.getMessage();
        messageText = message.getMessageText();
      }

      return messageText;
    }
    // manual activity action
    else if (type == LocalizedText.kActionTextType) {

      final ManualActivity currentManualActivity =
        ActivityUtil.getManualActivity(processDefinition.getActivity(activityID));

      List<Action> manualActivityActions = null;

      final ActivityTask taskDetails = currentManualActivity.getActivityTask();

      if (taskDetails != null) {

        manualActivityActions = taskDetails.getActions();
      }

      if (manualActivityActions != null) {

        final int numberOfActions = manualActivityActions.size();

        for (int i = 0; i < numberOfActions; i++) {

          if (positionInList == i) {

            final Action currentAction = manualActivityActions.get(i);

            return currentAction.getMessage().getMessageText();
          }
        }
      }
    }
    // notification body
    else if (type == LocalizedText.kNotificationBodyType) {

      final Activity currentActivity =
        processDefinition.getActivity(activityID);

      final Notification notification = currentActivity.getNotification();

      LocalizedText messageText = null;

      if (notification != null) {

        final Body body = notification.getBody();
        final Message messageBody = body.getMessage();

        messageText = messageBody.getMessageText();
      }

      return messageText;
    }
    // notification subject
    else if (type == LocalizedText.kNotificationSubjectType) {

      final Activity currentActivity =
        processDefinition.getActivity(activityID);

      final Notification notification = currentActivity.getNotification();

      LocalizedText messageText = null;

      if (notification != null) {

        final Subject subject = notification.getSubject();
        final Message messageSubject = subject.getMessage();

        messageText = messageSubject.getMessageText();
      }

      return messageText;
    }
    // notification action
    else if (type == LocalizedText.kNotificationActionType) {

      final Activity currentActivity =
        processDefinition.getActivity(activityID);

      final Notification notification = currentActivity.getNotification();

      if (notification != null) {

        final List<Action> notificationActivityActionsList =
          notification.getActions();

        if (notificationActivityActionsList != null) {

          final int numberOfActions = notificationActivityActionsList.size();

          for (int i = 0; i < numberOfActions; i++) {

            if (positionInList == i) {

              final Action currentAction =
                notificationActivityActionsList.get(i);

              return currentAction.getMessage().getMessageText();
            }
          }
        }
      }
    }
    // reminder body
    else if (type == LocalizedText.kReminderNotificationBodyType) {

      final EventWaitData eventWaitData =
        ActivityUtil.getEventWaitData(processDefinition.getActivity(activityID));

      final List<Reminder> reminders = eventWaitData.getReminders();

      if (reminders != null) {

        final int numberOfReminders = reminders.size();

        for (int i = 0; i < numberOfReminders; i++) {

          if (i == positionInSubList) {

            final Reminder reminder = reminders.get(i);
            final Notification notification = reminder.getNotification();

            LocalizedText messageText = null;

            if (notification != null) {

              // body
              final Body body = notification.getBody();
              final Message messageBody = body.getMessage();

              messageText = messageBody.getMessageText();
            }

            return messageText;
          }
        }
      }
    }
    // reminder subject
    else if (type == LocalizedText.kReminderNotificationSubjectType) {

      final EventWaitData eventWaitData =
        ActivityUtil.getEventWaitData(processDefinition.getActivity(activityID));

      final List<Reminder> reminders = eventWaitData.getReminders();

      if (reminders != null) {

        final int numberOfReminders = reminders.size();

        for (int i = 0; i < numberOfReminders; i++) {

          if (i == positionInSubList) {

            final Reminder reminder = reminders.get(i);
            final Notification notification = reminder.getNotification();

            LocalizedText messageText = null;

            if (notification != null) {

              final Subject subject = notification.getSubject();
              final Message messageSubject = subject.getMessage();

              messageText = messageSubject.getMessageText();
            }

            return messageText;
          }
        }
      }
    }
    // reminder action
    else if (type == LocalizedText.kReminderNotificationActionType) {

      final EventWaitData eventWaitData =
        ActivityUtil.getEventWaitData(processDefinition.getActivity(activityID));

      final List<Reminder> reminders = eventWaitData.getReminders();

      if (reminders != null) {

        final int numberOfReminders = reminders.size();

        for (int i = 0; i < numberOfReminders; i++) {

          if (i == positionInSubList) {

            final Reminder reminder = reminders.get(i);
            final Notification notification = reminder.getNotification();

            if (notification != null) {

              final List<Action> notificationActivityActionsList =
                notification.getActions();

              if (notificationActivityActionsList != null) {

                final int numberOfActions =
                  notificationActivityActionsList.size();

                for (int p = 0; p < numberOfActions; p++) {

                  if (positionInList == p) {

                    LocalizedText messageText = null;

                    final Action currentAction =
                      notificationActivityActionsList.get(p);
                    messageText = currentAction.getMessage().getMessageText();

                    return messageText;
                  }
                }
              }
            }
          }
        }
      }
    }
    // decision activity action
    else if (type == LocalizedText.kDecisionActionTextType) {

      final DecisionActivity currentDecisionActivity =
        ActivityUtil.getDecisionActivity(processDefinition.getActivity(activityID));

      // action
      final DecisionAction decisionAction =
        currentDecisionActivity.getDecisionAction();

      List<Action> decisionActivityActions = null;

      if (decisionAction != null) {

        // The actions are taken from the decision activity, but only when a DecisionAction exists.
        // Without one, this type resolves to the empty structure even if actions are present.
        decisionActivityActions = currentDecisionActivity.getActions();
      }

      if (decisionActivityActions != null) {

        final int numberOfActions = decisionActivityActions.size();

        for (int i = 0; i < numberOfActions; i++) {

          if (positionInList == i) {

            final Action currentAction = decisionActivityActions.get(i);

            return currentAction.getMessage().getMessageText();
          }
        }
      }
    }
    // decision activity question
    else if (type == LocalizedText.kDecisionQuestionMessageType) {

      final DecisionActivity currentDecisionActivity =
        ActivityUtil.getDecisionActivity(processDefinition.getActivity(activityID));

      final Question question = currentDecisionActivity.getQuestion();

      LocalizedText messageText = null;

      if (question != null) {

        final Message messageQuestion = question.getMessage();
        messageText = messageQuestion.getMessageText();
      }

      return messageText;
    }
    // decision activity subject
    else if (type == LocalizedText.kDecisionSubjectTextType) {

      final DecisionActivity currentDecisionActivity =
        ActivityUtil.getDecisionActivity(processDefinition.getActivity(activityID));

      final Message messageSubject = currentDecisionActivity.getMessage();

      LocalizedText messageText = null;

      if (messageSubject != null) {

        messageText = messageSubject.getMessageText();
      }

      return messageText;
    }
    // decision answer
    else if (type == LocalizedText.kDecisionAnswerTextType) {

      final DecisionActivity currentDecisionActivity =
        ActivityUtil.getDecisionActivity(processDefinition.getActivity(activityID));

      Question question = null;
      question = currentDecisionActivity.getQuestion();

      final MultipleChoiceAnswer multipleChoiceAnswer =
        question.getMultipleChoiceAnswer();

      List<Answer> answers = null;

      if (multipleChoiceAnswer != null) {

        // The question is dereferenced without a null check. A decision activity with no question
        // fails here for the answer type, although the listing only emits answer rows when a
        // question exists.
        answers = question.getMultipleChoiceAnswer().getAnswers();
      }

      if (answers != null) {

        final int numberOfAnswers = answers.size();

        for (int i = 0; i < numberOfAnswers; i++) {

          if (positionInList == i) {

            final Answer answer = answers.get(i);

            return answer.getAnswerText();
          }
        }
      }
    }
    // decision secondary action
    else if (type == LocalizedText.kSecondaryActionMessageType) {

      final DecisionActivity currentDecisionActivity =
        ActivityUtil.getDecisionActivity(processDefinition.getActivity(activityID));
      final List<SecondaryAction> secondaryActions =
        currentDecisionActivity.getSecondaryActions();

      if (secondaryActions != null) {

        final int size = secondaryActions.size();

        for (int i = 0; i < size; i++) {

          if (i == positionInList) {

            LocalizedText messageText = null;
            final SecondaryAction secondaryAction =
              secondaryActions.get(i);

            final Message secondaryActionMessage =
              secondaryAction.getMessage();

            // A secondary action with no message falls through to the empty structure rather than
            // returning null.
            if (secondaryActionMessage != null) {

              messageText = secondaryActionMessage.getMessageText();

              return messageText;
            }
          }
        }
      }

    }
    // process display name
    else if (type == LocalizedText.kProcessDefinitionDisplayNameType) {
      return processDefinition.getDisplayName();
    }

    // return empty structure
    return localizedText;
  }

  /**
   * Get the dtl {@link ProcessLocalizeText} with the appropriate values
   * populated for the given input arguments.
   *
   * @param constantType
   *          The type of localized text element
   * @param defaultLocale
   *          The default locale
   * @param defaultLocaleString
   *          The text in the default locale
   * @param positionInList
   *          The position in the list
   * @param positionInSubList
   *          The position of the owning WDO or reminder in its list
   * @param activityID
   *          The activity ID
   *
   * @return The {@link ProcessLocalizeText} dtl with the relevant details
   *         populated from the input parameters.
   */
  private static ProcessLocalizeText getLocalizableString(
    final int constantType, final String defaultLocale,
    final String defaultLocaleString, final int positionInList,
    final int positionInSubList, final long activityID) {

    final ProcessLocalizeText processLocalizeText =
      new ProcessLocalizeText();

    processLocalizeText.type = constantType;
    processLocalizeText.locale = defaultLocale;
    processLocalizeText.text = defaultLocaleString;
    processLocalizeText.activityID = activityID;
    processLocalizeText.positionInList = positionInList;
    processLocalizeText.positionInSubList = positionInSubList;

    return processLocalizeText;
  }

  /**
   * Get all of the localizable workflow data object text.
   *
   * @param wdoList
   *          The workflow data object list
   * @param defaultLocale
   *          The default locale
   *
   * @return The list of localizable workflow data object text.
   */
  private static List<ProcessLocalizeText> getLocalizableTextWorkflowDataObject(
    final List<WDODefinition> wdoList, final String defaultLocale)
    throws AppException {

    final List<ProcessLocalizeText> processLocalizeTextList =
      new ArrayList<ProcessLocalizeText>();


    // The counter advances for every WDO, including the skipped runtime-context one, so the
    // positions stay aligned with indexes in processDefinition.getWDOs().
    int wdoNameCounter = 0;

    final Iterator<WDODefinition> wdoIterator = wdoList.iterator();

    // for each wdo
    while (wdoIterator.hasNext()) {

      WDODefinition currentWDODefinition = new WDODefinition();

      currentWDODefinition = wdoIterator.next();

      // The WDO with this name is excluded from the localizable list.
      if (!currentWDODefinition.getName()
        .equals("Context_RuntimeInformation")) {

        // WDO_DISPLAY_NAME
        processLocalizeTextList.add(getLocalizableString(
          LocalizedText.kWDODisplayNameType, defaultLocale,
          currentWDODefinition.getDisplayNameForUserLocale(), wdoNameCounter, 0,
          0));

        // WDO_DESCRIPTION
        if (!StringUtil
          .isNullOrEmpty(currentWDODefinition.getDescriptionForUserLocale())) {
          processLocalizeTextList.add(getLocalizableString(
            LocalizedText.kWDODescriptionType, defaultLocale,
            currentWDODefinition.getDescriptionForUserLocale(),
            wdoNameCounter, 0, 0));
        }

        final List<WDOAttributeDefinition> wdoAttributes =
          currentWDODefinition.getAttributes();

        if (wdoAttributes != null) {

          int positionInList;

          final int numberOfWDOAttributes = wdoAttributes.size();

          // for each wdo attribute
          for (int i = 0; i < numberOfWDOAttributes; i++) {

            positionInList = i;

            WDOAttributeDefinition wdoAttributeDefinition =
              new WDOAttributeDefinition();

            wdoAttributeDefinition = wdoAttributes.get(i);

            // ATTRIBUTE_NAME
            processLocalizeTextList.add(getLocalizableString(
              LocalizedText.kWDOAttributeDisplayNameType, defaultLocale,
              wdoAttributeDefinition.getDisplayNameForUserLocale(),
              positionInList, wdoNameCounter, 0));
          }
        }
      }

      wdoNameCounter++;
    }
    return processLocalizeTextList;
  }

  /**
   * Get all of the localizable manual activity text.
   *
   * @param currentActivity
   *          The current activity to be localized
   * @param defaultLocale
   *          The default locale
   *
   * @return The list of all the localizable manual activity text.
   */
  private static List<ProcessLocalizeText> getLocalizableTextManualActivityForLocalizableText(
    final Activity currentActivity, final String defaultLocale)
    throws AppException {

    final ManualActivity manualActivity =
      (ManualActivity) currentActivity;

    ActivityTask taskDetails;

    final List<ProcessLocalizeText> processLocalizeTextList =
      new ArrayList<ProcessLocalizeText>();

    Message message = null;
    List<Action> actions = null;
    taskDetails = manualActivity.getActivityTask();

    if (taskDetails != null) {

      message = taskDetails.getMessage();
      actions = taskDetails.getActions();
    }

    int positionInList;

    if (message != null) {

      // The manual-activity message is emitted with type 4, and actions with type 5 using their
      // index. Reminders follow via the event wait data.
      processLocalizeTextList.add(getLocalizableString(
        LocalizedText.kActivitySubjectType, defaultLocale,
        message.getTextForUserLocale(), 0, 0,
        currentActivity.getIdentifier()));
    }

    if (actions != null) {

      final int numberOfActions = actions.size();

      // for each manual activity action
      for (int i = 0; i < numberOfActions; i++) {

        final Action currentAction = actions.get(i);

        positionInList = i;

        processLocalizeTextList.add(getLocalizableString(
          LocalizedText.kActionTextType, defaultLocale,
          currentAction.getMessage().getTextForUserLocale(), positionInList, 0,
          currentActivity.getIdentifier()));
      }
    }

    // get the reminders
    final EventWaitData eventWaitData = manualActivity.getEventWaitData();

    if (eventWaitData != null) {

      processLocalizeTextList.addAll(getLocalizableTextReminders(
        currentActivity, eventWaitData, defaultLocale));
    }

    return processLocalizeTextList;
  }

  /**
   * Get all of the localizable decision activity text.
   *
   * @param currentActivity
   *          The current activity to be localized
   * @param defaultLocale
   *          The default locale
   *
   * @return The list of all the localizable decision activity text.
   */
  private static List<ProcessLocalizeText> getLocalizableTextDecisionActivityForLocalizableText(
    final Activity currentActivity, final String defaultLocale)
    throws AppException {

    final DecisionActivity decisionActivity =
      (DecisionActivity) currentActivity;

    final List<ProcessLocalizeText> processLocalizeTextList =
      new ArrayList<ProcessLocalizeText>();

    if (decisionActivity != null) {

      DecisionAction decisionAction = null;
      Message subjectMessage = null;
      MultipleChoiceAnswer multipleChoiceAnswer = null;
      Question question = null;

      // action
      decisionAction = decisionActivity.getDecisionAction();

      // question
      question = decisionActivity.getQuestion();

      // subject
      subjectMessage = decisionActivity.getMessage();

      // DECISION_ACTIVITY_SUBJECT
      if (subjectMessage != null) {

        processLocalizeTextList.add(getLocalizableString(
          LocalizedText.kDecisionSubjectTextType, defaultLocale,
          subjectMessage.getTextForUserLocale(), 0, 0,
          currentActivity.getIdentifier()));
      }

      // DECISION_ACTIVITY_ACTION
      if (decisionAction != null) {
        Message actionMessage = null;
        actionMessage = decisionAction.getMessage();

        if (actionMessage != null) {

          // The decision action is emitted at position 0 only. Its lookup (type 14) indexes
          // getActions() on the activity, so position 0 selects the first action.
          processLocalizeTextList.add(getLocalizableString(
            LocalizedText.kDecisionActionTextType, defaultLocale,
            actionMessage.getTextForUserLocale(), 0, 0,
            currentActivity.getIdentifier()));
        }
      }

      if (question != null) {

        // DECISION_ACTIVITY_QUESTION
        Message questionMessage = null;
        questionMessage = question.getMessage();

        if (questionMessage != null) {

          processLocalizeTextList.add(getLocalizableString(
            LocalizedText.kDecisionQuestionMessageType, defaultLocale,
            questionMessage.getTextForUserLocale(), 0, 0,
            currentActivity.getIdentifier()));
        }

        // DECISION_ANSWER
        multipleChoiceAnswer = question.getMultipleChoiceAnswer();

        if (multipleChoiceAnswer != null) {

          final List<Answer> answers =
            question.getMultipleChoiceAnswer().getAnswers();

          if (answers != null) {

            final int size = answers.size();

            for (int i = 0; i < size; i++) {

              final Answer answer = answers.get(i);

              final int positionInList = i;

              processLocalizeTextList.add(getLocalizableString(
                LocalizedText.kDecisionAnswerTextType, defaultLocale,
                answer.getAnswerText().getTextForCurrentUserLocale(),
                positionInList, 0, currentActivity.getIdentifier()));
            }
          }
        }
      }

      // get the reminders
      final EventWaitData eventWaitData = decisionActivity.getEventWaitData();

      if (eventWaitData != null) {

        processLocalizeTextList.addAll(getLocalizableTextReminders(
          currentActivity, eventWaitData, defaultLocale));
      }

      // secondary actions
      final List<SecondaryAction> secondaryActions =
        decisionActivity.getSecondaryActions();

      if (secondaryActions != null) {

        final int size = secondaryActions.size();

        for (int i = 0; i < size; i++) {

          final SecondaryAction secondaryAction =
            secondaryActions.get(i);

          final int positionInList = i;

          processLocalizeTextList.add(getLocalizableString(
            LocalizedText.kSecondaryActionMessageType, defaultLocale,
            secondaryAction.getMessage().getTextForUserLocale(),
            positionInList, 0, currentActivity.getIdentifier()));
        }
      }
    }
    return processLocalizeTextList;
  }

  /**
   * Get all of the localizable Event Wait activity text.
   *
   * @param currentActivity
   *          The current activity to be localized
   * @param defaultLocale
   *          The default locale
   *
   * @return The list of all the localizable Event Wait activity text.
   */
  private static List<ProcessLocalizeText> getLocalizableTextEventWaitActivityForLocalizableText(
    final Activity currentActivity, final String defaultLocale)
    throws AppException {

    final EventWaitActivity eventWaitActivity =
      (EventWaitActivity) currentActivity;

    EventWaitData eventWaitData;

    final List<ProcessLocalizeText> processLocalizeTextList =
      new ArrayList<ProcessLocalizeText>();

    if (eventWaitActivity != null) {

      eventWaitData = eventWaitActivity.getEventWaitData();

      // get the reminders
      if (eventWaitData != null) {

        processLocalizeTextList.addAll(getLocalizableTextReminders(
          currentActivity, eventWaitData, defaultLocale));
      }
    }

    return processLocalizeTextList;
  }

  /**
   * Get all of the localizable reminder text.
   *
   * @param currentActivity
   *          The current activity to be localized
   * @param eventWaitData
   *          The event wait data
   * @param defaultLocale
   *          The default locale
   *
   * @return The list of all the localizable reminder text.
   */
  private static List<ProcessLocalizeText> getLocalizableTextReminders(
    final Activity currentActivity, final EventWaitData eventWaitData,
    final String defaultLocale) throws AppException {

    final List<ProcessLocalizeText> processLocalizeTextList =
      new ArrayList<ProcessLocalizeText>();

    final List<Reminder> reminders = eventWaitData.getReminders();

    if (reminders != null) {

      final int numberOfReminders = reminders.size();

      // for each reminder
      for (int i = 0; i < numberOfReminders; i++) {

        // The reminder index becomes positionInSubList, which is what the reminder lookups (types
        // 16 to 18) match on.
        final Notification notification = (reminders.get(i)).getNotification();

        if (notification != null) {

          processLocalizeTextList.addAll(getLocalizableTextForNotification(
            currentActivity, notification, defaultLocale, i, true));
        }
      }
    }

    return processLocalizeTextList;
  }

  /**
   * Find all the localizable text associated with the subject, body and
   * actions of a notification.
   *
   * @param currentActivity
   *          The current activity to be localized
   * @param notification
   *          The notification associated with the reminder or activity
   * @param defaultLocale
   *          The default locale
   * @param positionInSubList
   *          The position of the reminder in its list, or 0 for an activity
   *          notification
   * @param isReminder
   *          True if the related notification/body/action etc. is associated
   *          with a reminder rather than an activity
   *
   * @return The localizable text associated with the notification.
   */
  private static List<ProcessLocalizeText> getLocalizableTextForNotification(
    final Activity currentActivity, final Notification notification,
    final String defaultLocale, final int positionInSubList,
    final boolean isReminder) throws AppException {

    final List<ProcessLocalizeText> processLocalizeTextList =
      new ArrayList<ProcessLocalizeText>();

    // body
    final int notificationBodyType;

    // subject
    final int notificationSubjectType;

    // action
    final int notificationActionType;

    // Reminder notifications use codes 16 to 18 and activity notifications use 9 to 11, so the
    // lookup knows whether to search the reminder list.
    if (isReminder) {

      // reminder body
      notificationBodyType = LocalizedText.kReminderNotificationBodyType;
      // reminder subject
      notificationSubjectType = LocalizedText.kReminderNotificationSubjectType;
      // reminder action
      notificationActionType = LocalizedText.kReminderNotificationActionType;
    }
    else {

      // notification body
      notificationBodyType = LocalizedText.kNotificationBodyType;
      // notification subject
      notificationSubjectType = LocalizedText.kNotificationSubjectType;
      // notification action
      notificationActionType = LocalizedText.kNotificationActionType;
    }

    // body
    final Body body = notification.getBody();

    if (body != null) {

      final Message messageBody = body.getMessage();

      if (messageBody != null) {

        processLocalizeTextList.add(getLocalizableString(notificationBodyType,
          defaultLocale, messageBody.getTextForUserLocale(), 0,
          positionInSubList, currentActivity.getIdentifier()));
      }
    }

    // subject
    final Subject subject = notification.getSubject();

    if (subject != null) {

      final Message messageSubject = subject.getMessage();

      if (messageSubject != null) {

        processLocalizeTextList.add(getLocalizableString(
          notificationSubjectType, defaultLocale,
          messageSubject.getTextForUserLocale(), 0, positionInSubList,
          currentActivity.getIdentifier()));
      }
    }

    // action
    final List<Action> actionsList = notification.getActions();

    // for each action
    if (actionsList != null) {

      final int numberOfActions = actionsList.size();

      for (int i = 0; i < numberOfActions; i++) {

        final Action currentAction = actionsList.get(i);

        final int positionInList = i;

        processLocalizeTextList.add(getLocalizableString(notificationActionType,
          defaultLocale, currentAction.getMessage().getTextForUserLocale(),
          positionInList, positionInSubList, currentActivity.getIdentifier()));
      }
    }
    return processLocalizeTextList;
  }


  /**
   * Deletes the default locale text of an optional localized text element,
   * provided no other locales exist for it.
   */
  private static void deleteDefaultLocaleLocalizedTextForOptionalElement(
    final ProcessDefinition processDefinition,
    final ProcessLocalizeTextDeleteKey processLocalizeTextDeleteKey,
    final LocalizedText localizedText) throws AppException {

    // The count covers all locale entries, including the fallback one being deleted, so a value
    // above 1 means other locales remain.
    int numberOfLocales = LocalizedTextUtil
      .getNumberOfLocalizedTextStringsInList(localizedText);

    // process description
    if (processLocalizeTextDeleteKey.type == LocalizedText.kProcessDefinitionDescriptionType) {

      //  If there are other locales then throw an exception and do not delete
      // Only delete if the process description text is for the default locale only
      if (numberOfLocales > 1) {

        throw new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_DELETE_DEFAULT_PROCESS_DESCRIPTION_OTHER_LOCALES_EXIST);
      }

      // Clearing the user-locale description removes the default text. The check above ensures
      // that no other locale entries are orphaned.
      processDefinition.setDescriptionForUserLocale(null);
    }
    // process display name
    else if (processLocalizeTextDeleteKey.type == LocalizedText.kProcessDefinitionDisplayNameType){
      // The process display name is mandatory, so its default text can never be deleted.
      throw new AppException(
        DEFINITIONTOOL.ID_CANNOT_DELETE_DEFAULT_PROCESS_DISPLAY_NAME);
    }
    // activity description
    else if (processLocalizeTextDeleteKey.type == LocalizedText.kActivityDescriptionType) {

      // If there are other locales then throw an exception and do not delete
      // Only delete if the activity description text is for the default locale only
      if (numberOfLocales > 1) {

        throw new AppException(
            PROCESSDEFINITIONTOOL.ID_CANNOT_DELETE_DEFAULT_ACTIVITY_DESCRIPTION_OTHER_LOCALES_EXIST);
      }

      final Activity currentActivity =
        processDefinition.getActivity(processLocalizeTextDeleteKey.activityID);

      currentActivity
        .setDescriptionForUserLocale(null);

    }
    // wdo description
    else if (processLocalizeTextDeleteKey.type == LocalizedText.kWDODescriptionType) {

      if (numberOfLocales > 1) {

        throw new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_DELETE_DEFAULT_WDO_DESCRIPTION_OTHER_LOCALES_EXIST);
      }

      final List<WDODefinition> listOfWDOs = processDefinition.getWDOs();

      // positionInList indexes the WDO directly. An out-of-range value throws from the list.
      final WDODefinition currentWDODefinition =
        listOfWDOs.get(processLocalizeTextDeleteKey.positionInList);

      currentWDODefinition.setDescriptionForUserLocale(null);
    }
  }
}
