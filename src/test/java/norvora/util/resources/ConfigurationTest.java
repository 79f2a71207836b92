/*
 * Checks that Configuration reads a system property ahead of the classpath default, and that an
 * unset boolean falls back to a default.
 */
package norvora.util.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Settings: a system property wins over the classpath default; unset
 * booleans take the caller's default.
 */
class ConfigurationTest {

  @Test
  void systemPropertyWinsOverTheResourceDefault() {
    final String key = "norvora.readmulti.max";
    assertEquals(1000, Configuration.getReadMultiMax());
    System.setProperty(key, "5");
    try {
      assertEquals(5, Configuration.getReadMultiMax());
    } finally {
      // Clearing the property in finally lets later tests see the resource default of 1000 again.
      System.clearProperty(key);
    }
  }

  @Test
  void unsetBooleanTakesTheDefault() {
    assertTrue(Configuration.getBooleanProperty("norvora.deprecation.reporting.unset", true));
    // Without a default argument, this unset key reads as false.
    assertFalse(Configuration.getBooleanProperty("norvora.deprecation.reporting.unset"));
  }
}
