/*
 * Checks the message catalogs, how MessageUtil merges texts with arguments, and the code table
 * check used on import. The first test walks the public static CatEntry fields of five catalog
 * classes by reflection. It confirms that each entry name has a text in the root-locale bundle
 * named after its class, and that no placeholder index in that text exceeds the entry's argument
 * count. The last test tells an unknown code from an unknown table by the catalog entry each
 * raises.
 */
package norvora.util.message;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import norvora.util.exception.AppException;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.type.CodeTableItemIdentifier;
import norvora.workflow.message.DEFINITIONTOOL;
import norvora.workflow.message.ENGINE;

/**
 * The message catalogs' texts, the merge of texts with arguments and the code
 * table lookups the import check relies on.
 */
public class MessagesTest {

  @Test
  public void everyCatalogEntryHasATextWithNoMorePlaceholdersThanArguments()
    throws Exception {

    // Captures only the digits after %, so in %12s the index is 12 and the letter is ignored.
    final Pattern placeholder = Pattern.compile("%(\\d+)");
    int entries = 0;

    for (final Class<?> catalog : Arrays.asList(INFRASTRUCTURE.class,
      PROCESSDEFINITIONTOOL.class, WORKFLOW.class, DEFINITIONTOOL.class,
      ENGINE.class)) {
      // The bundle is found under the catalog class's fully qualified name; Locale.ROOT selects
      // the base texts.
      final ResourceBundle texts = ResourceBundle.getBundle(catalog.getName(),
        Locale.ROOT);

      for (final Field field : catalog.getFields()) {
        // Fields of other types and instance fields are skipped, so only static CatEntry constants
        // are checked and counted.
        if (field.getType() != CatEntry.class
          || !Modifier.isStatic(field.getModifiers())) {
          continue;
        }
        final CatEntry entry = (CatEntry) field.get(null);

        assertTrue(texts.containsKey(entry.getEntryName()), entry.toString());
        final Matcher m = placeholder.matcher(texts.getString(entry
          .getEntryName()));

        while (m.find()) {
          assertTrue(Integer.parseInt(m.group(1)) <= entry.getArgCount(),
            entry + " uses " + m.group());
        }
        entries++;
      }
    }
    // The floor makes the test fail if reflection finds far fewer entries, instead of passing with
    // nothing checked.
    assertTrue(entries >= 702);
  }

  @Test
  public void mergeFillsPlaceholdersByIndexAndLeavesTheRest() {

    // In the first merge, %3n becomes 1234567 with its letter consumed along with the index. The
    // final %1% yields Review followed by the lone %, which is left as is. In the second merge, %0
    // stays because numbering starts at 1.
    final List<Object> args = Arrays.asList("Review",
      new StringBuffer("3 4 "), 1234567L,
      new CodeTableItemIdentifier("DomainType", "STRING"));

    // typed, untyped and repeated placeholders; numbers are not grouped; a
    // code table item shows its description
    assertEquals("Review, 3 4 , 1234567. String Review%",
      MessageUtil.mergeTextAndArguments("%1s, %2, %3n. %4s %1%", args,
        Locale.ENGLISH));
    // an index without an argument stays as written
    assertEquals("Review %5s %0", MessageUtil.mergeTextAndArguments(
      "%1s %5s %0", args, null));
    // null arguments mean none
    assertEquals("Split %1s at %2s", MessageUtil.mergeTextAndArguments(
      "Split %1s at %2s", null, null));
  }

  @Test
  public void codeTableCheckRejectsUnknownTablesAndCodes() throws Exception {

    final WorkflowModelLoader loader = WorkflowModelLoader.getInstance();

    // TP2 is a known TaskPriority code, so this call must return without throwing.
    loader.validateCodetable("TaskPriority", "TP2");

    final AppException unknownCode = assertThrows(AppException.class,
      () -> loader.validateCodetable("TaskPriority", "TP9"));
    assertEquals(PROCESSDEFINITIONTOOL.ID_REQUIERED_CODETABLE_CODE_DOES_NOT_EXIST,
      unknownCode.getCatEntry());

    final AppException unknownTable = assertThrows(AppException.class,
      () -> loader.validateCodetable("NoSuchTable", "X1"));
    assertEquals(PROCESSDEFINITIONTOOL.ID_REQUIRED_CODETABLE_DOES_NOT_EXIST,
      unknownTable.getCatEntry());
  }
}
