/*
 * Edits the localized texts of process definitions through ProcessLocalizeTextAdmin and checks
 * them by reading them back. The first test builds a process whose activity has a subject, an
 * action and a notification body. It lists every translatable text, adds a French text to each,
 * then changes one text and deletes another. The second test collects the refusals for bad
 * locales, name clashes, deleting default texts and editing a released version. translations reads
 * one element's texts through the facade and mirrored reads the display names held by
 * ProcessTranslations, each as a TreeMap so locales print sorted; add and delete build the create
 * details and delete key.
 */
package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupport.addWDO;
import static norvora.util.workflow.admin.impl.AdminTestSupport.assertRefused;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createActivity;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupport.fill;
import static norvora.util.workflow.admin.impl.AdminTestSupport.read;
import static norvora.util.workflow.admin.impl.AdminTestSupport.release;
import static norvora.util.workflow.admin.impl.AdminTestSupport.run;
import static norvora.util.workflow.admin.impl.AdminTestSupport.tx;
import static norvora.util.workflow.admin.impl.AdminTestSupport.uniqueName;
import static org.junit.jupiter.api.Assertions.assertEquals;

import norvora.util.internal.workflow.impl.ProcessTranslations;
import norvora.util.internal.workflow.struct.ProcessDefinitionTranslationDtls;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.ActivityActionCreateDetails;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ActivitySubjectModifyDetails;
import norvora.util.workflow.struct.LocaleText;
import norvora.util.workflow.struct.NotificationBodyModifyDetails;
import norvora.util.workflow.struct.ProcessLocalizeText;
import norvora.util.workflow.struct.ProcessLocalizeTextCreateDetails;
import norvora.util.workflow.struct.ProcessLocalizeTextDeleteKey;
import norvora.util.workflow.struct.ProcessLocalizeTextModifyDetails;
import norvora.util.workflow.struct.ProcessLocalizeTextReadForModifyKey;
import norvora.util.workflow.struct.ProcessLocalizeTextReadKey;
import norvora.util.workflow.struct.ProcessVersionDetails;
import norvora.workflow.message.DEFINITIONTOOL;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

/**
 * The translations of a process definition's texts, edited through ProcessLocalizeTextAdmin
 * against the database; the display names are mirrored into the translation table.
 */
class ProcessLocalizeTextAdminTest {

  @Test
  void everyTextIsListedTranslatedChangedAndDeleted() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("Localize"));
    final ActivityKey review = createActivity(process, "AT1", "Review");
    addWDO(process, "Claim", false, "amount", "INT32");
    final ActivitySubjectModifyDetails subject = fill(new ActivitySubjectModifyDetails(), review);
    subject.activitySubject = "Review the claim";
    run(() -> ActivitySubjectAdmin.modifyActivitySubject(subject));
    final ActivityActionCreateDetails action = fill(new ActivityActionCreateDetails(), review);
    action.pageID = "Claim_view";
    action.actionText = "View";
    run(() -> ActivityActionAdmin.createActivityAction(action, "MANUAL_ACTIVITY_ACTION"));
    final NotificationBodyModifyDetails body = fill(new NotificationBodyModifyDetails(), review);
    body.notificationBody = "Please review";
    run(() -> ActivityNotificationAdmin.modifyNotificationBody(body, false));

    final List<ProcessLocalizeText> rows = new ArrayList<ProcessLocalizeText>();
    final List<String> listed = new ArrayList<String>();
    for (final Object row : tx(() -> ProcessLocalizeTextAdmin
      .readWorkflowProcessLocalizeTextList(process)).dtls) {
      final ProcessLocalizeText text = (ProcessLocalizeText) row;
      rows.add(text);
      // Only process-level rows, with activityID 0, and rows of the review activity are kept; rows
      // of other activities are left out of the comparison.
      if (text.activityID == 0 || text.activityID == review.activityID) {
        listed.add(text.type + " " + text.locale + " " + text.text);
      }
    }
    // The expected entries follow the order in which the list is returned, each as type, locale
    // and text; e.g. the subject appears as 4 en Review the claim.
    assertEquals(List.of("20 en " + read(process).getDisplayNameForCurrentUserLocale(),
      "6 en Claim display", "8 en amount display", "2 en Review", "10 en Please review",
      "4 en Review the claim", "5 en View"), listed);

    // Every row is translated, including those left out of the comparison above.
    for (final ProcessLocalizeText row : rows) {
      final ProcessLocalizeTextCreateDetails translation =
        add(process, row.type, row.activityID, "fr", "FR " + row.text);
      // Positions are copied so that a text inside a list or sub-list is added to the same entry
      // as its English row.
      translation.positionInList = row.positionInList;
      translation.positionInSubList = row.positionInSubList;
      run(() -> ProcessLocalizeTextAdmin.addLocalizedText(translation));
      // Each element now holds its English text and the French one with the FR prefix; TreeMap
      // puts en before fr.
      assertEquals("{en=" + row.text + ", fr=FR " + row.text + "}",
        translations(process, row.type, row.activityID).toString());
    }
    // Translating the type 20 row, whose English text is the display name, also puts the French
    // display name into the translation table.
    assertEquals("{en=" + read(process).getDisplayNameForCurrentUserLocale() + ", fr=FR "
      + read(process).getDisplayNameForCurrentUserLocale() + "}", mirrored(process).toString());

    final ProcessLocalizeTextModifyDetails modify =
      fill(new ProcessLocalizeTextModifyDetails(), review);
    modify.type = 2;
    // originalLocale selects the French row to change; its locale becomes fr_CA and its text
    // becomes Revoir.
    modify.originalLocale = "fr";
    modify.locale = "fr_CA";
    modify.text = "Revoir";
    run(() -> ProcessLocalizeTextAdmin.modifyLocalizedText(modify));
    final ProcessLocalizeTextReadForModifyKey modified =
      fill(new ProcessLocalizeTextReadForModifyKey(), review);
    modified.type = 2;
    modified.locale = "fr_CA";
    assertEquals("Revoir",
      tx(() -> ProcessLocalizeTextAdmin.readLocalizedTextForModify(modified)).text);
    // The fr row is replaced by fr_CA, not kept beside it.
    assertEquals("{en=Review, fr_CA=Revoir}",
      translations(process, 2, review.activityID).toString());

    // Deleting the French display name also removes it from the translation table, leaving only
    // English.
    run(() -> ProcessLocalizeTextAdmin.deleteLocalizedText(delete(process, 20, 0, "fr")));
    assertEquals("{en=" + read(process).getDisplayNameForCurrentUserLocale() + "}",
      mirrored(process).toString());
  }

  @Test
  void invalidTranslationsAreRefusedWithTheirMessages() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("BadLocalize"));
    final ProcessVersionDetails other = createProcess(uniqueName("OtherLocalize"));
    final long check = createActivity(process, "AT5", "Check").activityID;
    createActivity(process, "AT5", "Approve");

    assertRefused(PROCESSDEFINITIONTOOL.ID_LOCALE_LANGUAGE_MUST_BE_SUPPLIED,
      () -> ProcessLocalizeTextAdmin.addLocalizedText(add(process, 2, check, "", "x")));
    assertRefused(PROCESSDEFINITIONTOOL.ID_ACTIVITY_ALREADY_EXISTS,
      () -> ProcessLocalizeTextAdmin.addLocalizedText(add(process, 2, check, "en", "Approve")));
    final String otherName = read(other).getDisplayNameForCurrentUserLocale();
    // The other process's display name cannot become this process's type 20 text.
    assertRefused(DEFINITIONTOOL.ID_PROCESS_DISPLAY_NAME_ALREADY_EXISTS,
      () -> ProcessLocalizeTextAdmin.addLocalizedText(add(process, 20, 0, "en", otherName)));
    // The English display name and the English activity name are defaults and cannot be deleted.
    assertRefused(DEFINITIONTOOL.ID_CANNOT_DELETE_DEFAULT_PROCESS_DISPLAY_NAME,
      () -> ProcessLocalizeTextAdmin.deleteLocalizedText(delete(process, 20, 0, "en")));
    assertRefused(PROCESSDEFINITIONTOOL.ID_CANNOT_DELETE_DEFAULT_LOCALIZED_TEXT_ENTRY,
      () -> ProcessLocalizeTextAdmin.deleteLocalizedText(delete(process, 2, check, "en")));
    // Type 1 texts are added at process level in English and French; the English one then cannot
    // be deleted while the French one remains.
    run(() -> ProcessLocalizeTextAdmin.addLocalizedText(add(process, 1, 0, "en", "About")));
    run(() -> ProcessLocalizeTextAdmin.addLocalizedText(add(process, 1, 0, "fr", "Sujet")));
    assertRefused(
      PROCESSDEFINITIONTOOL.ID_CANNOT_DELETE_DEFAULT_PROCESS_DESCRIPTION_OTHER_LOCALES_EXIST,
      () -> ProcessLocalizeTextAdmin.deleteLocalizedText(delete(process, 1, 0, "en")));

    // Once the process is released, adding a text is refused.
    release(process);
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> ProcessLocalizeTextAdmin.addLocalizedText(add(process, 2, check, "fr", "Verifier")));
  }

  /** The texts of an element by locale. */
  private static TreeMap<String, String> translations(final ProcessVersionDetails process,
    final int type, final long activityID) throws Exception {

    // The key is filled from process, then narrowed to one element by type and activityID; the
    // returned entries are cast to LocaleText one by one.
    final ProcessLocalizeTextReadKey key = fill(new ProcessLocalizeTextReadKey(), process);
    final TreeMap<String, String> texts = new TreeMap<String, String>();

    key.type = type;
    key.activityID = activityID;
    for (final Object text : tx(() -> ProcessLocalizeTextAdmin
      .readWorkflowProcessLocalizeText(key)).dtls) {
      texts.put(((LocaleText) text).locale, ((LocaleText) text).text);
    }
    return texts;
  }

  /** The display names held in the translation table, by locale. */
  private static TreeMap<String, String> mirrored(final ProcessVersionDetails process)
    throws Exception {

    // The translation table is looked up by process name and version number, so the name is taken
    // from the stored definition.
    final String name = read(process).getName();
    final TreeMap<String, String> names = new TreeMap<String, String>();

    for (final ProcessDefinitionTranslationDtls row : tx(() -> ProcessTranslations
      .getDisplayNames(name, process.processVersionNo))) {
      names.put(row.localeIdentifier, row.localizedText);
    }
    return names;
  }

  /**
   * Builds create details for process; callers set positionInList and positionInSubList themselves
   * when the text sits in a list.
   */
  private static ProcessLocalizeTextCreateDetails add(final ProcessVersionDetails process,
    final int type, final long activityID, final String locale, final String text)
    throws Exception {

    final ProcessLocalizeTextCreateDetails details =
      fill(new ProcessLocalizeTextCreateDetails(), process);

    details.type = type;
    details.activityID = activityID;
    details.locale = locale;
    details.text = text;
    return details;
  }

  /**
   * Builds a delete key that names one element's text in one locale.
   */
  private static ProcessLocalizeTextDeleteKey delete(final ProcessVersionDetails process,
    final int type, final long activityID, final String locale) throws Exception {

    final ProcessLocalizeTextDeleteKey key = fill(new ProcessLocalizeTextDeleteKey(), process);

    key.type = type;
    key.activityID = activityID;
    key.locale = locale;
    return key;
  }
}
