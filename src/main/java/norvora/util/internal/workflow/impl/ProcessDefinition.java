package norvora.util.internal.workflow.impl;

import norvora.codetable.PROCESSDEFINITIONTRANSLATION;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.AllProcessDefinitionsKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionIDKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionSummaryDetails;
import norvora.util.internal.workflow.struct.ProcessDefinitionSummaryDetailsList;
import norvora.util.resources.ProgramLocale;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.workflow.struct.ProcessSearchDetails;
import norvora.util.workflow.struct.ProcessSummaryDetails;
import norvora.util.workflow.struct.ProcessSummaryDetailsList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implementation layer for process definitions, & process
 * processes. Localization for process definitions & processes is
 * decided at the 'Implementation' layer by overriding the 'pre'<methods>
 * and 'post'<methods> to ensure the correct localization data is fetched
 * for process definitions & processes.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public abstract class ProcessDefinition extends
    norvora.util.internal.workflow.base.ProcessDefinition {

  /**
   * This wrapper overrides the super method to read the process display name
   * translation information. It also obtains a localized display name for
   * this particular definition.
   *
   * @param readmultiKey Contains the key values of the process definition
   *
   * @return Record of the process definition requested.
   * @throws AppException deal with it!
   * @throws InformationalException deal with it!
   */
  @Override
  public ProcessDefinitionSummaryDetails readDefinitionByID(
    final ProcessDefinitionIDKey readmultiKey) throws AppException,
      InformationalException {
    // The key's type is set before the base read so the read fetches display-name translations.
    // This changes the caller's key object.
    readmultiKey.type = PROCESSDEFINITIONTRANSLATION.PROCESSDISPLAYNAME;

    ProcessDefinitionSummaryDetails details = super.readDefinitionByID(readmultiKey);

    // The display name is replaced with the one resolved from the process name and version,
    // overriding whatever the base read returned.
    details.processDisplayName = ProcessTranslations.getDisplayName(
        details.processName, details.processVersion);
    return details;
  }

  /**
   * Reads a definition by name and sets its localized display name.
   *
   * @param readmultiKey Contains the key values of the process definition
   *
   * @return The record of the process definition requested.
   * @throws AppException deal with it!
   * @throws InformationalException deal with it!
   */
  @Override
  public ProcessDefinitionSummaryDetails readDefinitionByName(
    final ProcessDefinitionNameKey readmultiKey) throws AppException,
      InformationalException {
    // The same translation type and display-name override as readDefinitionByID, keyed by name.
    readmultiKey.type = PROCESSDEFINITIONTRANSLATION.PROCESSDISPLAYNAME;

    ProcessDefinitionSummaryDetails details = super.readDefinitionByName(readmultiKey);

    details.processDisplayName = ProcessTranslations.getDisplayName(
        details.processName, details.processVersion);
    return details;
  }

  /**
   * The read method for process definitions. The main change is to insert
   * localization details.
   *
   * @param readmultiKey Contains the key values of the process definition
   *
   * @return A record of the process definition requested.
   * @throws AppException deal with it!
   * @throws InformationalException deal with it!
   */
  @Override
  public ProcessDefinitionSummaryDetails readLatestDefinitionByName(
    final ProcessDefinitionNameKey readmultiKey) throws AppException,
      InformationalException {

    // The same translation type and display-name override, applied to the latest version of the
    // named definition.
    readmultiKey.type = PROCESSDEFINITIONTRANSLATION.PROCESSDISPLAYNAME;

    ProcessDefinitionSummaryDetails details = super.readLatestDefinitionByName(readmultiKey);

    details.processDisplayName = ProcessTranslations.getDisplayName(
        details.processName, details.processVersion);

      return details;

  }

  /**
   * The read method for process definitions. The main change is to insert
   * localization details.
   *
   * @param readmultiKey Contains the key values of the process definition
   *
   * @return A record of the process definition requested.
   * @throws AppException deal with it!
   * @throws InformationalException deal with it!
   */
  @Override
  public ProcessDefinitionSummaryDetails readUnreleasedDefinitionByName(
    final ProcessDefinitionNameKey readmultiKey) throws AppException,
      InformationalException {

    // The same translation type and display-name override, applied to the unreleased version of
    // the named definition.
    readmultiKey.type = PROCESSDEFINITIONTRANSLATION.PROCESSDISPLAYNAME;

    ProcessDefinitionSummaryDetails details =
      super.readUnreleasedDefinitionByName(readmultiKey);

    details.processDisplayName = ProcessTranslations.getDisplayName(
        details.processName, details.processVersion);
      return details;

  }

  /**
   * Load process definitions. Delegates to the presearchLatestDefinitions
   * method of this class.
   *
   * @param readmultiKey Contains the key values of the process definition
   *
   * @throws AppException deal with it!
   * @throws InformationalException deal with it!
   */
  @Override
  protected void presearchDefinitions(final AllProcessDefinitionsKey readmultiKey)
    throws AppException, InformationalException {

    // Sharing the latest-definitions hook keeps the translation type identical across both
    // searches.
    presearchLatestDefinitions(readmultiKey);
  }


  /**
   * Resolves the localization name for process definitions by delegating
   * to the postsearchLatestDefinitions method of this class.
   *
   * @param readmultiKey Contains the key values of the process definition
   * @param definitionsList List containing details of available process
   *          definitions
   *
   * @throws AppException deal with it!
   * @throws InformationalException deal with it!
   */
  @Override
  protected void postsearchDefinitions(final AllProcessDefinitionsKey readmultiKey,
    final ProcessDefinitionSummaryDetailsList definitionsList)
    throws AppException, InformationalException {

    // The search can return one row per translation, and the shared hook keeps a single row per
    // process and version.
    postsearchLatestDefinitions(readmultiKey, definitionsList);
  }

  /**
   * Loads a list of available processes ready to be instantiated
   *
   * @param key Contains the key values of the process
   *
   * @throws AppException deal with it!
   * @throws InformationalException deal with it!
   */
  @Override
  protected void presearchLatestReleasedProcesses(final ProcessSearchDetails key)
    throws AppException, InformationalException {

    // Without this type the search would not match display-name translation rows, which the
    // post-search filter relies on.
    key.type = PROCESSDEFINITIONTRANSLATION.PROCESSDISPLAYNAME;
  }


  /**
   * Reduces the available processes to one entry per process and version,
   * choosing the one best matching the user's locale.
   *
   * @param readMultiKey The filter for the processes
   * @param availableProcesses List containing details of available processes
   *
   * @throws AppException deal with it!
   * @throws InformationalException deal with it!
   */
  @Override
  protected void postsearchLatestReleasedProcesses(
    final ProcessSearchDetails readMultiKey,
    final ProcessSummaryDetailsList availableProcesses) throws AppException,
      InformationalException {

    // The result list is rebuilt in place, so callers see one entry per process ID and version.
    filterProcessesByUserLocale(
      availableProcesses.dtls);
  }


  /**
   * Sets the translation type to the display name before the search.
   *
   * @param readmultiKey Contains the key values of the process definition
   *
   * @throws AppException deal with it!
   * @throws InformationalException deal with it!
   */
  @Override
  protected void presearchAllDefinitionsSummaryDetails(
    final AllProcessDefinitionsKey readmultiKey)
    throws AppException, InformationalException {

    // The same translation type as the other definition searches, so the post-search filter sees
    // comparable rows.
    presearchLatestDefinitions(readmultiKey);
  }


  /**
   * Resolves the localization name for process definitions
   *
   * @param dtls Contains the key values of the process definition
   * @param summaryDtls List containing details of the process definition
   *
   * @throws AppException deal with it!
   * @throws InformationalException deal with it!
   */
  @Override
  protected void postsearchAllDefinitionsSummaryDetails(
    final AllProcessDefinitionsKey dtls,
    final ProcessDefinitionSummaryDetailsList summaryDtls)
    throws AppException, InformationalException {

    // The same one-per-process-and-version reduction as the latest-definitions search.
    postsearchLatestDefinitions(dtls, summaryDtls);
  }



  /**
   * Filters the process definitions in the list for the user's locale.
   *
   * @param dtlsList List containing details of the process definitions to filter
   *
   */
  private static void filterProcessesByUserLocale(
      final ProcessDefinitionSummaryDetailsList dtlsList) {

    // Definitions are converted to process summaries so that one grouping and locale-selection
    // routine serves both result types.
    List<ProcessSummaryDetails> summaryDetailsList = new ArrayList<>();

    // Copy the contents of the input list into a new list
    for(ProcessDefinitionSummaryDetails nextDetails : dtlsList.dtls) {

      ProcessSummaryDetails summaryDetails = new ProcessSummaryDetails();
      summaryDetails.assign(nextDetails);
      summaryDetailsList.add(summaryDetails);
    }

    // Filter the localized process summaries by the user's locale
    filterProcessesByUserLocale(summaryDetailsList);

    // Transfer the contents of the filter list back to the input list
    List<ProcessDefinitionSummaryDetails> definitionList = new ArrayList<>();

    for(ProcessSummaryDetails nextDetails : summaryDetailsList) {

      ProcessDefinitionSummaryDetails summaryDetails =
          new ProcessDefinitionSummaryDetails();
      summaryDetails.assign(nextDetails);
      definitionList.add(summaryDetails);
    }

    // The caller's list object is kept and only its contents are swapped, so any reference the
    // caller holds sees the filtered result.
    dtlsList.dtls.clear();
    dtlsList.dtls.addAll(definitionList);

  }


  /**
   * Filters the process summaries in the list for the user's locale.
   *
   * @param dtlsList List containing details of the summaries to filter
   *
   */
  private static void filterProcessesByUserLocale(
      final List<ProcessSummaryDetails> dtlsList) {

      // group the list of processes into lists for each unique process
      Map<String, List<ProcessSummaryDetails>> processGroup =
        new LinkedHashMap<>();

      // A LinkedHashMap keeps groups in the order each process and version first appears in the
      // input, so the output order follows the search order.
      for(ProcessSummaryDetails nextDetails : dtlsList) {

        groupProcess(processGroup, nextDetails);
      }

      // select the locale correct process summary for each group
      List<ProcessSummaryDetails> localizedList = new ArrayList<>();

      // Every group is non-empty, so getProcessForUserLocale never returns null here. The null
      // check only covers the empty case.
      for (String nextKey : processGroup.keySet()) {

        ProcessSummaryDetails details =
            getProcessForUserLocale(processGroup.get(nextKey));

        // If a correct locale was found, add to the list
        if(details != null) {
          localizedList.add(details);
        }
      }

      // Transfer the elements of the processed list into the original list
      dtlsList.clear();
      dtlsList.addAll(localizedList);
  }


  /**
   * Selects the process summary from the list that matches the most appropriate
   * locale: the user's locale, then the language of the user's locale, then the
   * fallback locale and its language, then the server locale and its language,
   * and lastly a copy of the first element in the list.
   *
   * @param list List containing details of the summaries from which to select
   * @return The selected process summary, or null if the list is empty
   */
  private static ProcessSummaryDetails getProcessForUserLocale(
      final List<ProcessSummaryDetails> list) {

    ProcessSummaryDetails answer = null;

    if(list.size() != 0) {

      // Select the process based on the user's locale
      Locale userLocale = LocalizedTextUtil.getUserLocale(false);

      // Each locale is tried exactly first and then by language alone. Example: a user locale of
      // fr_CA falls back to a row tagged "fr".
      if(userLocale != null) {

        answer = getProcessByLocale(list, userLocale);

        if(answer == null) {

          answer = getProcessByLocale(list, new Locale(userLocale.getLanguage()));
        }
      }

      // Select the process based on the fallback locale
      if(answer == null) {

        // Reached only when no row matches the user's locale or its language, or when there is no
        // user locale.
        Locale fallbackLocale = LocalizedTextUtil.getFallbackLocale();

        if(fallbackLocale != null) {

          answer = getProcessByLocale(list, fallbackLocale);

          if(answer == null) {

            answer = getProcessByLocale(list, new Locale(fallbackLocale.getLanguage()));
          }
        }

      }

      // Select the process based on the server locale
      if(answer == null) {

        // The last locale tried before falling back to the first row.
        Locale serverLocale = ProgramLocale.parseLocale(
            ProgramLocale.getDefaultServerLocale());

        if(serverLocale != null) {

          answer = getProcessByLocale(list, serverLocale);

          if(answer == null) {

            answer = getProcessByLocale(list, new Locale(serverLocale.getLanguage()));
          }
        }

      }

      // Choose the first process if no other matches were found
      if(answer == null) {

        // don't use the reference instead clone so that any
        // changes to the object won't affect the list element.
        answer = (ProcessSummaryDetails) list.get(0).deepClone();
        // The process name is used as the display name, and the locale is blanked, because no
        // translation matched.
        answer.processDisplayName = answer.processName;
        // An empty identifier shows that this row carries no locale's translation.
        answer.localeIdentifier = "";
      }

    }

    return answer;
  }

  /**
   * Returns the process summary with the requested locale
   *
   * @param list List of process summaries to search
   * @param locale The locale to match
   * @return The matching process summary, or null if none matches
   */
  private static ProcessSummaryDetails getProcessByLocale(List<ProcessSummaryDetails> list,
      Locale locale) {

    ProcessSummaryDetails answer = null;

    for(ProcessSummaryDetails nextDetails : list) {

      // Matching is by exact string against Locale.toString(), for example "en_US" or "en". A null
      // localeIdentifier on a row would throw here.
      if(nextDetails.localeIdentifier.equals(locale.toString())) {

        answer = nextDetails;
        // The first match wins, so duplicate rows for the same locale keep list order.
        break;
      }

    }

    return answer;
  }

  /**
   * Groups the process summaries into lists based on the process identifier and
   * version.
   *
   * @param map The map of summaries to add/append the process to
   * @param details Data for the new process summary to add to the map
   */
  private static void groupProcess(Map<String, List<ProcessSummaryDetails>> map,
      ProcessSummaryDetails details) {

    // Grouping is by ID and version, not by name, so every translation of one version falls into
    // one group.
    List<ProcessSummaryDetails> list;

    // Generate the lookup key for the map
    String key = details.processID + "," +
              details.processVersion;

    // Check if the list exists in the map
    if(map.containsKey(key)) {

      // Retrieve the list and modify its contents directly
      list = map.get(key);
      list.add(details);
    }
    else {

      // Create a new list and add it to the map
      list = new ArrayList<>();
      list.add(details);

      map.put(key, list);
    }

  }

  /**
   * Load processes. Delegates to the presearchLatestReleasedProcesses
   * method of this class.
   *
   * @param readmultiKey Key for the definition to search
   * @throws AppException deal with it!
   * @throws InformationalException deal with it!
   */
  @Override
  protected void presearchProcesses(final ProcessSearchDetails readmultiKey)
    throws AppException, InformationalException {

    presearchLatestReleasedProcesses(readmultiKey);
  }

  /**
   * Resolves the localization name for processes
   *
   * @param readmultiKey Key for the processes to search
   * @param searchResult List of available processes - may be a single element
   * @throws AppException deal with it!
   * @throws InformationalException deal with it!
   */
  @Override
  protected void postsearchProcesses(final ProcessSearchDetails readmultiKey,
    final ProcessSummaryDetailsList searchResult) throws AppException,
      InformationalException {

    postsearchLatestReleasedProcesses(readmultiKey, searchResult);
  }

  /**
   * Sets the translation type to the display name before searching the
   * latest definitions.
   *
   * @param readmultiKey Key values for the definitions to search
   * @throws AppException deal with it!
   * @throws InformationalException deal with it!
   */
  @Override
  protected void presearchLatestDefinitions(final AllProcessDefinitionsKey readmultiKey)
    throws AppException, InformationalException {

    readmultiKey.type = PROCESSDEFINITIONTRANSLATION.PROCESSDISPLAYNAME;

  }

  /**
   * Resolves the localization name for process definitions
   *
   * @param readmultiKey The key values for the definitions that were requested
   * @param definitionsList List of definitions found
   * @throws AppException deal with it!
   * @throws InformationalException  deal with it!
   */
  @Override
  protected void postsearchLatestDefinitions(final AllProcessDefinitionsKey readmultiKey,
  final ProcessDefinitionSummaryDetailsList definitionsList)
    throws AppException, InformationalException {

    filterProcessesByUserLocale(definitionsList);
  }
}
