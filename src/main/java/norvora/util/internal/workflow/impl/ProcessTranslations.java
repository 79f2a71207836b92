package norvora.util.internal.workflow.impl;

import norvora.codetable.PROCESSDEFINITIONTRANSLATION;
import norvora.util.common.util.StringUtils;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ProcessDefinitionTranslationFactory;
import norvora.util.internal.workflow.intf.ProcessDefinitionTranslation;
import norvora.util.internal.workflow.metadata.impl.LocalizedText;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameAndVersionKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameAndVersionKeyList;
import norvora.util.internal.workflow.struct.ProcessDefinitionTranslationDtls;
import norvora.util.internal.workflow.struct.ProcessDefinitionTranslationDtlsList;
import norvora.util.internal.workflow.struct.ProcessDefinitionTranslationKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionTranslationSearchKey;
import norvora.util.resources.ProgramLocale;
import norvora.util.resources.StringUtil;
import norvora.util.type.NotFoundIndicator;
import norvora.util.type.ValueList;
import norvora.util.workflow.admin.impl.ProcessLocalizeTextAdmin;
import norvora.util.workflow.struct.LocaleText;
import norvora.util.workflow.struct.ProcessLocalizeTextReadKey;
import norvora.workflow.message.DEFINITIONTOOL;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Static methods for processing Display Name Translations for processes.
 *
 */
public final class ProcessTranslations {

  private ProcessTranslations() {
  }

  // ___________________________________________________________________________
  /**
   * Inserts or updates the display name translations found in metadata for the
   * specified process in TRANSLATION and PROCESSDEFINITIONTRANSLATION tables.
   *
   * @param processId
   * The ID of the process
   * @param version
   * The version of the process
   */
  public static void insertDisplayNamesFromMetaData(final long processId,
      final int version) throws AppException, InformationalException {
    final ValueList<LocaleText> metadataDisplayNames =
      getDisplayNamesFromMetaData(processId, version);
    // Only the process name is taken from this definition; translations are keyed by name and
    // version, not by process ID.
    final norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition =
      WorkflowModelLoader.getInstance().getProcessDefinition(processId,
        version, false);
    for (final LocaleText nextLocaleText : metadataDisplayNames) {
      // Empty or null metadata texts are skipped, so a locale with a blank display name keeps
      // whatever row it already has in the tables.
      if (!StringUtils.isNullOrEmpty(nextLocaleText.text)) {
        upsertDisplayName(processDefinition.getName(), version,
          nextLocaleText.locale, nextLocaleText.text);
      }
    }
  }

  // ___________________________________________________________________________
  /**
   * Updates the display names for the specified process in TRANSLATION and
   * PROCESSDEFINITIONTRANSLATION tables to reflect the ones found in metadata.
   * <p>
   * This method inserts all display names found in metadata for the specified
   * process, then deletes any translations in the TRANSLATION and
   * PROCESSDEFINITIONTRANSLATION tables that do not match the metadata.
   * <p>
   * This ensures that the display names defined in the database reflect the
   * names available in the metadata.
   *
   *
   * @param processId
   * The process ID for which the display names
   * need updating
   * @param version
   * The version for the process
   * @throws AppException
   */
  public static void updateDisplayNamesFromMetaData(final long processId,
      final int version) throws AppException, InformationalException {
    // insert everything in metadata
    insertDisplayNamesFromMetaData(processId, version);
    final norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition =
      WorkflowModelLoader.getInstance().getProcessDefinition(processId,
        version, false);
    // get all translations in the database
    final List<ProcessDefinitionTranslationDtls> displayNames =
      getDisplayNames(processDefinition.getName(), version);
    // Metadata is read a second time, after the insert. Every metadata locale counts as a match
    // here, even one whose text was empty and was skipped by the insert.
    final ValueList<LocaleText> metadataDisplayNames =
      getDisplayNamesFromMetaData(processId, version);
    // delete all translations in the database that do not match metadata
    for (final ProcessDefinitionTranslationDtls nextTranslation : displayNames) {
      // Locale codes are matched exactly, so a stored "en_US" row is deleted when the metadata
      // only holds "en". The database list is read after the insert step, so rows just written for
      // metadata locales are always kept.
      boolean found = false;
      // check each localeText for a matching locale code
      for (final LocaleText nextLocaleText : metadataDisplayNames) {
        // if match found set found flag to true and break
        if (nextTranslation.localeIdentifier.equals(nextLocaleText.locale)) {
          found = true;
          break;
        }
      }
      // if match not found delete translation from db
      if (!found) {
        deleteDisplayName(processDefinition.getName(), version,
          nextTranslation.localeIdentifier);
      }
    }
  }

  // ___________________________________________________________________________
  /**
   * Updates process display name translations using the specified parameters.
   *
   * @param processName
   * The name of the process
   * @param version
   * The version of the process
   * @param locale
   * The locale code for the translation to be updated
   * @param localizedText
   * The localized process display name for the specified
   * locale
   * @param versionNo
   * The version number of the translation to be updated
   */
  public static void modifyDisplayName(final String processName,
      final int version, final String locale, final String localizedText,
      final int versionNo) throws AppException, InformationalException {
    final ProcessDefinitionTranslation procDefTransObj =
      ProcessDefinitionTranslationFactory.newInstance();
    final ProcessDefinitionTranslationKey key =
      new ProcessDefinitionTranslationKey();
    key.localeIdentifier = locale;
    key.processName = processName;
    key.processVersion = version;
    key.type = PROCESSDEFINITIONTRANSLATION.PROCESSDISPLAYNAME;
    final ProcessDefinitionTranslationDtls newDtls =
      new ProcessDefinitionTranslationDtls();
    newDtls.localeIdentifier = key.localeIdentifier;
    newDtls.processName = key.processName;
    newDtls.processVersion = key.processVersion;
    newDtls.type = key.type;
    newDtls.localizedText = localizedText;
    newDtls.versionNo = versionNo;
    procDefTransObj.modify(key, newDtls);
  }

  // ___________________________________________________________________________
  /**
   * Deletes all display name translations for the specified process from
   * PROCESSDEFINITIONTRANSLATION and translation tables.
   *
   * @param processName
   * The name of the process
   * @param version
   * The version of the process
   */
  public static void deleteTranslations(final String processName,
    final int version) {
    final ProcessDefinitionNameAndVersionKey key =
      new ProcessDefinitionNameAndVersionKey();
    key.processName = processName;
    key.processVersion = version;
    final ProcessDefinitionTranslation procDefTransObj =
      ProcessDefinitionTranslationFactory.newInstance();
    // All exceptions are swallowed, so callers cannot tell whether any rows were removed.
    try {
      procDefTransObj.removeTranslationsForProcess(key);
    } catch (final Exception e) {
      // failures while removing the translations are ignored
    }
  }

  // ___________________________________________________________________________
  /**
   * Validates a process display name.
   * <p>
   * Throws an exception if the process display name is missing, too long or
   * not unique.
   */
  public static void validateDisplayName(final String processName,
      final LocalizedText localizedDisplayName) throws AppException,
      InformationalException {
    String displayName = null;
    if (localizedDisplayName != null
        && localizedDisplayName.getLocalizedText() != null) {
      // Only the fallback-locale text is validated, and its uniqueness is checked against the
      // fallback locale's rows. Other locales' texts are not checked here.
      displayName = localizedDisplayName.getTextForFallbackLocale();
    }
    final String fallbackLocale =
      norvora.util.internal.workflow.impl.LocalizedTextUtil
        .getFallbackLocaleAsString();
    validateDisplayName(processName, displayName, fallbackLocale);

  }

  /**
   * Validates a process display name.
   * <p>
   * Throws an exception if the process display name is missing, too long or
   * not unique.
   */
  public static void validateDisplayName(final String processName,
      final String displayName, final String locale) throws AppException,
      InformationalException {
    // A missing process name returns with no error, so a blank key is never reported as an invalid
    // display name.
    if (StringUtils.isNullOrEmpty(processName)) {
      // this value should be non-empty, since processName is a key
      return;
    }
    // validate the display name
    String trimDisplayName = "";
    if (displayName != null) {
      trimDisplayName = displayName.trim();
    }
    if (StringUtil.isNullOrEmpty(trimDisplayName)) {
      final AppException ae =
        new AppException(
          DEFINITIONTOOL.ID_PROCESS_DISPLAY_NAME_MUST_BE_SPECIFIED);
      ae.arg(processName);
      throw ae;
    } else if (trimDisplayName.length()
      > WorkflowConstantsPDT.kWorkflowProcessDisplayNameMaximumLength) {
      final AppException ae =
        new AppException(
          DEFINITIONTOOL.ID_PROCESS_DISPLAY_NAME_EXCEEDS_ALLOWED_LENGTH);
      ae.arg(trimDisplayName);
      ae.arg(Integer.toString(trimDisplayName.length()));
      ae.arg(Integer.toString(WorkflowConstantsPDT.kWorkflowProcessDisplayNameMaximumLength));
      throw ae;
    } else {
      // check the list of processes for name
      final ProcessDefinitionTranslation translationObj =
        ProcessDefinitionTranslationFactory.newInstance();
      final ProcessDefinitionTranslationSearchKey key =
        new ProcessDefinitionTranslationSearchKey();
      key.localeIdentifier = locale;
      // The search text is upper-cased, so the uniqueness check treats names that differ only in
      // case as equal.
      key.localizedText = trimDisplayName.toUpperCase();
      key.type = PROCESSDEFINITIONTRANSLATION.PROCESSDISPLAYNAME;
      final ProcessDefinitionNameAndVersionKeyList processes =
        translationObj.searchProcessesForTranslation(key);
      // A hit for the same process name, in any version, is not a clash. A process can therefore
      // keep its display name across versions while other processes cannot reuse it.
      for (final ProcessDefinitionNameAndVersionKey nextProcess : processes.dtls) {
        if (!nextProcess.processName.equals(processName)) {
          // if names clash, edit an error message
          final AppException ae =
            new AppException(
              DEFINITIONTOOL.ID_PROCESS_DISPLAY_NAME_ALREADY_EXISTS);
          ae.arg(trimDisplayName);
          throw ae;
        }
      }
    }
  }

  // ___________________________________________________________________________
  /**
   * Retrieves the localized process display names embedded in metadata for the
   * specified process.
   * <p>
   * This method does NOT insert the display names retrieved into the
   * translation tables.
   *
   * @param processId
   * The ID of the process.
   * @param version
   * The version of the process.
   * @return A list of {@link LocaleText} instances, containing the process
   * display names.
   * @throws AppException
   */
  public static ValueList<LocaleText> getDisplayNamesFromMetaData(
      final long processId, final int version) throws AppException {
    try {
      final ProcessLocalizeTextReadKey key = new ProcessLocalizeTextReadKey();
      key.processID = processId;
      key.processVersionNo = version;
      // localized text type of the process display name
      key.type = 20;
      return ProcessLocalizeTextAdmin.readWorkflowProcessLocalizeText(key).dtls;
    } catch (final AppException e) {
      // The original exception is replaced by this one, keeping only its message text as the
      // argument.
      final AppException appEx =
        new AppException(
          DEFINITIONTOOL.ID_ERROR_RETRIEVING_LOCALIZED_PROCESS_DISPLAY_NAME);
      appEx.arg(e.getMessage());
      throw appEx;
    }
  }

  // ___________________________________________________________________________
  /**
   * Updates or inserts the display name into TRANSLATION and
   * PROCESSDEFINITIONTRANSLATION tables, for the specified process and
   * locale.
   */
  public static void
    upsertDisplayName(final String processName, final int processVersion,
      final String locale, final String localizedText)
      throws AppException, InformationalException {
    final ProcessDefinitionTranslationDtls dtls =
      getTranslatedDisplayName(processName, processVersion, locale);
    if (dtls == null) {
      // if it is not currently a translation, insert it
      insertDisplayName(processName, processVersion, locale, localizedText);
    } else if (!dtls.localizedText.equals(localizedText)) {
      // If this is an update, and the translations don't match, modify it
      modifyDisplayName(processName, processVersion, locale, localizedText,
        dtls.versionNo);
    }
  }

  // ___________________________________________________________________________
  /**
   * Sets a process display name for the specified process name and version,
   * in the TRANSLATION and PROCESSDEFINITIONTRANSLATION tables.
   * <p>
   * The display name is set for the locale of the current user. It is also
   * set for the fall back locale, if that differs from the user locale and
   * either has no translation yet or has the same translation as the user
   * locale had.
   *
   * @param processName
   * The name of the process
   * @param processVersion
   * The version of the process
   * @param text
   * The display name value to be set.
   */
  public static
    void setDisplayName(final String processName, final int processVersion,
      final String text)
      throws AppException, InformationalException {
    final List<ProcessDefinitionTranslationDtls> displayNames =
      getDisplayNames(processName, processVersion);
    // if the currently selected user locale has a translation, replace it
    final Locale userLocale = LocalizedTextUtil.getUserLocale(false);
    // The user locale's text is read from the list fetched before any write, so the fallback check
    // below compares against the old value, not the new text. Example: user "fr" held "A" and
    // fallback "en" held "A"; setting "B" updates both, but had "en" held "C" it would stay "C".
    final String existingDisplayName = getDisplayName(displayNames, userLocale);
    if (userLocale != null) {
      upsertDisplayName(processName, processVersion, userLocale.toString(),
        text);
    }
    // also update the fall back locale, but only if it has no translation or
    // its translation matches the previous one of the user locale
    final Locale fallbackLocale = LocalizedTextUtil.getFallbackLocale();
    // When both locales are equal the user upsert already covered it. A null user locale skips the
    // user write but still lets the fallback be written.
    if (fallbackLocale != null && !fallbackLocale.equals(userLocale)) {
      final String fallbackText = getDisplayName(displayNames, fallbackLocale);
      // A null fallback text means there is no row yet. A null existing user text matches only
      // that case, because equals never matches null.
      if (fallbackText == null || fallbackText.equals(existingDisplayName)) {
        upsertDisplayName(processName, processVersion,
          fallbackLocale.toString(), text);
      }
    }
  }

  // ___________________________________________________________________________
  /**
   * Inserts a display name into TRANSLATION and
   * PROCESSDEFINITIONTRANSLATION tables with the specified parameters.
   */
  public static
    void insertDisplayName(final String processName, final int processVersion,
      final String locale, final String localizedText)
      throws AppException, InformationalException {
    final ProcessDefinitionTranslationDtls dtls =
      new ProcessDefinitionTranslationDtls();
    dtls.localeIdentifier = locale;
    dtls.processName = processName;
    dtls.processVersion = processVersion;
    dtls.type = PROCESSDEFINITIONTRANSLATION.PROCESSDISPLAYNAME;
    dtls.localizedText = localizedText;
    final ProcessDefinitionTranslation procDefTransObj =
      ProcessDefinitionTranslationFactory.newInstance();
    procDefTransObj.insert(dtls);
  }

  // ___________________________________________________________________________
  /**
   * Deletes a process display name translation with the specified parameters.
   */
  public static void deleteDisplayName(final String processName,
      final int processVersion, final String locale) throws AppException,
      InformationalException {
    final ProcessDefinitionTranslationKey key =
      new ProcessDefinitionTranslationKey();
    key.localeIdentifier = locale;
    key.processName = processName;
    key.processVersion = processVersion;
    key.type = PROCESSDEFINITIONTRANSLATION.PROCESSDISPLAYNAME;
    final ProcessDefinitionTranslation procDefTransObj =
      ProcessDefinitionTranslationFactory.newInstance();
    procDefTransObj.remove(key);
  }

  // ___________________________________________________________________________
  /**
   * Retrieves the localized display name for the specified process and locale.
   * <p>
   * Returns a {@link ProcessDefinitionTranslationDtls} instance containing the
   * display name if found, or null if not found.
   */
  public static ProcessDefinitionTranslationDtls getTranslatedDisplayName(
      final String processName, final int processVersion, final String locale)
      throws AppException, InformationalException {
    final ProcessDefinitionTranslationKey procDefTransKey =
      new ProcessDefinitionTranslationKey();
    procDefTransKey.localeIdentifier = locale;
    procDefTransKey.processName = processName;
    procDefTransKey.processVersion = processVersion;
    procDefTransKey.type = PROCESSDEFINITIONTRANSLATION.PROCESSDISPLAYNAME;
    final NotFoundIndicator nfi = new NotFoundIndicator();
    final ProcessDefinitionTranslation procDefTransObj =
      ProcessDefinitionTranslationFactory.newInstance();
    // The NotFoundIndicator makes a missing row return null instead of throwing, which
    // upsertDisplayName relies on to decide between insert and modify.
    return procDefTransObj.read(nfi, procDefTransKey);
  }

  // ___________________________________________________________________________
  /**
   * Gets all translations specified for the process in
   * PROCESSDEFINITIONTRANSLATION table.
   * <p>
   * Returns a list of {@link ProcessDefinitionTranslationDtls} instances
   * containing the process definition translations, or an empty list if none
   * found.
   *
   * @param processName
   * name of the process for which translated processed
   * definitions needs to be found.
   * @param processVersion
   * version for which translated processed definitions in
   * tables.
   */
  public static List<ProcessDefinitionTranslationDtls> getDisplayNames(
      final String processName, final int processVersion)
      throws AppException, InformationalException {
    final ProcessDefinitionNameAndVersionKey key =
      new ProcessDefinitionNameAndVersionKey();
    key.processName = processName;
    key.processVersion = processVersion;
    final ProcessDefinitionTranslation procDefTransObj =
      ProcessDefinitionTranslationFactory.newInstance();
    final ProcessDefinitionTranslationDtlsList translations =
      procDefTransObj.searchTranslationsForProcess(key);
    final List<ProcessDefinitionTranslationDtls> answer =
      new ArrayList<ProcessDefinitionTranslationDtls>();
    // only select process display names, and ignore everything else.
    for (final ProcessDefinitionTranslationDtls nextTranslation : translations.dtls) {
      // The search returns every translation type for the process, so other types are filtered out
      // here. The list is empty, never null, when none match.
      if (nextTranslation.type
        .equals(PROCESSDEFINITIONTRANSLATION.PROCESSDISPLAYNAME)) {
        answer.add(nextTranslation);
      }
    }
    return answer;
  }

  // ___________________________________________________________________________
  /**
   * Retrieves a process display name for the specified process name and
   * version, from the TRANSLATION and PROCESSDEFINITIONTRANSLATION
   * tables.
   * <p>
   * Looks for a translation in the following order:
   * <ol>
   * <li>The locale of the current user
   * <li>The language of the locale of the current user
   * <li>The fall back server locale
   * <li>The language of the fall back server locale
   * <li>The default server
   * <li>The language of the default server locale
   * <li>The unique process name
   * </ol>
   * <p>
   * Returns the process name if no display name is found.
   *
   */
  public static String getDisplayName(final String processName,
      final int processVersion) throws AppException, InformationalException {
    String answer = null;
    final List<ProcessDefinitionTranslationDtls> displayNames =
      getDisplayNames(processName, processVersion);
    // With no rows stored there is no locale lookup; the process name is returned directly.
    if (displayNames.size() != 0) {
      Locale userLocale = LocalizedTextUtil.getUserLocale(false);
      if (userLocale != null) {
        // try with language and country
        answer = getDisplayName(displayNames, userLocale);
        // if not found with language and country, try with just language
        if (answer == null) {
          // Dropping the country turns "fr_CA" into "fr", so a language-only row can serve a
          // country-specific user.
          userLocale = new Locale(userLocale.getLanguage());
          answer = getDisplayName(displayNames, userLocale);
        }
      }
      if (answer == null) {
        final Locale fallbackLocale = LocalizedTextUtil.getFallbackLocale();
        if (fallbackLocale != null) {
          // try with language and country
          answer = getDisplayName(displayNames, fallbackLocale);
          // if not found with language and country, try with just language
          if (answer == null) {
            final Locale tmpLocale = new Locale(fallbackLocale.getLanguage());
            answer = getDisplayName(displayNames, tmpLocale);
          }
        }
      }
      if (answer == null) {
        // the last resort is to try with the server locale
        Locale serverLocale =
          ProgramLocale.parseLocale(ProgramLocale.getDefaultServerLocale());
        if (serverLocale != null) {
          // try with language and country
          answer = getDisplayName(displayNames, serverLocale);
          // if not found with language and country, try with just language
          if (answer == null) {
            serverLocale = new Locale(serverLocale.getLanguage());
            answer = getDisplayName(displayNames, serverLocale);
          }
        }
      }
    }
    if (answer == null) {
      // if display name is still not found, just return the unique process
      // name
      answer = processName;
    }
    return answer;
  }

  // ___________________________________________________________________________
  private static String getDisplayName(
    final List<ProcessDefinitionTranslationDtls> displayNames,
    final Locale locale) {
    String answer = null;
    if (locale != null) {
      final String localString = locale.toString();
      for (final ProcessDefinitionTranslationDtls nextName : displayNames) {
        // Matching uses Locale.toString, so identifiers must be stored in the same form, such as
        // "en_US". A locale with a variant or script would not match a plain "en_US" row.
        if (nextName.localeIdentifier.equals(localString)) {
          answer = nextName.localizedText;
          break;
        }
      }
    }
    return answer;
  }
}
