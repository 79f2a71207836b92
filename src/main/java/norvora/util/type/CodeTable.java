package norvora.util.type;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.message.PROCESSDEFINITIONTOOL;

/**
 * The code tables: for each table, its codes and their descriptions. They are
 * read once from the resource codetables.properties beside this class, whose
 * lines are {@code Table.CODE=Description}; a table or code is added there.
 */
public class CodeTable {

  /** The data file, relative to this class. */
  private static final String kDataResource = "codetables.properties";

  /** Table name to (code to description). */
  private static final Map<String, Map<String, String>> kTables = load();

  protected CodeTable() {
  }

  /**
   * The description of a code.
   *
   * @param table
   *          the code table name
   * @param code
   *          the code
   * @return the description, or null when the table has no such code
   * @throws AppRuntimeException
   *           when there is no such code table
   */
  public static String getOneItem(final String table, final String code) {
    return getOneItem(table, code, null);
  }

  /**
   * The description of a code in a locale. One set of descriptions is
   * shipped, so every locale gets the same one.
   *
   * @param table
   *          the code table name
   * @param code
   *          the code
   * @param localeString
   *          the locale, such as "en_US"; may be null
   * @return the description, or null when the table has no such code
   * @throws AppRuntimeException
   *           when there is no such code table
   */
  public static String getOneItem(final String table, final String code,
    final String localeString) {

    // The locale is not used; every locale reads the same descriptions.
    final Map<String, String> items = kTables.get(table);

    // An unknown table throws, while an unknown code in a known table gives null.
    if (items == null) {
      final AppException ae = new AppException(
        PROCESSDEFINITIONTOOL.ID_REQUIRED_CODETABLE_DOES_NOT_EXIST);
      // String.valueOf lets a null table name appear as "null" in the message.
      ae.arg(String.valueOf(table));
      throw new AppRuntimeException(ae);
    }
    return items.get(code);
  }

  /**
   * Reads the data file.
   */
  private static Map<String, Map<String, String>> load() {

    final Properties data = new Properties();

    try (InputStream in = CodeTable.class.getResourceAsStream(kDataResource)) {
      // A missing resource fails class initialization, and every later use of CodeTable throws.
      if (in == null) {
        throw new IllegalStateException("Missing resource " + kDataResource);
      }
      // Read as UTF-8; Properties.load on a bare stream would read ISO-8859-1.
      data.load(new InputStreamReader(in, StandardCharsets.UTF_8));
    } catch (final IOException e) {
      throw new IllegalStateException("Cannot read " + kDataResource, e);
    }
    final Map<String, Map<String, String>> tables = new HashMap<>();

    for (final String key : data.stringPropertyNames()) {
      // Split at the first dot: Status.A.B gives table Status and code A.B. A key with no dot
      // makes substring throw, and the class fails to load.
      final int dot = key.indexOf('.');

      tables.computeIfAbsent(key.substring(0, dot), t -> new HashMap<>())
        .put(key.substring(dot + 1), data.getProperty(key));
    }
    // Unmodifiable, so no caller can change the loaded tables.
    tables.replaceAll((table, items) -> Collections.unmodifiableMap(items));
    return Collections.unmodifiableMap(tables);
  }
}
