/*
 * Runs CommandLineProcessValidator in a child JVM with the test class path and database URL, as
 * its command would, and checks the exit status and combined output. A valid sample must pass with
 * warnings and exit with 0. A definition with a broken transition, and a copy of the sample edited
 * so its start also carries an AND join, must each exit with 1 and print the expected error.
 */
package norvora.util.workflow.validation.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the validator program in its own JVM, as its command does, so that its
 * exit status and printed result can be checked.
 */
class CommandLineProcessValidatorTest {

  @Test
  void validDefinitionPassesAndBrokenTransitionFails() throws Exception {

    // A valid definition exits with 0 and reports its process name; it passes with warnings but
    // with no error line.
    Result valid = run("samples/processes/OrderIntake_v1.xml");
    assertEquals(0, valid.exitCode, valid.output);
    assertTrue(valid.output.contains("Process Name: OrderIntake"), valid.output);
    assertTrue(valid.output.contains("passed, but contained the following warning(s)"),
      valid.output);
    assertFalse(valid.output.contains("[Error]"), valid.output);

    // The broken definition exits with 1 and its path is named in the failure message.
    Result broken = run("samples/invalid/BrokenTransition_v1.xml");
    assertEquals(1, broken.exitCode, broken.output);
    assertTrue(broken.output.contains(
      "The validation of workflow file: samples/invalid/BrokenTransition_v1.xml failed."),
      broken.output);
    // The transition is reported under its name, formed from its from and to activities.
    assertTrue(broken.output.contains(
      "[ProcessDefinition] Start -> " + System.lineSeparator() + "[Error]"), broken.output);
  }

  @Test
  void joinOnTheStartIsReportedAsAStructuralError(@TempDir Path dir) throws Exception {

    Path file = dir.resolve("StartJoin_v1.xml");
    // The sample gets an AND join on its start by text replacement; the search text must match the
    // sample exactly, newline and indentation included, or nothing is replaced, the file stays
    // valid and the exit code check fails.
    Files.writeString(file, Files.readString(Path.of("samples/processes/OrderIntake_v1.xml"))
      .replace("<split type=\"none\"/>\n    </start-process-activity>",
        "<join type=\"and\"/><split type=\"none\"/>\n    </start-process-activity>"));

    Result result = run(file.toString());
    assertEquals(1, result.exitCode, result.output);
    assertTrue(result.output.contains("[Error] The process structure is not valid: The process"
      + " start 'Start' is not closed correctly: the AND join 'Start' is reached first"),
      result.output);
  }

  private static Result run(String definitionFile) throws Exception {

    // Uses the java binary of the running JVM, so the child runs on the same runtime with the same
    // class path.
    ProcessBuilder builder = new ProcessBuilder(
      System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
      "-cp", System.getProperty("java.class.path"),
      // the in-memory database of the tests, here private to the child JVM
      "-Dnorvora.db.url=" + System.getProperty("norvora.db.url"),
      CommandLineProcessValidator.class.getName(),
      "-workflow.file", definitionFile);
    // Merges stderr into stdout so one read collects all output and neither stream can fill up
    // unread.
    builder.redirectErrorStream(true);
    Process process = builder.start();
    // Reads all output before waitFor, since waiting first could leave the child blocked on a full
    // pipe.
    String output = new String(process.getInputStream().readAllBytes(),
      StandardCharsets.UTF_8);
    return new Result(process.waitFor(), output);
  }

  /**
   * The child's exit status together with everything it printed.
   */
  private static final class Result {
    final int exitCode;
    final String output;

    Result(int exitCode, String output) {
      this.exitCode = exitCode;
      this.output = output;
    }
  }
}
