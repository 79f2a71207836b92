/*
 * Adjusts process instance searches so that each result lists one row per process instance, in the
 * best available language. Before each of the four searches, a pre hook sets the key's translation
 * type to the process display name. After it, a post hook passes the result rows to
 * filterProcessesByUserLocale. That method groups the rows by processInstanceID and keeps one row
 * per group, choosing by user, fallback or server locale, each tried in full and then by language
 * alone. getNewPrimaryKey draws IDs from a per-class or a shared keyset, depending on a
 * configuration flag.
 */
package norvora.util.internal.workflow.impl;

import norvora.codetable.PROCESSDEFINITIONTRANSLATION;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ProcessInstanceSearchByBizObjectTypeKey;
import norvora.util.internal.workflow.struct.ProcessInstanceSearchByEventWaitDetailsKey;
import norvora.util.internal.workflow.struct.ProcessInstanceSearchDetails;
import norvora.util.internal.workflow.struct.ProcessInstanceSearchDetailsList;
import norvora.util.internal.workflow.struct.TaskProcessInstanceSearchKey;
import norvora.util.internal.workflow.struct.TaskUsernameKey;
import norvora.util.resources.Configuration;
import norvora.util.resources.ProgramLocale;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.UniqueID;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Workflow Business Object
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public abstract class ProcessInstance extends norvora.util.internal.workflow.base.ProcessInstance {

  /**
   * {@inheritDoc}
   */
  @Override
  protected void presearchByBizObject(
    final ProcessInstanceSearchByBizObjectTypeKey key) throws AppException,
    InformationalException {

    // Every pre hook sets the same display-name translation type, so the rows the matching post
    // hook receives carry a localeIdentifier that it can filter on.
    key.type = PROCESSDEFINITIONTRANSLATION.PROCESSDISPLAYNAME;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void postsearchByBizObject(
    final ProcessInstanceSearchByBizObjectTypeKey key,
    final ProcessInstanceSearchDetailsList detailsList) throws AppException,
    InformationalException {

    // Every post hook rewrites detailsList.dtls in place, so the caller sees the filtered rows
    // without any new list being returned.
    filterProcessesByUserLocale(detailsList.dtls);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void presearchByEventWaitDetails(
    final ProcessInstanceSearchByEventWaitDetailsKey key) throws AppException,
    InformationalException {

    key.type = PROCESSDEFINITIONTRANSLATION.PROCESSDISPLAYNAME;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void postsearchByEventWaitDetails(
    final ProcessInstanceSearchByEventWaitDetailsKey key,
    final ProcessInstanceSearchDetailsList detailsList) throws AppException,
    InformationalException {

    filterProcessesByUserLocale(detailsList.dtls);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void presearchByTaskID(final TaskProcessInstanceSearchKey key)
    throws AppException, InformationalException {

    key.type = PROCESSDEFINITIONTRANSLATION.PROCESSDISPLAYNAME;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void postsearchByTaskID(final TaskProcessInstanceSearchKey key,
    final ProcessInstanceSearchDetailsList detailsList) throws AppException,
    InformationalException {

    filterProcessesByUserLocale(detailsList.dtls);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void presearchByTaskUser(final TaskUsernameKey key)
    throws AppException, InformationalException {

    key.type = PROCESSDEFINITIONTRANSLATION.PROCESSDISPLAYNAME;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void postsearchByTaskUser(final TaskUsernameKey key,
    final ProcessInstanceSearchDetailsList detailsList) throws AppException,
    InformationalException {

    filterProcessesByUserLocale(detailsList.dtls);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public long getNewPrimaryKey() throws AppException {

    // Determine which UniqueID key set should be used for this entity
    boolean useSingleKeySetPerEntity = Configuration
      .getBooleanProperty("norvora.sdejtest.workflow.use_single_keyset_per_entity");

    // When the flag is true, the keyset is named after the runtime class name, so each concrete
    // subclass draws from its own sequence; otherwise all share the WORKFLOW keyset.
    if (useSingleKeySetPerEntity) {
      // Use a unique keyset for each entity type.
      return UniqueID.nextUniqueID(getClass().getName());
    } else {
      // Use the default Workflow keyset.
      return UniqueID.nextUniqueID("WORKFLOW");
    }

  }

  /**
   * Groups rows by instance ID, then reduces each group to one row. For example, rows (7,en),
   * (7,fr), (9,en) give groups 7:[en,fr] and 9:[en], which become two rows. The LinkedHashMap
   * keeps the groups in the order each ID first appears.
   */
  private static void filterProcessesByUserLocale(
    final List<ProcessInstanceSearchDetails> detailsList) {

    final Map<Long, List<ProcessInstanceSearchDetails>> processGroup = new LinkedHashMap<Long, List<ProcessInstanceSearchDetails>>();

    for (final ProcessInstanceSearchDetails nextDetails : detailsList) {
      groupProcess(processGroup, nextDetails);
    }

    final List<ProcessInstanceSearchDetails> localizedList = new ArrayList<ProcessInstanceSearchDetails>();

    for (final Long nextKey : processGroup.keySet()) {
      final ProcessInstanceSearchDetails details = getProcessForUserLocale(processGroup
        .get(nextKey));
      // getProcessForUserLocale returns null only for an empty list, and groupProcess never
      // creates an empty group, so in practice every group adds one row.
      if (details != null) {
        localizedList.add(details);
      }
    }

    // Clearing and refilling keeps the caller's list object instead of replacing it, which the
    // post hooks depend on.
    detailsList.clear();
    detailsList.addAll(localizedList);
  }

  /**
   * Used by filterProcessesByUserLocale method
   *
   * @param list List of process details
   *
   * @return the localized process details
   */
  private static ProcessInstanceSearchDetails getProcessForUserLocale(
    final List<ProcessInstanceSearchDetails> list) {

    ProcessInstanceSearchDetails answer = null;

    if (list.size() == 0) {
      return answer;
    }

    // retrieve user locale
    final Locale userLocale = LocalizedTextUtil.getUserLocale(false);
    // A user locale such as fr_CA is matched exactly first, then by language alone (fr), before
    // the next locale source is tried.
    if (userLocale != null) {
      answer = getProcessByLocale(list, userLocale);
      if (answer == null) {
        answer = getProcessByLocale(list, new Locale(userLocale.getLanguage()));
      }
    }

    // retrieve fallback locale
    if (answer == null) {
      // The fallback and server locales go through the same exact-then-language steps, and each is
      // tried only if every earlier source found no match.
      final Locale fallbackLocale = LocalizedTextUtil.getFallbackLocale();
      if (fallbackLocale != null) {
        answer = getProcessByLocale(list, fallbackLocale);
        if (answer == null) {
          answer = getProcessByLocale(list,
            new Locale(fallbackLocale.getLanguage()));
        }
      }
    }

    // retrieve server locale
    if (answer == null) {
      final Locale serverLocale = ProgramLocale.parseLocale(ProgramLocale
        .getDefaultServerLocale());
      if (serverLocale != null) {
        answer = getProcessByLocale(list, serverLocale);
        if (answer == null) {
          answer = getProcessByLocale(list,
            new Locale(serverLocale.getLanguage()));
        }
      }
    }

    // use a copy of the first entry, showing the process name
    if (answer == null) {
      // When no locale matches, the first row of the group is cloned and relabelled. Its display
      // name becomes the raw processName and its localeIdentifier is cleared, so the result does
      // not claim any locale.
      answer = (ProcessInstanceSearchDetails) (list.get(0).deepClone());
      answer.processDisplayName = answer.processName;
      answer.localeIdentifier = "";
    }

    return answer;
  }

  /**
   * Used by getProcessForUserLocale method
   *
   * @param list List of process details
   * @param locale Locale to search for
   *
   * @return the localized process details for a given locale
   */
  private static ProcessInstanceSearchDetails getProcessByLocale(
    final List<ProcessInstanceSearchDetails> list, final Locale locale) {

    ProcessInstanceSearchDetails answer = null;

    for (final ProcessInstanceSearchDetails nextDetails : list) {
      // Compares with Locale.toString(), so identifiers must use the same underscore form (for
      // example en_US). The first matching row wins, even if later rows also match.
      if (nextDetails.localeIdentifier.equals(locale.toString())) {
        answer = nextDetails;
        break;
      }
    }

    return answer;
  }

  /**
   * Used by filterProcessesByUserLocale method
   *
   * @param map Map storing process details grouping
   * @param details Process details
   */
  private static void groupProcess(
    final Map<Long, List<ProcessInstanceSearchDetails>> map,
    final ProcessInstanceSearchDetails details) {

    // processInstanceID is the grouping key, so all translations of one instance end up in the
    // same list.
    final Long key = Long.valueOf(details.processInstanceID);

    if (map.containsKey(key)) {
      final List<ProcessInstanceSearchDetails> list = map.get(key);
      list.add(details);
    } else {
      final List<ProcessInstanceSearchDetails> list = new ArrayList<ProcessInstanceSearchDetails>();
      list.add(details);
      map.put(key, list);
    }
  }

}
