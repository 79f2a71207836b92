package norvora.util.tools.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File helpers.
 */
public class FileUtils {

  /**
   * The class holds only static members.
   */
  protected FileUtils() {
  }

  /**
   * Reads a whole UTF-8 text file.
   *
   * @param file the file
   * @return the text
   * @throws UncheckedIOException when the file cannot be read
   */
  public static String loadFile(final File file) {
    try {
      // The whole file is held in memory; bytes that are not valid UTF-8 become replacement
      // characters instead of failing.
      return new String(Files.readAllBytes(file.toPath()),
        StandardCharsets.UTF_8);
    } catch (final IOException e) {
      throw new UncheckedIOException("Cannot read " + file, e);
    }
  }
}
