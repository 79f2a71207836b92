/*
 * Runs process definitions through ProcessAdmin's import and export calls and through the file and
 * directory import facades, against stored data. Definitions come from the fixture text of
 * AdminTestSupport, edited by string replacement to make each case: a version to export and import
 * again, documents that import must refuse, and files named name_vN.xml in a temporary folder.
 * Each step runs inside tx, run, assertRefused or informationals, and results are checked by
 * reading the stored process back with ProcessAdmin.readProcess.
 */
package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupport.assertRefused;
import static norvora.util.workflow.admin.impl.AdminTestSupport.fixture;
import static norvora.util.workflow.admin.impl.AdminTestSupport.informationals;
import static norvora.util.workflow.admin.impl.AdminTestSupport.key;
import static norvora.util.workflow.admin.impl.AdminTestSupport.release;
import static norvora.util.workflow.admin.impl.AdminTestSupport.run;
import static norvora.util.workflow.admin.impl.AdminTestSupport.text;
import static norvora.util.workflow.admin.impl.AdminTestSupport.tx;
import static norvora.util.workflow.admin.impl.AdminTestSupport.uniqueName;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.internal.workflow.intf.ProcessDefinitionImportDirectory;
import norvora.util.internal.workflow.intf.ProcessDefinitionImportFile;
import norvora.util.internal.workflow.struct.ProcessDefinitionImportDetails;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.ImportProcessDetails;
import norvora.util.workflow.struct.ImportProcessResult;
import norvora.util.workflow.struct.ProcessExportDetails;
import norvora.util.workflow.struct.ProcessVersionDetails;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Export and import of definitions: ProcessAdmin.readDefinitionForExport and
 * importWorkflowProcess, and the file and directory import facades.
 */
class ProcessExportImportAdminTest {

  /**
   * An imported definition exports as name_vN.xml; importing it again needs overwrite while its
   * version is unreleased, and makes the next version once it is released.
   */
  @Test
  void definitionIsExportedAndImportedAgain() throws Exception {

    final String name = uniqueName("Exported");
    final ImportProcessDetails details = new ImportProcessDetails();
    // The document claims to be released, yet readProcess below reports releasedInd false, so
    // import does not take the released flag from the document.
    details.workflowProcessDefinition = fixture(name).replace(" released=\"false\"",
      " released=\"true\"");
    final ImportProcessResult imported = tx(() -> ProcessAdmin.importWorkflowProcess(details));
    assertEquals(name, imported.processName);
    assertEquals(1, imported.processVersionNo);
    assertFalse(imported.subflowsPresent);

    final ProcessVersionDetails v1 = key(imported.processID, 1);
    assertFalse(tx(() -> ProcessAdmin.readProcess(v1)).releasedInd);
    final ProcessExportDetails export = tx(() -> ProcessAdmin.readDefinitionForExport(v1));
    // For version 1 the export file name is the process name followed by _v1.xml.
    assertEquals(name + "_v1.xml", export.filename);
    assertTrue(export.document.contains("  <name>" + name + "</name>"), export.document);

    // A documentation element is added after the display name so that an overwrite can be seen in
    // the stored documentation.
    details.workflowProcessDefinition = export.document.replace("</process-display-name>",
      "</process-display-name><documentation>Overwritten</documentation>");
    // Version 1 is still unreleased, so importing the same process again without overwrite is
    // refused.
    assertRefused(PROCESSDEFINITIONTOOL.ID_UNRELEASED_VERSION_OF_PROCESS_ALREADY_EXISTS,
      () -> ProcessAdmin.importWorkflowProcess(details));
    details.overwriteExistingDefinition = true;
    // With overwrite set, the import replaces version 1 instead of adding a version.
    assertEquals(1, tx(() -> ProcessAdmin.importWorkflowProcess(details))
      .processVersionNo);
    assertEquals("Overwritten", tx(() -> ProcessAdmin.readProcess(v1)).documentation);

    release(v1);
    // After release, the same import, with overwrite still set, keeps the process ID and creates
    // version 2.
    final ImportProcessResult v2 = tx(() -> ProcessAdmin.importWorkflowProcess(details));
    assertEquals(imported.processID, v2.processID);
    assertEquals(2, v2.processVersionNo);
  }

  /**
   * A definition with a duplicate identifier, a reminder without delivery offset, an unknown
   * category or an over-long name is not imported, and a missing one is not exported.
   */
  @Test
  void importRefusesDefinitionsItCannotRun() throws Exception {

    final String name = uniqueName("Refused");
    final ImportProcessDetails details = new ImportProcessDetails();

    // Renumbering transition 3 to 2 gives two elements with identifier 2; this comes back as an
    // informational whose text begins with the duplicate message, formatted with an empty argument
    // and used as a prefix.
    details.workflowProcessDefinition = fixture(name).replace("<transition id=\"3\"",
      "<transition id=\"2\"");
    final String duplicate = informationals(
      () -> ProcessAdmin.importWorkflowProcess(details)).get(0);
    assertTrue(duplicate.startsWith(
      text(PROCESSDEFINITIONTOOL.ID_PROCESS_HAS_DUPLICATE_UNIQUE_IDENTIFIERS, "")), duplicate);

    // Removing delivery-offset leaves the reminder without one; the only informational is the
    // catalogue text with the arguments 5 and 3 as import fills them in.
    details.workflowProcessDefinition = fixture(name).replace(" delivery-offset=\"3600\"", "");
    assertEquals(List.of(text(PROCESSDEFINITIONTOOL.ID_REMINDER_DELIVERY_OFFSET_NOT_SPECIFIED,
      5, 3)), informationals(() -> ProcessAdmin.importWorkflowProcess(details)));

    details.workflowProcessDefinition = fixture(name).replace("category=\"PC1\"",
      "category=\"NoSuchCategory\"");
    assertRefused(PROCESSDEFINITIONTOOL.ID_REQUIERED_CODETABLE_CODE_DOES_NOT_EXIST,
      () -> ProcessAdmin.importWorkflowProcess(details));

    // Appending 250 characters makes the process name too long to import.
    details.workflowProcessDefinition = fixture(name + "x".repeat(250));
    assertRefused(PROCESSDEFINITIONTOOL.ID_PROCESS_NAME_EXCEEDS_ALLOWED_LENGTH,
      () -> ProcessAdmin.importWorkflowProcess(details));

    // No process is expected under ID 123456789, so export is refused as not found.
    final ProcessVersionDetails missing = key(123456789L, 1);
    assertRefused(PROCESSDEFINITIONTOOL.ID_PROCESS_DEFINITION_NOT_FOUND,
      () -> ProcessAdmin.readDefinitionForExport(missing));
  }

  /**
   * The file facade stores the file's own identifier and version, refuses an existing one
   * unless told to overwrite, and refuses a file not named after its process and version.
   */
  @Test
  void fileFacadeImportsTheFileAsItIs(@TempDir final Path dir) throws Exception {

    final String name = uniqueName("FromFile");
    // Adds the last six digits of nanoTime to 90000000, e.g. a nanoTime ending in 1234567 gives
    // 90234567, so separate runs are unlikely to reuse an ID.
    final long id = 90000000L + System.nanoTime() % 1000000;
    final Path file = dir.resolve(name + "_v1.xml");
    // Replacing the fixture's id attribute makes the file carry this ID, and key(id, 1) reads it
    // back below, so the facade stores the file's own ID.
    Files.writeString(file, fixture(name).replace("id=\"9100\"", "id=\"" + id + "\""));

    final ProcessDefinitionImportFile facade =
      new norvora.util.internal.workflow.impl.ProcessDefinitionImportFile();
    final ProcessDefinitionImportDetails details = new ProcessDefinitionImportDetails();
    details.fileName = file.toString();
    run(() -> facade.importProcessFromFile(details));
    final ProcessVersionDetails stored = key(id, 1);
    assertEquals(name, tx(() -> ProcessAdmin.readProcess(stored)).name);

    Files.writeString(file, Files.readString(file).replace("</process-display-name>",
      "</process-display-name><documentation>Replaced</documentation>"));
    // The same file again, now with new documentation, is refused as already existing until
    // overwrite is set.
    assertRefused(WORKFLOW.ID_WORKFLOW_PROCESS_DEFINITION_ALREADY_EXISTS,
      () -> facade.importProcessFromFile(details));
    details.overwrite = true;
    run(() -> facade.importProcessFromFile(details));
    assertEquals("Replaced", tx(() -> ProcessAdmin.readProcess(stored)).documentation);

    // A copy named _v2 still holds version 1 content, so its name and version disagree and the
    // import is refused.
    final Path misnamed = dir.resolve(name + "_v2.xml");
    Files.copy(file, misnamed);
    details.fileName = misnamed.toString();
    assertRefused(WORKFLOW.ID_PROCESS_NAME_VERSION_INCONSISTENT,
      () -> facade.importProcessFromFile(details));
  }

  /** The directory facade imports every *_v*.xml file in the folder and nothing else. */
  @Test
  void directoryFacadeImportsTheVersionedFiles(@TempDir final Path dir) throws Exception {

    // The two files get id and id + 1, counted from 91000000, which keeps them apart from the IDs
    // of the file facade test.
    final long id = 91000000L + System.nanoTime() % 1000000;
    final String first = uniqueName("DirFirst");
    final String second = uniqueName("DirSecond");
    Files.writeString(dir.resolve(first + "_v1.xml"),
      fixture(first).replace("id=\"9100\"", "id=\"" + id + "\""));
    Files.writeString(dir.resolve(second + "_v1.xml"),
      fixture(second).replace("id=\"9100\"", "id=\"" + (id + 1) + "\""));
    // notes.xml does not follow the _v naming, and the directory import runs without failing while
    // it is present.
    Files.writeString(dir.resolve("notes.xml"), "not a definition");

    final ProcessDefinitionImportDirectory facade =
      new norvora.util.internal.workflow.impl.ProcessDefinitionImportDirectory();
    final ProcessDefinitionImportDetails details = new ProcessDefinitionImportDetails();
    details.fileName = dir.toString();
    run(() -> facade.importProcessesFromDir(details));

    final ProcessVersionDetails stored = key(id + 1, 1);
    assertEquals(second, tx(() -> ProcessAdmin.readProcess(stored)).name);
    // The same key object is reused for the first file by changing only its processID.
    stored.processID = id;
    assertEquals(first, tx(() -> ProcessAdmin.readProcess(stored)).name);

    // A missing folder surfaces through run as IllegalArgumentException, not as a catalogue
    // refusal.
    details.fileName = dir.resolve("missing").toString();
    assertThrows(IllegalArgumentException.class,
      () -> run(() -> facade.importProcessesFromDir(details)));
  }
}
