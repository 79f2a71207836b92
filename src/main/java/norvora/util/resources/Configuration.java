package norvora.util.resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The program's settings: a system property of the same name wins, else the
 * value in the classpath resource <code>/norvora.properties</code>.
 */
public class Configuration {

  /** The classpath resource holding the default settings. */
  private static final String kResourceName = "/norvora.properties";

  /** The setting for the maximum number of rows a read multi returns. */
  private static final String kReadMultiMaxProperty = "norvora.readmulti.max";

  /** The default settings, read once. */
  private static final Properties kDefaults = loadDefaults();

  /**
   * The class holds only static members.
   */
  protected Configuration() {
  }

  /**
   * Reads the default settings from the classpath.
   *
   * @return the settings, empty when the resource is missing
   */
  private static Properties loadDefaults() {
    final Properties properties = new Properties();
    try (InputStream in = Configuration.class.getResourceAsStream(kResourceName)) {
      if (in != null) {
        // A missing resource just leaves the defaults empty. Only a read failure is fatal, and it
        // surfaces when the class initializes.
        properties.load(in);
      }
    } catch (final IOException e) {
      throw new IllegalStateException("Cannot read " + kResourceName, e);
    }
    return properties;
  }

  /**
   * The value of a setting.
   *
   * @param name the setting's name
   * @return the value, or null when it is not set
   */
  public static String getProperty(final String name) {
    final String value = System.getProperty(name);
    // A system property wins even when it is empty. Only a null value falls back to the file.
    return value != null ? value : kDefaults.getProperty(name);
  }

  /**
   * A true/false setting.
   *
   * @param name the setting's name
   * @return true when the setting is "true" (any case), false otherwise
   */
  public static boolean getBooleanProperty(final String name) {
    return getBooleanProperty(name, false);
  }

  /**
   * A true/false setting.
   *
   * @param name the setting's name
   * @param defaultValue the answer when the setting is not set
   * @return true when the setting is "true" (any case), the default when it
   *         is not set, false otherwise
   */
  public static boolean getBooleanProperty(final String name,
    final boolean defaultValue) {
    final String value = getProperty(name);
    // parseBoolean accepts only "true" in any case. "yes" or "1" read as false, not as the
    // default.
    return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
  }

  /**
   * Sets a setting for the rest of the run.
   *
   * @param name the setting's name
   * @param value the value
   */
  public static void setProperty(final String name, final String value) {
    // The value is stored as a system property, so it overrides the file for every later
    // getProperty in this JVM.
    System.setProperty(name, value);
  }

  /**
   * The maximum number of rows a limited read multi returns
   * (<code>norvora.readmulti.max</code>).
   *
   * @return the maximum
   */
  public static int getReadMultiMax() {
    // There is no default. The setting must be present and numeric, or this throws
    // (NullPointerException or NumberFormatException).
    return Integer.parseInt(getProperty(kReadMultiMaxProperty).trim());
  }

  /**
   * Whether the program runs inside an application server; this runtime is a
   * plain JVM.
   *
   * @return false
   */
  public static boolean runningInAppServer() {
    return false;
  }
}
